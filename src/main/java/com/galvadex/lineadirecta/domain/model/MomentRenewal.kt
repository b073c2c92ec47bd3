/*
 * Lists three renewal moments, declared in order MOMENT_0 to MOMENT_2.
 */
package com.galvadex.lineadirecta.domain.model

enum class MomentRenewal {
    MOMENT_0,
    MOMENT_1,
    MOMENT_2
}
