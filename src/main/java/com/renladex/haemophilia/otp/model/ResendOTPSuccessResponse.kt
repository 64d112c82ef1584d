/*
 * Pairs a ResendOTPData payload with a response message and status flag.
 */
package com.renladex.haemophilia.otp.model

data class ResendOTPSuccessResponse(

	val data: ResendOTPData,

	val message: String,

	val status: Boolean
)
