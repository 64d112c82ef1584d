/*
 * Declares the Retrofit endpoints, each returning a Call of a raw Gson JsonObject that callers
 * must read field by field. Form-encoded POSTs send the reference number, OTP, quiz answers or
 * contact details as url-encoded fields. Every endpoint sends the APP_KEY header, and logout,
 * quizSubmit, homePage and contactUS also send an Authorization header.
 */
package com.renladex.haemophilia.webServices

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface Api {

    @FormUrlEncoded
    @POST("login")
    fun userLogin(
        @Field("reference_number") reference_number: String,
        @Header("APP_KEY") appkey: String
    ):Call<JsonObject>

    @FormUrlEncoded
    @POST("resend-otp")
    fun resendOTP(
        @Header("APP_KEY") appkey: String,

        @Field("reference_number") reference_number: String
    ):Call<JsonObject>


    @FormUrlEncoded
    @POST("verify-login-otp")
    fun verifyLoginOtp(
        @Field("reference_number") reference_number: String,
        @Field("otp") otp: String,
        @Header("APP_KEY") appkey: String
    ):Call<JsonObject>

    @POST("logout")
    fun logout(
        @Header("APP_KEY") appkey: String,
        @Header("Authorization") userToken: String
        ):Call<JsonObject>

    /**
     * The five answers go as separate form fields answer_1 to answer_5 in one request body.
     */
    @FormUrlEncoded
    @POST("patient-outcome")
    fun quizSubmit(
        @Header("APP_KEY") appkey: String,
        @Header("Authorization") userToken: String,
        @Field("answer_1") answer_1: String,
        @Field("answer_2") answer_2: String,
        @Field("answer_3") answer_3: String,
        @Field("answer_4") answer_4: String,
        @Field("answer_5") answer_5: String
    ): Call<JsonObject>

    @GET("dashboard")
    fun homePage(
        @Header("APP_KEY") appkey: String,
        @Header("Authorization") userToken: String
    ):Call<JsonObject>

    /**
     * The FAQ and cms endpoints send no Authorization header, only the app key.
     */
    @GET("faq")
    fun faq(
        @Header("APP_KEY") appkey: String,
    ):Call<JsonObject>

    @GET("cms/about")
    fun about(
        @Header("APP_KEY") appkey: String,
    ):Call<JsonObject>

    @GET("cms/privacy")
    fun privacy(
        @Header("APP_KEY") appkey: String,
    ):Call<JsonObject>

    @GET("cms/terms")
    fun terms(
        @Header("APP_KEY") appkey: String,
    ):Call<JsonObject>

    @FormUrlEncoded
    @POST("contact-admin")
    fun contactUS(
        @Header("APP_KEY") appkey: String,
        @Header("Authorization") userToken: String,
        @Field("phone") phoneNumber: String,
        @Field("name") name: String,
        @Field("message") messsage: String
    ):Call<JsonObject>

}
