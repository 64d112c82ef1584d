/*
 * Checks that the splash opens login when no token is stored and home once one is, each time with
 * clear-task and new-task flags.
 */
package com.renladex.haemophilia

import android.content.Intent
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun startedAfterSplash(): String? {
        val next: Intent = shadowOf(launchSplash()).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        return next.component?.className
    }

    @Test
    fun launcherOpensLoginWithoutTokenAndHomeWithOne() {
        assertEquals(LoginActivity::class.java.name, startedAfterSplash())
        // The token need not be one the server issued for the splash to choose home.
        AppUtils(RuntimeEnvironment.getApplication()).setUserToken("Bearer abc")
        assertEquals(HomeActivity::class.java.name, startedAfterSplash())
    }
}
