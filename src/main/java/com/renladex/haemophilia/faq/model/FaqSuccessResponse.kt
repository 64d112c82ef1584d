/*
 * Parsed FAQ reply: the entries in list order, plus a message and a status flag.
 */
package com.renladex.haemophilia.faq.model

data class FaqSuccessResponse (
    val faq_content: List<FaqContent>,
    val message: String,
    val status: Boolean
)
