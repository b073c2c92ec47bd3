/*
 * Drives a digital-sign form screen. On each resume it loads the client's mobile number and email
 * into the form state, and on continue it sends a sign request for the policy held in state, then
 * moves to a success or error screen. State changes go through the base class helpers:
 * alternative, normal and error state. Toolbar setup sends every back path to navigateBack and
 * hides the tab bar. Each user action also logs an analytic event built by the documentation
 * digital-sign form factory.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.form

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.RequestSendDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SendDocumentsToSignUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator
import com.galvadex.lineadirecta.ui.documentation.digital_sign.error.DigitalSignErrorState
import com.galvadex.lineadirecta.ui.documentation.digital_sign.success.DigitalSignSuccessState

class DigitalSignFormViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase,
    val sendDocumentsToSignUseCase: SendDocumentsToSignUseCase
) : BaseToolbarsViewModel<DigitalSignFormState, DigitalSignNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The same literal is repeated in onServerErrorAnalyticDigitalSignForm, so a rename must
     * change both.
     */
    override fun baseScreenName() = "_miPoliza_detalle_documentacion_datosEnvio"

    override val initialViewState: DigitalSignFormState = DigitalSignFormState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Both the toolbar back action and its exit button go back
        mainToolbarsVm.onActionUpdateToolbar {
            // The back icon is hidden, but its click handler and the exit button both call
            // navigateBack.
            it.copy(
                onBackClick = ::navigateBack,
                backVisibility = false,
                exitButton = ToolbarModel.ExitButton("", ::navigateBack)
            )
        }
        // System back handling also calls navigateBack, so every back path leaves the screen the
        // same way.
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = ::navigateBack) }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {
        val analyticEventModel = AnalyticEventModel("Pageview")
        val analyticParameterModel =
            AnalyticParameterModel.EventLabel("Pageview")
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignFormAnalytic(
                analyticEventModel,
                analyticParameterModel
            )
        )
    }

    /**
     * firstTime is not checked, so the contact data is fetched again on every resume, for example
     * after returning from the change-data screen.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        executeUseCaseWithException({
            updateToAlternativeState()
            val response = getClientDataMyPersonalDataUseCase.execute(Unit)
            // If beanNotificacion or one of its fields is null, orEmpty stores an empty string
            // instead of null.
            updateToNormalState {
                copy(
                    phoneNumber = response.beanNotificacion?.movil.orEmpty(),
                    email = response.beanNotificacion?.email.orEmpty()
                )
            }
        }, { error ->
            updateToErrorState(error)
        })
    }

    fun onActionContinueButton() {
        // Works on the state snapshot that checkDataState passes in, not on a fresh read.
        checkDataState { state ->
            executeUseCaseWithException({
                // With no policy in state it returns before any state change, request, navigation
                // or analytic.
                val model = state.police ?: return@executeUseCaseWithException
                updateToAlternativeState()
                // The request combines documentNumSecVar from the form state with the policy's ref
                // and numsecRenov. If execute throws, the error lambda sets the error state, and
                // neither navigation nor the analytic runs.
                val isSent = sendDocumentsToSignUseCase.execute(
                    RequestSendDocumentsToSignModel(
                        documentNumSecVar = state.documentNumSecVar,
                        polRef = model.ref,
                        numSecRenov = model.numsecRenov
                    )
                )
                if (isSent) {
                    // state is the same snapshot already checked at the return above, so police is
                    // non-null inside these arguments.
                    navigate(
                        DigitalSignNavigator.Navigation.FromDigitalSignFormToDigitalSignSuccess(
                            DigitalSignSuccessState(
                                policeReference = state.police!!.ref,
                                renewalSequenceNumber = state.police!!.numsecRenov,
                                email = state.email,
                                police = state.police!!
                            )
                        )
                    )
                } else {
                    // The error screen gets only the policy type.
                    navigate(
                        DigitalSignNavigator.Navigation.FromDigitalSignFormToDigitalSignError(
                            DigitalSignErrorState(model.type)
                        )
                    )
                }
                // This event is sent after either navigation, whether isSent was true or false.
                val analyticEventModel = AnalyticEventModel("Operativa_OK")
                val analyticParameterModel =
                    AnalyticParameterModel.EventLabel("ContinuarFirma")
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Documentation.documentationDigitalSignFormAnalytic(
                        analyticEventModel,
                        analyticParameterModel
                    )
                )
            }, { error ->
                updateToErrorState(error)
            })
        }

    }

    fun onActionCancelButton() {
        // Navigation happens first, and the cancel event is logged right after it.
        navigateBack()
        val analyticEventModel = AnalyticEventModel("Operativa_KO")
        val analyticParameterModel =
            AnalyticParameterModel.EventLabel("Cancelar")
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignFormAnalytic(
                analyticEventModel,
                analyticParameterModel
            )
        )
    }

    fun onActionEditContactData() {
        // Returning from this destination triggers onResume, which reloads the contact data.
        navigate(DigitalSignNavigator.Navigation.FromDigitalSignFormToDigitalSignChangeData)
        val analyticEventModel =
            AnalyticEventModel("Operativa_OK")
        val analyticParameterModel =
            AnalyticParameterModel.EventLabel("OtrosDatosContacto")
        sendAnalyticEvent(
            AnalyticFeatureFactory.Documentation.documentationDigitalSignFormAnalytic(
                analyticEventModel,
                analyticParameterModel
            )
        )
    }

    /**
     * Reports a server error against the same screen name that baseScreenName returns.
     */
    fun onServerErrorAnalyticDigitalSignForm() {
        val errorScreenName = "_miPoliza_detalle_documentacion_datosEnvio"
        val analyticEvent =
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(errorScreenName)
        sendAnalyticEvent(analyticEvent)
    }
}
