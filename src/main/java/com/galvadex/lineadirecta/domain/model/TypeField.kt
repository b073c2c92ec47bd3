/*
 * Three Serializable field-type constants: IND_FREE_TEXT, IND_RATING_STARTS and IND_RATING_POLL.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

enum class TypeField: Serializable {
    IND_FREE_TEXT,
    IND_RATING_STARTS,
    IND_RATING_POLL
}
