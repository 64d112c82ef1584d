/*
 * Payload of a successful login reply, carrying only a reference number.
 */
package com.renladex.haemophilia.login.model

data class LoginResponseData(
    val reference_number: String
)
