package com.galvadex.lineadirecta.ui.reports

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * ViewModel base para crear viewModels propios de los flujo de reportes, trae consigo un comportamiento compartido por todos lo viewModels de los reportes
 *
 * @param logAnalyticsEventUseCase el caso de uso para enviar eventos de analítica
 * @param finishOpenReportUseCase el caso de uso que nos permite cerrar un reporte paso a paso
 * @param handlerStates el gestor de estados, del que se obtiene la póliza
 * @param handlerReportObject el gestor del objeto del reporte paso a paso
 * @param <S> el estado del viewModel actual
 */
abstract class ReportBaseViewModel<S, NS : EmaNavigationState> constructor(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val finishOpenReportUseCase: FinishOpenReportUseCase,
    private val handlerStates: HandlerStates,
    private val handlerReportObject: HandlerReportObject
) : BaseToolbarsViewModel<S, NS>(logAnalyticsEventUseCase) {

    /**
     * This is set once in onStartFirstTime from the screen's state through provideScreenTag.
     */
    private lateinit var analyticScreenTag: AnalyticParameterModel.ScreenName

    /**
     * Cierre del reporte paso a paso en el servidor, solo si la póliza del estado tiene DGS.
     * Los errores únicamente se registran en el log.
     */
    fun finishOpenReport() {
        executeUseCaseWithException(
            block = {
                if (handlerStates.statePolice?.dgs.isNullOrEmpty().not()) {
                    // Failures are only logged, so the caller still goes on to pop the report
                    // flow.
                    finishOpenReportUseCase.execute(handlerReportObject)
                }
            }, exceptionBlock = {
                Log.e(ReportBaseViewModel::class.java.name, "Error getting response \"finalizarAltaParte/v1\" API: ${it.cause}")
            }
        )
    }

    /**
     * Se sobrecarga la escucha del ciclo de vida del ViewModel para poder obtener el [ScreenName] de Analytics que se
     * envía con los eventos del modal de salida del flujo de reportes
     *
     * @param statePreloaded [Boolean] indica si el estado ya venía precargado
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        // This runs only on the first start. The exit dialog methods read this lateinit field, so
        // calling them before this point throws UninitializedPropertyAccessException.
        analyticScreenTag = checkDataState { provideScreenTag(it) }
    }

    /**
     * Envio del evento de continuar del modal de salida con el parámetro [ScreenName]
     * y desapareceremos el modal
     */
    fun exitDialogPressedLater() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportExitModalContinueEventAnalytic(
                analyticScreenTag
            )
        )
        updateToNormalState()
    }

    /**
     * Envio del evento de continuar del modal de salida con el parámetro [ScreenName]
     * y desapareceremos el modal
     */
    fun exitDialogPressedBack() {
        // This sends the same continue event as exitDialogPressedLater. Back and "later" are not
        // told apart in analytics.
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportExitModalContinueEventAnalytic(
                analyticScreenTag
            )
        )
        updateToNormalState()
    }

    /**
     * Envio del evento de salir del modal de salida con el parámetro [ScreenName]
     * y desapareceremos el modal
     */
    fun exitDialogPressedConfirm() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportExitModalGoOutEventAnalytic(
                analyticScreenTag
            )
        )
        // Resetting to the normal state also makes the fragment hide the exit dialog.
        updateToNormalState()
    }

    /**
     * Para recibir el [ScreenName] de la pantalla asociada, que se envía en los eventos de Analytics
     *
     * @param state que obtenemos del estado de la pantalla asociada al viewModel
     */
    abstract fun provideScreenTag(state: S): AnalyticParameterModel.ScreenName
}
