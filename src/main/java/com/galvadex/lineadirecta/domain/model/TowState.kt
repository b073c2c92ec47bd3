/*
 * Lists four tow states as plain constants that carry no data.
 */
package com.galvadex.lineadirecta.domain.model

enum class TowState {
    CLOSED,
    CANCELED,
    RESERVED,
    MANAGEMENT,
}
