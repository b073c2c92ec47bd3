/*
 * Toolbar back action that calls customBack on the parent's view model.
 */
package com.galvadex.lineadirecta.ui.renewal

class ToolbarBackCallback(private val parent: ToolbarModelUpdate) : () -> Unit {
	override fun invoke() {
		parent.viewModel.customBack()
	}
}
