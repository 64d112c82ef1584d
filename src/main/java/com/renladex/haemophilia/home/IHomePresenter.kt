/*
 * Defines the two home-screen requests, each taking an app key and a token.
 */
package com.renladex.haemophilia.home

interface IHomePresenter {
    fun callHomeApi(appKey: String, token: String)
    fun callLogoutApi(appKey: String, token: String)
}
