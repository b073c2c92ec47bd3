/*
 * Wraps a single string response value.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * The empty-string default lets Kotlin callers construct it without an argument.
 */
data class ResponseGetBankNameApi(
    val nombreBanco: String = ""
) : Serializable
