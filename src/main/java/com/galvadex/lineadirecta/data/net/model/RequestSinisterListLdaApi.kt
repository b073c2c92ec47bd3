/*
 * Plain class, not a data class or Serializable, so it has no generated equals, hashCode or copy.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestSinisterListLdaApi(
    val refPol: String,
    val tipoPol: String
)
