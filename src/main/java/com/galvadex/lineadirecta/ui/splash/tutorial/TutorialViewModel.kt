/*
 * Runs the first-access tutorial screen. It hides the toolbar and tab bar, sends an analytics
 * screen name as the user moves through the pages, and on skip or cancel saves that the tutorial
 * was shown before navigating back. The state is read through checkDataState and changed through
 * updateToNormalState. The welcome event is sent only while showTutorial is false, and
 * onActionStart switches it to true.
 */
package com.galvadex.lineadirecta.ui.splash.tutorial

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.TutorialState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class TutorialViewModel(
    private val savePreferencesUseCase: SavePreferencesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) :
    BaseToolbarsViewModel<TutorialState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {
    override val initialViewState: TutorialState = TutorialState()

    override fun onStartAnalytic() {
        // The welcome screen is logged only while the tutorial pages are not yet showing.
        checkDataState {
            if (!it.showTutorial)
                sendAnalyticEvent(AnalyticFeatureFactory.Login.tutorial(AnalyticParameterModel.ScreenName("_primerAcceso_tutorial_bienvenida")))
        }
    }


    fun onServerErrorAnalyticTutorial() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_primerAcceso_tutorial_bienvenida"))
    }


    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(false)
        mainToolbarsVm.onActionShowTabbar(false)
    }

    fun onPageScrolled(position: Int, count: Int) {
        // The pager position is zero-based and the constants are one-based, so position 0 maps to
        // POSITION_PERSON and logs the persona screen.
        val value = when (position + 1) {
            POSITION_PERSON -> "_primerAcceso_tutorial_persona"
            POSITION_POLICE -> "_primerAcceso_tutorial_poliza"
            POSITION_SUMA -> "_primerAcceso_tutorial_tarjetaSUMA"
            POSITION_REPORT -> "_primerAcceso_tutorial_parte"
            // Page five has two screen names, chosen by the state's tutorial type: GENERAL logs
            // the report-and-tow name and HOME logs the documents name.
            POSITION_TOW_DOCUMENT ->
                checkDataState { state ->
                    when (state.type) {
                        TutorialState.TutorialType.GENERAL -> "_primerAcceso_tutorial_parteYGrua"
                        TutorialState.TutorialType.HOME -> "_primerAcceso_tutorial_documentos"
                    }
                }
            POSITION_PENALTY_HIRE -> "_primerAcceso_tutorial_contratar"
            POSITION_MENU -> {"_primerAcceso_tutorial_menuRapido"}
            else -> {
                null
            }

        }
        value?.let {
            sendAnalyticEvent(AnalyticFeatureFactory.Login.tutorial(AnalyticParameterModel.ScreenName(it)))
        }

    }

    fun onActionSkip() {
        useCaseSaveTutorialShownAndNavigate()
    }

    fun onActionStart() {
        // The persona event is sent before the state switches to showing the pages.
        sendAnalyticEvent(AnalyticFeatureFactory.Login.tutorial(AnalyticParameterModel.ScreenName("_primerAcceso_tutorial_persona")))
        updateToNormalState {
            copy(showTutorial = true)
        }
    }

    private fun useCaseSaveTutorialShownAndNavigate() {
        // Navigation back comes after the preference save inside the same block; if that block
        // throws, the second block only logs an error and the screen stays open.
        executeUseCaseWithException(
            {
                savePreferencesUseCase.execute {
                    // Copying keeps every other preference and system field and changes only
                    // tutorialShown.
                    it.copy(
                        preferencesSystemModel = it.preferencesSystemModel.copy(
                            tutorialShown = true
                        )
                    )
                }
                navigate(HomeNavigator.Navigation.Back)

            }, {
                Log.e(TutorialViewModel::class.java.name, "Error updating service")
            }
        )
    }

    /**
     * Cancel and skip share the same save-and-navigate path.
     */
    fun onActionCancel() {
        useCaseSaveTutorialShownAndNavigate()
    }

    override fun baseScreenName(): String {
        return "_primerAcceso_tutorial_bienvenida"
    }

    /**
     * These are one-based page numbers, matched in onPageScrolled after the position is shifted by
     * one.
     */
    companion object {
        const val POSITION_PERSON = 1
        const val POSITION_POLICE = 2
        const val POSITION_SUMA = 3
        const val POSITION_REPORT = 4
        const val POSITION_TOW_DOCUMENT = 5
        const val POSITION_PENALTY_HIRE = 6
        const val POSITION_MENU = 7

    }
}
