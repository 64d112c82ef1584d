/*
 * Shows FAQ entries in a single-column list. onCreate asks FaqPresenter to fetch them, and the
 * presenter calls back onSuccess, which builds a FaqAdapter over the response and attaches it to
 * the list.
 */
package com.renladex.haemophilia.faq

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.base.BaseActivity
import com.renladex.haemophilia.faq.model.FaqSuccessResponse
import com.renladex.haemophilia.utils.AppUtils

class FaqActivity : BaseActivity(),IFaqView {

    private lateinit var myAdapter: RecyclerView.Adapter<*>
    private lateinit var manager: RecyclerView.LayoutManager
    var utils=AppUtils(this)
    var faqPresenter=FaqPresenter(this,this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        // Set before the fetch starts because onSuccess reads manager and needs it initialized. A
        // span count of one lays the rows out in one column.
        manager=GridLayoutManager(this,1)
        faqPresenter.callFaqApi("YOUR_APP_KEY")
    }

    override fun onSuccess(faqResponse: FaqSuccessResponse) {
        val recyclerView=findViewById<RecyclerView>(R.id.recyclerFaqActivity)
        myAdapter = FaqAdapter(faqResponse,this@FaqActivity)
        recyclerView.layoutManager=manager
        recyclerView.adapter=myAdapter
    }
}
