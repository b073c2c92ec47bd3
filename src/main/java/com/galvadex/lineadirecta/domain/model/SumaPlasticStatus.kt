/*
 * Three fixed plastic states, so a `when` over them needs no else branch.
 */
package com.galvadex.lineadirecta.domain.model

enum class SumaPlasticStatus {
    PENDING, OLD, UNKNOWN
}
