package com.renladex.haemophilia.faq

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.renladex.haemophilia.R
import com.renladex.haemophilia.faq.model.FaqContent
import com.renladex.haemophilia.faq.model.FaqSuccessResponse

/**
 * Binds each FaqContent to one card, with the answer hidden until expanded.
 */
class FaqAdapter(private val data: FaqSuccessResponse,private val context: Context): RecyclerView.Adapter<FaqAdapter.MyViewHolder>() {

    /**
     * Whether the row at expandedPosition is open; one row at most is open at a time.
     */
    private var isExpanded: Boolean = false
    private var expandedPosition: String = "NA"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.faq_list, parent, false)
        return MyViewHolder(
            view
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(data.faq_content[position])
        println("FAQ ISEXPANDED: $isExpanded")

        // The arrow icon and answer visibility show the row as open only when it is the open row.
        if(isExpanded && expandedPosition == position.toString()){
            holder.itemView.findViewById<ImageView>(R.id.imageFaqList).setImageResource(R.drawable.ic_down_arrow)
            holder.itemView.findViewById<TextView>(R.id.answerFaqList).visibility=View.VISIBLE
        }else{
            holder.itemView.findViewById<ImageView>(R.id.imageFaqList).setImageResource(R.drawable.ic_right_arrow)
            holder.itemView.findViewById<TextView>(R.id.answerFaqList).visibility=View.GONE
        }

        // A click closes this row if it is the open one, else opens it in place of any other, and
        // rebinds every row.
        holder.itemView.findViewById<CardView>(R.id.cardView_faq).setOnClickListener{
            isExpanded = !isExpanded || expandedPosition != position.toString()
            expandedPosition = position.toString()
            notifyDataSetChanged();
            println("isExpanded: $isExpanded")

        }
    }



    /**
     * An empty faq_content list yields no rows.
     */
    override fun getItemCount(): Int {
        return data.faq_content.size
    }

    class MyViewHolder(private val view: View): RecyclerView.ViewHolder(view) {

        /**
         * Both texts are set on every bind because holders are reused across positions.
         */
        fun bind(content: FaqContent){
            view.findViewById<TextView>(R.id.questionFaqList).text=content.question
            view.findViewById<TextView>(R.id.answerFaqList).text=content.answer
        }
    }

}
