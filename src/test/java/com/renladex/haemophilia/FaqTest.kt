/*
 * Opens the FAQ screen and compares its list with stubs/data/faq.json, the file the local API
 * server returns for GET faq. It checks one card per entry, each showing its question with the
 * answer hidden. It checks that exactly one dialog was shown and is gone once the data arrived.
 * Tapping a card toggles its answer, and opening another card hides the one that was open.
 */
package com.renladex.haemophilia

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.renladex.haemophilia.faq.FaqActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FaqTest {

    @Test
    fun oneCardPerEntryAndATapShowsThenHidesItsAnswer() {
        val entries = JsonParser.parseString(File("stubs/data/faq.json").readText()).asJsonArray
        val faq = open(FaqActivity::class.java)
        val list = faq.findViewById<RecyclerView>(R.id.recyclerFaqActivity)
        // The list fills only after the HTTP reply reaches the main looper.
        waitFor { list.childCount > 0 }
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(entries.size(), list.childCount)
        fun card(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        for (i in 0 until entries.size()) {
            assertEquals(entries[i].asJsonObject["question"].asString, card(i).findViewById<TextView>(R.id.questionFaqList).text.toString())
            assertEquals(View.GONE, card(i).findViewById<TextView>(R.id.answerFaqList).visibility)
        }
        fun tap(i: Int) {
            card(i).findViewById<View>(R.id.cardView_faq).performClick()
            // Advancing a second lets delayed work posted by the click run before visibility is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        for (shown in listOf(View.VISIBLE, View.GONE)) {
            tap(1)
            val answer = card(1).findViewById<TextView>(R.id.answerFaqList)
            assertEquals(shown, answer.visibility)
            assertEquals(entries[1].asJsonObject["answer"].asString, answer.text.toString())
        }
        // The loop left card 1 hidden; opening card 0 and then card 1 leaves only card 1 shown, so
        // opening a card closes the one open before.
        tap(0)
        tap(1)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(0, 1).map { card(it).findViewById<TextView>(R.id.answerFaqList).visibility })
    }
}
