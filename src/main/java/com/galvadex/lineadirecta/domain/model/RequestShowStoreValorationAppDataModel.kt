/*
 * Holds one poll submission as plain strings: language, app, poll code and three
 * question-code/answer-value pairs, and is Serializable so it can be passed as a whole.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestShowStoreValorationAppDataModel(
    val language: String,
    val app: String,
    val codPoll: String,
    val codAsk1: String,
    val valueResponse1: String,
    val codAsk2: String,
    val valueResponse2: String,
    val codAsk3: String,
    val valueResponse3: String
) : Serializable
