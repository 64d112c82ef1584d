/*
 * Sends OTP verification and resend requests through RetrofitObject and turns the replies into
 * view calls. Each call shows the loading indicator first and hides it in both the response path
 * and the failure path before reporting anything. Verification parses the reply body into
 * OtpSuccessResponse and passes it to the view only on HTTP 201 with status true. Every other
 * outcome becomes a toast message.
 */
package com.renladex.haemophilia.otp

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.renladex.haemophilia.otp.model.OtpSuccessResponse
import com.renladex.haemophilia.webServices.RetrofitObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpPresenter(var iOtpView: IOtpView, var context: Context) : IOtpPresenter {

    val builder: GsonBuilder = GsonBuilder()
    /**
     * serializeNulls only changes how JSON is written; parsing with fromJson behaves the same
     * without it.
     */
    val gson: Gson = builder.serializeNulls().create()

    override fun callOtpApi(phone: String, otp: String, appKey : String) {

        println("OTP PHONE NUM: "+phone)

        iOtpView.showLoading()
        // enqueue runs the request asynchronously, so this method returns before any result
        // arrives, and the loading state is cleared in the callbacks.
        RetrofitObject.instance.verifyLoginOtp(phone,otp,appKey).enqueue(object: Callback<JsonObject>{

            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {

                iOtpView.hideLoading()
                // The body is parsed before the status code is checked, by turning it back into
                // JSON text and reading that with Gson.
                val otpResponse = gson.fromJson(response.body().toString(),OtpSuccessResponse::class.java)

                // Only 201 counts as success; for example, a 200 or 422 reply shows the fixed
                // invalid-OTP toast whatever the body says.
                when(response.code()){
                    201 -> {
                        if(otpResponse.status){
                            iOtpView.onSuccess(otpResponse)
                        }else{
                            // A 201 with status false shows the server's own message and does not
                            // navigate.
                            iOtpView.showToast(otpResponse.message)
                        }
                    }
                    else -> {
                        iOtpView.showToast("Not a Valid OTP")
                    }
                }
            }

            // Network and conversion failures arrive here; if the throwable has no message, the
            // toast shows the text null.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                println(t.message)
                iOtpView.hideLoading()
                iOtpView.showToast(t.message.toString())
            }
        })
    }

    override fun callResendOTPApi(phone: String, appKey: String) {
        iOtpView.showLoading()
        // resendOTP takes the app key first and the phone second, the reverse of the order
        // verifyLoginOtp uses.
        RetrofitObject.instance.resendOTP(appKey,phone).enqueue(object : Callback<JsonObject?>{

            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                iOtpView.hideLoading()
                // The body is not read here; only a 201 status is reported as success.
                when(response.code()){
                    201 -> {
                        iOtpView.showToast("Otp has been send successfully")
                    }
                    else -> {
                        iOtpView.showToast("Something went wrong")
                    }
                }
            }

            // Same failure handling as verification: hide loading, then show the throwable's
            // message as a toast.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                println(t.message)
                iOtpView.hideLoading()
                iOtpView.showToast(t.message.toString())
            }
        })
    }
}
