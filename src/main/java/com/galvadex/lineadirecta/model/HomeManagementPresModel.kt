/*
 * Groups nineteen values into an immutable value type; each defaults to an empty string, so
 * callers may name only the fields they know.
 */
package com.galvadex.lineadirecta.model

/**
 * Year, count and date fields stay plain strings, unparsed.
 */
data class HomeManagementPresModel(
    val use: String = "",
    val type: String = "",
    val situation: String = "",
    val surface: String = "",
    val modality: String = "",
    val userType: String = "",
    val buildYear: String = "",
    val underage: String = "",
    val securityMeasures: String = "",
    val safeBox: String = "",
    val roomsNumber: String = "",
    val airConditioner: String = "",
    val heating: String = "",
    val associate: String = "",
    val mortgageDataDesc: String = "",
    val entity: String = "",
    val entityTitle: String = "",
    val number: String = "",
    val expirationDate: String = ""
)
