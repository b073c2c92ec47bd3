/*
 * Enum of six download cell kinds that carry no data beyond their names.
 */
package com.galvadex.lineadirecta.domain.model

enum class CellDownload {
    SENDED,
    DOWNLOAD,
    SEND_HOME,
    CONDITIONS_PARTICULARS,
    GREEN_CARD,
    SIGNED
}
