/*
 * Drives the renewal error screen. It starts from an empty state and wires both the toolbar back
 * click and the handled back action to the toolbar view model's back action. It lets the fragment
 * set the title and turns a dial request into a navigation that carries the state's phone.
 */
package com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class RenovationErrorFeedbackViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<RenovationErrorFeedbackState, RenewalNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: RenovationErrorFeedbackState = RenovationErrorFeedbackState()

    override fun onStartAnalytic() {}

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar action goes back.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = mainToolbarsVm::onActionBackClicked
            )
        }

        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = mainToolbarsVm::onActionBackClicked
            )
        }
    }

    fun configureTitle(title: String) =
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(title = title)
        }

    /**
     * The number comes from phone() on the state passed by checkDataState, so the isHome and
     * isPenelope() rules decide it.
     */
    fun navigateToDialCall() = checkDataState {
        navigate(RenewalNavigator.Navigation.CallForRenovationError(it.phone()))
    }

    override fun baseScreenName(): String = ""
}
