/*
 * Pairs a numeric version code with its display name.
 */
package com.galvadex.lineadirecta.domain.model

data class VersionModel(
    val code: Int,
    val name: String
)
