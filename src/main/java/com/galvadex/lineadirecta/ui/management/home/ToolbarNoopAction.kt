/*
 * Click handler that does nothing, used for the home toolbar's exit button.
 */
package com.galvadex.lineadirecta.ui.management.home

internal object ToolbarNoopAction : () -> Unit {

    override fun invoke() {
        // Do nothing
    }

}
