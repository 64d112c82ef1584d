/*
 * Contract for sending the contact form with a token and an app key.
 */
package com.renladex.haemophilia.contactus

interface IContactUsPresenter {
    fun callContactUsApi(token:String?,appKey:String,firstName:String,phone:String,message:String)
}
