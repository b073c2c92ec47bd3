/*
 * Sealed Serializable hierarchy with two subclasses, each passing its description string to the
 * shared base property.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

sealed class TowBreakdown(val description : String) : Serializable {

    class TowBreakdownAccident(description: String) : TowBreakdown(description)
    class TowBreakdownOther(description: String) : TowBreakdown(description)
}
