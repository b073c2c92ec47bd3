/*
 * Two-valued yes or no answer for an authority type.
 */
package com.galvadex.lineadirecta.domain.model

enum class AuthorityTypeModel {
    YES,
    NO
}
