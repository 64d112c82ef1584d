/*
 * Carries only a message and status flag, with no data payload.
 */
package com.renladex.haemophilia.questions.model

data class QuestionSuccessResponse(

	val message: String,

	val status: Boolean
)
