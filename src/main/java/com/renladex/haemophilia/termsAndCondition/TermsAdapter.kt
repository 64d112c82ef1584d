/*
 * Shows a single block of HTML content as a one-row list. The adapter always reports one item and
 * binds the response's cms_content into that row's TextView as styled HTML. As a result, the
 * RecyclerView acts as a scrollable container for one formatted document.
 */
package com.renladex.haemophilia.termsAndCondition

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.termsAndCondition.model.TermsSuccessResponse

class TermsAdapter(
    private val data: TermsSuccessResponse,
    private val context: Context
) :
    RecyclerView.Adapter<TermsAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyViewHolder(inflater.inflate(R.layout.terms_list, parent, false))
    }

    override fun getItemCount(): Int {
        // Always one row, so the position passed to onBindViewHolder is never used.
        return 1
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(data.cms_content)
    }

    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(content: String) {
            // Plain text is set first and then replaced right away by the parsed HTML below.
            view.findViewById<TextView>(R.id.textViewTermsList).text = content
            // The flagged fromHtml overload exists only from API 24. Older versions use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.findViewById<TextView>(R.id.textViewTermsList).text =
                    Html.fromHtml(
                        content,
                        Html.FROM_HTML_MODE_COMPACT
                    )
            } else {
                view.findViewById<TextView>(R.id.textViewTermsList).text = Html.fromHtml(content)
            }
        }
    }
}
