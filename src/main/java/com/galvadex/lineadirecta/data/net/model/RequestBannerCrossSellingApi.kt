/*
 * Wraps one screen value, which Gson writes under the JSON key "pantalla".
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RequestBannerCrossSellingApi(@SerializedName("pantalla") var screen: String= ""): Serializable
