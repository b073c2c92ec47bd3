/*
 * Runs the Suma tutorial screen. On first start it loads the collaborator list, rewrites each icon
 * URL to its dark-mode variant and publishes the list through the view state. The start button
 * logs an analytic, calls the join use case, then navigates according to how many polices the
 * current state holds. Swipes and server errors only send analytics.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import com.galvadex.lineadirecta.domain.usecase.JoinSumaProgramUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.suma.acceptsConditions.SumaAcceptsConditionsState
import com.galvadex.lineadirecta.ui.suma.policeSelector.SumaPoliceSelectorState

class SumaTutorialViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getSumaCollaboratorsUseCase: GetSumaCollaboratorsUseCase,
    val joinSumaProgramUseCase: JoinSumaProgramUseCase
) :
    BaseToolbarsViewModel<SumaTutorialState, SumaNavigator.Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Exactly this many polices sends the user straight to accepting conditions; any other
         * count goes to the police selector.
         */
        const val ONLY_ONE_POLICE = 1
        const val DARK_MODE_ICON_URL_SUFFIX = "-reverse.png"
        const val LIGHT_MODE_ICON_URL_SUFFIX = ".png"
    }

    /**
     * Also used as the screen tag inside the server-error analytic.
     */
    override fun baseScreenName(): String = "_suma_ventajas"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaTutorialShowAnalytic())
    }

    fun onServerErrorAnalyticSumaTutorial() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            // Back in the toolbar routes to this view model's navigateBack.
            it.copy(onBackClick = { navigateBack() })
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        getSumaCollaboratorsUseCase()
    }

    override val initialViewState = SumaTutorialState()

    private fun getSumaCollaboratorsUseCase() {
        executeSessionUseCaseWithException({
            // The alternative state is set before the fetch; success replaces it with the normal
            // state, failure with the error state.
            updateToAlternativeState()
            getSumaCollaboratorsUseCase.execute(Unit).let { collaboratorsList ->
                collaboratorsList.copy(
                    collaboratorsList
                        = collaboratorsList.collaboratorsList.map {
                    // Every ".png" in the URL is replaced, so "a/logo.png" becomes
                    // "a/logo-reverse.png".
                    it.copy(icon = it.icon.replace(LIGHT_MODE_ICON_URL_SUFFIX, DARK_MODE_ICON_URL_SUFFIX))
                })
            }.let { sumaCollaboratorsList ->
                updateToNormalState {
                    it.copy(collaboratorsList = sumaCollaboratorsList.collaboratorsList)
                }
            }
        }, {
            updateToErrorState(it)
        })
    }

    fun onSumaTutorialButtonClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaTutorialStartClickedAnalytic())
        checkDataState {
            executeUseCaseWithException({
                // The failure lambda is empty, so a join error leaves the state as it is.
                joinSumaProgramUseCase.execute(Unit)
            }, {})

            navigate(
                if (it.polices.size == ONLY_ONE_POLICE) {
                    SumaNavigator.Navigation.FromSumaTutorialToSumaAcceptConditions(
                        SumaAcceptsConditionsState(it.polices.first())
                    )
                } else {
                    SumaNavigator.Navigation.FromSumaTutorialToSumaPoliceSelector(
                        SumaPoliceSelectorState(it.polices)
                    )
                }
            )
            // The state is handed back unchanged to checkDataState.
            it
        }
    }

    fun onSumaTutorialScreenSwiped(position: Int) {
        // The swipe position is forwarded to the analytic unchanged.
        sendAnalyticEvent(
            AnalyticFeatureFactory.SumaProgram.onSumaTutorialScreenNumberAnalytic(
                position
            )
        )
    }
}
