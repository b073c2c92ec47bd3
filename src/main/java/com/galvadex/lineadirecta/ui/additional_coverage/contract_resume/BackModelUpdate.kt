/*
 * Returns a copy of a BackModel whose implementation now triggers the toolbars view model's back
 * action, with all other fields kept.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class BackModelUpdate(private val toolbars: MainToolbarsViewModel) :
    (BackModel) -> BackModel by({
        it.copy(
            implementation = BackActionReference(toolbars)
        )
    })
