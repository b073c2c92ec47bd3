package com.galvadex.lineadirecta

import org.json.JSONObject

/**
 * Get the json object string or null if it doesn't exists.
 *
 * @param key Key to retrieve the corresponding data
 */
fun JSONObject.getOrNull(key: String): String? = if (has(key)) getString(key) else null
