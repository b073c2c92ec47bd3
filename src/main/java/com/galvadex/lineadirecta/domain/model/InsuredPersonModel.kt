/*
 * Open base class storing a person's name, two surnames, document, date and Role, all read-only.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

open class InsuredPersonModel(
    val name : String,
    val surname1 : String,
    val surname2 : String,
    val document : String,
    val date : String,
    val role: Role
) : Serializable
