/*
 * Builds a JSON body that nests a status object beside consumidor and polRef. Callers must supply
 * only consumer and policyReference.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestUpdateSumaStatusApi(

    @SerializedName("beanEntradaActualizarEstadoSobreSumaFromApp")
    val bean: Bean = Bean(),

    @SerializedName("consumidor")
    val consumer: String,

    @SerializedName("polRef")
    val policyReference: String
) {

    data class Bean(

        @SerializedName("estado")
        val status: String = SIGNED_STATUS
    )

    private companion object {

        /**
         * This is the value Bean.status takes by default. The companion is private, so another
         * status can only be set by passing a string directly.
         */
        const val SIGNED_STATUS = "09"
    }
}
