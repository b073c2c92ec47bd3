/*
 * Drives the penalties screen: it sends analytics events, sets the toolbar, and runs the flow of
 * uploading a penalty image. It also offers a call to a penalty phone line and opens penalty or
 * additional-coverage detail screens. State is read through checkDataState, and dialogs are
 * signalled by putting one of the four companion codes into an alternative state. Each dialog
 * handler logs an event and then returns to the normal state. The upload flow runs in a fixed
 * order: permission check, then the caller's picker action, then onPictureButtonClicked, then the
 * listener callbacks.
 */
package com.galvadex.lineadirecta.ui.penalty.penalties

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.PenaltyModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyImageModel
import com.galvadex.lineadirecta.domain.model.UploadProgressListener
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.penalty.detail.PenaltyDetailState
import com.galvadex.lineadirecta.navigation.PenaltyNavigator

import android.util.Log

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The managers and use cases arrive through the constructor, while logAnalyticsEventUseCase goes
 * straight to the base class that backs sendAnalyticEvent.
 */
class PenaltiesViewModel (

    private val phoneManager: PhoneManager,
    private val resourceManager: ResourceManager,
    private val phoneListManager: PhoneListManager,
    private val uploadPenaltyImagesUseCase: UploadPenaltyImagesUseCase,
    private val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase

) : BaseToolbarsViewModel<PenaltiesState, PenaltyNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The screen starts from a default PenaltiesState, and police is read as nullable throughout,
     * so every path must cope with no police being loaded.
     */
    override val initialViewState = PenaltiesState()

    /**
     * This must be assigned before checkCameraPermission runs, since reading an unassigned
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    /**
     * The police parameters go on a builder only when the state holds a police; without one, the
     * page view and coverage events still go out.
     */
    override fun onStartAnalytic() {
        checkDataState { state ->
            state.police?.let {
                with(AnalyticFeatureFactory.Penalties.getPoliceBuilder()) {
                    setPoliceActiveParam(AnalyticParameterModel.PoliceActive(state =  it.stateCode))
                    setPoliceIdParam(AnalyticParameterModel.PoliceID(policeId = it.id))
                    setProductParam(AnalyticParameterModel.Product(product = it.type))
                }
            }
        }

        // A screen name of baseScreenName() alone, "_multas", marks the main page view; every
        // other event here adds a suffix to it.
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Pageview"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName = baseScreenName())

        ))

        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.onContractCoveragePenaltiesShowAnalytic())
    }

    /**
     * This is public so a caller can report server errors under this screen's name.
     */
    fun onServerErrorAnalyticPenalties() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(screenName = baseScreenName()))
    }



    /**
     * The parameter is not used, and toolbars are always set up for the non-empty case.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {

        updateToolbars()
    }

    /**
     * The flag only picks the title: true uses the empty-penalties title and false the normal one.
     * The tab bar is hidden in both cases.
     */
    fun updateToolbars(emptyPenalties: Boolean = false) {


        with(mainToolbarsVm) {
            onActionUpdateToolbar {
                it.copy(
                    title = if (emptyPenalties) resourceManager.getEmptyPenaltiesTitle() else resourceManager.getPenaltiesTitle()
                )
            }

            onActionUpdateTabbar {
                it.copy(visibility = false)
            }
        }
    }

    /**
     * The start event is logged before the permission answer, so it is recorded even when
     * permission is refused. When permission is refused, the action is never run and the storage
     * dialog code is shown instead.
     */
    fun checkCameraPermission(action: () -> Unit) {

        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Multas_Inicio"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_AñadirImagen"),
            screenName = AnalyticParameterModel.ScreenName(screenName = baseScreenName())

        ))

        // The callback may run after this method returns. The method-selection page view is sent
        // only on the allowed branch.
        permissionManager.checkStoragePermission { isAllowed ->
            if (isAllowed) {

                sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

                    event = AnalyticEventModel(eventName = "Pageview"),
                    label = AnalyticParameterModel.EventLabel(eventLabel = "Pageview"),
                    screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_seleccionMetodo")

                ))

                action()
            } else {
                updateToAlternativeState(
                    EmaExtraData(
                        type = SHOW_STORAGE_DIALOG
                    )
                )
            }
        }
    }

    /**
     * The loading dialog is shown first so the view is blocked while the upload runs. The
     * reference comes from the current police and falls back to an empty string when no police is
     * loaded.
     */
    fun onPictureButtonClicked(uri: String) {

        updateToAlternativeState(
            EmaExtraData(
                type = SHOW_LOADING_DIALOG
            )
        )

        // Failures reach updateToErrorStateWithAnalytics by two routes: an exception thrown by
        // execute itself lands in the outer exceptionBlock, and a failure reported to onFail lands
        // there as well.
        checkDataState { state ->
            executeUseCaseWithException(
                block = {

                    uploadPenaltyImagesUseCase.execute(
                        RequestUploadPenaltyImageModel(
                            refPolice = state.police?.ref ?: "",
                            document = uri,
                            uploadProgressListener = object : UploadProgressListener {
                                // The view returns to normal once progress reaches or passes
                                // total; for example, 500 of 500 bytes clears the loading state,
                                // but 499 of 500 does not. Errors inside this callback are only
                                // logged.
                                override fun onProgress(progress: Long, total: Long) {
                                    executeUseCaseWithException(
                                        block = {
                                            if (progress >= total) {
                                                updateToNormalState()
                                            }
                                        },
                                        exceptionBlock = {
                                            Log.e(PenaltiesViewModel::class.java.name, "Error updating service")
                                        }
                                    )
                                }

                                // An uploaded-image page view is logged before the success dialog
                                // code is set. A failure here is only logged, so the view can stay
                                // in its last state.
                                override fun onSuccess(model: Any?) {

                                    executeUseCaseWithException(
                                        block = {

                                            sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

                                                event = AnalyticEventModel(eventName = "Pageview"),
                                                label = AnalyticParameterModel.EventLabel(eventLabel = "Pageview"),
                                                screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_imagenSubida")

                                            ))

                                            updateToAlternativeState(
                                                EmaExtraData(
                                                    type = SHOW_SUCCESS_DIALOG
                                                )
                                            )
                                        },
                                        exceptionBlock = {
                                            Log.e(PenaltiesViewModel::class.java.name, "Error updating service")
                                        }
                                    )
                                }

                                // The reported exception is passed on unchanged, so the error
                                // state shows what the upload reported.
                                override fun onFail(e: java.lang.Exception) {
                                    executeUseCaseWithException(
                                        block = {

                                            updateToErrorStateWithAnalytics(e)
                                        },
                                        exceptionBlock = {
                                            Log.e(PenaltiesViewModel::class.java.name, "Error updating service")
                                        }
                                    )
                                }
                            }
                        )
                    )
                },
                exceptionBlock = {
                    updateToErrorStateWithAnalytics(it)
                }
            )
        }

    }


    /**
     * All derived screen names are built by appending to this value; for example,
     * "${baseScreenName()}_llamanos" gives "_multas_llamanos".
     */
    override fun baseScreenName(): String = "_multas"

    /**
     * This is the accept handler for the upload-result dialog: it logs an OK event under the
     * uploaded-image screen name and then clears the dialog.
     */
    fun onDialogAccepted() {


        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_Aceptar"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_imagenSubida")

        ))

       // Going back to the normal state is what dismisses whatever alternative state was showing.
       updateToNormalState()
    }


    /**
     * Every upload failure passes through here, so each one logs a page view under the
     * uploaded-image screen name before the error state is set.
     */
    fun updateToErrorStateWithAnalytics(e: Throwable) {

        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Pageview"),
            label = AnalyticParameterModel.EventLabel(eventLabel =  "Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_imagenSubida")

        ))

        // The event is sent first, so it is logged even if moving to the error state fails.
        updateToErrorState(e)
    }

    /**
     * This is the cancel handler for the upload-error dialog: it logs a KO event under the
     * "_errorSubirImagen" screen name and then clears the dialog.
     */
    fun onDialogCancelled() {

        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_KO"),
            label = AnalyticParameterModel.EventLabel(eventLabel =  "Multas_ErrorSubirImagen"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_errorSubirImagen")

        ))

        updateToNormalState()
    }

    /**
     * Declining the call dialog logs a KO event and dismisses the dialog, and no call is placed.
     */
    fun onDialogPhoneCancelled() {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_KO"),
            label = AnalyticParameterModel.EventLabel(eventLabel =  "Multas_Llamanos_Cancelar"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_llamanos")

        ))

        updateToNormalState()
    }

    /**
     * After logging, the method places a call, then clears the dialog. The number comes from a
     * chain: the phone list entry for the no-coverage penalties case is passed through
     * resourceManager.getPenaltyCallNumber, and the result goes to launchPhoneIntent.
     */
    fun onDialogPhoneAccepted() {

        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_Llamanos_Aceptar"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_llamanos")

        ))

        phoneManager.launchPhoneIntent(resourceManager.getPenaltyCallNumber(
            phoneListManager.getPhone(
                input = PhoneListEnum.MULTAS_SIN_COBERTURA
            )))
        updateToNormalState()
    }

    /**
     * The tapped model is copied field by field into the detail state. Notifications are passed as
     * a count rather than a list; for example, three notifications become "3".
     */
    fun onActionPenaltyClicked(item: PenaltyModel) {
        navigate(PenaltyNavigator.Navigation.PenaltyDetailFromPenaltySelector(
            PenaltyDetailState(
                points = item.points,
                money = item.quantity,
                expNumber = item.exp,
                infringementDate = item.date,
                issueInformed = item.factInformed,
                plate = item.plate,
                dni = item.document,
                name = item.clientName,
                insurance = item.police,
                organism = item.organism,
                notifications = item.listPenaltiesNotifications.size.toString()
            )
        ))
    }

    /**
     * Two events are sent in order, a start event on the main screen and then a page view for the
     * call screen. After that the call dialog code is shown, and the call itself waits for
     * onDialogPhoneAccepted.
     */
    fun onActionFooterCallClicked() {



        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Multas_Inicio"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_Llamanos"),
            screenName = AnalyticParameterModel.ScreenName(screenName = baseScreenName()))
        )

        // The "_llamanos" suffix here matches the screen name used by both phone dialog handlers.
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Pageview"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Pageview"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_llamanos")
        ))

        // This only requests the dialog; no phone intent is launched at this point.
        updateToAlternativeState(
            EmaExtraData(
                type = SHOW_CALL_DIALOG
            )
        )
    }

    /**
     * This only logs the camera choice. Taking the picture is left to the caller, whose result
     * comes back through onPictureButtonClicked.
     */
    fun onActionCamera() {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_Camara"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_seleccionMetodo")

        ))
    }

    /**
     * Like onActionCamera, this only logs the gallery choice, under the same method-selection
     * screen name.
     */
    fun onActionGallery() {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_Fotos"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_seleccionMetodo")

            ))
    }

    /**
     * This logs the closing of the picker. It changes no state, so any dialog showing stays as it
     * is.
     */
    fun onActionCancelLaunchPicture() {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(

            event = AnalyticEventModel(eventName = "Operativa_OK"),
            label = AnalyticParameterModel.EventLabel(eventLabel = "Multas_CancelarModal"),
            screenName = AnalyticParameterModel.ScreenName(screenName = "${baseScreenName()}_seleccionMetodo")

            ))
    }


    /**
     * The request is built from the loaded police, and the company string depends on isPenelope().
     * Only the first item of the first result is used. When there is no police, no result or no
     * items, nothing happens and no navigation takes place. Errors go to updateToErrorState
     * without the upload analytics.
     */
    fun getAdditionalCoverages() {

        checkDataState {
            executeUseCaseWithException(
                block = {
                    it.police?.let { police ->
                        val model = getAdditionalCoveragesUseCase.execute(
                            GetAdditionalCoveragesUseCase.Input(
                                policeReference = police.ref,
                                varNumber = police.numSecVar,
                                renovationNumber = police.numsecRenov,
                                policeType = police.type,
                                company = if (police.isPenelope()) "PenelopeSeguros" else "LineaDirecta",
                                coverages = listOf("00000009")
                            )
                        ).firstOrNull()?.items?.firstOrNull()
                        // A null model means the query returned nothing usable, and in that case
                        // the screen simply stays where it is.
                        model?.let {
                            navigateToAdditionalCoverageDetail(model)
                        }
                    }
                },
                exceptionBlock = {
                    updateToErrorState(it)
                }
            )
        }
    }

    /**
     * The click analytic is sent before the state is read, so it is logged even if navigation does
     * not follow.
     */
    private fun navigateToAdditionalCoverageDetail(item: AdditionalCoverageItemModel) {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.onContractCoverageClickedAnalytic())

        // The police is read again from the current state rather than passed in, so the detail
        // screen gets whatever police is loaded when this runs.
        checkDataState {
            val state = ContractCoveragesDetailState(
                police = it.police,
                coverage = item
            )

            navigate(PenaltyNavigator.Navigation.NavigateToContractAdditionalCoverage(state))
        }
    }

    /**
     * Each code is used as the type of an EmaExtraData in an alternative state, so the four values
     * must stay distinct for a receiver to tell the dialogs apart.
     */
    companion object {
        const val SHOW_LOADING_DIALOG = 0
        const val SHOW_SUCCESS_DIALOG = 1
        const val SHOW_STORAGE_DIALOG = 2
        const val SHOW_CALL_DIALOG = 3
    }
}
