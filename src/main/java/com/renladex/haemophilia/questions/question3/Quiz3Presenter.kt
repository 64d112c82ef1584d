/*
 * Submits the quiz answers asynchronously through the shared Retrofit service and turns the reply
 * into view calls. A 201 status leads to onSuccess with the submitted-message string. Any other
 * status shows a toast and then calls onError. Transport failures only show the throwable's
 * message.
 */
package com.renladex.haemophilia.questions.question3

import android.content.Context

import com.google.gson.JsonObject
import com.renladex.haemophilia.R
import com.renladex.haemophilia.webServices.RetrofitObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Quiz3Presenter(var iQuizView: IQuiz3View, var context: Context) : IQuiz3Presenter {


    override fun callQuiz3SubmitApi(
            appKey: String,
            token: String?,
            answer1: String,
            answer2: String,
            answer3: String,
            answer4: String,
            answer5: String,
    ) {
        val instance = RetrofitObject.instance
        // The token is asserted non-null, so a missing token throws here on the calling thread
        // before anything is queued.
        instance.quizSubmit(
                appKey,
                token!!,
                answer1,
                answer2,
                answer3,
                answer4,
                answer5,
        )
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                    ) {
                        println("QUIZ: ${response.code()}")
                        println("QUIZ: ${response.body()}")
                        // Only 201 counts as success; a 200 reply, for example, takes the error
                        // branch.
                        if (response.code() == 201) {
                            iQuizView.onSuccess(context.getString(R.string.quizsubmitted))

                        } else {
                            iQuizView.showToast("Something went wrong")
                            iQuizView.onError()
                        }
                    }

                    // On network or parse failure the view shows the error; the answers stay saved.
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // A throwable with no message shows the text "null", because toString on a
                        // null String returns that.
                        iQuizView.showToast(t.message.toString())
                    }

                })

    }
}
