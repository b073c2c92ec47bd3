/*
 * Serializable entry that pairs an optional string-to-string map with a mutable selection flag,
 * which starts as unselected.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable
import java.util.HashMap

data class BankAccountsList(
    val bankAccountItem :HashMap<String,String>? = null,
    var stateSelected: Boolean = false
) : Serializable
