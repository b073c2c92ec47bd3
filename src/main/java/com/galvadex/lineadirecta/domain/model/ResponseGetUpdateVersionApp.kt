/*
 * Holds the app update check result; both flags default to null rather than false.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseGetUpdateVersionApp (
    val updateReady: Boolean? = null,
    val forceUpdate: Boolean? = null
): Serializable
