/*
 * Runs the picture-verification login screen: it keeps the typed user document and vehicle plate
 * in PictureVerificationLoginState, checks them, calls LoginVerificationUseCase, and turns the
 * returned VerificationModel into a dialog, an error state or a navigation. onActionLogin checks
 * the fields, then useCaseLogin shows the loading dialog and branches on the result code and the
 * vehicle type. navigateToVerification then picks the distributor, the intro or the pending dialog
 * by comparing the pending photos, the claim photos and the maximum pending count. Dialogs are
 * signalled by an alternative state whose EmaExtraData holds one of the DIALOG_ codes, and the
 * dialog handlers restore the screen with updateToNormalState. Most outcomes also send an
 * analytics event, and several event names, labels and screen names change with isPenelope().
 */
package com.galvadex.lineadirecta.ui.verification.login

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.exception.CredentialsEmptyException
import com.galvadex.lineadirecta.domain.exception.UserEmptyException
import com.galvadex.lineadirecta.domain.exception.VehicleEmptyException
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestLoginVerificationModel
import com.galvadex.lineadirecta.domain.model.VerificationModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginVerificationUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The analytics use case is not kept as a field; it is passed to BaseToolbarsViewModel, which
 * provides sendAnalyticEvent to every analytic helper here.
 */
class PictureVerificationLoginViewModel(
    private val resourceManager: ResourceManager,
    private val loginVerificationUseCase: LoginVerificationUseCase,
    private val phoneListManager: PhoneListManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<PictureVerificationLoginState, VerificationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Dialog codes travel as the first value of EmaExtraData in an alternative state, so the view
     * can tell which dialog to show; the codes must stay distinct from each other.
     */
    companion object {
        const val DIALOG_LOADING = 0
        const val DIALOG_PENDING = 1
        const val DIALOG_DOCUMENT_INFO = 2
        const val DIALOG_DOCUMENT_REVIEW = 3
        const val DIALOG_NOT_VERIFICATION_PENDING = 5
        const val DIALOG_NOT_VERIFICATION_AVAILABLE = 6
    }

    override val initialViewState: PictureVerificationLoginState = PictureVerificationLoginState()

    /**
     * The same screen name string is used again as the argument of the server-error analytic
     * below.
     */
    override fun baseScreenName(): String = "_fotoverificacion_login"

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onVerificationLoginStartAnalytic())
    }

    @Suppress("unused")
    fun onServerErrorAnalyticPictureVerificationLogin() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_fotoverificacion_login")
        )
    }

    // MAIN
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Toolbar Header.
        mainToolbarsVm.onActionShowToolbar(true)

        // Back System.
        mainToolbarsVm.onActionHandleBack {
            // copy keeps the other back-handler settings and replaces only the implementation, so
            // system back and toolbar back both end in navigateBack.
            it.copy(
                implementation = {
                    navigateBack()
                },
            )
        }

        // Back Toolbar.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = {
                navigateBack()
            })
        }
    }

    // INFO DIALOG
    fun onShowDialogInfo() {
        // Only the code is sent, with no extra data, unlike the unavailable dialog, which also
        // carries an access date.
        updateToAlternativeState(EmaExtraData(DIALOG_DOCUMENT_INFO))
    }

    // CONDITIONS
    fun onActionConditions() {
        // The conditions message is built around the phone number stored under
        // CONDICIONES_LEGALES, so the text depends on phoneListManager as well as on
        // resourceManager.
        val adviceState = LegalAdviceState(
            legalMessage = resourceManager.getConditionsMessage(phoneListManager.getPhone(PhoneListEnum.CONDICIONES_LEGALES)),
            legalTitle = resourceManager.getConditionsTitle()
        )
        navigate(VerificationNavigator.Navigation.LegalConditions(adviceState))
    }

    // PRIVACY
    fun onActionPrivacy() {
        // The privacy text takes no phone number, but it opens the same LegalConditions
        // destination, carrying a different LegalAdviceState.
        val adviceState = LegalAdviceState(
            legalMessage = resourceManager.getPrivacyMessage(),
            legalTitle = resourceManager.getPrivacyTitle()
        )
        navigate(VerificationNavigator.Navigation.LegalConditions(adviceState))
    }

    // USER
    fun onActionDeleteUser() {
        updateToNormalState {
            // Clearing the field means the next login attempt stops at the matching empty-field
            // exception before any network call.
            it.copy(user = "")
        }
    }

    // VEHICLE
    fun onActionDeleteVehicle() {
        updateToNormalState {
            it.copy(vehicle = "")
        }
    }

    // LOGIN
    fun onActionLogin() {
        // Reads the current state, so the check uses what the user has typed by the time of the
        // tap.
        checkDataState {
            when {
                // The both-empty case must come first; otherwise an empty user and an empty
                // vehicle would report only UserEmptyException.
                it.user.isEmpty() && it.vehicle.isEmpty() -> loginError(CredentialsEmptyException())
                it.user.isEmpty() -> loginError(UserEmptyException())
                it.vehicle.isEmpty() -> loginError(VehicleEmptyException())
                else -> useCaseLogin(
                    RequestLoginVerificationModel(
                        plate = it.vehicle,
                        document = it.user
                    )
                )
            }
        }
    }

    /**
     * Used both for local validation failures and for use-case failures, so each kind of failure
     * sends the same error analytic before the error state is shown.
     */
    private fun loginError(exception: Throwable) {
        onVerificationLoginErrorAnalytic()
        updateToErrorState(exception)
    }

    private fun onVerificationLoginErrorAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onVerificationLoginErrorAnalytic())
    }

    /**
     * The state is read again here because uiState.user is copied into the police model built from
     * the response.
     */
    private fun useCaseLogin(request: RequestLoginVerificationModel) = checkDataState { uiState ->
        executeUseCaseWithException({
            // The loading dialog appears before the blocking call; each branch below then replaces
            // it with its own state or a navigation.
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            // Any exception from the call skips every branch below and reaches the failure lambda,
            // which calls loginError.
            val verificationModel = loginVerificationUseCase.execute(request)

            // Mixes the response (policy reference, plate, type, state code) with the document the
            // user typed, not a document returned by the server.
            val verificationPolice = VerificationVehiclePoliceModel(verificationModel.polRef,
                verificationModel.plate,
                uiState.user,
                verificationModel.policeType,
                stateCode = verificationModel.statePolice)

            // Result codes are checked before the vehicle type, so a motorbike whose response has
            // ERROR_15_DAYS gets the unavailable dialog, not the motorbike error.
            when {
                verificationModel.codResult == VerificationModel.CodeResult.ERROR_15_DAYS ->
                    // No ha logeado en los ultimos 15 dias.
                    onVerificationUnavailableAnalytic().also {
                        // accessDate rides along as the second value of EmaExtraData so the dialog
                        // can show it.
                        updateToAlternativeState(
                            EmaExtraData(
                                DIALOG_NOT_VERIFICATION_AVAILABLE,
                                verificationModel.accessDate
                            )
                        )
                    }
                verificationModel.codResult == VerificationModel.CodeResult.ERROR_NOT_PENDING ->
                    // Ha logeado en los ultimos 15 dias pero no tiene polizas pendientes.
                    updateToAlternativeState(EmaExtraData(DIALOG_NOT_VERIFICATION_PENDING))
                // The state goes back to normal first so the loading dialog closes before leaving
                // for the message screen.
                verificationModel.codResult == VerificationModel.CodeResult.ERROR_PRESENTIAL_VERIFICATION -> {
                    // Poliza no subsanable
                    updateToNormalState()
                    navigate(VerificationNavigator.Navigation.FromVerificationLoginToMessage)
                }
                // Any type other than MOTORBIKE moves on; the photo counts in
                // navigateToVerification decide where.
                verificationPolice.vehicleType != PoliceModel.Type.MOTORBIKE ->
                    // No es moto, por lo tanto pasamos a verificar.
                    navigateToVerification(verificationModel, verificationPolice)
                verificationPolice.vehicleType == PoliceModel.Type.MOTORBIKE ->
                    // Es moto, mostramos mensaje
                    onVerificationMotorbikeAnalytic().also {
                        // The motorbike case is shown as an error state carrying
                        // MotorbikePendingVerificationException, not as a dialog code.
                        updateToErrorState(MotorbikePendingVerificationException(""))
                    }
                else ->
                    onVerificationNotPendingAnalytic().also {
                        updateToAlternativeState(EmaExtraData(DIALOG_PENDING))
                    }
            }

        }, { execError -> loginError(execError) })
    }

    private fun onVerificationNotPendingAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onVerificationNotPendingAnalytic())
    }

    private fun navigateToVerification(
        verificationModel: VerificationModel,
        verificationPolice: VerificationVehiclePoliceModel,
    ) {
        checkDataState { uiState ->
            when {
                // Claim photos take priority: with any claim photo present the distributor opens
                // even if the pending count equals the maximum. Example: pending 2, max 5, no
                // claims gives isFinishVerification true, so the distributor opens with
                // VERIFICATION.
                !verificationModel.claimPhotos.isNullOrEmpty() || isFinishVerification(verificationModel) -> {
                    // The flow type is CLAIM exactly when claim photos exist; otherwise this
                    // branch was reached through isFinishVerification.
                    val type = if (verificationModel.claimPhotos.isNullOrEmpty()) {
                        VerificationDistributorState.FlowType.VERIFICATION
                    } else {
                        VerificationDistributorState.FlowType.CLAIM
                    }

                    // isFromLogin is set to true and the police model comes from the screen state,
                    // not from the response.
                    val navigationState = VerificationDistributorState(
                        verificationPoliceModel = verificationPolice,
                        claimPhotos = verificationModel.claimPhotos,
                        policeModel = uiState.police,
                        pendingPhotos = verificationModel.pendingPhotos,
                        flowType = type,
                        isFromLogin = true,
                        maxPendingVerificationPhotoCount = verificationModel.maxPendingPhotosCount,
                    )
                    navigate(
                        VerificationNavigator.Navigation.FromVerificationLoginToDistributor(
                            state = navigationState
                        )
                    )
                }
                // Example: pending 5, max 5, no claims opens the intro. With pending 0 and max 0
                // this branch also matches, so it wins over isProcessVerification below.
                isStartVerification(verificationModel) ->
                    navigate(
                        VerificationNavigator.Navigation.FromVerificationLoginToVerificationIntro(
                            state = VerificationIntroState(
                                verificationPolice,
                                verificationModel.pendingPhotos,
                                true,
                                verificationModel.maxPendingPhotosCount,
                                uiState.police,
                            )
                        )
                    )
                // No pending and no claim photos: the documents are under review, so the pending
                // dialog opens along with the review analytic.
                isProcessVerification(verificationModel) ->
                    onVerificationReviewAnalytic().also {
                        updateToAlternativeState(EmaExtraData(DIALOG_PENDING))
                    }
                else -> {}
            }
        }
    }

    /**
     * True only when every allowed photo is still pending and there are no claims.
     */
    private fun isStartVerification(model: VerificationModel) =
        model.pendingPhotos.size == model.maxPendingPhotosCount && model.claimPhotos.isEmpty()

    /**
     * True when some, but not all, of the maximum are pending; a pending count above the maximum
     * also counts.
     */
    private fun isFinishVerification(model: VerificationModel) =
        model.pendingPhotos.isNotEmpty() && model.pendingPhotos.size != model.maxPendingPhotosCount

    private fun isProcessVerification(verificationModel: VerificationModel) =
        verificationModel.pendingPhotos.isEmpty() && verificationModel.claimPhotos.isEmpty()

    private fun onVerificationReviewAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onVerificationReviewAnalytic())
    }

    // USER CHANGED
    fun onActionUserChanged(user: String) {
        // Each keystroke writes the field through updateToNormalState, the same call the dialog
        // handlers use.
        updateToNormalState {
            it.copy(user = user)
        }
    }

    // VEHICLE CHANGED
    fun onActionVehicleChanged(vehicle: String) {
        updateToNormalState {
            it.copy(vehicle = vehicle)
        }
    }

    // CALL DIALOG ACCEPTED
    fun onActionDialogCallAccepted() {
        // Accepting and cancelling the call dialog both just restore the normal state.
        updateToNormalState()
    }

    // CALL DIALOG CANCELED
    fun onActionDialogCallCanceled() {
        updateToNormalState()
    }

    // ACCEPT MOTORBIKE DIALOG
    fun onActionMotorbikeDialogAccepted() {
        // The analytic is sent before the state returns to normal.
        onVerificationMotorbikeDialogAnalytic().also {
            updateToNormalState()
        }
    }

    @Suppress("unused")
    fun onActionMotorbikeDialogCanceled() {
        // Sends the same close analytic as accepting, so accept and cancel cannot be told apart in
        // analytics.
        onVerificationMotorbikeDialogAnalytic().also {
            updateToNormalState()
        }
    }

    // ACCEPT DIALOG
    fun onAcceptDialogClicked() {
        updateToNormalState()
    }

    // ACCEPT NOT VERIFICATION AVAILABLE
    fun onAcceptDialogVerificationUnavailableClicked() = onVerificationUnavailableDialogCloseAnalytic().also {
        // The close analytic runs first, then the state returns to normal.
        updateToNormalState()
    }

    internal fun onVerificationUnavailableAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onVerificationUnavailableAnalytic())
    }

    private fun onVerificationUnavailableDialogCloseAnalytic() {
        // Only the event name differs between the two branches; the label is the same.
        sendAnalyticEvent(if (isPenelope()) {
            AnalyticFeatureFactory.PictureVerification.onVerificationUnavailableDialogCloseAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("SinPolizasPendientes_CerrarModal")
            )
        } else {
            AnalyticFeatureFactory.PictureVerification.onVerificationUnavailableDialogCloseAnalytic(
                AnalyticEventModel("Login_KO"),
                AnalyticParameterModel.EventLabel("SinPolizasPendientes_CerrarModal")
            )

        }
        )
    }

    private fun onVerificationMotorbikeAnalytic() {
        // The screen name reported for the motorbike denial depends on isPenelope().
        sendAnalyticEvent(if (isPenelope()) {
            AnalyticFeatureFactory.PictureVerification.onVerificationMotorbikeAnalytic(
                AnalyticParameterModel.ScreenName("_fotoverificacion_sinPolizasPendientes")
            )
        } else {
            AnalyticFeatureFactory.PictureVerification.onVerificationMotorbikeAnalytic(
                AnalyticParameterModel.ScreenName("_fotoverificacion_denegacionMoto")
            )
        }
        )
    }

    private fun onVerificationMotorbikeDialogAnalytic() {
        // Event name, label and screen name all change with isPenelope(); the screen names match
        // those in onVerificationMotorbikeAnalytic.
        sendAnalyticEvent(if (isPenelope()) {
            AnalyticFeatureFactory.PictureVerification.onVerificationMotorbikeDialogCloseAnalytic(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("SinPolizasPendientes_CerrarModal"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_sinPolizasPendientes")
            )
        } else {
            AnalyticFeatureFactory.PictureVerification.onVerificationMotorbikeDialogCloseAnalytic(
                AnalyticEventModel("Login_KO"),
                AnalyticParameterModel.EventLabel("Error_Aceptar"),
                AnalyticParameterModel.ScreenName("_fotoverificacion_denegacionMoto")
            )
        }
        )
    }
}
