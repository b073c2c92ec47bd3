/*
 * Wraps one code string, defaulting to empty, as a serializable value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class FormasEnvioDoc(val codigoFormaEnv: String = ""): Serializable
