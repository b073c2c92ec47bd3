/*
 * Drives the settings screen: on first start it loads fingerprint availability, stored user
 * preferences and the satisfaction-poll mark into SettingsState, then reacts to the user's toggles
 * and taps. Each use case runs inside executeUseCaseWithException, and its result moves the screen
 * between normal, data-only, alternative (dialog) and error states. Dialogs are requested by
 * putting one of the DIALOG_ codes in EmaExtraData on an alternative state. Most user actions
 * first send an analytics event labelled with the action, then change state or navigate.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.domain.model.PreferencesModel
import com.galvadex.lineadirecta.domain.model.PreferencesPoll
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.ModifyErrorMonitoringUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation
import com.galvadex.lineadirecta.state.SettingsState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState

import es.babel.easymvvm.core.state.EmaExtraData

class SettingsViewModel(
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val resourceManager: ResourceManager,
    private val isFingerPrintAvailableUseCase: IsFingerPrintAvailableUseCase,
    private val phoneListManager: PhoneListManager,
    private val getMarkPollSharedPrefUseCase: GetMarkPollSharedPrefUseCase,
    private val getMarkPollUseCase: GetMarkPollUseCase,
    private val saveMarkPollUseCase: SaveMarkPollUseCase,
    private val getClientModel: GetClientAndUpdateSessionUseCase,
    private val saveMarkPollSharedPrefUseCase: SaveMarkPollSharedPrefUseCase,
    internal val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val markIgPollUseCase: GetMarkIgPollUseCase,
    internal val modifyErrorMonitoringUseCase: ModifyErrorMonitoringUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<SettingsState, Navigation>(logAnalyticsEventUseCase)
{
    /**
     * Codes passed as the first EmaExtraData argument of an alternative state, so the view can
     * tell which dialog to show.
     */
    companion object {
        const val DIALOG_LOADING = 0
        const val DIALOG_TECH_SUPPORT = 1
        const val DIALOG_CHANGE_PASSWORD = 2
    }

    /**
     * Sends a page-view event under the settings feature when analytics start for this screen.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Pageview"), AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onServerErrorAnalyticSettings(){
        // Uses the same suffix that baseScreenName returns, so server errors are tagged with this
        // screen.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_home_ajustes"))
    }

    // Initial State
    override val initialViewState = SettingsState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = {
            mainToolbarsVm.onActionShowTabbar(true)
            mainToolbarsVm.onActionBackClicked()
        }) }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(backVisibility = true)
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        // The base start logic runs before this screen's loading.
        super.onStartFirstTime(statePreloaded)
        // Both failure handlers are empty, so a failed load leaves the initial state unchanged.
        // Splitting the work into two calls means a failure here does not stop the poll mark from
        // loading.
        executeUseCaseWithException({
            val fingerPrintAvailable = isFingerPrintAvailableUseCase.execute(Unit)
            val preferencesData = getPreferencesUseCase.execute(Unit)
            updateToNormalState {
                copy(
                    fingerPrintEnabled = fingerPrintAvailable,
                    fingerPrintSelected = preferencesData.preferencesUserModel.fingerPrintSelected,
                    allowErrorMonitoring = preferencesData.preferencesUserModel.allowErrorMonitoring
                )
            }
        }, { })


        // getPollMark starts its own use-case call and shows its own loading dialog.
        executeUseCaseWithException({
            getPollMark()
        }, { })
    }

    /**
     * Saves the poll choice twice: once through saveMarkPollUseCase, and once in shared
     * preferences keyed by the client's refPerson. The loading dialog stays up until both saves
     * finish, and any failure becomes an error state.
     */
    fun checkChange(pollMark: PollMark) {
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            // Only YES maps to true; NO and NO_CHANGED both save false.
            val mark = pollMark == PollMark.YES
            saveMarkPollUseCase.execute(mark)
            saveMarkPollSharedPrefUseCase.execute(PreferencesPoll(getClientModel.execute(Unit).refPerson, pollMark))
            updateToNormalState()
        }, { updateToErrorState(it) })
        // This line is outside the use-case block, so the switch keeps the new mark whether or not
        // the save succeeds.
        updateDataState { copy(pollMarkChecked = pollMark) }
    }

    /**
     * When the stored mark is still NO_CHANGED, the poll flag decides. For example, a flag of
     * anything but "S" shows NO without reading the saved mark, while "S" falls through to reading
     * the mark. Any other stored mark reads the saved mark directly.
     */
    private fun getPollMark() {
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            val preferencesPoll = getMarkPollSharedPrefUseCase.execute(Unit)

            if (preferencesPoll.mark == PollMark.NO_CHANGED) {

                val response = markIgPollUseCase.execute(Unit)
                // Without the poll flag the mark is always NO
                if (response != "S")
                    updateToNormalState { copy(pollMarkChecked = PollMark.NO) }
                else {
                    val markPollResponse = getMarkPollUseCase.execute(Unit)
                    // Only an exact "S" becomes YES; every other response becomes NO.
                    val pollMark = if (markPollResponse == "S") PollMark.YES else PollMark.NO
                    updateToNormalState { copy(pollMarkChecked = pollMark) }
                }
            } else {
                val markPollResponse = getMarkPollUseCase.execute(Unit)
                val pollMark = if (markPollResponse == "S") PollMark.YES else PollMark.NO
                updateToNormalState { copy(pollMarkChecked = pollMark) }
            }
        }, { updateToErrorState(it) })
    }

    // Events
    fun onActionFingerPrintActivation(activate: Boolean) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel(if (activate) "TouchID_Activar" else "TouchID_Desactivar")
            )
        )

        // Turning the switch on only updates state and raises showFingerPrint so the view can
        // prompt. The preference is saved later by onActionFingerPrintAccepted or
        // onActionFingerPrintCancelled. Turning it off saves false right away.
        if (activate) {
            updateToNormalState { copy(fingerPrintSelected = activate, showFingerPrint = activate) }
        } else {
            updateDataState { copy(fingerPrintSelected = activate) }
        }

        if (!activate) {
            useCaseUseFingerPrint(false)
        }
    }

    fun onActionFingerPrintAccepted() {
        useCaseUseFingerPrint(true)
    }

    fun onActionFingerPrintCancelled() {
        useCaseUseFingerPrint(false)
    }

    /**
     * The transform copies the nested user model so that only fingerPrintSelected changes in the
     * stored preferences. The state update runs after the save, so a failed save leaves the switch
     * and prompt as they were. A successful save clears showFingerPrint so the prompt is not shown
     * again.
     */
    private fun useCaseUseFingerPrint(use: Boolean) {
        executeUseCaseWithException({
            savePreferencesUseCase.execute { it.copy(preferencesUserModel = it.preferencesUserModel.copy(fingerPrintSelected = use)) }
            updateToNormalState { copy(fingerPrintSelected = use, showFingerPrint = false) }
        }, { })
    }


    fun onActionConditions() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("CondicionesUso")
            )
        )
        val data = LegalAdviceState(
            legalTitle = resourceManager.getConditionsTitle(),
            legalMessage = resourceManager.getConditionsMessage(phoneListManager.getPhone(PhoneListEnum.CONDICIONES_LEGALES))
        )
        navigate(Navigation.LegalFromSettings(data))
    }

    fun onActionPrivacy() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("PoliticaPrivacidad")
            )
        )
        val data = LegalAdviceState(
            legalTitle = resourceManager.getPrivacyTitle(),
            legalMessage = resourceManager.getPrivacyMessage()
        )
        navigate(Navigation.LegalFromSettings(data))
    }

    fun showTechSupport() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("SoporteTecnico")
            )
        )
        // Reads the current data state so userRef can travel with the tech-support dialog code.
        checkDataState {
            updateToAlternativeState(EmaExtraData(DIALOG_TECH_SUPPORT, it.userRef))
        }
    }

    fun errorSendingMail(ex: Exception) {
        // Called when the view fails to send the support mail; the exception becomes the screen's
        // error state.
        updateToErrorState(ex)
    }

    fun emailAcceptClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("SoporteTecnico_Aceptar")
            )
        )
        // Going back to the normal state closes the tech-support dialog, as emailCancelClicked
        // also does.
        updateToNormalState()
    }

    fun emailCancelClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("SoporteTecnico_Cancelar")
            )
        )
        updateToNormalState()
    }

    /**
     * Only logs the event; the poll mark itself changes through checkChange.
     */
    fun disableSwitchPollAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("EncuestaSatisfaccion_Desactivar")
            )
        )
    }

    fun onDialogChangePasswordClicked(){
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("CambiarContrasenia_IrAWeb")
            )
        )
        // The change-password handling lives in ChangePasswordDialogAction, which gets this view
        // model and runs against the current data state.
        checkDataState(ChangePasswordDialogAction(this))
    }

    fun onDialogStayInAppPasswordClicked(){
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.settingsAnalytic(
                AnalyticEventModel("Ajustes"),
                AnalyticParameterModel.EventLabel("CambiarContrasenia_SeguirEnApp")
            )
        )
        // Closes the change-password dialog and leaves the user on this screen.
        updateToNormalState()
    }

    fun onActionErrorMonitoringCheckedChanged(checked: Boolean) {
        checkDataState {
            executeUseCaseWithException({
                modifyErrorMonitoringUseCase.execute(ModifyErrorMonitoringUseCase.Input(checked))
                // This runs only after the use case returns, so a failed change leaves
                // allowErrorMonitoring as it was.
                updateDataState { copy(allowErrorMonitoring = checked) }
            }, { })
        }
    }

    override fun baseScreenName() = "_home_ajustes"
}
