/*
 * Request pairing a brand string with a Type, where each Type carries a one-letter code.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestBrandImageModel(
    val type: Type,
    val brandVehicle: String
) {
    enum class Type(val letter: String) {
        MOTORBIKE("M"),
        HOME("H"),
        CAR("C")
    }
}
