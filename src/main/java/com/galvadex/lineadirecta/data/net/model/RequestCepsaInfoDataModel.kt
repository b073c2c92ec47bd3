/*
 * Wraps a single required id, which Gson writes under the key "id".
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestCepsaInfoDataModel(@SerializedName("id") val id: String): Serializable
