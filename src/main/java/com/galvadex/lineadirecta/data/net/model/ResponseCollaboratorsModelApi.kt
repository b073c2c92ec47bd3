/*
 * Maps a sponsor list reply onto Kotlin names: Gson's SerializedName binds the JSON keys
 * listaPatrocinadores, nombre, icono, url and codClave to these properties, and both classes are
 * Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ResponseCollaboratorsModelApi(

        @SerializedName("listaPatrocinadores")
        val collaboratorsList: List<CollaboratorModelApi>) : Serializable {
    data class CollaboratorModelApi(
            @SerializedName("nombre") val name: String,
            @SerializedName("icono") val icon: String,
            @SerializedName("url") val url: String,
            @SerializedName("codClave") val keyCode: String
    ) : Serializable
}
