/*
 * Drives the confirmation screen that follows a digital signature step. It configures the toolbar,
 * sends analytics and returns the user to documentation detail. The toolbar back button and system
 * back both go through onActionBackButtonClicked. That handler and the accept button share
 * getDocumentsAndNavigate. Given the current data state, that helper records SIGN_SUCCESS_RESULT,
 * restores the normal state and navigates away, and any failure puts the screen into an error
 * state.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.success

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator.Navigation

/**
 * Digital Sign Success
 */
class DigitalSignSuccessViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<DigitalSignSuccessState, Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: DigitalSignSuccessState = DigitalSignSuccessState()

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_documentacion_datosEnvio_EmailEnviado"
    }

    /**
     * Sends the page view through the same analytic factory the accept button uses; only the event
     * and label values differ.
     */
    override fun onStartAnalytic() {
        val event = AnalyticFeatureFactory.Documentation.documentationEmailSentAnalytic(
            event = AnalyticEventModel("Pageview"),
            label = AnalyticParameterModel.EventLabel("Pageview")
        )
        sendAnalyticEvent(event)
    }

    //region MainToolbars
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) = with(mainToolbarsVm) {
        // Copy keeps every other toolbar field and replaces only the back-click handler.
        onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(
                onBackClick = ::onActionBackButtonClicked
            )
        }
        // System back goes to the same handler, so both back paths leave the screen like the
        // accept button but send no accept analytic.
        onActionHandleBack { handleBackModel ->
            handleBackModel.copy(
                implementation = ::onActionBackButtonClicked
            )
        }
    }

    private fun onActionBackButtonClicked() {
        getDocumentsAndNavigate()
    }
    //endregion

    //region EaseActions
    fun onActionAcceptButtonClicked() {
        // The callback runs only at the end of the success branch, so Operativa_OK is never sent
        // when the step fails.
        getDocumentsAndNavigate {
            val event = AnalyticFeatureFactory.Documentation.documentationEmailSentAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("ContinuarFirma")
            )
            sendAnalyticEvent(
                event
            )
        }
    }
    //endregion

    //region InternalFunctions
    private fun getDocumentsAndNavigate(callback: (() -> Unit)? = null) {
        checkDataState { state ->
            executeSessionUseCaseWithException(
                {
                    // The result is added before navigation is requested, so it is stored before
                    // the screen is left.
                    addResult(state, SIGN_SUCCESS_RESULT)

                    updateToNormalState()
                    navigate(Navigation.FromDigitalSignResultToDocumentationDetail)

                    callback?.invoke()
                },
                { error -> updateToErrorState(error) }
            )
        }
    }
    //endregion

    companion object {
        //Result
        const val SIGN_SUCCESS_RESULT = 781
        const val SHOW_LOADING_DIALOG = 0
    }

    //Analytics
    fun onServerErrorAnalyticDigitalSignSuccess() {
        // Reuses the string from baseScreenName, so server-error events are attributed to this
        // screen.
        val event = AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
            screenName = "_miPoliza_detalle_documentacion_datosEnvio_EmailEnviado"
        )
        sendAnalyticEvent(
            event
        )
    }
}
