/*
 * Shows the last quiz question as a yes/no pair and saves the choice through AppUtils. On creation
 * it restores the highlight from the saved answer. The next button sends all five saved answers
 * through QuizPresenter, which later calls back onSuccess or onError here. The previous button and
 * the back key return to Q4Activity with a backward slide.
 */
package com.renladex.haemophilia.questions.question5

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatButton

import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.questions.question4.Q4Activity
import com.renladex.haemophilia.utils.AppUtils

class Q5Activity : BaseActivity(),IQuizView {

    /**
     * The activity is both the view and the context; the presenter reads the context only inside
     * its response callback, which runs after onCreate.
     */
    var quizPresenter = QuizPresenter(this,this)
    /**
     * Every question's answer and the user token are read and written through this helper.
     */
    var utils = AppUtils(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q5)

        // Only wires the yes/no click handlers; the block below sets the starting backgrounds from
        // the saved answer.
        validateAnswer()

        // The compared strings must match exactly what validateAnswer saves ("YES" or "No"); any
        // other value leaves both buttons unhighlighted.
        if(utils.getQuestion5Answer() == "YES") {
            findViewById<AppCompatButton>(R.id.yesButtonQstn5Activity).background =
                getDrawable(R.drawable.question_button_background)
            findViewById<AppCompatButton>(R.id.noButtonQstn5Activity).background =
                getDrawable(R.drawable.no_button_background)
        }
        else if(utils.getQuestion5Answer() == "No") {
            findViewById<AppCompatButton>(R.id.noButtonQstn5Activity).background =
                getDrawable(R.drawable.question_button_background)
            findViewById<AppCompatButton>(R.id.yesButtonQstn5Activity).background =
                getDrawable(R.drawable.no_button_background)
        }
        else{
            findViewById<AppCompatButton>(R.id.noButtonQstn5Activity).background =
                getDrawable(R.drawable.no_button_background)
            findViewById<AppCompatButton>(R.id.yesButtonQstn5Activity).background =
                getDrawable(R.drawable.no_button_background)
        }

        findViewById<AppCompatButton>(R.id.nextButtonQstn5Activity).setOnClickListener {
            val answer = utils.getQuestion5Answer()
            // A blank saved answer stops here with a toast, so no request is made until yes or no
            // has been chosen.
            if(answer == ""){
                showToast("Please select an answer")
            }
            else {
                // All five answers are read back from storage, so earlier questions count only if
                // their own screens saved them.
                val answer1 = utils.getQuestion1Answer()
                val answer2 = utils.getQuestion2Answer()
                val answer3 = utils.getQuestion3Answer()
                val answer4 = utils.getQuestion4Answer()
                val answer5 = utils.getQuestion5Answer()
                println("FINAL ANSWER: $answer1 $answer2 $answer3 $answer4 $answer5")
                val token = utils.getUserToken()
                // The result arrives asynchronously through onSuccess or onError, a failed request as
                // a toast.
                quizPresenter.callQuizSubmitApi(
                    "YOUR_APP_KEY",
                    token,
                    answer1!!,
                    answer2!!,
                    answer3!!,
                    answer4!!,
                    answer5!!
                )
            }
        }

        // Unlike the back key, this also finishes the current screen after starting Q4.
        findViewById<AppCompatButton>(R.id.previousButtonQstn5Activity).setOnClickListener {
            startActivity(Intent(this,Q4Activity::class.java))
            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
            finish()
        }
    }

    /**
     * Opens Q4 with the same backward slide as the previous button, but this screen is not
     * finished here.
     */
    override fun onBackPressed() {
        startActivity(Intent(this,Q4Activity::class.java))
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right)
    }

    /**
     * Each button saves its value and swaps the two backgrounds so that only the chosen one shows
     * question_button_background, e.g. tapping no saves "No" and dims yes.
     */
    private fun validateAnswer() {
        findViewById<AppCompatButton>(R.id.yesButtonQstn5Activity).setOnClickListener {
            utils.setQuestion5Answer("YES")
            findViewById<AppCompatButton>(R.id.yesButtonQstn5Activity).background =
                getDrawable(R.drawable.question_button_background)
                findViewById<AppCompatButton>(R.id.noButtonQstn5Activity).background =
                getDrawable(R.drawable.no_button_background)
        }

        findViewById<AppCompatButton>(R.id.noButtonQstn5Activity).setOnClickListener {
            utils.setQuestion5Answer("No")
            findViewById<AppCompatButton>(R.id.noButtonQstn5Activity).background =
                getDrawable(R.drawable.question_button_background)
            findViewById<AppCompatButton>(R.id.yesButtonQstn5Activity).background =
                getDrawable(R.drawable.no_button_background)
        }
    }

    /**
     * The presenter passes the quizsubmitted string resource here after a 201 response.
     */
    override fun onSuccess(string: String) {
        showToast(string)
        startActivity(Intent(this,HomeActivity::class.java))
    }

    /**
     * Reached on any non-201 reply, so the user's token is cleared and they are sent to log in
     * again.
     */
    override fun onError() {
        utils.clearToken()
        startActivity(Intent(this,LoginActivity::class.java))
    }

}
