/*
 * Shows the third yes/no question, saves the choice through AppUtils and restores the button
 * highlight from it on creation. Next reads the saved answer. Empty asks for a choice, "No" ends
 * the quiz by submitting answers one to three through Quiz3Presenter, and any other value moves to
 * Q4Activity. The presenter reports back through onSuccess. The previous button and the back key
 * both return to Q2Activity.
 */
package com.renladex.haemophilia.questions.question3

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.questions.question2.Q2Activity
import com.renladex.haemophilia.questions.question4.Q4Activity
import com.renladex.haemophilia.utils.AppUtils

class Q3Activity : BaseActivity(), IQuiz3View {
    var utils= AppUtils(this)
    /**
     * Both are built during construction with the activity itself; the presenter keeps it as both
     * view and context for its callbacks.
     */
    var quiz3Presenter = Quiz3Presenter(this,this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q3)


        findViewById<Toolbar>(R.id.toolbarQuestion2Activity).title=""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbarQuestion2Activity))


        selectAnswer()
        val question3Answer = utils.getQuestion3Answer()
        // Saved values are case-sensitive: the yes button stores "YES" and the no button "No", so
        // only these exact strings highlight a button; any other value, such as an empty answer,
        // leaves both plain.
        if(question3Answer == "YES"){
            findViewById<AppCompatButton>(R.id.yesButtonQstn3Activity).background = getDrawable(
                    R.drawable.question_button_background
            )
            findViewById<AppCompatButton>(R.id.noButtonQstn3Activity).background = getDrawable(R.drawable.no_button_background)
        }
        else if(question3Answer == "No"){
            findViewById<AppCompatButton>(R.id.noButtonQstn3Activity).background = getDrawable(
                    R.drawable.question_button_background
            )
            findViewById<AppCompatButton>(R.id.yesButtonQstn3Activity).background = getDrawable(R.drawable.no_button_background)
        }
        else{
            findViewById<AppCompatButton>(R.id.noButtonQstn3Activity).background = getDrawable(R.drawable.no_button_background)
            findViewById<AppCompatButton>(R.id.yesButtonQstn3Activity).background = getDrawable(R.drawable.no_button_background)

        }





        findViewById<AppCompatButton>(R.id.nextButtonQstn3Activity).setOnClickListener {
            // Read again at click time, shadowing the value from creation, so a choice made on
            // this screen is the one used.
            val question3Answer = utils.getQuestion3Answer()
            if (question3Answer == "") {
                showToast("Please select an answer")
            }
            else if(question3Answer == "No"){


                // Both earlier answers are asserted non-null below, so a missing one throws before
                // any request is made.
                val question1Answer = utils.getQuestion1Answer()
                val question2Answer = utils.getQuestion2Answer()
                val userToken= utils.getUserToken()
                println("SUBMISSION: $question1Answer$question2Answer$question3Answer")
                // A "No" finishes the quiz here: questions four and five are sent as the literal
                // text "null", and navigation happens only in onSuccess once the server accepts.
                quiz3Presenter.callQuiz3SubmitApi(
                        "YOUR_APP_KEY",
                        userToken,
                        question1Answer!!,
                        question2Answer!!,
                        question3Answer,
                        "null",
                        "null"

                )

            }
             else {
                 // Any other saved value, normally "YES", continues to question four without
                 // finishing this screen.
                 startActivity(Intent(this, Q4Activity::class.java))
                 overridePendingTransition(
                         R.anim.slide_in_right,
                         R.anim.slide_out_left
                 )
            }

        }

        findViewById<AppCompatButton>(R.id.previousButtonQstn3Activity).setOnClickListener {
            startActivity(Intent(this, Q2Activity::class.java))
            overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
            )
            // Unlike the back key, this button also finishes this screen.
            finish()
        }
    }

    /**
     * Each tap saves the answer at once and swaps the two backgrounds, so the highlight follows
     * the saved value.
     */
    private fun selectAnswer() {
        findViewById<AppCompatButton>(R.id.yesButtonQstn3Activity).setOnClickListener {
            utils.setQuestion3Answer("YES")
            findViewById<AppCompatButton>(R.id.yesButtonQstn3Activity).background = getDrawable(
                    R.drawable.question_button_background
            )
            findViewById<AppCompatButton>(R.id.noButtonQstn3Activity).background = getDrawable(R.drawable.no_button_background)
        }
        findViewById<AppCompatButton>(R.id.noButtonQstn3Activity).setOnClickListener {

            utils.setQuestion3Answer("No")
            findViewById<AppCompatButton>(R.id.noButtonQstn3Activity).background = getDrawable(
                    R.drawable.question_button_background
            )
            findViewById<AppCompatButton>(R.id.yesButtonQstn3Activity).background = getDrawable(R.drawable.no_button_background)

        }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, Q2Activity::class.java))
        overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
        )
    }

    /**
     * Called by the presenter only for a 201 reply; shows the confirmation text and opens
     * HomeActivity.
     */
    override fun onSuccess(string: String) {
      showToast(string)
        startActivity(Intent(this, HomeActivity::class.java))
    }

    /**
     * The presenter already shows a toast before calling this, so nothing more happens here.
     */
    override fun onError() {
        //NOT NEEDED
    }
}
