/*
 * View model for a screen that shows a policy supplement's verification status and its
 * verification appointment. The first start loads the client into state and then fetches
 * appointment data with the supplement's or the policy's verification code, showing a loading
 * dialog during each step and moving to the error state if a call throws. The user can then go to
 * the photo verification intro or the claim distributor, depending on the screen's verification
 * type, or open the appointment update form if the appointment date is still ahead. Each of these
 * steps sends analytics events.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.AppointmentModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.AppointmentManagement
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.AppointmentManagement.onVerificationReservedAppointmentAnalytics
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.AppointmentManagement.onVerificationUpdateAppointmentButtonClickAnalytics
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.AppointmentManagement.onVerificationWillCallYou48Analytics
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.AppointmentManagement.onVerificationWillCallYouAnalytics
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory.SupplementsVerification
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.toDate
import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator.Navigation.FromVerificationInformationToAppointmentMessage
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator.Navigation.FromVerificationInformationToClaim
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator.Navigation.FromVerificationInformationToUpdateAppointmentForm
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator.Navigation.FromVerificationInformationToVerification
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form.AppointmentUpdateFormState
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message.AppointmentUpdateErrorMessageState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Calendar

class VerificationInformationViewModel(
    private val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getAppointmentDataUseCase: GetAppointmentDataUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<VerificationInformationViewState, SupplementsNavigator.Navigation>
    (logAnalyticsEventUseCase) {

    /**
     * The screen starts from an empty state; the user and the appointment are filled in later by
     * onStartFirstTime and getAppointmentData.
     */
    override val initialViewState = VerificationInformationViewState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AppointmentManagement.onVerificationShowAnalytics())
    }

    /**
     * Hides the tab bar and shows the toolbar for this screen, and replaces the toolbar's back
     * action with this view model's navigateBack.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { navigateBack() }
            )
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Any exception thrown in the block, from either use case, is passed to updateToErrorState
        // instead of escaping.
        executeUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            val user = getClientAndUpdateSessionUseCase.execute(Unit)
            updateToNormalState {
                copy(
                    user = user
                ).apply {
                    // The analytics run on the copied state, so they fire only if that state
                    // already holds a supplement verification with a type; getAppointmentData has
                    // not yet filled supplementVerification at this point.
                    supplementVerification?.verificationType?.let { type ->
                        sendVerificationSupplementAnalytics(type)
                    }
                }
            }
            // Runs after the user is stored, because the appointment mapping falls back to the
            // user's name and mobile phone for missing contact data.
            getAppointmentData()
        }, { t ->
            updateToErrorState(t)
        })
    }

    private fun getAppointmentData() {
        // The block runs on the current data state, which it reads as it for the policy; the user
        // inside the copy below comes from the state being updated.
        checkDataState {
            executeUseCaseWithException({
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                // The supplement's own verification code wins over the policy's one when present
                val verificationCode = if (!it.police?.supplementVerification?.verificationCode.isNullOrEmpty())
                    // For example, a supplement code "A1" is used as is, while a null or empty
                    // supplement code falls back to the policy's verificationCode.
                    it.police?.supplementVerification?.verificationCode
                else it.police?.verificationCode
                // If neither code exists, the request is still sent, with an empty verification
                // code.
                val appointmentData = getAppointmentDataUseCase.execute(RequestAppointmentDomainModel(
                    codVerificacion = verificationCode ?: ""
                ))
                // When the response has no appointment data, the state only returns to normal. The
                // supplement verification, codes and appointment all keep their previous values.
                appointmentData.appointmentData?.let { data ->
                    updateToNormalState {
                        // Contact name and phone come from the response unless they are null or
                        // blank; then the name becomes "name surname" of the stored user and the
                        // phone that user's mobile phone. Missing verifier code, category, type or
                        // status become empty strings.
                        copy(
                            supplementVerification = it.police?.supplementVerification,
                            appointmentVerificationType = appointmentData.verificationType,
                            appointment = AppointmentModel(
                                address = data.appointmentAddress,
                                date = data.appointmentDate,
                                hour = data.appointmentHour,
                                contactName = if(data.contactName.isNullOrBlank()) "${user.name} ${user.surname}"
                                    else data.contactName,
                                contactPhone = if(data.contactPhone.isNullOrBlank()) user.contact.mobilePhone
                                    else data.contactPhone
                             ),
                            verificationCode = verificationCode ?: "",
                            verifierCode = appointmentData.appointmentData?.verifierCode ?: "",
                            verificationCategory = appointmentData.appointmentData?.verifierCategory ?: "",
                            verificationType = appointmentData.verificationType.value ?: "",
                            verificationState = appointmentData.statusVerification.value ?: ""
                        )
                    }
                } ?: updateToNormalState { this }
            }, { t ->
                updateToErrorState(t)
            })
        }
    }

    fun onActionVerificationClicked() {
        // Does nothing unless the state holds data. Navigation depends on the verification type
        // derived by the state, while the click analytics use the supplement's own verification
        // type.
        checkDataState { state ->
            state.getScreenVerificationType()?.let { verificationType ->
                when (verificationType) {
                    // PENDING opens the photo verification intro; CLAIM and RETRY open the claim
                    // distributor; any other type leads to no navigation, although the click
                    // analytics below are still sent.
                    PoliceModel.VerificationType.PENDING -> navigateToVerification(state)
                    PoliceModel.VerificationType.CLAIM,
                    PoliceModel.VerificationType.RETRY -> navigateToClaimVerification(state)
                    else -> Unit
                }
            }
            // Sent after any navigation and only when the supplement verification and its type are
            // present.
            state.supplementVerification?.verificationType?.let { t ->
                sendVerificationSupplementClickAnalytics(t)
            }
        }
    }

    private fun navigateToClaimVerification(state: VerificationInformationViewState) {
        // With no policy in state, nothing happens. Plate and policy data come from the policy,
        // and the document from the user.
        state.police?.let { police ->
            navigate(
                FromVerificationInformationToClaim(
                    VerificationDistributorState(
                        verificationPoliceModel = VerificationVehiclePoliceModel(
                            ref = police.ref,
                            plate = police.supplementVerification.plate,
                            document = state.user.document,
                            stateCode = police.stateCode
                        ),
                        claimPhotos = state.getClaimPhotos(),
                        policeModel = police,
                        pendingPhotos = state.getPendingPhotos(),
                        maxPendingVerificationPhotoCount = police.maxPendingVerificationPhotoCount,
                        flowType =
                        if (state.getClaimPhotos().isEmpty())
                            VerificationDistributorState.FlowType.VERIFICATION
                        else VerificationDistributorState.FlowType.CLAIM
                    )
                )
            )
        }
    }

    private fun navigateToVerification(state: VerificationInformationViewState) {
        // Unlike the claim path, the pending photos here come directly from the policy's
        // supplement verification, not from the state's getPendingPhotos.
        state.police?.let { police ->
            navigate(
                FromVerificationInformationToVerification(
                    VerificationIntroState(
                        verificationPoliceModel = VerificationVehiclePoliceModel(
                            ref = police.ref,
                            plate = police.supplementVerification.plate,
                            document = state.user.document,
                            stateCode = police.stateCode
                        ),
                        pendingPhotos = police.supplementVerification.pendingPhotos,
                        maxPendingVerificationPhotoCount = police.maxPendingVerificationPhotoCount,
                        policeModel = police
                    )
                )
            )
        }
    }

    /**
     * Sends two events in order: the information screen event, then a navigation event whose label
     * depends on the verification type. NO_VERIFICATION gets an empty label.
     */
    private fun sendVerificationSupplementAnalytics(verificationType: PoliceModel.VerificationType) {
        sendAnalyticEvent(SupplementsVerification.onSupplementsVerificationInformationAnalytic())
        sendAnalyticEvent(
            SupplementsVerification.onSupplementsVerificationInformationNavigationAnalytic(
                EventLabel(
                    when (verificationType) {
                        PoliceModel.VerificationType.NO_VERIFICATION -> ""
                        PoliceModel.VerificationType.ENABLE_SOON -> "Fotoverificacion_En15diasEstaraDisponible"
                        PoliceModel.VerificationType.PENDING -> "Fotoverificacion_NecesarioFotoverificar"
                        PoliceModel.VerificationType.RETRY -> "Fotoverificacion_ErrorAlSubirImagenes"
                        PoliceModel.VerificationType.CLAIM -> "Fotoverificacion_NecesarioResubir"
                        PoliceModel.VerificationType.SUCCESS -> "Verificacion_Exitosa"
                        PoliceModel.VerificationType.FINISHED -> "Fotoverificacion_EnGestion"
                    }
                )
            )
        )
    }

    /**
     * Only the navigation event is sent on click. ENABLE_SOON and FINISHED share the same label.
     */
    private fun sendVerificationSupplementClickAnalytics(verificationType: PoliceModel.VerificationType) {
        sendAnalyticEvent(
            SupplementsVerification.onSupplementsVerificationInformationNavigationAnalytic(
                EventLabel(
                    when (verificationType) {
                        PoliceModel.VerificationType.NO_VERIFICATION -> ""
                        PoliceModel.VerificationType.ENABLE_SOON -> "Fotoverificacion_ConsultarVerificacion"
                        PoliceModel.VerificationType.PENDING -> "Fotoverificacion_Fotoverificar"
                        PoliceModel.VerificationType.RETRY -> "Fotoverificacion_Error_Reintentar"
                        PoliceModel.VerificationType.CLAIM -> "Fotoverificacion_NecesarioResubir_continuar"
                        PoliceModel.VerificationType.SUCCESS -> "Fotoverificacion_Exitosa_MasInformacion"
                        PoliceModel.VerificationType.FINISHED -> "Fotoverificacion_ConsultarVerificacion"
                    }
                )
            )
        )
    }

    /**
     * Screen name passed to the base view model for analytics.
     */
    override fun baseScreenName() = "_fotoverificacion_inicio"

    /**
     * A vehicle policy gives "brand model", a home policy gives its address name or an empty
     * string, and any other policy or null gives an empty string.
     */
    private fun getTitle(policeModel: PoliceModel?) = when (policeModel) {
        is PoliceVehicleModel -> "${policeModel.brand} ${policeModel.model}"
        is PoliceHomeModel -> policeModel.address?.name ?: ""
        else -> ""
    }

    fun navigateToEditAppointmentForm(appointment: AppointmentModel) {
        // Sent before the state check, so it fires even when the state holds no data; the reserved
        // appointment event below fires only with data.
        showUpdatedAppointmentAnalytics()
        checkDataState {
            showReservedAppointmentAnalytics()
            // Only the date stored in state decides the route; the appointment passed in is what
            // the form receives.
            val appointmentDate = it.appointment?.date?.toDate("yyyy-MM-dd")
            val currentDate = Calendar.getInstance().time
            // The parsed date is midnight of that day, so an appointment dated today is not after
            // the current time and leads to the error message, as do an absent or unparseable
            // date.
            if(appointmentDate != null && appointmentDate.after(currentDate)){
                navigate(FromVerificationInformationToUpdateAppointmentForm(
                    AppointmentUpdateFormState(
                        police = it.police,
                        policeName = getTitle(it.police),
                        policeStartDate = it.police?.dateVigor ?: "",
                        appointmentModel = appointment,
                        verificationCode = it.verificationCode,
                        verifierCode = it.verifierCode,
                        verificationCategory = it.verificationCategory,
                        verificationState = it.verificationState,
                        verificationType = it.verificationType
                    )
                ))
            } else {
                // Past or unknown appointment dates show a message screen carrying only the policy
                // title.
                navigate(FromVerificationInformationToAppointmentMessage(
                    AppointmentUpdateErrorMessageState(policyName = getTitle(it.police))
                ))
            }
        }
    }

    /**
     * Stores whether the call came from the appointment form and then reloads the appointment
     * data, which shows the loading dialog again.
     */
    fun updateAppointmentData(isFromAppointmentForm: Boolean){
        updateToNormalState {copy(isFromAppointmentForm = isFromAppointmentForm )}
        getAppointmentData()
    }

    /**
     * The following four methods each send one appointment-management analytics event and change
     * no state.
     */
    fun showWillCallYouAnalytics() {
        sendAnalyticEvent(onVerificationWillCallYouAnalytics())
    }

    fun showWillCallYou48Analytics() {
        sendAnalyticEvent(onVerificationWillCallYou48Analytics())
    }

    fun showReservedAppointmentAnalytics() {
        sendAnalyticEvent(onVerificationReservedAppointmentAnalytics())
    }

    fun showUpdatedAppointmentAnalytics() {
        sendAnalyticEvent(onVerificationUpdateAppointmentButtonClickAnalytics())
    }

    companion object {
        /**
         * Extra data value given to the alternative state while a use case runs, to ask for the
         * loading dialog.
         */
        const val SHOW_DIALOG_LOADING = 1
    }
}
