/*
 * Carries only a message and a status flag, with no user data.
 */
package com.renladex.haemophilia.home.model

data class LogoutSuccessResponse(
    val message  : String,
    val status   : Boolean
)
