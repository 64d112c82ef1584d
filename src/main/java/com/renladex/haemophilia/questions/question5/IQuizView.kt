/*
 * Declares the callbacks the quiz presenter reports to after a submission.
 */
package com.renladex.haemophilia.questions.question5

import com.renladex.haemophilia.base.MvpView

interface IQuizView:MvpView{
    fun onSuccess(string: String)
    fun onError()
}
