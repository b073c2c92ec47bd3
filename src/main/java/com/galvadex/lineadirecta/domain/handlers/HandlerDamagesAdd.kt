/*
 * Holds lists of damage options for front, rear and other zones, each with a contrary counterpart,
 * plus a comment and a contrary comment; callers set the vars directly and call clear() to reset
 * them.
 */
package com.galvadex.lineadirecta.domain.handlers

import com.galvadex.lineadirecta.domain.model.DamageOptionModel

data class HandlerDamagesAdd(
    var frontListHandler: List<DamageOptionModel> = emptyList(),
    var rearListHandler: List<DamageOptionModel> = emptyList(),
    var otherListHandler: List<DamageOptionModel> = emptyList(),
    var frontContraryListHandler: List<DamageOptionModel> = emptyList(),
    var rearContraryListHandler: List<DamageOptionModel> = emptyList(),
    var otherContraryListHandler: List<DamageOptionModel> = emptyList(),
    var comment: String = "",
    var contraryComment: String = ""
) {
    /**
     * Sets every field back to its constructor default, so one instance can be reused instead of
     * replaced.
     */
    fun clear() {
        frontListHandler = emptyList()
        rearListHandler = emptyList()
        otherListHandler = emptyList()
        frontContraryListHandler = emptyList()
        rearContraryListHandler = emptyList()
        otherContraryListHandler = emptyList()
        comment = ""
        contraryComment = ""
    }
}
