/*
 * Enum with exactly two constants, YES and NO, and no other state.
 */
package com.galvadex.lineadirecta.domain.model

enum class TheftTypeModel {
    YES,
    NO
}
