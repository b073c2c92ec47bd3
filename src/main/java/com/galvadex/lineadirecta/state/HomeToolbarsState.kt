package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.model.ToolbarModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * State of the activity's toolbar, tab bar and system back handling.
 */
data class HomeToolbarsState(
    val toolbarModel: ToolbarModel = ToolbarModel(),
    val tabbarModel: TabbarModel = TabbarModel(),
    val backModel: BackModel = BackModel(),
    val hasBackHeader: Boolean = false,
    val showElevation: Boolean = false
) : EmaBaseState
