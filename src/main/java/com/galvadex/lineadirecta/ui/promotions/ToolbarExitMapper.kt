/*
 * Copies a ToolbarModel so back clicks run ToolbarExitAction and the exit button gets an empty
 * label with a no-op action; the other fields stay as they were.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ToolbarExitMapper(
   val viewModel: PromotionsViewModel,
   val mainToolbarsVm: MainToolbarsViewModel
) : (ToolbarModel) -> ToolbarModel {
   override fun invoke(model: ToolbarModel): ToolbarModel {
      return model.copy(
         onBackClick = ToolbarExitAction(this),
         exitButton = ToolbarModel.ExitButton("", ToolbarExitNoOpAction)
      )
   }
}
