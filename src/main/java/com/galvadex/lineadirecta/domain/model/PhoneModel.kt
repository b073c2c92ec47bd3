/*
 * Pairs a title with a phone string; both are required.
 */
package com.galvadex.lineadirecta.domain.model

data class PhoneModel(
    val title: String,
    val phone: String
)
