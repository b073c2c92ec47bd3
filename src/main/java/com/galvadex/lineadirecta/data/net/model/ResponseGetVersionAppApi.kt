/*
 * Carries two nullable flags, nuevaVersion and obligatoria; either may be null.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResponseGetVersionAppApi(
    val nuevaVersion: Boolean?,
    val obligatoria: Boolean?
)
