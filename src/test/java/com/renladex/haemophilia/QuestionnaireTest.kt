/*
 * Walks the five-question flow from home against the local API server, signing in as HP000001 and
 * opening home in the property initializers. The helper next checks that Next does nothing before
 * an answer is picked and then opens the following screen. toQ3 and toQ5 chain these steps, so
 * each test starts on the screen it needs. The tests cover saved answers, selections restored on
 * going back, early submission with No on question three, full submission on question five,
 * offline failure and sign-out for an unknown token.
 */
package com.renladex.haemophilia

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.questions.question1.Q1Activity
import com.renladex.haemophilia.questions.question2.Q2Activity
import com.renladex.haemophilia.questions.question3.Q3Activity
import com.renladex.haemophilia.questions.question4.Q4Activity
import com.renladex.haemophilia.questions.question5.Q5Activity
import com.renladex.haemophilia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class QuestionnaireTest {

    private val token = signIn()
    private val home = homeScreen()

    private fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()
    /**
     * Returns the drawable resource id the view's background was created from, which tells a
     * selected answer from an unselected one.
     */
    private fun shown(screen: Activity, id: Int) = shadowOf(screen.findViewById<View>(id).background).createdFromResId

    /**
     * The first click on Next, made before any answer, must start nothing; after the answer the
     * same click opens cls.
     */
    private fun <T : Activity> next(screen: Activity, answer: Int, nextId: Int, cls: Class<T>): T {
        click(screen, nextId)
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        click(screen, answer)
        click(screen, nextId)
        return follow(screen, cls)
    }

    /** Answers on [screen], submits with Next and checks what the stand-in stored. */
    private fun submit(screen: Activity, answer: Int, nextId: Int, stored: List<String>) {
        // Stored answers are read from the server's outcome map under HP000001, the patient signIn
        // used.
        click(screen, answer)
        click(screen, nextId)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(screen.getString(R.string.quizsubmitted), ShadowToast.getTextOfLatestToast())
        assertEquals(stored, api.outcomes["HP000001"])
    }

    /** With the network failing, Next tells the user and stays on [screen]. */
    private fun failOffline(screen: Activity, answer: Int, nextId: Int) {
        click(screen, answer)
        val shown = ShadowToast.shownToastCount()
        // While offline is set, the server closes each connection without a reply, so the app's
        // request fails.
        api.offline = true
        try {
            click(screen, nextId)
            waitFor { ShadowToast.shownToastCount() > shown }
        } finally {
            api.offline = false
        }
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
    }

    private fun toQ3(): Q3Activity {
        click(home, R.id.startHomeActivity)
        val q1 = follow(home, Q1Activity::class.java)
        val q2 = next(q1, R.id.yesButtonQuestion1Activity, R.id.nextButtonQ1Activity, Q2Activity::class.java)
        // This toast comes from the Next click that next makes on Q1 before any answer.
        assertEquals("Please select an answer", ShadowToast.getTextOfLatestToast())
        return next(q2, R.id.option_aQ2Activity, R.id.nextButtonQ2Activity, Q3Activity::class.java)
    }

    private fun toQ5(): Q5Activity {
        val q4 = next(toQ3(), R.id.yesButtonQstn3Activity, R.id.nextButtonQstn3Activity, Q4Activity::class.java)
        click(q4, R.id.nextButtonQ4Activity)
        assertEquals("Select an answer", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(q4).peekNextStartedActivity())
        // Foot, hand, head, then hand again: the second hand tap deselects it, leaving foot and
        // head chosen and hand showing its plain drawable.
        for (area in listOf(R.id.footButtonQ4Activity, R.id.handButtonQ4Activity, R.id.headButtonQstn4Activity, R.id.handButtonQ4Activity)) click(q4, area)
        assertEquals(R.drawable.hand, shown(q4, R.id.handButtonQ4Activity))
        click(q4, R.id.nextButtonQ4Activity)
        return follow(q4, Q5Activity::class.java)
    }

    @Test
    fun answersAreSavedRestoredAndNavigated() {
        val q3 = toQ3()
        val utils = AppUtils(q3)
        // Q3's answer is still empty because nothing was picked there yet.
        assertEquals(listOf("YES", "Happy", ""), listOf(utils.getQuestion1Answer(), utils.getQuestion2Answer(), utils.getQuestion3Answer()))
        click(q3, R.id.previousButtonQstn3Activity)
        val q2 = follow(q3, Q2Activity::class.java)
        assertEquals(R.drawable.ic_happy_emoji_selected, shown(q2, R.id.option_aQ2Activity))
        q2.onBackPressed()
        val q1 = follow(q2, Q1Activity::class.java)
        assertEquals(R.drawable.question_button_background, shown(q1, R.id.yesButtonQuestion1Activity))
        assertEquals(R.drawable.no_button_background, shown(q1, R.id.noButtonQuestion1Activity))
        click(q1, R.id.previousButtonQ1Activity)
        follow(q1, HomeActivity::class.java)
    }

    @Test
    fun areasAreSavedInTheirOrderAndRestored() {
        val q5 = toQ5()
        // The areas are stored head before foot, with a trailing separator, though foot was tapped
        // first.
        assertEquals("Head, Foot, ", AppUtils(q5).getQuestion4Answer())
        q5.onBackPressed()
        val q4 = follow(q5, Q4Activity::class.java)
        assertEquals(listOf(R.drawable.head_selected, R.drawable.hand, R.drawable.foot_selected),
            listOf(R.id.headButtonQstn4Activity, R.id.handButtonQ4Activity, R.id.footButtonQ4Activity).map { shown(q4, it) })
    }

    @Test
    fun noOnQ3SubmitsEarlyAndAFailedRequestIsShown() {
        val q3 = toQ3()
        failOffline(q3, R.id.noButtonQstn3Activity, R.id.nextButtonQstn3Activity)
        // No on Q3 submits early: answers four and five are sent as the text null, which the
        // server counts as unanswered.
        submit(q3, R.id.noButtonQstn3Activity, R.id.nextButtonQstn3Activity, listOf("YES", "Happy", "No", "null", "null"))
        val home = follow(q3, HomeActivity::class.java)
        waitFor { home.findViewById<TextView>(R.id.submitTextHomeActivity).text.isNotEmpty() }
        // Three of the five stored answers are not null, so the server reports 3 of 5.
        assertEquals("Outcome submitted: 3 of 5 questions answered", home.findViewById<TextView>(R.id.submitTextHomeActivity).text.toString())
    }

    @Test
    fun q5SubmitsAllFiveAFailedRequestIsShownAndAnUnknownTokenSignsOut() {
        val q5 = toQ5()
        failOffline(q5, R.id.noButtonQstn5Activity, R.id.nextButtonQstn5Activity)
        // After No on Q5 all five answers are sent, with the areas string as answer four.
        submit(q5, R.id.noButtonQstn5Activity, R.id.nextButtonQstn5Activity, listOf("YES", "Happy", "YES", "Head, Foot, ", "No"))
        assertEquals(HomeActivity::class.java.name, shadowOf(q5).nextStartedActivity.component?.className)

        // Dropping the token makes the server answer 401 to the next submission.
        api.tokens.remove(token)
        click(q5, R.id.nextButtonQstn5Activity)
        waitFor { shadowOf(q5).peekNextStartedActivity() != null }
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        // After that failure the app clears the stored token and opens login.
        assertEquals("", AppUtils(q5).getUserToken())
        follow(q5, LoginActivity::class.java)
    }
}
