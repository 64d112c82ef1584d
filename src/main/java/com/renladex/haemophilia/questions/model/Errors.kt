/*
 * Holds a list of error message strings for each of answers two through five.
 */
package com.renladex.haemophilia.questions.model

data class Errors(

	val answer_2: List<String>,

	val answer_3: List<String>,

	val answer_4: List<String>,

	val answer_5: List<String>
)
