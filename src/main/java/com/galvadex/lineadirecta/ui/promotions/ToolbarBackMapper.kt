/*
 * Copies a BackModel with its implementation set to ToolbarBackAction, which reads both view
 * models from this mapper; the other fields stay as they were.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ToolbarBackMapper(
   val viewModel: PromotionsViewModel,
   val mainToolbarsVm: MainToolbarsViewModel
) : (BackModel) -> BackModel {
   override fun invoke(model: BackModel): BackModel {
      return model.copy(implementation = ToolbarBackAction(this))
   }
}
