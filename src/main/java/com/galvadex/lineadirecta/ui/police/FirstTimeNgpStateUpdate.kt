/*
 * Builds a state update that copies the given isNGP flag into a police detail state.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.state.PoliceDetailState

class FirstTimeNgpStateUpdate(private val isNGP: Boolean) : (PoliceDetailState) -> PoliceDetailState {
    override fun invoke(it: PoliceDetailState) = it.copy(isNGP = isNGP)
}
