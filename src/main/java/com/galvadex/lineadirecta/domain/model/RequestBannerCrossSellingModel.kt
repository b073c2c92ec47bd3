/*
 * Serializable request naming one screen, which is mutable and defaults to an empty string.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestBannerCrossSellingModel(
    var screen: String = "") : Serializable
