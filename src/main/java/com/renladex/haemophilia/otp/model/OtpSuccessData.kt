/*
 * Carries a single token string as an immutable data class value.
 */
package com.renladex.haemophilia.otp.model

data class OtpSuccessData(

	val token: String
)
