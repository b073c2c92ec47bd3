package com.galvadex.lineadirecta.domain.model

/**
 * Define los entornos de compilación disponibles.
 */
enum class EnvironmentCompileType {
    /**
     * Ordinals follow declaration order, so reordering changes any comparison or storage based on
     * them.
     */
    PRE,

    PRO,

    DEV,

    MOCK,

    LOCAL
}
