/*
 * Request body whose nullable operator and origin, sent as operadorId and origen, default to empty
 * strings.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

data class RequestCrossCampaignApi(
    @SerializedName("operadorId")
    val operatorId: String? = "",
    @SerializedName("origen")
    val origin: String? = ""
) {
    companion object {
        /**
         * Origin value callers can pass in; the defaults do not use it.
         */
        const val ORIGIN = "APP"
    }
}
