/*
 * Holds the message text and status flag of an OTP error reply.
 */
package com.renladex.haemophilia.otp.model

data class OtpErrorResponse(

	val message: String,

	val status: Boolean
)
