/*
 * Pairs a message and a status flag with a HomeData user record.
 */
package com.renladex.haemophilia.home.model

data class HomeSuccessResponse(
    val message  : String,
    val status   : Boolean,
    val user_data: HomeData
)
