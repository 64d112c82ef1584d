/*
 * Copies the digits of incoming SMS one-time-password messages into an EditText, which setEditText
 * must supply before a matching message arrives.
 */
package com.renladex.haemophilia.otp.autofetch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.widget.EditText

class OTP_RECEIVER : BroadcastReceiver() {

    companion object {
        /**
         * Held in the companion, so one field is shared by every receiver instance.
         */
        private var editText: EditText? = null
    }

    fun setEditText(editText: EditText?) {
        OTP_RECEIVER.editText = editText
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        for (sms in Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            var message: String = sms.messageBody
            // Messages without this exact phrase are ignored, and each matching message overwrites
            // the field's text.
            if (message.contains("One time Password for verify your contactno is")) {
                // Keep only the digits of the OTP message
                message = message.replace("[^0-9]".toRegex(), "")
                editText!!.setText(message)
            }
        }
    }
}
