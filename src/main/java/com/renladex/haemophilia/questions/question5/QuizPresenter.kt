/*
 * Submits the five answers, app key and token through the Retrofit quizSubmit call, asynchronously
 * with enqueue. It maps the reply onto the view held from the constructor. Status 201 leads to
 * onSuccess with a string resource. Any other status shows a toast and then calls onError. A
 * transport failure only shows the throwable's message.
 */
package com.renladex.haemophilia.questions.question5

import android.content.Context

import com.google.gson.JsonObject
import com.renladex.haemophilia.R
import com.renladex.haemophilia.webServices.RetrofitObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuizPresenter(var iQuizView:IQuizView, var context:Context):IQuizPresenter {
    override fun callQuizSubmitApi(
        appKey: String,
        token: String?,
        answer1: String,
        answer2: String,
        answer3: String,
        answer4: String,
        answer5: String
    ) {
        // The token must be non-null here; the non-null assertion throws before any request is
        // built otherwise.
        val quizSubmitCall = RetrofitObject.instance.quizSubmit(
            appKey,
            token!!,
            answer1,
            answer2,
            answer3,
            answer4,
            answer5

        )

        quizSubmitCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                println("QUIZ: ${response.code()}")
                println("QUIZ: ${response.body()}")
                // Only 201 (Created) counts as a successful submission
                if(response.code() == 201 ){
                    iQuizView.onSuccess(context.getString(R.string.quizsubmitted))
                }
                else{
                    // The toast is shown before onError, because the view then leaves the screen,
                    // clearing the token and opening login.
                    iQuizView.showToast("Something went wrong")
                    iQuizView.onError()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Neither onSuccess nor onError is called here, so the user stays on the question
                // screen.
                iQuizView.showToast(t.message.toString())
            }
        })
    }
}
