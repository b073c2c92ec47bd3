/*
 * Holds an email update request: address, sequence number, state and user.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestClientDataUpdateEmailApi(
        val email : String?,
        val numSecEmail: String?,
        val estado: String?,
        val usuario: String?
)
