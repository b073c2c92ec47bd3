/*
 * Builds an OkHttpClient whose connect, read and write timeouts all use TIMEOUT_RETROFIT seconds,
 * then registers each given interceptor.
 */
package com.galvadex.lineadirecta.data.net

import com.galvadex.lineadirecta.data.TIMEOUT_RETROFIT
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class HttpClient {

    fun getOkHttpClient(vararg interceptor: Interceptor): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_RETROFIT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_RETROFIT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_RETROFIT, TimeUnit.SECONDS)
        // Interceptors are added in argument order, which is the order in which they run in the
        // chain.
        for (item in interceptor) {
            builder.addInterceptor(item)
        }
        return builder.build()
    }
}
