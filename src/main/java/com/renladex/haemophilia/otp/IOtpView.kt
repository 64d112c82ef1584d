/*
 * Callbacks the OTP screen gives its presenter for verified and failed codes.
 */
package com.renladex.haemophilia.otp

import com.renladex.haemophilia.base.MvpView
import com.renladex.haemophilia.otp.model.OtpSuccessResponse

interface IOtpView : MvpView {

    fun onSuccess(otpResponse: OtpSuccessResponse)
    fun onError()
}
