/*
 * Fades in the splash image over 2.1 seconds, then opens the home screen if a stored user token is
 * non-empty, or the login screen otherwise. Both paths clear the task, so the splash cannot be
 * returned to.
 */
package com.renladex.haemophilia.splashScreen

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.utils.AppUtils

class SplashActivity : BaseActivity() {
    var utils = AppUtils(this@SplashActivity)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Read once before the animation starts, and the end action uses this captured value.
        val token = utils.getUserToken()
        findViewById<ImageView>(R.id.iv_splashScreen).alpha = 0f
        findViewById<ImageView>(R.id.iv_splashScreen).animate().setDuration(2100).alpha(1f)
            .withEndAction {
                // A non-empty token counts as signed in, and an empty one sends the user to login.
                if (token!!.isNotEmpty()) {
                    val i = Intent(applicationContext, HomeActivity::class.java)
                    // CLEAR_TASK needs NEW_TASK to take effect, and together they drop this splash
                    // from the back stack.
                    i.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                } else {
                    val intent =
                        Intent(applicationContext, LoginActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
    }
}
