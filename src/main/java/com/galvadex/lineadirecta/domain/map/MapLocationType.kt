/*
 * Models a three-step camera mode sequence.
 */
package com.galvadex.lineadirecta.domain.map

import java.io.Serializable

sealed class MapLocationType : Serializable {

    object MoveCamera : MapLocationType()
    object CenterCamera : MapLocationType()
    object ShowPosition : MapLocationType()

    /**
     * CenterCamera goes to MoveCamera, then ShowPosition, which then repeats forever.
     */
    fun nextState(): MapLocationType = when (this) {
        is MoveCamera -> ShowPosition
        is CenterCamera -> MoveCamera
        is ShowPosition -> ShowPosition
    }
}
