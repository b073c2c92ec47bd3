/*
 * Drives a screen that shows a policy web page: on first start it rebuilds the WebModel from the
 * URL already held in WebViewState under a loading dialog. It also logs analytics under one screen
 * name and routes the toolbar back button. A failure moves to the error state, and accepting the
 * error navigates back.
 */
package com.galvadex.lineadirecta.ui.home.web

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class WebViewModel(logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
    BaseToolbarsViewModel<WebViewState, RenewalNavigator.Navigation>(
        logAnalyticsEventUseCase
    ) {

    override val initialViewState: WebViewState = WebViewState()

    override fun onStartAnalytic() {
        checkDataState {
            // Only the DETALLE_POLIZA step, which is the default, logs the detail view; RENEWAL
            // sends nothing.
            if (it.step == WebViewState.WebViewStateStep.DETALLE_POLIZA) sendAnalyticEvent(
                AnalyticFeatureFactory.MyPolice.detailAnalytic(
                    AnalyticParameterModel.ScreenName(
                        "_miPoliza_detalle"
                    )
                )
            )
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateData()
        updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
    }

    fun updateData() = checkDataState {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
            // Only the URL is carried over, and a null webModel yields a WebModel with a null
            // urlWeb rather than an error.
            val webModel = WebModel(it.webModel?.urlWeb)
            updateToNormalState { copy(webModel = webModel) }

        }, { ex ->
            updateToErrorState(ex)
        })
    }


    fun onActionErrorAccepted() {
        // Leaves the error state before popping back.
        updateToNormalState()
        navigate(RenewalNavigator.Navigation.Back)
    }


    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Keeps the incoming BackModel and only swaps its implementation, so a back press runs the
        // toolbar's own back action.
        val onHandleBack: (BackModel) -> BackModel = {
            it.copy(implementation = { mainToolbarsVm.onActionBackClicked() })

        }
        mainToolbarsVm.onActionHandleBack(onHandleBack)
    }

    fun onServerErrorAnalyticWeb() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_miPoliza_detalle"
            )
        )
    }


    override fun baseScreenName(): String {
        return "_miPoliza_detalle"
    }

    companion object {
        /**
         * Tag passed in EmaExtraData to mark the loading-dialog alternative state.
         */
        const val SHOW_DIALOG_LOADING = 1
    }

}
