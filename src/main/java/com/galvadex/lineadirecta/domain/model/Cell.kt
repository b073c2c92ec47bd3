/*
 * Enum of five cell kinds that carry no data beyond their names.
 */
package com.galvadex.lineadirecta.domain.model

enum class Cell {
    ATTACH, ATTACH_AND_SEE, OTHERS, SENDED_DOCUMENT, ATTACH_CANCELLATION
}
