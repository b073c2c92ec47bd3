package com.galvadex.lineadirecta.data.net

import java.io.EOFException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets the API interfaces declare their calls as Deferred<T>. The call starts when the Deferred is
 * created and cancelling the Deferred cancels the call. A successful response without a body
 * (204, 205 or an empty document) completes with null instead of failing, so Deferred<Unit> and
 * nullable bodies work for services that answer nothing. Any other HTTP status completes with
 * HttpException; network and parsing errors complete with their own exception.
 */
class CoroutineCallAdapterFactoryNullSupport private constructor() : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun create(): CoroutineCallAdapterFactoryNullSupport = CoroutineCallAdapterFactoryNullSupport()
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class BodyCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T?>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T?> {
            val deferred = CompletableDeferred<T?>()
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) call.cancel()
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (t.isEmptyDocument()) deferred.complete(null) else deferred.completeExceptionally(t)
                }

                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        deferred.complete(response.body())
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }
            })
            return deferred
        }
    }
}

/**
 * Gson reports a body with no content at all as end of input at its very first position.
 */
private fun Throwable.isEmptyDocument(): Boolean =
    this is EOFException && message?.contains("line 1 column 1") == true
