/*
 * Data holder for a failed login reply: a message plus per-field errors.
 */
package com.renladex.haemophilia.login.model

data class ErrorLoginResponse(
    val errors: ErrorResponseData,
    val message: String
)
