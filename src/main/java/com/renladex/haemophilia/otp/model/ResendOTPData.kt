/*
 * Carries a single phone number as the resend-OTP response payload.
 */
package com.renladex.haemophilia.otp.model

data class ResendOTPData(

	val phone: String
)
