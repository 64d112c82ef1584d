/*
 * Requests that fetch terms, privacy or about-us content for an app key.
 */
package com.renladex.haemophilia.termsAndCondition

interface ITermsPresenter {
    fun callTermsApi(appKey: String)
    fun callPrivacyApi(appKey: String)
    fun callAboutUsApi(appKey: String)
}
