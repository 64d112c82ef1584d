/*
 * Base activity that gives every screen the shared view behaviour presenters call through MvpView:
 * a non-cancellable transparent loading dialog, short toasts and a network check. The check also
 * warns the user when offline. Subclasses inherit these and add their own screen logic.
 */
package com.renladex.haemophilia.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.renladex.haemophilia.R
import com.renladex.haemophilia.utils.NetworkInformation

open class BaseActivity : AppCompatActivity(), MvpView {

    /**
     * Created on the first showLoading call and then reused by every later show and hide.
     */
    private val dialog: Dialog by lazy {
        Dialog(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun showLoading() {
        dialog.setContentView(R.layout.progress_dialog)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun showToast(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Has a side effect: when NetworkInformation reports no network, it shows the no-internet
     * toast before returning false.
     */
    override fun netWorkConnected(): Boolean {
        return if (!NetworkInformation.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            false
        } else {
            println("internet")
            true
        }
    }

    override fun hidekeyboard() {
    }

}
