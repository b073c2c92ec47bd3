/*
 * Pairs the pkService string with an integer cancelReason value.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestCancelTowModel(val pkService: String,
                            val cancelReason: Int)
