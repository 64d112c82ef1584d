/*
 * One FAQ entry: the question text and its answer, shown in one list row.
 */
package com.renladex.haemophilia.faq.model

data class FaqContent (
    val answer: String,
    val question: String
)
