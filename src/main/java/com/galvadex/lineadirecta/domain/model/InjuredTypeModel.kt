package com.galvadex.lineadirecta.domain.model

/**
 * Gives a two-way YES or NO answer with no unknown option.
 */
enum class InjuredTypeModel {
    YES,
    NO
}
