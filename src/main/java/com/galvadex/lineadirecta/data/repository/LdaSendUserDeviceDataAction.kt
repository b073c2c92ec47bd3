/*
 * When invoked with a token, this launches a send of the device-data enrollment request through
 * the repository's ldaApi, with that token replacing the one in request.
 */
package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticTokenModel

class LdaSendUserDeviceDataAction(
    private val repository: ApiLdaRepository,
    private val request: RequestTokenEnrollmentModel
) : (AnalyticTokenModel) -> Unit {

    override fun invoke(tokenModel: AnalyticTokenModel) {
        repository.concurrencyManager.launch {
            // Any Throwable is swallowed here, so callers get no signal that the send failed.
            try{
                repository.ldaApi.sendUserDeviceData(request.copy(token = tokenModel.token).toDataModel())
            }catch(e: Throwable){
                // failures are ignored
            }
        }
    }
}
