/*
 * Returns a toolbar model copy whose onBackClick is a ToolbarBackCallback bound to this instance,
 * keeping all other fields.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.model.ToolbarModel

class ToolbarModelUpdate(val viewModel: RenewalDashboardViewModel) : (ToolbarModel) -> ToolbarModel {
	/**
	 * Routes the back tap to customBack.
	 */
	override fun invoke(model: ToolbarModel): ToolbarModel =
		model.copy(
			onBackClick = ToolbarBackCallback(this)
		)
}
