/*
 * Builds one shared Retrofit client on first use and exposes the ApiService proxy made from it.
 * Reading apiService forces the lazy retrofitBuilder, which creates an OkHttp client that logs
 * full bodies and allows 40 seconds each to connect and to read, then attaches the converters and
 * base URL. Both lazies run once per process, so every caller shares the same client and service.
 */
package com.data.remote

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.school.lfjc_uppal.onlineexam.api.ApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitBuilder {

    /**
     * The trailing slash lets Retrofit append relative endpoint paths, e.g.
     * "ws_api_v2/online_exams" resolves under branch_one/.
     */
    private const val baseApiUrl = "https://app.exam-portal.example/branch_one/"
    /**
     * Lenient parsing lets Gson accept loosely formed JSON that strict mode would reject.
     */
    private var gson: Gson = GsonBuilder()
        .setLenient()
        .create()

    const val appenderUrl = "ws_api_v2/"
    /**
     * building retrofit Object
     */
    private val retrofitBuilder: Retrofit.Builder by lazy {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val defaultHttpClient = OkHttpClient.Builder()
        defaultHttpClient.addInterceptor(httpLoggingInterceptor)
        defaultHttpClient.connectTimeout(40, TimeUnit.SECONDS)
        defaultHttpClient.readTimeout(40, TimeUnit.SECONDS)

        // Retrofit asks converter factories in the order they were added, so Gson is consulted
        // before the scalars converter.
        Retrofit.Builder()
            .baseUrl(baseApiUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(defaultHttpClient.build())
    }

    val apiService: ApiService by lazy {
        retrofitBuilder
            .build()
            .create(ApiService::class.java)
    }

}
