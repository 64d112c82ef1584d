/*
 * Shows six body-area buttons for the fourth question, lets the user toggle any number of them,
 * and moves to the next or previous question screen. Each button is paired with a Boolean flag in
 * this activity and a slot that is read and written through AppUtils. A tap flips the flag, swaps
 * the button's background, and sets or clears the slot. On start, the saved answer string is
 * matched to restore the highlights and flags. The Next button joins the six slots in a fixed
 * order, saves the result as the question 4 answer, and advances only when that result is
 * non-empty.
 */
package com.renladex.haemophilia.questions.question4

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.AppCompatButton

import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.questions.question3.Q3Activity
import com.renladex.haemophilia.questions.question5.Q5Activity
import com.renladex.haemophilia.utils.AppUtils

class Q4Activity : BaseActivity() {
    /**
     * Selections are persisted through utils; the flags below mirror them within this activity
     * instance.
     */
    var utils = AppUtils(this)
    var result = StringBuilder()
    /**
     * Each flag is true while its button is unselected, so the next tap selects it; false means
     * the next tap deselects. The pairings are: palm button with kneeSelection and "Knee", knee
     * button with muscleSelection and "Muscle", cough button with abdomenSelection and "Abdomen".
     */
    var headSelection = true
    var kneeSelection = true
    var handSelection = true
    var footSelection = true
    var muscleSelection = true
    var abdomenSelection = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_q4)

        // Both the listener setup and the restore below finish inside onCreate before any tap can
        // arrive, so the flags are settled by the time the user interacts.
        selectAnswers()
        // Highlights the buttons named in the saved answer by substring match, and sets their
        // selection flags so that the next tap deselects.
        checkAnswer(utils.getQuestion4Answer())


        // set onclick listeners for buttons
        findViewById<AppCompatButton>(R.id.nextButtonQ4Activity).setOnClickListener {
            // result is a field reused across taps, so it is cleared first; without this, a second
            // tap on Next would append the slots twice.
            result.clear()
            result.append(utils.getQ5a())
            result.append(utils.getQ5b())
            result.append(utils.getQ5c())
            result.append(utils.getQ5d())
            result.append(utils.getQ5e())
            result.append(utils.getQ5f())

            // Slots are read a to f, not in tap order. If each holds its button's label, tapping
            // Foot then Head gives "Head, Foot, ", with the trailing separator kept.
            val resultStr = result.toString()
            // The answer is saved before the empty check, so an empty selection is still written
            // back.
            utils.setQuestion4Answer(resultStr)
            println("THE RESULT a4: $resultStr")

            // The string is empty only when none of the six slots contributes text; in that case
            // the user stays on this screen.
            if (resultStr == "") {
                showToast("Select an answer")
            } else {
                startActivity(Intent(this@Q4Activity, Q5Activity::class.java))
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }

        }


        // Previous starts Q3 and finishes this screen, using slide animations in the opposite
        // direction from Next.
        findViewById<AppCompatButton>(R.id.previousButtonQ4Activity).setOnClickListener {
            startActivity(Intent(this@Q4Activity, Q3Activity::class.java))
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            finish()
        }

    }

    /**
     * Matching is by substring on the fixed labels, which is why the palm and cough buttons are
     * restored from "Knee" and "Abdomen" rather than from their own names.
     */
    private fun checkAnswer(answer: String?) {
        if (answer!!.contains("Head")) {
            findViewById<AppCompatButton>(R.id.headButtonQstn4Activity).setBackgroundResource(R.drawable.head_selected)
            headSelection = false
        }
        if (answer.contains("Knee")) {
            findViewById<AppCompatButton>(R.id.palmButtonQ4Activity).setBackgroundResource(R.drawable.palm_selected)
            kneeSelection = false
        }
        if (answer.contains("Hand")) {
            findViewById<AppCompatButton>(R.id.handButtonQ4Activity).setBackgroundResource(R.drawable.hand_selected)
            handSelection = false

        }
        if (answer.contains("Foot")) {
            findViewById<AppCompatButton>(R.id.footButtonQ4Activity).setBackgroundResource(R.drawable.foot_selected)
            footSelection = false
        }
        if (answer.contains("Muscle")) {
            findViewById<AppCompatButton>(R.id.kneeButtonQ4Activity).setBackgroundResource(R.drawable.knee_selected)
            muscleSelection = false

        }
        if (answer.contains("Abdomen")) {
            findViewById<AppCompatButton>(R.id.coughButtonQ4Activity).setBackgroundResource(R.drawable.cough_selected)
            abdomenSelection = false

        }
    }


    /**
     * Unlike Previous, this does not call finish(), so this screen stays on the back stack beneath
     * Q3.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@Q4Activity, Q3Activity::class.java))
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)

    }

    /**
     * Every listener follows the same toggle. When its flag is true, it stores the label, shows
     * the selected drawable and clears the flag. Otherwise it restores the plain drawable, sets
     * the flag and clears the slot.
     */
    private fun selectAnswers() {
        findViewById<AppCompatButton>(R.id.headButtonQstn4Activity).setOnClickListener {
            if (headSelection) {
                // Labels end in ", " so that slots appended in sequence read as a list.
                utils.setQ5a("Head, ")
                findViewById<AppCompatButton>(R.id.headButtonQstn4Activity).setBackgroundResource(R.drawable.head_selected)
                headSelection = false
            } else {
                findViewById<AppCompatButton>(R.id.headButtonQstn4Activity).setBackgroundResource(R.drawable.head)
                headSelection = true
                utils.clearQ5a()

            }
        }


        findViewById<AppCompatButton>(R.id.palmButtonQ4Activity).setOnClickListener {
            if (kneeSelection) {
                utils.setQ5b("Knee, ")
                findViewById<AppCompatButton>(R.id.palmButtonQ4Activity).setBackgroundResource(R.drawable.palm_selected)
                kneeSelection = false
            } else {
                findViewById<AppCompatButton>(R.id.palmButtonQ4Activity).setBackgroundResource(R.drawable.palm)
                kneeSelection = true
                utils.clearQ5b()

            }
        }


        findViewById<AppCompatButton>(R.id.handButtonQ4Activity).setOnClickListener {
            if (handSelection) {
                utils.setQ5c("Hand, ")
                findViewById<AppCompatButton>(R.id.handButtonQ4Activity).setBackgroundResource(R.drawable.hand_selected)
                handSelection = false
            } else {
                findViewById<AppCompatButton>(R.id.handButtonQ4Activity).setBackgroundResource(R.drawable.hand)
                handSelection = true
                utils.clearQ5c()

            }
        }

        findViewById<AppCompatButton>(R.id.footButtonQ4Activity).setOnClickListener {
            if (footSelection) {
                utils.setQ5d("Foot, ")
                findViewById<AppCompatButton>(R.id.footButtonQ4Activity).setBackgroundResource(R.drawable.foot_selected)
                footSelection = false
            } else {
                findViewById<AppCompatButton>(R.id.footButtonQ4Activity).setBackgroundResource(R.drawable.foot)
                footSelection = true
                utils.clearQ5d()

            }
        }

        findViewById<AppCompatButton>(R.id.kneeButtonQ4Activity).setOnClickListener {
            if (muscleSelection) {
                utils.setQ5e("Muscle, ")
                findViewById<AppCompatButton>(R.id.kneeButtonQ4Activity).setBackgroundResource(R.drawable.knee_selected)
                muscleSelection = false
            } else {
                findViewById<AppCompatButton>(R.id.kneeButtonQ4Activity).setBackgroundResource(R.drawable.knee)
                muscleSelection = true
                utils.clearQ5e()

            }
        }

        findViewById<AppCompatButton>(R.id.coughButtonQ4Activity).setOnClickListener {
            if (abdomenSelection) {
                utils.setQ5f("Abdomen, ")
                findViewById<AppCompatButton>(R.id.coughButtonQ4Activity).setBackgroundResource(R.drawable.cough_selected)
                abdomenSelection = false
            } else {
                findViewById<AppCompatButton>(R.id.coughButtonQ4Activity).setBackgroundResource(R.drawable.cough)
                abdomenSelection = true
                utils.clearQ5f()

            }
        }
    }
}
