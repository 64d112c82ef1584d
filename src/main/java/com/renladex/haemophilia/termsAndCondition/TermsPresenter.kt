/*
 * Fetches terms, privacy and about-us content through Retrofit and hands each parsed result to the
 * view. Each call shows the loading indicator, enqueues an asynchronous request, and hides the
 * indicator in both the response and failure callbacks. Only HTTP status 201 counts as success. In
 * that case the JsonObject body is turned back into JSON text and parsed by Gson into a
 * TermsSuccessResponse for onSuccess. All three requests share one Gson instance and the same view
 * reference.
 */
package com.renladex.haemophilia.termsAndCondition

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renladex.haemophilia.termsAndCondition.model.TermsSuccessResponse
import com.renladex.haemophilia.webServices.RetrofitObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsPresenter(var iTermsView: ITermsView, var context: Context) : ITermsPresenter {
    val builder: GsonBuilder = GsonBuilder()
    /**
     * serializeNulls only changes how Gson writes JSON. The parsing done here is unaffected.
     */
    val gson: Gson = builder.serializeNulls().create()


    override fun callTermsApi(appKey: String) {
        iTermsView.showLoading()
        val termsResponseCall = RetrofitObject.instance.terms(appKey)
        termsResponseCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // Logs the raw body and status code to standard output.
                println("TERMS: ${response.body()} code: ${response.code()}")
                iTermsView.hideLoading()
                val termsResponse =
                    response.body()
                // Only 201 is treated as success. A 200 or any other code falls through to the
                // toast.
                if (response.code() == 201) {
                    // The string template calls JsonObject.toString, which yields the JSON text
                    // that Gson maps onto TermsSuccessResponse.
                    val termsSuccess =
                        gson.fromJson(
                            "$termsResponse",
                            TermsSuccessResponse::class.java
                        )
                    iTermsView.onSuccess(termsSuccess)
                } else {
                    iTermsView.showToast("Something went wrong")
                }
            }

            // Covers network or conversion failures. It only logs and hides the loader, so the
            // view shows no message.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                println(t.message)
                iTermsView.hideLoading()
            }

        })

    }

    override fun callPrivacyApi(appKey: String) {
        iTermsView.showLoading()
        val privacyResponseCall = RetrofitObject.instance.privacy(appKey)
        privacyResponseCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                iTermsView.hideLoading()
                val privacyResponse =
                    response.body()
                // Non-201 codes produce no toast here, unlike callTermsApi.
                if (response.code() == 201) {
                    val privacySuccess =
                        gson.fromJson(
                            "$privacyResponse",
                            TermsSuccessResponse::class.java
                        )
                    iTermsView.onSuccess(privacySuccess)
                }
            }

            // Hides the loader and logs, with nothing shown to the user.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                iTermsView.hideLoading()
                println(t.message)
            }

        })

    }

    override fun callAboutUsApi(appKey: String) {
        iTermsView.showLoading()
        val aboutResponseCall = RetrofitObject.instance.about(appKey)
        aboutResponseCall.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                iTermsView.hideLoading()
                val aboutResponse =
                    response.body()
                // As in callPrivacyApi, a response other than 201 leaves the screen without
                // content or message.
                if (response.code() == 201) {
                    val aboutSuccess =
                        gson.fromJson(
                            "$aboutResponse",
                            TermsSuccessResponse::class.java
                        )
                    iTermsView.onSuccess(aboutSuccess)
                }
            }

            // The failure path matches the other two requests: hide the loader and log.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                iTermsView.hideLoading()
                println(t.message)
            }

        })

    }
}
