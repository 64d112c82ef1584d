/*
 * Contact form screen that checks name, phone and message locally on submit. It then passes them,
 * with the user token and an app key, to ContactUsPresenter. The presenter answers through the
 * IContactUsView callbacks, and a success shows the server message and opens HomeActivity.
 */
package com.renladex.haemophilia.contactus

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.textfield.TextInputEditText
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.contactus.model.ContactSuccessResponse
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.utils.AppUtils

class ContactUsActivity : BaseActivity(), IContactUsView {
    /**
     * Both are built when the activity object is constructed, before onCreate, and each holds this
     * activity as its context and view.
     */
    var utils = AppUtils(this)
    var contactUsPresenter = ContactUsPresenter(this, this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)

        findViewById<AppCompatButton>(R.id.submitContactUsActivity).setOnClickListener { validateFields() }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error text and the
     * focus. Example: an empty phone with a 5-character message reports only the missing phone,
     * because the phone-empty check comes before the message-length check.
     */
    private fun validateFields() {
        val firstName = findViewById<TextInputEditText>(R.id.firstNameContactUsActivityEditText).text.toString()
        val phone = findViewById<TextInputEditText>(R.id.phoneContactUsEditText).text.toString()
        val message = findViewById<TextInputEditText>(R.id.messageContactUsEditText).text.toString()
        if (firstName.isEmpty()) {
            findViewById<TextInputEditText>(R.id.firstNameContactUsActivityEditText).error =
                applicationContext.getString(
                    R.string.firstNamereq
                )
            findViewById<TextInputEditText>(R.id.firstNameContactUsActivityEditText).requestFocus()
        } else if (phone.isEmpty()) {
            findViewById<TextInputEditText>(R.id.phoneContactUsEditText).error = applicationContext.getString(
                R.string.phoneRequired
            )
            findViewById<TextInputEditText>(R.id.phoneContactUsEditText).requestFocus()
        } else if (message.isEmpty()) {
            findViewById<TextInputEditText>(R.id.messageContactUsEditText).error =
                applicationContext.getString(
                    R.string.messageReq
                )
            findViewById<TextInputEditText>(R.id.messageContactUsEditText).requestFocus()
        } else if (message.length < 10) {
            findViewById<TextInputEditText>(R.id.messageContactUsEditText).error =
                applicationContext.getString(
                    R.string.messageReq10
                )
            findViewById<TextInputEditText>(R.id.messageContactUsEditText).requestFocus()
        } else if (phone.length != 10) {
            findViewById<TextInputEditText>(R.id.phoneContactUsEditText).error =
                applicationContext.getString(
                    R.string.phone10
                )
            findViewById<TextInputEditText>(R.id.phoneContactUsEditText).requestFocus()
        } else {
            // Reached only when every check passed, and the token is read through AppUtils.
            val token = utils.getUserToken()
            contactUsPresenter.callContactUsApi(
                token,
                "<APP_KEY>",
                firstName,
                phone,
                message
            )

        }
    }

    /**
     * The presenter calls this only for an HTTP 201 response whose status is true.
     */
    override fun onSuccess(contactResponse: ContactSuccessResponse) {
        showToast(contactResponse.message)
        startActivity(Intent(this, HomeActivity::class.java))

    }

    override fun onError() {
    }


}
