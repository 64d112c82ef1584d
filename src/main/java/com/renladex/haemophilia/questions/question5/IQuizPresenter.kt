/*
 * Declares the presenter contract for submitting the five quiz answers with an app key and token.
 */
package com.renladex.haemophilia.questions.question5

interface IQuizPresenter{
    fun callQuizSubmitApi(
        appKey:String,
        token:String?,
        answer1:String,
        answer2:String,
        answer3:String,
        answer4:String,
        answer5:String
    )
}
