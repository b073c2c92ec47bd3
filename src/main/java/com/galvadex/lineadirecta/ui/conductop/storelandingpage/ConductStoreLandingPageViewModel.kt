/*
 * Supplies the store landing screen's initial ConductTopState and sets up the shared toolbar, with
 * no state-changing logic of its own. onConfigureToolbars passes copy-transforms to
 * MainToolbarsViewModel to set back handling and the title, and to hide the tab bar. The analytics
 * hook and the screen name are both empty.
 */
package com.galvadex.lineadirecta.ui.conductop.storelandingpage

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.conductop.ConductTopState

class ConductStoreLandingPageViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase, private val resourceManager: ResourceManager
) : BaseToolbarsViewModel<ConductTopState, ConductTopNavigator.Navigation>(logAnalyticsEventUseCase) {

    override fun onStartAnalytic() {}

    override fun baseScreenName(): String = ""

    override val initialViewState: ConductTopState = ConductTopState()

    fun clickedButtonDownload() {

    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // copy keeps the handler's other fields and replaces only the implementation, so system
        // back also calls navigateBack.
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    navigateBack()
                })
        }
        // The title is read from resourceManager inside the lambda, so it is resolved when the
        // toolbar model is transformed. The toolbar back arrow is wired to the same navigateBack
        // as system back.
        mainToolbarsVm.onActionUpdateToolbar {
            val conductTopTitle = resourceManager.getConducTopTitle()
            val exitBtn = ToolbarModel.ExitButton(text = "", onClick = {})
            it.copy(onBackClick = ::navigateBack,
                title = conductTopTitle, exitButton = exitBtn)
        }
        // The tab bar is hidden whenever this screen configures the toolbars.
        mainToolbarsVm.onActionShowTabbar(visible = false)
    }
}
