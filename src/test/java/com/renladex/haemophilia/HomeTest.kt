/*
 * Tests the home screen against the local API server. It covers the dashboard greeting and outcome
 * line, the drawer opening from its button, the jump to login for an unknown token, the screen
 * each drawer item opens, and logout. homeScreen waits for the dashboard dialog to close, so texts
 * are read only after the reply arrived.
 */
package com.renladex.haemophilia

import android.view.View
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.renladex.haemophilia.contactus.ContactUsActivity
import com.renladex.haemophilia.faq.FaqActivity
import com.renladex.haemophilia.home.HomeActivity
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.termsAndCondition.TermsAndConditionActivity
import com.renladex.haemophilia.utils.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Fires a drawer menu item as a tap would, through the NavigationView's menu.
     */
    private fun select(home: HomeActivity, item: Int) = home.findViewById<NavigationView>(R.id.nvView).menu.performIdentifierAction(item, 0)

    @Test
    fun showsTheDashboardAndTheMenuOpensTheDrawer() {
        signIn("HP000002")
        val home = homeScreen()
        assertEquals("Hi, Ravi Kumar", home.findViewById<TextView>(R.id.nameHomeActivity).text.toString())
        // The server gives this text while it holds no outcome for the patient.
        assertEquals("Outcome not submitted yet", home.findViewById<TextView>(R.id.submitTextHomeActivity).text.toString())
        val drawer = home.findViewById<DrawerLayout>(R.id.navDrawerHomeActivity)
        var state = DrawerLayout.STATE_IDLE
        drawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) { state = newState }
        })
        home.findViewById<View>(R.id.navigationDrawerButtonHomeActivity).performClick()
        // STATE_SETTLING, read right after the click, shows the drawer began moving open.
        assertEquals(DrawerLayout.STATE_SETTLING, state)
    }

    @Test
    fun unknownTokenOpensLogin() {
        // Reading api starts the server and sets the base URL before the app's first call.
        api
        // A token the server never issued makes the dashboard call answer 401.
        AppUtils(RuntimeEnvironment.getApplication()).setUserToken("Bearer unknown")
        val home = homeScreen()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        signIn()
        val home = homeScreen()
        for ((item, data) in listOf(R.id.aboutusNavDrawer to "AboutUs", R.id.privacyPolicyNavDrawer to "Privacy", R.id.termsAndConditionsNavDrawer to "Terms")) {
            select(home, item)
            // All three items open TermsAndConditionActivity, told apart only by the Data extra.
            assertEquals(data, follow(home, TermsAndConditionActivity::class.java).intent.getStringExtra("Data"))
        }
        select(home, R.id.contactusNavDrawer)
        follow(home, ContactUsActivity::class.java)
        select(home, R.id.faqNavDrawer)
        follow(home, FaqActivity::class.java)
    }

    @Test
    fun logoutEndsTheTokenAndOpensLogin() {
        val token = signIn()
        val home = homeScreen()
        select(home, R.id.logoutNavDrawer)
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        assertFalse(api.tokens.containsKey(token))
        // After logout the app stores an empty string, not null.
        assertEquals("", AppUtils(home).getUserToken())
    }
}
