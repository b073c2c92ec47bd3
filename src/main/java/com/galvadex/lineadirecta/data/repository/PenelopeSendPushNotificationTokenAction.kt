/*
 * Follows the same flow as the Lda push token action, but against the Penelope API. On invoke it
 * launches a block that registers the token. It uses the Huawei endpoint with fixed country and
 * app values when isHuawei is set. Otherwise it sends the enrollment request with the token
 * swapped in.
 */
package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticTokenModel

class PenelopeSendPushNotificationTokenAction(
    private val repository: ApiPenelopeRepository,
    private val isHuawei:Boolean,
    private val request: RequestTokenEnrollmentModel
): (AnalyticTokenModel) -> Unit {

    override fun invoke(tokenModel: AnalyticTokenModel) {
        repository.concurrencyManager.launch {
            // Every failure is dropped here, and request's errorListener is never called.
            try {
                if(isHuawei){
                    repository.penelopeAPI.sendPushNotificationTokenHuawei(
                        tokenModel.token,
                        "ES",
                        "PenelopeSeguros"
                    ).await()

                }else{
                    repository.penelopeAPI.sendUserDeviceData(request.copy(token = tokenModel.token).toDataModel())
                }
            }catch(e: Throwable){
                // failures are ignored
            }
        }
    }
}
