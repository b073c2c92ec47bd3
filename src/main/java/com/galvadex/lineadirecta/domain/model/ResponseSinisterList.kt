/*
 * Wraps a non-null list of SinisterModel items, though callers may still pass an empty list.
 */
package com.galvadex.lineadirecta.domain.model

data class ResponseSinisterList(
    val sinisterList: List<SinisterModel>
)
