/*
 * Holds a message and a status flag, shaped like a reply body.
 */
package com.renladex.haemophilia.questions.question3.model

data class Quiz3SuccessResponse(
        val message: String,
        val status: Boolean
)
