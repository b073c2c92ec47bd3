/*
 * Same steps as ToolbarBackAction, installed by ToolbarExitMapper as the toolbar's back click.
 */
package com.galvadex.lineadirecta.ui.promotions

class ToolbarExitAction(private val mapper: ToolbarExitMapper) : () -> Unit {
   override fun invoke() {
      mapper.viewModel.addResult(true, 1)
      mapper.mainToolbarsVm.onActionBackClicked()
   }
}
