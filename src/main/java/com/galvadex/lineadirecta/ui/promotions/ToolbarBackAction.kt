/*
 * Records addResult(true, 1), then forwards the back press to the toolbar view model.
 */
package com.galvadex.lineadirecta.ui.promotions

class ToolbarBackAction(private val mapper: ToolbarBackMapper) : () -> Unit {
   override fun invoke() {
      mapper.viewModel.addResult(true, 1)
      mapper.mainToolbarsVm.onActionBackClicked()
   }
}
