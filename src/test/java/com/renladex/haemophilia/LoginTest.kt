/*
 * Drives the login screen as reached from the launcher. A known reference number gets an OTP
 * toast, is saved and opens the OTP screen. Empty, short or unknown references and a missing
 * network each stop the login. The terms, privacy and FAQ links open their screens.
 */
package com.renladex.haemophilia

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import com.renladex.haemophilia.faq.FaqActivity
import com.renladex.haemophilia.otp.OtpActivity
import com.renladex.haemophilia.termsAndCondition.TermsAndConditionActivity
import com.renladex.haemophilia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Test
    fun knownReferenceIsStoredAndOpensOtp() {
        val login = loginAs("HP000001")
        assertEquals("OTP sent to your registered phone number.", ShadowToast.getTextOfLatestToast())
        // The app saves the reference number through the phone-number setter.
        assertEquals("HP000001", AppUtils(login).getPhoneNumber())
        follow(login, OtpActivity::class.java)
    }

    @Test
    fun eachCheckStopsTheLogin() {
        val login = loginScreen()
        val field = login.findViewById<EditText>(R.id.referenceNumberLoginActivityEditText)
        submitReference(login, "")
        assertEquals(login.getString(R.string.phoneRequired), field.error)
        submitReference(login, "HP0001")
        assertEquals(login.getString(R.string.validnumber), field.error)
        submitReference(login, "HP999999")
        // An unknown reference gets a 422 from the server, which the app shows as the refValid
        // toast; waitFor lets that reply arrive.
        waitFor { ShadowToast.getTextOfLatestToast() == login.getString(R.string.refValid) }

        // Clearing the active network makes NetworkInformation.isNetworkAvailable return false.
        shadowOf(login.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        submitReference(login, "HP000002")
        assertEquals(login.getString(R.string.connectToInternet), ShadowToast.getTextOfLatestToast())
        // No OTP entry for HP000002 shows that no login request reached the server.
        assertFalse(api.otps.containsKey("HP000002"))
        assertEquals(null, shadowOf(login).nextStartedActivity)
    }

    @Test
    fun linksOpenTermsPrivacyAndFaq() {
        val login = loginScreen()
        for ((id, data) in listOf(R.id.termsLoginActivity to "Terms", R.id.privacyLoginActivity to "Privacy")) {
            login.findViewById<View>(id).performClick()
            // Both links open one screen class, told apart by the Data extra.
            assertEquals(data, follow(login, TermsAndConditionActivity::class.java).intent.getStringExtra("Data"))
        }
        login.findViewById<View>(R.id.faqLoginActivity).performClick()
        follow(login, FaqActivity::class.java)
    }
}
