/*
 * Pairs a response message with a boolean status flag.
 */
package com.renladex.haemophilia.questions.question5.model

data class QuizSuccessResponse(
    val message: String,
    val status: Boolean
)
