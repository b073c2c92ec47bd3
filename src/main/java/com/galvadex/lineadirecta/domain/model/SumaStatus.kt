package com.galvadex.lineadirecta.domain.model

/**
 * State of the user in the Suma programme: not a candidate (UNQUALIFIED), a candidate who has not
 * signed yet (UNSIGNED), or signed or pending signature (READY).
 */
enum class SumaStatus {
    UNSIGNED,
    READY,
    UNQUALIFIED
}
