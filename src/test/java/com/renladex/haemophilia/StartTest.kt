package com.renladex.haemophilia

import android.content.Intent
import android.os.Looper
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun startedAfterSplash(): String? {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200))
        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        return next.component?.className
    }

    @Test
    fun launcherOpensLoginWithoutTokenAndHomeWithOne() {
        assertEquals(LoginActivity::class.java.name, startedAfterSplash())
        AppUtils(RuntimeEnvironment.getApplication()).setUserToken("Bearer abc")
        assertEquals(HomeActivity::class.java.name, startedAfterSplash())
    }
}
