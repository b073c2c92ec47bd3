/*
 * Back action that forwards to the parent's view model customBack.
 */
package com.galvadex.lineadirecta.ui.renewal

class BackModelCallback(private val parent: BackModelUpdate) : () -> Unit {
	override fun invoke() {
		parent.viewModel.customBack()
	}
}
