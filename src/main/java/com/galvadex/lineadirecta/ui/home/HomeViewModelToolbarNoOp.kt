/*
 * Function object whose invoke does nothing, filling any () -> Unit slot.
 */
package com.galvadex.lineadirecta.ui.home

object HomeViewModelToolbarNoOp : () -> Unit {
    override fun invoke() {}
}
