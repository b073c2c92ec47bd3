/*
 * Mutable url and type strings, empty by default; a plain class, so no data-class equality or
 * copy.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class ResponseBannerCrossSellingModel(
    var url: String = "",
    var type: String = ""
): Serializable
