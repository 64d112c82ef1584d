/*
 * Pairs the per-answer Errors lists with an overall message and no status flag.
 */
package com.renladex.haemophilia.questions.model

data class QuestionErrorResponse(

	val errors: Errors,

	val message: String
)
