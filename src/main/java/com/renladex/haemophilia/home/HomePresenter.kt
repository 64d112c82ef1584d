/*
 * Sends the home and logout requests through RetrofitObject and reports their results to the home
 * view. Both requests show the loading indicator before enqueueing and hide it in every callback.
 * Only HTTP 201 counts as success: home data is parsed into HomeSuccessResponse and passed to
 * onSuccess, and logout calls onLogoutSuccess. Any other status opens LoginActivity through the
 * given context.
 */
package com.renladex.haemophilia.home

import android.content.Context
import android.content.Intent

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renladex.haemophilia.home.model.HomeSuccessResponse
import com.renladex.haemophilia.login.LoginActivity
import com.renladex.haemophilia.webServices.RetrofitObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomePresenter(var iHomeView: IHomeView, var context: Context) : IHomePresenter {
    val builder = GsonBuilder()
    /**
     * Used only to map the home response body into HomeSuccessResponse.
     */
    val gson: Gson = builder.serializeNulls().create()

    override fun callHomeApi(appKey: String, token: String) {
        iHomeView.showLoading()
        RetrofitObject.instance
            .homePage(appKey, token)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    iHomeView.hideLoading()
                    println("HOME RESPONSE: ${response.body()}")
                    // Any other status, such as 200 or 401, sends the user to LoginActivity
                    // instead of updating the screen.
                    if (response.code() == 201) {
                        // The JsonObject is turned back into JSON text and then parsed into the
                        // typed model.
                        var resp = gson.fromJson(
                            response.body().toString(),
                            HomeSuccessResponse::class.java
                        )
                        iHomeView.onSuccess(resp)
                    } else {
                        context.startActivity(Intent(context, LoginActivity::class.java))

                    }

                }

                // A network failure only hides the loader and logs; no navigation or message
                // follows.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    iHomeView.hideLoading()
                    println("HOME RESPONSE fail: ${t.message}")
                }
            })
    }

    override fun callLogoutApi(appKey: String, token: String) {
        iHomeView.showLoading()
        RetrofitObject.instance
            .logout(appKey, token)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    iHomeView.hideLoading()
                    if (response.code() == 201) {
                        iHomeView.onLogoutSuccess()

                    } else {
                        // The toast is shown before LoginActivity is started.
                        iHomeView.showToast("Something went wrong")
                        context.startActivity(Intent(context, LoginActivity::class.java))

                    }

                }

                // The throwable's message is shown as a toast, and the screen stays as it is.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    println(t.message)
                    iHomeView.hideLoading()
                    iHomeView.showToast("${t.message}")
                }
            })
    }
}
