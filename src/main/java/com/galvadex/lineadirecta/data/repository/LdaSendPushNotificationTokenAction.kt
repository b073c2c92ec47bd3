/*
 * Sends a push notification token to the Lda API when invoked with an AnalyticTokenModel, running
 * the call inside a block launched by the repository's concurrencyManager. Huawei devices go to a
 * dedicated endpoint with fixed country and app values. Other devices send the enrollment request
 * with the token filled in. Errors are handed to the request's errorListener.
 */
package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticTokenModel
import es.babel.easymvvm.core.concurrency.tryCatch

class LdaSendPushNotificationTokenAction(
    private val repository: ApiLdaRepository,
    private val isHuawei:Boolean,
    private val request: RequestTokenEnrollmentModel
): (AnalyticTokenModel) -> Unit {

    override fun invoke(tokenModel: AnalyticTokenModel) {
        repository.concurrencyManager.launch {
            tryCatch(
                {
                    if(isHuawei){
                        repository.ldaApi.sendPushNotificationTokenHuawei(
                            tokenModel.token,
                            "ES",
                            "LineaDirecta"
                        ).await()

                    }else{
                        // copy leaves the stored request unchanged, so each invocation starts from
                        // the same base fields with only the token replaced.
                        repository.ldaApi.sendUserDeviceData(request.copy(token = tokenModel.token).toDataModel())
                    }
                },
                { error -> request.errorListener.invoke(error) }
            )
        }
    }
}
