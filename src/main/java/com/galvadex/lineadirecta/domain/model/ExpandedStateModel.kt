/*
 * Enum of five constants, with ordinals running from EXPANDED at 0 to OTHER at 4.
 */
package com.galvadex.lineadirecta.domain.model

enum class ExpandedStateModel {
    EXPANDED,
    MEDIUM_EXPANDED,
    COLLAPSED,
    HIDDEN,
    OTHER;
}
