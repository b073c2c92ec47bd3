/*
 * Shared string constants; VERSION supplies the response model's default values.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

const val CHANNEL_NUMBER = "1010"

const val VERSION = "0"

const val INDEX_WEB = "W"
