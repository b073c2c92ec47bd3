/*
 * Immutable holder pairing an isNGP flag with home, furniture, jewellery and valuable-object
 * values and their descriptions, every value kept as a String.
 */
package com.galvadex.lineadirecta.model

data class CapitalPresModel(
    val isNGP: Boolean,
    val home: String,
    val furniture: String,
    val jewellerySafeDeposit: String,
    val jewelleryUnsafeDeposit: String,
    val jewelleryCapital: String,
    val valuableObjects: String,
    val jewelleryDescription: String,
    val valuableObjectsDescription: String
)
