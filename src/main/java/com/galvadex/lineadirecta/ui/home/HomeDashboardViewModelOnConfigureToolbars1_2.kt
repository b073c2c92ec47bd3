package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.ToolbarModel

/** Configura la toolbar con un botón de salida sin texto ni acción. */
internal object HomeDashboardViewModelOnConfigureToolbars1_2 : (ToolbarModel) -> ToolbarModel {
    override fun invoke(it: ToolbarModel): ToolbarModel {
        // The callback does nothing, so pressing this exit button has no effect.
        return it.copy(exitButton = ToolbarModel.ExitButton(text = "", onClick = {  }))
    }
}
