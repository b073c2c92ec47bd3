package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.model.BackModel

class BackModelUpdate(val viewModel: RenewalDashboardViewModel) : (BackModel) -> BackModel {
	/**
	 * Replaces only implementation; every other BackModel field is copied unchanged.
	 */
	override fun invoke(model: BackModel): BackModel =
		model.copy(implementation = BackModelCallback(this))
}
