package com.galvadex.lineadirecta.domain.model

/**
 * Names eight image tags, with ordinals running from 0 for IMAGE_1 to 7 for IMAGE_8.
 */
enum class ImageTagModel {
    IMAGE_1,
    IMAGE_2,
    IMAGE_3,
    IMAGE_4,
    IMAGE_5,
    IMAGE_6,
    IMAGE_7,
    IMAGE_8
}
