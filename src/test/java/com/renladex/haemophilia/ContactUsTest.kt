/*
 * Drives the contact form screen under Robolectric against the local API server that the test
 * helpers start. The property initializers open ContactUsActivity and look up its three fields,
 * and send fills them and taps submit. One test signs in and checks that a valid form reaches the
 * server's message list, shows the server's reply as a toast and opens home. The other feeds each
 * invalid form and checks the error on the matching field, with nothing sent.
 */
package com.renladex.haemophilia

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.renladex.haemophilia.contactus.ContactUsActivity
import com.renladex.haemophilia.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPausedLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactUsTest {

    private val contact = open(ContactUsActivity::class.java)
    private val name = contact.findViewById<EditText>(R.id.firstNameContactUsActivityEditText)
    private val phone = contact.findViewById<EditText>(R.id.phoneContactUsEditText)
    private val message = contact.findViewById<EditText>(R.id.messageContactUsEditText)

    private fun send(nameText: String, phoneText: String, messageText: String) {
        name.setText(nameText)
        phone.setText(phoneText)
        message.setText(messageText)
        contact.findViewById<View>(R.id.submitContactUsActivity).performClick()
    }

    @Test
    fun validMessageIsStoredAndOpensHome() {
        // The contact call needs a stored token; without one the server answers 401.
        signIn()
        send("Asha Rao", "9876543210", "Please call me about my dose.")
        waitFor { shadowOf(contact).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(contact).nextStartedActivity.component?.className)
        assertEquals("Your message has been sent to the admin.", ShadowToast.getTextOfLatestToast())
        // The server records the signed-in patient's reference number, HP000001 from signIn's
        // default, with the three form values.
        assertEquals(mapOf("reference_number" to "HP000001", "name" to "Asha Rao", "phone" to "9876543210",
            "message" to "Please call me about my dose."), api.messages.last())
    }

    @Test
    fun eachFieldCheckMarksItsFieldAndSendsNothing() {
        signIn()
        val sent = api.messages.size
        for ((fields, check) in listOf(
            listOf("", "9876543210", "Please call me.") to (name to R.string.firstNamereq),
            listOf("Asha", "", "Please call me.") to (phone to R.string.phoneRequired),
            listOf("Asha", "9876543210", "") to (message to R.string.messageReq),
            listOf("Asha", "9876543210", "Call me") to (message to R.string.messageReq10),
            listOf("Asha", "987654321", "Please call me.") to (phone to R.string.phone10))) {
            // Clearing earlier errors lets each case's assertion see only the error set by this
            // submission.
            listOf(name, phone, message).forEach { it.error = null }
            send(fields[0], fields[1], fields[2])
            assertEquals(contact.getString(check.second), check.first.error)
        }
        (shadowOf(Looper.getMainLooper()) as ShadowPausedLooper).poll(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sent, api.messages.size)
        assertEquals(null, shadowOf(contact).nextStartedActivity)
    }
}
