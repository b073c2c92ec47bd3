/*
 * Wraps a single decrypted String and implements java.io.Serializable.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseDecryptModel(val decrypted: String) : Serializable
