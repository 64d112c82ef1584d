/*
 * Runs the home screen: a navigation drawer, a greeting and status line loaded from the server,
 * and a start button that opens Q1Activity. On creation it clears answers, wires the drawer, and
 * asks HomePresenter for home data using the stored user token. The presenter answers
 * asynchronously through onSuccess, or through onLogoutSuccess after a logout, and those callbacks
 * fill in or leave the screen. Drawer items open the about, contact, FAQ and legal screens, or
 * start a logout.
 */
package com.renladex.haemophilia.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.navigation.NavigationView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.contactus.ContactUsActivity
import com.renladex.haemophilia.faq.FaqActivity
import com.renladex.haemophilia.home.model.HomeSuccessResponse
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.questions.question1.Q1Activity
import com.renladex.haemophilia.termsAndCondition.TermsAndConditionActivity
import com.renladex.haemophilia.utils.AppUtils

class HomeActivity : BaseActivity(), IHomeView, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Built at field initialisation with this activity as both the view that receives callbacks
     * and the context used to start LoginActivity.
     */
    var homePresenter = HomePresenter(this, this@HomeActivity)
    private var navView: NavigationView? = null
    var utils = AppUtils(this)
    /**
     * Sent as the first argument of both the home and logout requests.
     */
    var appKey = "YOUR_APP_KEY"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<LinearLayout>(R.id.navigationDrawerButtonHomeActivity).setOnClickListener {
            findViewById<DrawerLayout>(R.id.navDrawerHomeActivity).openDrawer(GravityCompat.START)
        }

        // Runs on every creation of the screen, before the start button below can open Q1Activity.
        utils.clearAnswer()
        // A null tint list lets menu icons keep their own colours instead of the NavigationView's
        // default tint.
        findViewById<NavigationView>(R.id.nvView).itemIconTintList = null
        findViewById<NavigationView>(R.id.nvView).setNavigationItemSelectedListener(this)


        // The result arrives later through onSuccess, or the presenter opens LoginActivity on a
        // non-201 reply.
        homePresenter.callHomeApi(appKey, utils.getUserToken()!!)

        findViewById<LinearLayout>(R.id.startHomeActivity).setOnClickListener {
            startActivity(Intent(this, Q1Activity::class.java))
        }
    }

    /**
     * Three items reuse TermsAndConditionActivity, and the "Data" extra picks its content:
     * "AboutUs", "Privacy" or "Terms". Ids not listed do nothing, but the drawer still closes and
     * true is returned, so the tapped item is shown as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.aboutusNavDrawer -> {
                var intent = Intent(this, TermsAndConditionActivity::class.java)
                intent.putExtra("Data", "AboutUs")
                startActivity(intent)
            }
            R.id.contactusNavDrawer -> {
                startActivity(Intent(this, ContactUsActivity::class.java))
            }
            R.id.faqNavDrawer -> {
                startActivity(Intent(this, FaqActivity::class.java))
            }
            R.id.logoutNavDrawer -> {
                // The token is read and passed to the request before clearToken runs on the next
                // line.
                homePresenter.callLogoutApi(appKey, utils.getUserToken()!!)
                utils.clearToken()
            }
            R.id.privacyPolicyNavDrawer -> {
                var intent = Intent(this, TermsAndConditionActivity::class.java)
                intent.putExtra("Data", "Privacy")
                startActivity(intent)
            }
            R.id.termsAndConditionsNavDrawer -> {
                var intent = Intent(this, TermsAndConditionActivity::class.java)
                intent.putExtra("Data", "Terms")
                startActivity(intent)
            }
        }

        findViewById<DrawerLayout>(R.id.navDrawerHomeActivity)
            .closeDrawer(GravityCompat.START)
        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.navDrawerHomeActivity)
        // With the drawer open, Back only closes the drawer and stays on this screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed()
            // Go to the device home screen and close the app's task
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finishAffinity()
        }
    }

    override fun onSuccess(homeResponse: HomeSuccessResponse) {
        // Fills the status text and the greeting; a name value N is shown as "Hi, N".
        findViewById<TextView>(R.id.submitTextHomeActivity).text = homeResponse.user_data.patient_outcome_status
        findViewById<TextView>(R.id.nameHomeActivity).text = "Hi, " + homeResponse.user_data.name
    }

    override fun onLogoutSuccess() {
        // This activity is not finished, so it stays below LoginActivity in the back stack.
        utils.clearToken()
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
