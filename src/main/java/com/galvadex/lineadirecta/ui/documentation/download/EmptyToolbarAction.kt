/*
 * No-op toolbar action that ExitToolbarMapper assigns as its exit button's handler.
 */
package com.galvadex.lineadirecta.ui.documentation.download

object EmptyToolbarAction : () -> Unit {
    override fun invoke() {
       //do nothing
    }
}
