/*
 * Pairs an OtpSuccessData payload with a response message and status flag.
 */
package com.renladex.haemophilia.otp.model

data class OtpSuccessResponse(

	val data: OtpSuccessData,

	val message: String,

	val status: Boolean
)
