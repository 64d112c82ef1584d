/*
 * View callbacks for the outcome of a quiz submission.
 */
package com.renladex.haemophilia.questions.question3

import com.renladex.haemophilia.base.MvpView

interface IQuiz3View : MvpView {

    fun onSuccess(string:String)

    fun onError()
}
