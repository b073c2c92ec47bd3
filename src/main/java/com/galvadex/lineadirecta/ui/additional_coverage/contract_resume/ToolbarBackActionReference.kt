/*
 * Function object with no arguments that forwards to onActionBackClicked on the wrapped toolbars
 * view model.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ToolbarBackActionReference(private val receiver: MainToolbarsViewModel) :
    () -> Unit by({ receiver.onActionBackClicked() })
