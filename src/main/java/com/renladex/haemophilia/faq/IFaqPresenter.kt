/*
 * Starts the FAQ request for the given app key.
 */
package com.renladex.haemophilia.faq

interface IFaqPresenter {
    fun callFaqApi(app_key: String)
}
