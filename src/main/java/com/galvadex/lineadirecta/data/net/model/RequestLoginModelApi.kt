/*
 * Login request body whose Gson @SerializedName annotations send userName as documento and
 * password as clave, keeping app and seda as they are.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Renaming a Kotlin property leaves its JSON key alone, but changing an annotation value changes
 * the key Gson writes and reads.
 */
data class RequestLoginModelApi(
    @SerializedName("documento")
    val userName: String,
    @SerializedName("clave")
    val password: String,
    @SerializedName("app")
    val app: String,
    @SerializedName("seda")
    val seda: Boolean
) : Serializable
