/*
 * Describes the device and app to the server: locale, brand, model, operating system and its
 * version, and app version.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable; whether nulls appear in the JSON depends on the Gson configuration.
 */
data class RequestDeviceData(
        @SerializedName("locale")
        val locale: String?,
        @SerializedName("marca")
        val brand : String?,
        @SerializedName("modelo")
        val model: String?,
        @SerializedName("ssoo")
        val ssoo: String?,
        @SerializedName("ssooVersion")
        val ssooVersion: String?,
        @SerializedName("versionApp")
        val versionApp: String?
): Serializable
