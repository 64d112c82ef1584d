/*
 * Builds one lazily created Retrofit client for Api, with a base URL from the api.base.url system
 * property or a built-in default. Converters are tried in the order added: scalars for String and
 * primitive types, then Gson for JsonObject. A shared OkHttp client adds a JSON Accept header to
 * each request.
 */
package com.renladex.haemophilia.webServices

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitObject {

    /**
     * Retrofit rejects a base URL whose path doesn't end in a slash, so an override must keep the
     * trailing one.
     */
    private val BASE_URL = System.getProperty("api.base.url", "http://203.0.113.10:8000/api/")

    /**
     * Must stay lazy: okHttpClient is declared below, and an eager initializer would read it as
     * null during object initialization.
     */
    val instance: Api by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(Api::class.java)
    }

    // Adds an "Accept: application/json" header to every request
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val original = chain.request()
            // header() replaces any Accept value already on the request instead of adding a second
            // one.
            val request = original.newBuilder()
                .header("Accept", "application/json")
                .method(original.method, original.body)
                .build()

            chain.proceed(request)
        }
        .build()

}
