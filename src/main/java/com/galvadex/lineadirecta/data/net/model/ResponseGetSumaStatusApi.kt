/*
 * Holds a status reply, mapping the JSON keys estado and codError onto two nullable string
 * properties.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResponseGetSumaStatusApi(
    @SerializedName("estado")
    val status: String?,
    @SerializedName("codError")
    val errorCode: String?,
) : Serializable {

    /**
     * Known values that status may hold, kept as strings.
     */
    companion object {
        const val COMPLETED_STATUS = "04"
        const val PENDING_OF_CONFIRMATION_STATUS = "09"
    }
}
