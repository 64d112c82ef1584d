/*
 * Runs the login request for the login view. It checks connectivity, shows loading and enqueues
 * the Retrofit userLogin call. Each callback first hides loading. Only an HTTP 201 body is parsed
 * into LoginSuccessResponse, and a true status then reaches onSuccess. Other codes, a false status
 * or a request failure end in a toast.
 */
package com.renladex.haemophilia.login

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renladex.haemophilia.R
import com.renladex.haemophilia.login.model.LoginSuccessResponse
import com.renladex.haemophilia.webServices.RetrofitObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginPresenter(
    var iLoginView: ILoginView,
    var context: Context
) : ILoginPresenter{
    val builder: GsonBuilder = GsonBuilder()
    val gson: Gson = builder.serializeNulls().create()

    override fun callLoginApi(phone: String, app_key: String) {
        if (iLoginView.netWorkConnected()) {
            iLoginView.showLoading()
            // enqueue runs the call off the main thread, and on Android Retrofit delivers these
            // callbacks on the main thread, so they can update the view directly.
            RetrofitObject.instance.userLogin(phone,app_key).enqueue(object : Callback<JsonObject>{
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    iLoginView.hideLoading()
                  System.out.println(t.message)
                  iLoginView.showToast(t.message.toString())
                }

                override fun onResponse(
                    call: Call<JsonObject>,
                    Rawresponse: Response<JsonObject>
                ) {
                    iLoginView.hideLoading()

                    if (Rawresponse.code() == 201){
                    // The body arrives as a generic JsonObject, so it is turned back into JSON
                    // text and parsed into the typed response.
                    val loginSuccessResponse = gson.fromJson(Rawresponse.body().toString(), LoginSuccessResponse::class.java)
                        if (loginSuccessResponse.status) {
                            iLoginView.onSuccess(loginSuccessResponse)
                        } else {
                            iLoginView.showToast("No calls")
                        }
                    }
                    else{
                        // Any code other than 201, such as 200 or 401, shows the refValid message.
                        iLoginView.showToast(context.getString(R.string.refValid))
                    }
                }
            })
        } else {
            iLoginView.showToast(context.getString(R.string.connectToInternet))
        }
    }
}
