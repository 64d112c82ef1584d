/*
 * Holds the cms_content text, a message and a boolean status from a response.
 */
package com.renladex.haemophilia.termsAndCondition.model

data class TermsSuccessResponse(
    val cms_content: String,
    val message: String,
    val status: Boolean
)
