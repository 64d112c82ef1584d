package com.renladex.haemophilia

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import apistandin.ApiStandIn
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.utils.AppUtils
import com.renladex.haemophilia.webServices.RetrofitObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedLooper
import java.io.File
import java.time.Duration

/** The API stand-in, started once per sandbox on a free loopback port before the app's first call. */
object StandIn {
    val api: ApiStandIn = ApiStandIn(File("stubs/data")).start().also {
        System.setProperty("api.base.url", "http://127.0.0.1:${it.port}/api/")
    }
}

val api get() = StandIn.api

/** Lets HTTP replies reach the main looper until [done] holds. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        (shadowOf(Looper.getMainLooper()) as ShadowPausedLooper).poll(100)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Starts the manifest's MAIN/LAUNCHER activity and lets its splash animation end. */
fun launchSplash(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val splash = open(Class.forName(launch.component!!.className) as Class<Activity>, launch)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200))
    return splash
}

/** Starts an activity, with the stand-in running before the app's first call. */
fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T {
    api
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Checks that [from] started [cls] and starts it from that very intent. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent?.component?.className)
    return open(cls, intent)
}

/** The login screen as the launcher reaches it, after its request for RECEIVE_SMS. */
fun loginScreen(): LoginActivity {
    val login = follow(launchSplash(), LoginActivity::class.java)
    val ask = shadowOf(login).nextStartedActivity
    assertEquals(Manifest.permission.RECEIVE_SMS, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.single())
    return login
}

fun submitReference(login: LoginActivity, reference: String) {
    login.findViewById<EditText>(R.id.referenceNumberLoginActivityEditText).setText(reference)
    login.findViewById<View>(R.id.getOTPLoginActivity).performClick()
}

/** Logs in on the login screen and waits for the screen it opens. */
fun loginAs(reference: String): LoginActivity = loginScreen().also {
    submitReference(it, reference)
    waitFor { shadowOf(it).peekNextStartedActivity() != null }
}

/** Home as the app opens it, once its dashboard call is answered. */
fun homeScreen(): HomeActivity = open(HomeActivity::class.java).also { waitFor { !ShadowDialog.getLatestDialog().isShowing } }

/** Signs in as the app does (login, the OTP the stand-in sent, verify) and stores the token the app's way. */
fun signIn(reference: String = "HP000001"): String {
    api
    RetrofitObject.instance.userLogin(reference, "key").execute()
    val reply = RetrofitObject.instance.verifyLoginOtp(reference, api.otps[reference]!!, "key").execute()
    val token = reply.body()!!.getAsJsonObject("data").get("token").asString
    AppUtils(RuntimeEnvironment.getApplication()).setUserToken("Bearer $token")
    return token
}
