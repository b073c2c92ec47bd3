package com.galvadex.lineadirecta.domain.model

/**
 * Gives a three-way answer that adds NOT_KNOW to YES and NO.
 */
enum class LiableTypeModel {
    YES,
    NO,
    NOT_KNOW
}
