/*
 * Handles the detail screen for one penalty case: it sets the toolbar title from the case's
 * expNumber, opens email or phone intents, and uploads an image for the case. Every user action
 * ends in one of three screen states: normal, alternative, or error. An alternative state carries
 * one of the companion constants in EmaExtraData, which tells the view which dialog to show. The
 * image upload first moves to the loading-dialog state, then calls the use case with a listener
 * whose callbacks move the screen on and log analytics pageviews. The dialog-accept handlers bring
 * the screen back to the normal state.
 */
package com.galvadex.lineadirecta.ui.penalty.detail

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.EmailManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.RequestUploadPenaltyDetailImageModel
import com.galvadex.lineadirecta.domain.model.UploadProgressListener
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyDetailImageUseCase
import com.galvadex.lineadirecta.navigation.PenaltyNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class PenaltyDetailViewModel(private val resourceManager: ResourceManager,
                             private val emailManager: EmailManager,
                             private val phoneManager: PhoneManager,
                             private val phoneListManager: PhoneListManager,
                             private val uploadPenaltyDetailImageUseCase: UploadPenaltyDetailImageUseCase,
                             logAnalyticsEventUseCase: LogAnalyticsEventUseCase)
    : BaseToolbarsViewModel<PenaltyDetailState, PenaltyNavigator.Navigation>(logAnalyticsEventUseCase)  {

    /**
     * Dialog codes carried in EmaExtraData when switching to the alternative state; the view maps
     * each number to a dialog.
     */
    companion object {
        const val SHOW_LOADING_DIALOG = 0
        const val SHOW_SUCCESS_DIALOG = 1
        const val SHOW_STORAGE_DIALOG = 2
    }

    /**
     * Must be assigned before checkCameraPermission runs, or Kotlin throws
     * UninitializedPropertyAccessException on access.
     */
    lateinit var permissionManager: PermissionManager

    override val initialViewState = PenaltyDetailState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        updateToolbars()
    }

    fun isMailClientPresent(): Boolean = emailManager.isEmailClientPresent()

    /**
     * Returning to the normal state is how any dialog shown through the alternative state gets
     * dismissed.
     */
    fun onDialogCancelled() = updateToNormalState()

    fun onDialogAccepted() = updateToNormalState()

    fun onDialogPhoneAccepted() {
        // The number dialled is built from the MULTAS_SIN_COBERTURA list entry, the one the call
        // dialog shows.
        phoneManager.launchPhoneIntent(resourceManager.getPenaltyCallNumber(phoneListManager.getPhone(PhoneListEnum.MULTAS_SIN_COBERTURA)))
        updateToNormalState()
    }

    /**
     * The subject is built from the current state's expNumber, and no body text is sent, so the
     * mail app opens with only address and subject filled in.
     */
    fun onEmailButtonClicked() {
        checkDataState { state ->
            emailManager.launchEmailIntent(address = resourceManager.getPenaltyEmailAddress(),
                    subject = resourceManager.getPenaltyEmailSubject(state.expNumber), text = null)
        }
    }

    /**
     * The check asks permissionManager for storage permission; action only runs when it is
     * granted, otherwise the storage dialog code is shown instead.
     */
    fun checkCameraPermission(action: () -> Unit) {
        permissionManager.checkStoragePermission {
            if (it) action.invoke()
            else updateToAlternativeState(EmaExtraData(SHOW_STORAGE_DIALOG))
        }
    }

    fun onPictureButtonClicked(uri: String) {
        // The loading dialog is shown before the upload starts, and is cleared later either by
        // onProgress reaching the total or by the exception path below.
        updateToAlternativeState(EmaExtraData(SHOW_LOADING_DIALOG))
        checkDataState { state ->
            executeUseCaseWithException(
                    block = {
                        uploadPenaltyDetailImageUseCase.execute(RequestUploadPenaltyDetailImageModel(
                                expNumber = state.expNumber, document = uri, uploadProgressListener = object: UploadProgressListener {
                            // The screen leaves the loading state once progress reaches total; for
                            // example, 499 of 500 keeps the dialog and 500 of 500 clears it.
                            // Errors raised here are only logged and do not change the state.
                            override fun onProgress(progress: Long, total: Long) {
                                executeUseCaseWithException(
                                        block = {
                                            if (progress >= total) {
                                                updateToNormalState()
                                            }
                                        },
                                        exceptionBlock = {
                                            Log.e(PenaltyDetailViewModel::class.java.name, "Error updating service")
                                        }
                                )
                            }
                            // Logs the same screen name that onSuccessDialogAccepted and
                            // baseScreenName use, then shows the success dialog.
                            override fun onSuccess(model: Any?) {
                                sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(
                                        AnalyticEventModel("Pageview"),
                                        AnalyticParameterModel.EventLabel("Pageview"),
                                        AnalyticParameterModel.ScreenName("_multas_imagenSubida")))
                                updateToAlternativeState(EmaExtraData(SHOW_SUCCESS_DIALOG))
                            }
                            // The error-upload pageview is logged first, and then the exception is
                            // handed to the error state.
                            override fun onFail(exception: Exception) {
                                sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(
                                        AnalyticEventModel("Pageview"),
                                        AnalyticParameterModel.EventLabel("Pageview"),
                                        AnalyticParameterModel.ScreenName("_multas_errorSubirImagen")))
                                updateToErrorState(exception)
                            }
                        }))
                    },
                    exceptionBlock = {
                        updateToNormalState()
                        updateToErrorState(it)
                    }
            )
        }
    }

    /**
     * The title comes from the state's expNumber, and the tab bar is hidden while this screen
     * shows.
     */
    private fun updateToolbars() {
        checkDataState { state ->
            mainToolbarsVm.apply {
                onActionUpdateToolbar {
                    it.copy(title = getTitle(state.expNumber))
                }
                onActionUpdateTabbar {
                    it.copy(visibility = false)
                }
            }
        }
    }

    /**
     * Returns an empty string when insurance is null or when resourceManager gives no title for
     * it, so the toolbar never gets a null title.
     */
    private fun getTitle(insurance: String?): String {
        insurance?.let {
            resourceManager.getPenaltyDetailTitle(insurance)?.let { title ->
                return title
            }
        }
        return ""
    }

    /**
     * Sends an Operativa_OK event under the image-uploaded screen name before closing the success
     * dialog.
     */
    fun onSuccessDialogAccepted() {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Multas_Aceptar"),
                AnalyticParameterModel.ScreenName("_multas_imagenSubida")))
        updateToNormalState()
    }

    /**
     * Sends an Operativa_KO event under the upload-error screen name before closing the error
     * dialog.
     */
    fun onErrorDialogAccepted() {
        sendAnalyticEvent(AnalyticFeatureFactory.Penalties.analytics(
                AnalyticEventModel("Operativa_KO"),
                AnalyticParameterModel.EventLabel("Multas_ErrorSubirImagen"),
                AnalyticParameterModel.ScreenName("_multas_errorSubirImagen")))
        updateToNormalState()
    }

    override fun onStartAnalytic() {}

    override fun baseScreenName() = "_multas_imagenSubida"
}
