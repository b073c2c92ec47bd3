/*
 * Drives the Suma program screen: it loads collaborators and the Suma card, keeps both in the
 * screen state, and turns user taps into navigation and analytics events. On first start,
 * collaborator icons are fetched and rewritten before the card data is loaded, and the card is
 * loaded even if the collaborator fetch fails. Every analytics event carries a screen name derived
 * from the current card data. That name changes once the card has loaded, because it depends on
 * whether the user has joined and on the accumulated discount.
 */
package com.galvadex.lineadirecta.ui.suma.program

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCollaboratorsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVirtualSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState
import com.galvadex.lineadirecta.ui.suma.tutorial.SumaTutorialState
import es.babel.easymvvm.core.state.EmaExtraData

class SumaProgramViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getSumaCardUseCase: GetSumaCardUseCase,
    private val getSumaCollaboratorsUseCase: GetSumaCollaboratorsUseCase,
    private val getVirtualSumaCardUseCase: GetVirtualSumaCardUseCase,
) : BaseToolbarsViewModel<SumaProgramState, SumaNavigator.Navigation>(logAnalyticsEventUseCase) {
    companion object {
        /**
         * DIALOG_LOADING tags the alternative state that shows the loading dialog. The document
         * paths are matched exactly in onDownloadPdfClicked.
         */
        const val DIALOG_LOADING = 1
        const val DARK_MODE_ICON_URL_SUFFIX = "-reverse.png"
        const val LIGHT_MODE_ICON_URL_SUFFIX = ".png"

        const val LDA_GENERAL_CONDITIONS_SUMA = "/doc/LDA_Suma_Condiciones_Generales.pdf"
        const val PENELOPE_GENERAL_CONDITIONS_SUMA = "/doc/PG5_Suma_Condiciones_Generales.pdf"
        const val LDA_PRIVACY_POLICY = "/doc/politica_de_privacidad_suma_linea_directa.pdf"
        const val PENELOPE_PRIVACY_POLICY = "/doc/politica_de_privacidad_suma_penelope_seguros.pdf"
    }

    /**
     * The screen name is recomputed from the current data state on each call, so it can differ
     * before and after the card loads.
     */
    override fun baseScreenName() = createAnalyticScreenName().value

    override val initialViewState: SumaProgramState = SumaProgramState()

    /**
     * Back presses on the toolbar go to navigateBack, and the tab bar stays hidden while this
     * screen is shown.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = ::navigateBack
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * Left empty because the screen-show event is sent from useCaseGetSumaCardData, after the card
     * has loaded.
     */
    override fun onStartAnalytic() {}

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Collaborators go first. If that call throws, the exception block still loads the card
        // data, so the card is requested in both cases.
        executeUseCaseWithException(block = {
            getSumaCollaboratorsUseCase()
            useCaseGetSumaCardData()
        }, exceptionBlock = { useCaseGetSumaCardData() })
    }

    private fun useCaseGetSumaCardData() {
        // The loading dialog is shown until the card arrives. The show event is sent after the
        // state update, so createAnalyticScreenName reads the loaded card rather than the initial
        // empty state.
        executeUseCaseWithException(block = {
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            val cardDetail = getSumaCardUseCase.execute(Unit)
            updateToNormalState { copy(sumaAcumulatedDiscountModel = cardDetail) }
            sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
                .onSumaProgramShowAnalytic(createAnalyticScreenName()))
        }, exceptionBlock = {
            updateToErrorState(it)
        })
    }

    private suspend fun getSumaCollaboratorsUseCase() {
        // Collaborator icons are swapped for their "-reverse" variant
        val collaborators = getSumaCollaboratorsUseCase.execute(Unit).run {
            // Each collaborator's icon URL has ".png" replaced, so "logo.png" becomes
            // "logo-reverse.png". Only collaboratorsList is copied into the state.
            copy(collaboratorsList = collaboratorsList.map { collaborator ->
                collaborator.copy(icon = collaborator.icon
                    .replace(LIGHT_MODE_ICON_URL_SUFFIX, DARK_MODE_ICON_URL_SUFFIX))
            })
        }
        updateDataState { copy(collaboratorsList = collaborators.collaboratorsList) }
    }

    fun onActionJoinSumaProgramClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
            .onSumaProgramJoinClickAnalytic(createAnalyticScreenName()))
        checkDataState {
            // The tutorial receives the client's polices taken from the current data state.
            val sumaTutorialState = SumaTutorialState(it.clientModel.polices)
            navigate(SumaNavigator.Navigation.FromSumaProgramToSumaTutorial(sumaTutorialState))
        }
    }

    fun onActionShowSumaCardClicked() {
        checkDataState {
            // With a null or empty accumulated discount the show-card event is sent; with a value
            // such as "12,00" the QR-code event is sent instead.
            if (it.sumaAcumulatedDiscountModel.discountAcumulatedMoney.isNullOrEmpty()) sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
                .onSumaProgramShowCardClickAnalytic(createAnalyticScreenName()))
            else sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
                .onSumaProgramToQrCodeClickAnalytic(createAnalyticScreenName()))
            executeUseCaseWithException(block = {
                getVirtualSumaCardUseCase.execute(Unit)
            }, exceptionBlock = {
            })
            // When the user arrived here from the card screen, going back returns there instead of
            // stacking a second card screen. The new card state is flagged as opened from the
            // program.
            if (it.isFromSumaCard) navigateBack()
            else {
                val sumaCardState = SumaCardState(isFromSumaProgram = true)
                navigate(SumaNavigator.Navigation.FromSumaProgramToSumaCard(sumaCardState))
            }
        }
    }

    fun onBtCollaboratorsMoreInfoClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
            .onSumaProgramMoreInfoClickAnalytic(createAnalyticScreenName()))
        // The base address depends on isPenelope(), and the same collaborators path is appended to
        // either one.
        val baseColaboratorsUrl = when {
            isPenelope() -> "https://www.penelopeseguros.com"
            else -> "https://www.lineadirecta.com"
        }
        navigate(SumaNavigator.Navigation.GoWebBrowser("$baseColaboratorsUrl/suma/colaboradores"))
    }

    // Screen name depends on whether the user joined Suma and has accumulated discount
    private fun createAnalyticScreenName() = checkDataState {
        val haveSuma = it.sumaAcumulatedDiscountModel.haveSuma
        val discountAccumulated = it.sumaAcumulatedDiscountModel.discountAcumulatedMoney
        AnalyticParameterModel.ScreenName(
            screenName = when {
                // Branch order matters. haveSuma true with a null discount gives the
                // SinConsentimientos name, haveSuma true with "12,00" gives the completa name, and
                // haveSuma false gives the UneteAlPrograma name whatever the discount.
                haveSuma && discountAccumulated.isNullOrEmpty() -> "_suma_miPrograma_SinConsentimientos"
                haveSuma -> "_suma_miPrograma_TeSumas_completa"
                else -> "_suma_miPrograma_UneteAlPrograma"
            }
        )
    }

    fun onDownloadPdfClicked(url: String, document: String) {
        // Only the two LDA_ paths send an event. The PENELOPE_ paths and any other document match
        // no branch, yet the url still opens in the browser.
        when (document) {
            LDA_PRIVACY_POLICY -> sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
                .onSumaProgramPrivacyClickAnalytic(createAnalyticScreenName()))
            LDA_GENERAL_CONDITIONS_SUMA -> sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram
                .onSumaProgramGeneralConditionsClickAnalytic(createAnalyticScreenName()))
        }
        navigate(SumaNavigator.Navigation.GoWebBrowser(url))
    }
}
