/*
 * Holds a contact reply's message text and a boolean status flag.
 */
package com.renladex.haemophilia.contactus.model

data class ContactSuccessResponse (
    val message: String,
    val status: Boolean
)
