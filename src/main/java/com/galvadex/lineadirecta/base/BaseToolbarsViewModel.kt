/*
 * Reconfigures the shared toolbars on every resume, first time or not, after the parent's onResume
 * has run; mainToolbarsVm must be assigned before the first resume, or reading the lateinit field
 * throws.
 */
package com.galvadex.lineadirecta.base

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState

abstract class BaseToolbarsViewModel<T,NS: EmaNavigationState>(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
): BaseViewModel<T, NS>(logAnalyticsEventUseCase) {
    lateinit var mainToolbarsVm: MainToolbarsViewModel

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        onConfigureToolbars(mainToolbarsVm)
    }

    abstract fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel)
}
