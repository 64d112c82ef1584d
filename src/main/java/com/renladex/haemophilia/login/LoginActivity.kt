/*
 * Login screen that checks for an eight-character reference entry and passes it with a fixed key
 * to LoginPresenter. On success it stores the returned reference number and opens OtpActivity. The
 * presenter calls back into this activity through ILoginView for the loading indicator, toasts and
 * success. Other buttons open the terms, privacy or FAQ screens, and back sends the app to the
 * device home screen.
 */
package com.renladex.haemophilia.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.faq.FaqActivity
import com.renladex.haemophilia.login.model.LoginSuccessResponse
import com.renladex.haemophilia.otp.OtpActivity
import com.renladex.haemophilia.termsAndCondition.TermsAndConditionActivity
import com.renladex.haemophilia.utils.AppUtils

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), ILoginView {
    var context: Context? = null
    var res: Resources? = null
    // Created with this activity as both view and context; the presenter only uses the context
    // inside callLoginApi, which runs from a click after onCreate.
    var loginPresenter: LoginPresenter = LoginPresenter(this, this)
    val builder: GsonBuilder = GsonBuilder()
    val gson: Gson = builder.serializeNulls().create()
    var utils : AppUtils = AppUtils(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Checked on every creation; the prompt is skipped once the permission is granted.
        requestsmspermission()

        val appKey = "base64:YOUR_APP_KEY"

        getOTPLoginActivity.setOnClickListener {
            val referenceNumber = referenceNumberLoginActivityEditText.text.toString()
            // Length counts characters, not digits, so "1234567" gets the validnumber error while
            // any eight characters, such as "12345678", go to the presenter.
            if (referenceNumber.isEmpty()){
                referenceNumberLoginActivityEditText.setError(applicationContext.getString(R.string.phoneRequired))
                referenceNumberLoginActivityEditText.requestFocus()
            }
            else if (referenceNumber.length == 8){
                loginPresenter.callLoginApi(referenceNumber, appKey)
            }
            else if (referenceNumber.length != 8){
                referenceNumberLoginActivityEditText.setError(applicationContext.getString(R.string.validnumber))
                referenceNumberLoginActivityEditText.requestFocus()
            }
            else{
                showToast(applicationContext.getString(R.string.refValid))
            }
        }

        termsLoginActivity.setOnClickListener {
            val intent = Intent(this, TermsAndConditionActivity::class.java)
            // The terms and privacy buttons open the same TermsAndConditionActivity and differ
            // only in the value of the "Data" extra.
            intent.putExtra("Data", "Terms")
            startActivity(intent)
        }

        privacyLoginActivity.setOnClickListener {
            val intent = Intent(this, TermsAndConditionActivity::class.java)
            intent.putExtra("Data", "Privacy")
            startActivity(intent)
        }

        faqLoginActivity.setOnClickListener {
            val intent = Intent(this, FaqActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onSuccess(loginResponse: LoginSuccessResponse) {
        showToast(loginResponse.message)
        // The number saved here is the reference_number from the response, not the typed text, and
        // it is stored before OtpActivity starts.
        utils.setPhoneNumber(loginResponse.data.reference_number)
        startActivity(Intent(this, OtpActivity::class.java))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, a HOME intent brings the launcher to the front.
        // finishAffinity then closes this activity and those below it in the task that share its
        // affinity.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finishAffinity()
    }

    private fun requestsmspermission(){
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECEIVE_SMS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Request code 1 identifies this request in the permission result.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECEIVE_SMS), 1);
        }
    }
}
