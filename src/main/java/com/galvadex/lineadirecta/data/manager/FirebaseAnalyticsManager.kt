/*
 * Sends analytics events to Firebase Analytics and fetches an instance token from Google services
 * when they are available, otherwise from Huawei services. A "Hash" user property is not sent to
 * Firebase but kept in memory. launchAnalytics reads it to fill any SendHash event parameter, so
 * that parameter is left out of events logged before the hash is set. Token results reach the
 * caller only through the listener, and failures are logged or swallowed without calling it.
 */
package com.galvadex.lineadirecta.data.manager

import android.content.Context
import android.os.Bundle

import com.galvadex.lineadirecta.data.BuildConfig
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticTokenModel
import com.galvadex.lineadirecta.domain.model.analytics.UserPropertyAnalyticModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId

class FirebaseAnalyticsManager(
    private val context: Context,
    private val logger: Logger
) : AnalyticManager {

    companion object {
        const val APP_ID = "client/app_id"
        const val PRODUCT_ID = "client/product_id"
    }

    /**
     * Written only by setAnalyticProperty for the key "Hash"; it stays null until then.
     */
    private var hash: String? = null

    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(context)
    }

    override fun launchAnalytics(analyticModel: AnalyticModel) {
        // When analytics are disabled for the build, the event is dropped silently.
        if (BuildConfig.ANALYTICS_ENABLE) {
            Bundle().apply {
                analyticModel.parametersEvent.forEach {
                    when (it) {
                        is AnalyticParameterModel.SendHash -> {
                            hash?.let { currentHash ->
                                putString(it.key, currentHash)
                            }
                        }
                        else -> {
                            putString(it.key, it.value)
                        }
                    }
                }
            }.also { bundle ->
                firebaseAnalytics.logEvent(
                    analyticModel.analyticEventModel.value,
                    bundle
                )
            }
        }
    }

    override fun getToken(tokenListener: (AnalyticTokenModel) -> Unit) {
        if (context.isGmsAvailable()) {
            // This is asynchronous: the listener runs later, once the instance id task completes.
            FirebaseInstanceId.getInstance().instanceId
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        logger.d("FirebaseToken error: ${task.exception}")
                    } else {
                        val token = task.result?.token
                        logger.d("FirebaseToken: $token")
                        token?.let {
                            tokenListener(
                                AnalyticTokenModel(
                                    token = it
                                )
                            )
                        }
                    }
                }
        } else {
            // Any exception from reading the HMS config or requesting the token is swallowed, and
            // the listener is not called.
            runCatching {
                val appId = AGConnectServicesConfig.fromContext(context).getString(APP_ID)
                val productId =
                    AGConnectServicesConfig.fromContext(context).getString(PRODUCT_ID)
                val token = HmsInstanceId.getInstance(context).getToken(appId, productId)
                if (!token.isNullOrEmpty()) {
                    tokenListener(AnalyticTokenModel(token))
                }
            }
        }
    }

    override fun setAnalyticProperty(userPropertyAnalyticModel: UserPropertyAnalyticModel) {
        // The key must match exactly, including case; every other key goes straight to Firebase as
        // a user property.
        when (userPropertyAnalyticModel.key) {
            "Hash" -> {
                hash = userPropertyAnalyticModel.value
            }
            else -> firebaseAnalytics.setUserProperty(
                userPropertyAnalyticModel.key,
                userPropertyAnalyticModel.value
            )
        }
    }
}
