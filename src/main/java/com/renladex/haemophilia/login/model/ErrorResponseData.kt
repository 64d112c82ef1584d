/*
 * Holds field-level validation errors for a login reply, as a list of messages for phone.
 */
package com.renladex.haemophilia.login.model

data class ErrorResponseData(
    val phone: List<String>
)
