package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

/**
 * Keeps the other ToolbarModel fields and replaces only onBackClick with the toolbars back
 * handler.
 */
internal class ToolbarModelUpdate(private val toolbars: MainToolbarsViewModel) :
    (ToolbarModel) -> ToolbarModel by({
        it.copy(
            onBackClick = ToolbarBackActionReference(toolbars),
        )
    })
