/*
 * Opens TermsAndConditionActivity once for each Data extra: Terms, Privacy and AboutUs. Each time
 * it checks the toolbar title, and that the first list row shows the page as plain text starting
 * with that title on its own line, with no HTML tags left.
 */
package com.renladex.haemophilia

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renladex.haemophilia.termsAndCondition.TermsAndConditionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TermsTest {

    @Test
    fun eachPageShowsItsHtmlAsTextUnderItsTitle() {
        for ((data, title) in listOf("Terms" to R.string.term, "Privacy" to R.string.privacy, "AboutUs" to R.string.about)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), TermsAndConditionActivity::class.java).putExtra("Data", data)
            val page = open(TermsAndConditionActivity::class.java, intent)
            assertEquals(page.getString(title), page.findViewById<TextView>(R.id.termsToolbar).text.toString())
            val list = page.findViewById<RecyclerView>(R.id.recyclertermsActivity)
            // Rows appear only after the page's HTTP reply reaches the main looper.
            waitFor { list.childCount > 0 }
            val text = list.getChildAt(0).findViewById<TextView>(R.id.textViewTermsList).text.toString()
            // Passing the text as the message makes a failure show what was rendered.
            assertTrue(text, text.startsWith(page.getString(title) + "\n"))
            assertFalse(text, text.contains("<"))
        }
    }
}
