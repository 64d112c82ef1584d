/*
 * Screen where the user enters a one-time code for the phone number stored in AppUtils. Button
 * taps pass the phone number, the typed code and the app key to OtpPresenter, which reports back
 * through the IOtpView callbacks. On success the token is stored through AppUtils and HomeActivity
 * is opened. The activity also implements OTPListener, whose otpReceived callback only shows and
 * prints the text it receives.
 */
package com.renladex.haemophilia.otp

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.mukesh.OtpView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.otp.autofetch.OTP_RECEIVER
import com.renladex.haemophilia.otp.model.OtpSuccessResponse
import com.renladex.haemophilia.utils.AppUtils

import alvevan.smscodereader.interfaces.OTPListener

class OtpActivity : BaseActivity(), IOtpView,
    OTPListener {

    /**
     * Both helpers take the activity at construction and are first used in onCreate.
     */
    var utils = AppUtils(this)
    var otpPresenter = OtpPresenter(this,this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)

        // The receiver is given the same OtpView that the verify button later reads from.
        val mReceiver = OTP_RECEIVER()
        mReceiver.setEditText(findViewById<OtpView>(R.id.otp_view))

        // here we get the phone number
        val phone = utils.getPhoneNumber()

        val app_key = "base64:YOUR_APP_KEY"

        // phone!! throws if no phone number is stored, so both buttons rely on one having been
        // saved before this screen opens.
        findViewById<TextView>(R.id.resendOTPActivity).setOnClickListener {
            otpPresenter.callResendOTPApi(phone!!,app_key)
        }

        findViewById<AppCompatButton>(R.id.verifyButtonOtpActivity).setOnClickListener {
            // The code is read at tap time, so whatever the OtpView holds is sent, including an
            // incomplete code.
            val otp = findViewById<OtpView>(R.id.otp_view).text.toString()

            otpPresenter.callOtpApi(phone!!,otp,app_key)
        }

    }
    /**
     * Asks for RECEIVE_SMS with request code 1, and only when the permission is not already
     * granted.
     */
    private fun requestsmspermission() {
        //Check for permission to get OTP
        val permission =
            ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECEIVE_SMS)
        //If permission is not granted
        if (permission != PackageManager.PERMISSION_GRANTED) {
            //Ask the user to grant permission with following the request code 1
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.RECEIVE_SMS),
                1
            )
        }
    }

    /**
     * The presenter calls this only after a 201 reply whose status is true.
     */
    override fun onSuccess(otpResponse: OtpSuccessResponse) {

        // The raw token is prefixed below; for example, token abc is saved as Bearer abc.
        println("OTP SUCCESS: "+otpResponse.message)

        // here we set the token for subsequent api requests
        utils.setUserToken("Bearer "+otpResponse.data.token)

        showToast(otpResponse.message)
        // The activity is not finished, so it stays on the back stack below HomeActivity.
        val intent = Intent(this@OtpActivity, HomeActivity::class.java)
        startActivity(intent)
    }


    override fun onError() {

    }

    /**
     * This only shows and prints the text; it neither fills in nor submits the code.
     */
    override fun otpReceived(messageText: String?) {
        Toast.makeText(this@OtpActivity, "Got $messageText", Toast.LENGTH_LONG).show()

        println("MESSAGE TEXT: "+messageText)
    }

}
