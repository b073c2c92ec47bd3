/*
 * Bundles poll answers with their identifying codes into one request value.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Serializing it requires each ResponseItem to be serializable too.
 */
data class RequestSavePollDataModel(
    val pkService: String,
    val language: String,
    val polRef: String,
    val responseApps: List<ResponseItem>,
    val codPoll: String,
    val codApp: String,
    val indDone: String
) : Serializable
