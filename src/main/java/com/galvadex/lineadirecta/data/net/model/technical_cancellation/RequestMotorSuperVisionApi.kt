package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**Request motor super vision Api */
data class RequestMotorSuperVisionApi(

        @SerializedName("comentario")
        val comment: String = "",
        @SerializedName("usuario")
        val user: String = "",
        @SerializedName("mensajes")
        val messages: List<String> = emptyList()
)
