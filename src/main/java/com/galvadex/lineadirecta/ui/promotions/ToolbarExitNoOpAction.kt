/*
 * Does nothing when invoked; ToolbarExitMapper sets it as the exit button's action.
 */
package com.galvadex.lineadirecta.ui.promotions

object ToolbarExitNoOpAction : () -> Unit {
   override fun invoke() {
   }

}
