/*
 * Contract for the OTP presenter: verify a code, or ask for it to be resent.
 */
package com.renladex.haemophilia.otp

interface IOtpPresenter {

    fun callOtpApi(phone: String, otp :String,appKey : String)
    fun callResendOTPApi(phone: String, appKey: String)
}
