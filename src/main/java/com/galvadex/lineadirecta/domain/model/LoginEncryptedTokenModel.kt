/*
 * Groups a domain, a document and an IP as required strings.
 */
package com.galvadex.lineadirecta.domain.model

data class LoginEncryptedTokenModel(
    val domain: String,
    val document: String,
    val ip: String
)
