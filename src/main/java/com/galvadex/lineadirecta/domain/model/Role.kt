package com.galvadex.lineadirecta.domain.model

/**
 * Entry order fixes ordinal(), so reordering changes anything that stores or compares ordinals.
 */
enum class Role {
    TAKER,

    /** Asegurado */
    INSURED,

    PAYER,

    OTHER,

    /** Conductor */
    MAIN_DRIVER,

    /** Propietario */
    OWNER,

    /** Conductor secundario */
    SECONDARY_DRIVER
}
