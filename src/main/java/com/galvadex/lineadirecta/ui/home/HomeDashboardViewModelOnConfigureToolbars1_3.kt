package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.BackModel

/** Activa la gestión del botón atrás. */
internal object HomeDashboardViewModelOnConfigureToolbars1_3 : (BackModel) -> BackModel {
    override fun invoke(it: BackModel): BackModel {
        // The incoming value is ignored; ViewDestroyed1 later resets this to false.
        return BackModel(disabled = true)
    }
}
