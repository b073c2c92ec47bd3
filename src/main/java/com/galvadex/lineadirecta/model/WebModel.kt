/*
 * Wraps one nullable URL string that defaults to empty, not null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class WebModel(val urlWeb: String? = "") : Serializable
