/*
 * Tests the OTP screen reached by logging in as HP000001; the property initializers log in and
 * open it before each test. A wrong code gets a toast and stores no token. The OTP the server
 * issued, or reissued through resend, signs in and opens home. An incoming SMS broadcast fills the
 * code field.
 */
package com.renladex.haemophilia

import android.content.Intent
import android.os.Looper
import android.provider.Telephony
import android.telephony.SmsMessage
import android.view.View
import android.widget.EditText
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.otp.OtpActivity
import com.renladex.haemophilia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OtpTest {

    private val otp = follow(loginAs("HP000001"), OtpActivity::class.java)
    private val field = otp.findViewById<EditText>(R.id.otp_view)

    private fun verify(code: String) {
        field.setText(code)
        otp.findViewById<View>(R.id.verifyButtonOtpActivity).performClick()
    }

    private fun assertSignedInAndHome() {
        waitFor { shadowOf(otp).peekNextStartedActivity() != null }
        val token = AppUtils(otp).getUserToken()!!
        assertEquals("Bearer ", token.take(7))
        // The stored value is Bearer plus the server token, which the server maps back to
        // HP000001.
        assertEquals("HP000001", api.tokens[token.drop(7)])
        assertEquals(HomeActivity::class.java.name, shadowOf(otp).nextStartedActivity.component?.className)
    }

    @Test
    fun issuedOtpSignsInAndAWrongOneDoesNot() {
        // Appending a digit gives seven digits, which can't match the six-digit OTP the server
        // issued.
        verify(api.otps["HP000001"] + "9")
        waitFor { ShadowToast.getTextOfLatestToast() == "Not a Valid OTP" }
        assertEquals("", AppUtils(otp).getUserToken())
        verify(api.otps["HP000001"]!!)
        assertSignedInAndHome()
    }

    @Test
    fun resentOtpSignsIn() {
        otp.findViewById<View>(R.id.resendOTPActivity).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Otp has been send successfully" }
        verify(api.otps["HP000001"]!!)
        assertSignedInAndHome()
    }

    @Test
    fun otpFromTheSmsFillsTheField() {
        val text = "One time Password for verify your contactno is 482913"
        // The leading zero byte stands for an empty service centre address ahead of the encoded
        // message.
        val pdu = byteArrayOf(0) + SmsMessage.getSubmitPdu(null, "+919876543210", text, false).encodedMessage
        otp.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the six digits from the message text reach the field.
        assertEquals("482913", field.text.toString())
    }
}
