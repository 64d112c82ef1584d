/*
 * Shows terms, about-us or privacy content, chosen by the "Data" intent extra. onCreate sets the
 * toolbar title and asks the presenter to fetch the matching content. Later, the presenter's
 * response callback calls onSuccess, which builds a TermsAdapter and attaches it to the
 * RecyclerView. Loading and toast display come from BaseActivity through the presenter's view
 * reference.
 */
package com.renladex.haemophilia.termsAndCondition

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.termsAndCondition.model.TermsSuccessResponse

class TermsAndConditionActivity : BaseActivity(), ITermsView {
    private lateinit var myAdapter: RecyclerView.Adapter<*>
    /**
     * Created with the activity, which serves as both the view callback and the context.
     */
    var termsPresenter = TermsPresenter(this, this)
    private lateinit var manager: RecyclerView.LayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_terms_and_condition)
        val data = intent.getStringExtra("Data")
        val appKey = "YOUR_APP_KEY"
        validateData(data, appKey)

        // Assigned after the request is queued. onSuccess reads this lateinit field once the
        // asynchronous response arrives.
        manager = GridLayoutManager(this, 1)

    }

    private fun validateData(data: String?, appKey: String) {
        // Any other value, including null, matches no branch, so no title is set and no request is
        // made.
        when (data) {
            "Terms" -> {
                findViewById<TextView>(R.id.termsToolbar).text = applicationContext.getString(R.string.term)
                termsPresenter.callTermsApi(appKey)
            }
            "AboutUs" -> {
                showToast("About US")
                findViewById<TextView>(R.id.termsToolbar).text = applicationContext.getString(R.string.about)
                termsPresenter.callAboutUsApi(appKey)
            }
            "Privacy" -> {
                showToast("Privacy")
                findViewById<TextView>(R.id.termsToolbar).text = applicationContext.getString(R.string.privacy)
                termsPresenter.callPrivacyApi(appKey)
            }
        }
    }

    override fun onSuccess(termsResponse: TermsSuccessResponse) {
        findViewById<RecyclerView>(R.id.recyclertermsActivity).apply {
            // Each arriving response builds a new adapter, which replaces any earlier one.
            myAdapter = TermsAdapter(termsResponse, this@TermsAndConditionActivity)
            layoutManager = manager
            adapter = myAdapter
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
