/*
 * Shows a three-choice mood question as face images, stores the picked mood through AppUtils and
 * moves on to Q3Activity once a mood exists. onCreate clears the toolbar title before installing
 * the toolbar as the action bar, wires the image listeners, then reads the stored answer and
 * restores the highlight. Each face has a plain and a selected drawable, and every tap or restore
 * sets all three backgrounds so at most one face shows as selected. Previous and the back key both
 * open Q1Activity with a left-to-right slide and finish this screen, while Next leaves it on the
 * stack.
 */
package com.renladex.haemophilia.questions.question2

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.questions.question1.Q1Activity
import com.renladex.haemophilia.questions.question3.Q3Activity
import com.renladex.haemophilia.utils.AppUtils

class Q2Activity : BaseActivity() {

    var utils = AppUtils(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q2)

        // customize toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbarQ2Activity)
        // Set before setSupportActionBar so the toolbar shows no title text.
        toolbar.title = ""
        setSupportActionBar(toolbar)

        selectAnswers();

        val getAnswer = utils.getQuestion2Answer()
        // Maps each stored string back to its face: "Happy" selects option a, "Sad" option b and
        // "Very_Sad" option c; an empty or unknown value shows all three faces unselected.
        when (getAnswer) {

            "Very_Sad" -> {
                findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_emo_happy)
                findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_emo_medium)
                findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_sad_emoji_selected)
            }

            "Sad" -> {
                findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_emo_happy)
                findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_medium_emoji_selected)
                findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_emo_sad)
            }

            "Happy" -> {
                findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_happy_emoji_selected)
                findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_emo_medium)
                findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_emo_sad)
            }

            else ->
            {
                findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_emo_happy)
                findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_emo_medium)
                findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_emo_sad)
            }
        }


        val next : AppCompatButton = findViewById(R.id.nextButtonQ2Activity)
        next.setOnClickListener {
            // An empty answer means no face has been tapped yet, so the user stays on this screen
            // and sees a prompt.
            if (utils.getQuestion2Answer() == ""){
                showToast("Select an answer")
            }
            else
            {
            val intent = Intent(this, Q3Activity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        }



        val previous : AppCompatButton=findViewById(R.id.previousButtonQ2Activity)
        previous.setOnClickListener {
            // Starts a new Q1Activity, which reads the stored question 1 answer in its onCreate
            // and restores that highlight.
            val intent = Intent(this, Q1Activity::class.java)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            finish()
        }
    }


    /**
     * Each listener writes all three backgrounds, not only the tapped one, so moving from one face
     * to another clears the old selection. Option a stores "Happy", option b (the medium face)
     * stores "Sad" and option c stores "Very_Sad", and the when block in onCreate depends on these
     * exact strings.
     */
    private fun selectAnswers(){
        findViewById<ImageView>(R.id.option_aQ2Activity).setOnClickListener{
            findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_happy_emoji_selected)
            findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_emo_medium)
            findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_emo_sad)
            utils.setQuestion2Answer("Happy")
        }

        findViewById<ImageView>(R.id.option_bQ2Activity).setOnClickListener{
            findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_emo_happy)
            findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_medium_emoji_selected)
            findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_emo_sad)
            utils.setQuestion2Answer("Sad")
        }

        findViewById<ImageView>(R.id.option_cQ2Activity).setOnClickListener{
            findViewById<ImageView>(R.id.option_aQ2Activity).setBackgroundResource(R.drawable.ic_emo_happy)
            findViewById<ImageView>(R.id.option_bQ2Activity).setBackgroundResource(R.drawable.ic_emo_medium)
            findViewById<ImageView>(R.id.option_cQ2Activity).setBackgroundResource(R.drawable.ic_sad_emoji_selected)
            utils.setQuestion2Answer("Very_Sad")
        }
    }

    /**
     * Makes the system back key behave like Previous: it opens a fresh Q1Activity with the same
     * slide animation and finishes this screen.
     */
    override fun onBackPressed() {
        val intent = Intent(this, Q1Activity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }
}
