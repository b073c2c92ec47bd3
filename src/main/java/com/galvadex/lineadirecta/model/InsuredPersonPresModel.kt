/*
 * Immutable holder for an insured person's text fields, each defaulting to an empty string, plus a
 * carnetVisibility flag defaulting to false.
 */
package com.galvadex.lineadirecta.model

/**
 * As a data class it compares by value, and changes are made by building a new instance with
 * copy().
 */
data class InsuredPersonPresModel (
    val title: String = "",
    val userName: String = "",
    val userSurname1: String = "",
    val userSurname2: String = "",
    val userDocument: String = "",
    val userBirthdate: String = "",
    val userCarnetType: String = "",
    val userCarnetAntiquity: String = "",
    val carnetVisibility: Boolean = false
)
