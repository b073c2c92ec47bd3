/*
 * Describes one damage option as an EmaBaseState; every field has a default, so it can be built
 * with no arguments.
 */
package com.galvadex.lineadirecta.domain.model

import es.babel.easymvvm.core.state.EmaBaseState

//Modelo de daño y sus propiedades
data class DamageOptionModel(
    val text: String = "",
    var enable: Boolean = false,
    val damagePosition: Position = Position.OTHER,
    var laterallySide: LaterallySide = LaterallySide.NONE,
    val genre: Genre = Genre.MALE,
    val comment: String = "",
    val codeGenericOrRight: String = "",
    val codeLeft: String = "",
    var selection: LaterallySide = LaterallySide.NONE
) : EmaBaseState {

    enum class Position {
        OTHER,
        CEILING,
        INSIDE
    }

    /**
     * NONE is the default for both laterallySide and selection, which can be changed in place,
     * like enable.
     */
    enum class LaterallySide {
        RIGHT,
        LEFT,
        BOTH,
        NONE
    }

    enum class Genre {
        MALE,
        FEMALE
    }
}
