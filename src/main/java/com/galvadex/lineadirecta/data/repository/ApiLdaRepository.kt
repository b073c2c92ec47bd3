package com.galvadex.lineadirecta.data.repository

import android.content.Context
import com.galvadex.lineadirecta.data.BuildConfig
import com.galvadex.lineadirecta.data.net.CoroutineCallAdapterFactoryNullSupport
import com.galvadex.lineadirecta.data.net.HttpClient
import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.DocumentToSignApi
import com.galvadex.lineadirecta.data.net.model.ResponseClientDataEditBonusApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementHomeApi
import com.galvadex.lineadirecta.data.net.model.ResponseUpdateManagementMotorApi
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.HostException
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.NetworkManager
import com.galvadex.lineadirecta.domain.manager.PlatformDataManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.manager.UrlComposerManager
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestClientModel
import com.galvadex.lineadirecta.domain.model.RequestLoginModel
import com.galvadex.lineadirecta.domain.model.RequestLogoutModel
import com.galvadex.lineadirecta.domain.model.RequestPoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseLoginModel
import com.galvadex.lineadirecta.domain.model.ResponseLogoutModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiLdaRepository(
    private val context: Context,
    private val logger: Logger,
    private val networkManager: NetworkManager,
    private val errorHandler: ErrorHandler,
    private val resourceManager: ResourceManager,
    private val platformDataManager: PlatformDataManager,
    internal val concurrencyManager: ConcurrencyManager,
    private val urlComposerManager: UrlComposerManager,
    private val analyticManager: AnalyticManager
) : LdaRepository {

    private var tokenLogin: String? = null

    private var suplementHomeHelper: ResponseUpdateManagementHomeApi? = null
    private var suplementMotorHelper: ResponseUpdateManagementMotorApi? = null

    private var beanCotizacionDatosPersonales: ResponseClientDataEditBonusApi.BeanCotizacionDatosPersonalesApi? =
        null

    private var documentsToSign: List<DocumentToSignApi?>? = null


    private lateinit var retrofit: Retrofit

    private lateinit var ldaApi: LdaAPI


    init {
        retrofit = createRetrofit()
        setRetrofit(createRetrofit())
    }

    /**
     * Keeps retrofit and ldaApi in step. The API instance is bound to the client it was created
     * from, so a new token needs both rebuilt.
     */
    private fun setRetrofit(value: Retrofit) {
        retrofit = value
        ldaApi = value.create(LdaAPI::class.java)
    }

    /**
     * Passing null rebuilds the client without the Authorization header.
     */
    fun setToken(token: String? = null) = setRetrofit(createRetrofit(token))

    override suspend fun login(loginRequest: RequestLoginModel): ResponseLoginModel {
        ldaApi.login(
            loginRequest.toDataModel()).await().run {
            this@ApiLdaRepository.tokenLogin = token
            // Later calls go through the rebuilt client and carry the new token.
            setRetrofit(createRetrofit(token))
            return ResponseLoginModel(token, codigo)
        }
    }

    override suspend fun logout(logoutRequest: RequestLogoutModel): ResponseLogoutModel {
        // Only local state is reset here. No request reaches the server.
        tokenLogin = null
        setRetrofit(createRetrofit())
        return ResponseLogoutModel()
    }

    private fun createRetrofit(token: String? = null): Retrofit = Retrofit.Builder()
        .baseUrl("https://www.insurer.example")
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(createGson()))
        .addCallAdapterFactory(CoroutineCallAdapterFactoryNullSupport.create())
        .client(createHttpClient(token))
        .build()

    private fun createHttpClient(token: String? = null): OkHttpClient {
        val interceptors = mutableListOf<Interceptor>()
        val loggingInterceptor = HttpLoggingInterceptor().apply { level = BuildConfig.HTTP_LOG_LEVEL }
        // The no-internet interceptor goes first in the list, ahead of the remote-error mapper and
        // the logger.
        interceptors.add(createNoInternetException())
        interceptors.add(createRemoteException())
        interceptors.add(loggingInterceptor)
        // Only an authenticated client carries the Authorization header. With a null token the
        // header is left off entirely.
        token?.let { interceptors.add(createTokenHeaderInterceptor(token)) }
        return HttpClient().getOkHttpClient(*interceptors.toTypedArray())
    }

    private fun createGson(): Gson = GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .serializeNulls()
        .create()

    // Adds the session token to every request
    private fun createTokenHeaderInterceptor(token: String): Interceptor =
        Interceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", token).build())
        }

    private fun createRemoteException() =
        object : Interceptor {
            @Suppress("TooGenericExceptionCaught")
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                return try {
                    chain.proceed(chain.request()).run {
                        // Any status above 300 becomes the exception the error handler maps for
                        // that code. It is thrown inside the try, so the BaseException branch
                        // below logs it before it propagates.
                        if (code() > 300) throw errorHandler.getException(code())
                        return this
                    }
                } catch (error: UnknownHostException) {
                    error.message?.run { logger.d(this) }
                    throw HostException()
                } catch (error: SocketTimeoutException) {
                    error.message?.run { logger.d(this) }
                    throw TimeoutException()
                } catch (error: HttpException) {
                    error.message?.run { logger.d(this) }
                    throw errorHandler.getException(error.code())
                } catch (error: BaseException) {
                    error.message?.run { logger.d(this) }
                    throw error
                }
            }
        }

    // Retries the request once after a short pause when it fails with an IOException
    private fun createNoInternetException() =
        object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                // Fails at once without touching the network when no connection is reported.
                if (!networkManager.isNetworkAvailable()) throw NoInternetException()
                try {
                    return chain.proceed(chain.request())
                } catch (error: BaseException) {
                    throw error
                } catch (error: TimeoutException) {
                    throw TimeoutException()
                } catch (throwable: IOException) {
                    try {
                        // Blocks the calling thread for 3000 ms (3 seconds) before the single
                        // retry, and the retry sends a fresh copy of the request.
                        Thread.sleep(3000)
                        return chain.proceed(
                            chain.request().newBuilder().build())
                    } catch (baseException: BaseException) {
                        throw baseException
                    } catch (exception: java.lang.Exception) {
                        throw NoInternetException()
                    }
                }
            }
        }

    override suspend fun getPolice(requestPoliceModel: RequestPoliceModel): List<PoliceModel> {
        // Uses the client endpoint and keeps only the polices list from the mapped client.
        return ldaApi.getClient(requestPoliceModel.language).await().run {
            toDomainModel().polices
        }
    }

    override suspend fun getClient(requestClient: RequestClientModel): ClientModel {
        return ldaApi.getClient(requestClient.language).await().run {
            toDomainModel()
        }
    }

    override suspend fun getClientForceUpdate(requestClient: RequestClientModel): ClientModel {
        return ldaApi.getClient(requestClient.language).await().run {
            toDomainModel()
        }
    }

}
