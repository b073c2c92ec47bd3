/*
 * Plain class, so no generated equals, copy or toString, and not Serializable.
 */
package com.galvadex.lineadirecta.data.net.model

class RequestManagementLdaApi(
    val polRef: String,
    val dgs: String
)
