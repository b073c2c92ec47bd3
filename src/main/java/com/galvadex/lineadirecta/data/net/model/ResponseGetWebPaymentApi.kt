package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

/**
 * @desc: Transition URLs used by the web payment flow
 * @param transition: The main transition URL
 * @param transitionSuccess: The transition URL for a successful result
 * @param transitionError: The transition URL for a failed result
 * @param transitionCancel: The transition URL for a cancelled result
 * @param transitionSavedKO: The transition URL for a failed save
 */
data class ResponseGetWebPaymentApi(
    @SerializedName("urlTransicion")
    val transition: String,
    @SerializedName("urlTransicionOK")
    val transitionSuccess: String,
    @SerializedName("urlTransicionError")
    val transitionError: String,
    @SerializedName("urlTransicionCancel")
    val transitionCancel: String,
    @SerializedName("urlTransicionGuardadoKO")
    val transitionSavedKO: String,
)
