/*
 * Shows a yes/no question, records the choice through AppUtils and lets the user move on only once
 * an answer exists. onCreate first wires the two answer buttons, then reads the stored answer to
 * highlight the matching button, so a returning user sees their earlier choice. Next opens
 * Q2Activity with a right-to-left slide and keeps this screen beneath it. Previous and the system
 * back key both open HomeActivity and finish this screen.
 */
package com.renladex.haemophilia.questions.question1

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.questions.question2.Q2Activity
import com.renladex.haemophilia.utils.AppUtils

class Q1Activity : BaseActivity() {

    /**
     * Created with the activity itself; every read and write of the question 1 answer goes through
     * this object.
     */
    var utils = AppUtils(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q1)

        validateAnswer()
        val getAnswer = utils.getQuestion1Answer()

        // The cases must match the exact strings the button listeners store, "YES" and "No"; any
        // other value, including an empty one, gives both buttons the unselected background.
        when(getAnswer) {

            "YES" -> {
                findViewById<AppCompatButton>(R.id.yesButtonQuestion1Activity).background = getDrawable(R.drawable.question_button_background)
                findViewById<AppCompatButton>(R.id.noButtonQuestion1Activity).background = getDrawable(R.drawable.no_button_background)
            }

            "No" -> {
                findViewById<AppCompatButton>(R.id.noButtonQuestion1Activity).background = getDrawable(R.drawable.question_button_background)
                findViewById<AppCompatButton>(R.id.yesButtonQuestion1Activity).background = getDrawable(R.drawable.no_button_background)
            }

            else -> {
                findViewById<AppCompatButton>(R.id.noButtonQuestion1Activity).background = getDrawable(R.drawable.no_button_background)
                findViewById<AppCompatButton>(R.id.yesButtonQuestion1Activity).background = getDrawable(R.drawable.no_button_background)

            }

        }



        //Navigations
        val next: AppCompatButton = findViewById(R.id.nextButtonQ1Activity)
        next.setOnClickListener {

            // An empty stored answer means neither button has been tapped, so navigation is
            // blocked; any non-empty value lets the user through.
            if (utils.getQuestion1Answer() == "") {
                showToast("Please select an answer")
            }
            else

            {
                val intent = Intent(this, Q2Activity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

        }




        val previous : AppCompatButton= findViewById(R.id.previousButtonQ1Activity)
        previous.setOnClickListener {
            val intent = Intent(this, HomeActivity :: class.java)
            startActivity(intent)
            finish()
        }




    }


    /**
     * Overrides the default back behaviour so back leads to HomeActivity, the same as the Previous
     * button.
     */
    override fun onBackPressed() {
        val intent = Intent(this, HomeActivity :: class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Each listener stores its answer and sets both backgrounds, so exactly one button looks
     * selected after a tap; for example, tapping No stores "No" and gives the No button the
     * selected background.
     */
    private fun validateAnswer() {
        val yesButton: AppCompatButton = findViewById(R.id.yesButtonQuestion1Activity)

        yesButton.setOnClickListener {
            utils.setQuestion1Answer("YES")
            findViewById<AppCompatButton>(R.id.yesButtonQuestion1Activity).background = getDrawable(R.drawable.question_button_background)
            findViewById<AppCompatButton>(R.id.noButtonQuestion1Activity).background = getDrawable(R.drawable.no_button_background)

        }

        val noButton: AppCompatButton = findViewById(R.id.noButtonQuestion1Activity)


            noButton.setOnClickListener {
                utils.setQuestion1Answer("No")
                findViewById<AppCompatButton>(R.id.noButtonQuestion1Activity).background = getDrawable(R.drawable.question_button_background)
                findViewById<AppCompatButton>(R.id.yesButtonQuestion1Activity).background = getDrawable(R.drawable.no_button_background)

            }

    }


}
