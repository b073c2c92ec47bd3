/*
 * Extends InsuredPersonModel with a person reference, carnet type, carnet antiquity and an untyped
 * list. Every parameter has a default, so a no-argument call builds an all-empty person with
 * Role.OTHER.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class InsuredMotorPersonModel(
    name: String = "",
    surname1: String = "",
    surname2: String = "",
    document: String = "",
    date: String = "",
    role: Role = Role.OTHER,
    val refPerson : String = "",
    val typeCarnet : String = "",
    val antiquityCarnet : String = "",
    val typeAffliliated : List<Any> = listOf()
) : InsuredPersonModel(name, surname1, surname2, document, date, role) , Serializable
