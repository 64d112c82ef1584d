/*
 * Declares the call that submits five quiz answers with an app key and an optional user token.
 */
package com.renladex.haemophilia.questions.question3

interface IQuiz3Presenter {

        fun callQuiz3SubmitApi(
                appKey: String,
                token: String?,
                answer1: String,
                answer2: String,
                answer3: String,
                answer4: String,
                answer5: String,
        )

}
