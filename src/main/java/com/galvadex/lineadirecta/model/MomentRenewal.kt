/*
 * Three renewal moments. Their ordinals follow declaration order, so MOMENT_0 has ordinal 0.
 */
package com.galvadex.lineadirecta.model

enum class MomentRenewal {
    MOMENT_0, MOMENT_1, MOMENT_2
}
