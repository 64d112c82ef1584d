/*
 * Fetches FAQ data for IFaqView through RetrofitObject's faq call and shows a loading indicator
 * until the request returns. Gson re-parses the JSON body of a 201 reply into FaqSuccessResponse
 * and passes it to onSuccess. Other status codes show a toast, and a network failure only prints
 * its message.
 */
package com.renladex.haemophilia.faq

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renladex.haemophilia.faq.model.FaqSuccessResponse
import com.renladex.haemophilia.webServices.RetrofitObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaqPresenter(var iFaqView: IFaqView, var context: Context): IFaqPresenter {

    
    val builder: GsonBuilder = GsonBuilder()
    val gson: Gson = builder.serializeNulls().create()

    override fun callFaqApi(app_key: String) {
        iFaqView.showLoading()
        RetrofitObject.instance.faq(app_key).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                iFaqView.hideLoading()
                // Only 201 counts as success here, so a 200 reply takes the toast path.
                if(response.code()==201){
                    val faqResponse= gson.fromJson(response.body().toString(), FaqSuccessResponse::class.java)
                    iFaqView.onSuccess(faqResponse)
                }else{
                    iFaqView.showToast("Something went wrong")
                }
            }
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                iFaqView.hideLoading()
                println(t.message)
            }
        })
    }


}
