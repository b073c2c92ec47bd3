package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.BackModel

/** Desactiva la gestión del botón atrás al destruirse la vista. */
internal object HomeDashboardViewModelOnActionViewDestroyed1 : (BackModel) -> BackModel {
    override fun invoke(it: BackModel): BackModel {
        // The incoming value is ignored; the result always has disabled false.
        return BackModel(disabled = false)
    }
}
