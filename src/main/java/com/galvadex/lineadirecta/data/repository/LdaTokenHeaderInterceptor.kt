/*
 * An OkHttp interceptor that adds an Authorization header holding the constructor's token to every
 * outgoing request.
 */
package com.galvadex.lineadirecta.data.repository

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LdaTokenHeaderInterceptor(private val token: String) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        // addHeader appends the header rather than replacing an existing one.
        request = request.newBuilder().addHeader(
            "Authorization",
            token
        ).build()
        return chain.proceed(request)
    }
}
