/*
 * Contract for starting a login request from a phone value and a key.
 */
package com.renladex.haemophilia.login

interface ILoginPresenter {
    fun callLoginApi(phone:String, app_key : String)
}
