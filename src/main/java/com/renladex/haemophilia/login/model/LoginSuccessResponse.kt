/*
 * Successful login reply: payload, message text and a boolean status flag.
 */
package com.renladex.haemophilia.login.model

data class LoginSuccessResponse(
    val data: LoginResponseData,
    val message: String,
    val status: Boolean
)
