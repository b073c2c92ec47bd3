// Stand-in for the Huawei AppGallery Connect core SDK (not served by any registry): only the members this app calls.
package com.huawei.agconnect.config

import android.content.Context
import org.json.JSONObject

/**
 * Reads values from the app's AppGallery Connect configuration, the asset file
 * agconnect-services.json. Keys are paths through the JSON objects, such as "client/app_id".
 */
class AGConnectServicesConfig private constructor(private val root: JSONObject?) {

    /** The value at [path], or null when the file or the value is missing. */
    fun getString(path: String): String? {
        var node: Any? = root
        for (part in path.trim('/').split('/')) {
            node = (node as? JSONObject)?.opt(part) ?: return null
        }
        return when (node) {
            null, JSONObject.NULL, is JSONObject -> null
            else -> node.toString()
        }
    }

    companion object {
        private const val CONFIG_ASSET = "agconnect-services.json"

        @JvmStatic
        fun fromContext(context: Context): AGConnectServicesConfig =
            AGConnectServicesConfig(
                runCatching {
                    context.assets.open(CONFIG_ASSET).bufferedReader().use { JSONObject(it.readText()) }
                }.getOrNull()
            )
    }
}
