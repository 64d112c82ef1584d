/*
 * Sends the contact form to the web service and turns the reply into view callbacks.
 * callContactUsApi first asks the view whether the network is up. If it is, the method enqueues a
 * Retrofit call whose callback parses the JSON body into ContactSuccessResponse with Gson and then
 * chooses between onSuccess and an error toast. If the call itself fails, the exception message is
 * shown as a toast.
 */
package com.renladex.haemophilia.contactus

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renladex.haemophilia.R
import com.renladex.haemophilia.contactus.model.ContactSuccessResponse
import com.renladex.haemophilia.webServices.RetrofitObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactUsPresenter(var iContactUsView: IContactUsView, var context: Context) : IContactUsPresenter {
    val builder: GsonBuilder = GsonBuilder()
    /**
     * Used below only to parse the response body text into the model class.
     */
    val gson: Gson = builder.serializeNulls().create()
    override fun callContactUsApi(token: String?,appKey:String, firstName: String, phone: String, message: String) {
        if (iContactUsView.netWorkConnected()) {
            // Asynchronous: enqueue returns at once and the callback runs later, so this method
            // returns before any result is known.
            RetrofitObject.instance.contactUS(appKey,token!!, phone, firstName, message)
                .enqueue(object : Callback<JsonObject> {
                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        println(t.message)
                        iContactUsView.showToast(t.message.toString())
                    }

                    override fun onResponse(
                        call: Call<JsonObject>,
                        response: Response<JsonObject>
                    ) {
                        println("CONTACT US: " + response + " code: " + response.code() + " " + firstName)

                        val contactResponse =
                            gson.fromJson(
                                response.body().toString(),
                                ContactSuccessResponse::class.java
                            )

                        // Success needs both HTTP 201 and status true. A 201 with status false
                        // toasts "Something Went Wrong", and any other code, such as 200, toasts
                        // "ERROR".
                        if (response.code() == 201)
                            if (contactResponse.status) {
                                iContactUsView.onSuccess(contactResponse)

                            } else {
                                iContactUsView.showToast("Something Went Wrong")

                            }
                        else iContactUsView.showToast("ERROR")


                    }
                })
        } else {
            iContactUsView.showToast(context.getString(R.string.no_internet))
        }

    }
}
