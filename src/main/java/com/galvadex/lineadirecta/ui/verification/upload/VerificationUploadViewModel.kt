/*
 * Drives the upload of vehicle verification photos and sends the user to a success or error result
 * screen. On first start, and again when the error screen reports a failed verification, it loads
 * the images for the vehicle. It keeps only the images the current flow needs, stores them in
 * picturesToUpload with progress reset to 0, and shows a loading dialog while each one is
 * uploaded. Each upload success adds one to progress. When progress reaches the list size, the
 * stored images for the plate are deleted and the success screen opens. An UploadException goes to
 * the error screen, and any other exception puts the view into error state.
 */
package com.galvadex.lineadirecta.ui.verification.upload

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.exception.UploadException
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.model.RequestUploadVerificationImageModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.DeleteVerificationVehicleImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadVerificationImagesUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.result.error.VerificationResultErrorState
import com.galvadex.lineadirecta.ui.verification.result.error.VerificationResultErrorViewModel
import com.galvadex.lineadirecta.ui.verification.result.success.VerificationResultSuccessState
import es.babel.easymvvm.core.state.EmaExtraData

class VerificationUploadViewModel(
    private val uploadVerificationImagesUseCase: UploadVerificationImagesUseCase,
    private val getVerificationImagesUseCase: GetVerificationImagesUseCase,
    private val deleteVerificationVehicleImagesUseCase: DeleteVerificationVehicleImagesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<VerificationUploadState, VerificationNavigator.Navigation>(logAnalyticsEventUseCase) {

    lateinit var permissionManager: PermissionManager

    override val initialViewState = VerificationUploadState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar back action is replaced so that it only navigates back from this screen.
        mainToolbarsVm.onActionHandleBack { toolbarsState ->
            toolbarsState.copy(
                implementation = { navigateBack() },
            )
        }
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // A retry from the error screen logs its analytic event and then runs the whole pipeline
        // again: the images are reloaded, filtered again and progress goes back to 0.
        addOnResultReceived(VerificationResultErrorViewModel.NAVIGATE_BACK_VERIFICATION_FAILED) {
            onUploadRetryAnalytic()
            startPhotosUpload()
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // The normal state is set before the upload starts, so later updateToNormalState calls
        // build on a normal state.
        updateToNormalState()
        startPhotosUpload()
    }

    private fun startPhotosUpload() {
        checkDataState { previousState ->
            executeUseCaseWithException(
                block = {
                    val photosToUpload = getVerificationImagesUseCase.execute(previousState.verificationVehiclePoliceModel)
                    updateToNormalState { state ->
                        val listToUpload = if (state.distributorState.flowType == VerificationDistributorState.FlowType.VERIFICATION) {
                            // In the VERIFICATION flow an image is kept when its title is in
                            // pendingPhotos. Any other flow keeps images whose title matches a
                            // claimPhotos name. For example, with pendingPhotos ["front","rear"]
                            // and images titled front, side and rear, only front and rear are
                            // uploaded. The flow type is read from the current state, but both
                            // lists come from previousState.
                            photosToUpload.filter { previousState.distributorState.pendingPhotos.contains(it.title) }
                        } else {
                            photosToUpload.filter { photoToCheck ->
                                previousState.distributorState.claimPhotos.map { it.name }.contains(photoToCheck.title)
                            }
                        }
                        // Progress is reset to 0 so that the completion check in onUploadCompleted
                        // counts only uploads from this run.
                        state.copy(
                            picturesToUpload = listToUpload,
                            progress = 0,
                        )
                    }
                    useCaseUploadImages()
                },
                exceptionBlock = { updateToErrorState(exception = it) },
            )
        }
    }

    private fun useCaseUploadImages() {
        // The alternative state carries DIALOG_LOADING as extra data, which is how the view is
        // told to show the loading dialog during uploads.
        updateToAlternativeState(newData = EmaExtraData(DIALOG_LOADING))
        // This snapshot must already hold the filtered picturesToUpload, so this method has to run
        // after the update in startPhotosUpload.
        checkDataState { previousState ->
            executeUseCaseWithException(
                block = { previousState.picturesToUpload.forEach { picturePair ->
                    val request = RequestUploadVerificationImageModel(
                        plate = previousState.verificationVehiclePoliceModel.plate,
                        image = "${picturePair.image}",
                        name = picturePair.title,
                        isClaimPhotos = previousState.distributorState.flowType == VerificationDistributorState.FlowType.CLAIM,
                        uploadProgressListener = RequestUploadVerificationImageModel.UploadListener(
                            null,
                            successListener = { onPhotoUploadSuccess() },
                            errorListener = { throw UploadException()},
                        ),
                        model = picturePair,
                    )
                    // Pictures are uploaded one after another. An exception escaping forEach skips
                    // the remaining pictures. The exceptionBlock then sends an UploadException to
                    // onUploadError and anything else to the error state. isClaimPhotos is true
                    // only in the CLAIM flow.
                    uploadVerificationImagesUseCase.execute(request)
                }
                },
                exceptionBlock = { (it as? UploadException)?.run { onUploadError() } ?: updateToErrorState(it) } ,
            )
        }
    }

    /**
     * Runs once for each successful photo. The increment must come before onUploadCompleted,
     * because that check compares the updated progress with the list size.
     */
    private fun onPhotoUploadSuccess() {
        executeUseCaseWithException(
            block = {
                incrementProgressAndUpdatePhotoList()
                onUploadCompleted()
            } ,
            exceptionBlock = { updateToErrorState(exception = it) },
        )
    }

    private fun incrementProgressAndUpdatePhotoList() {
        updateToNormalState { state ->
            state.copy(progress = state.progress + 1)
        }
    }

    private fun onUploadCompleted() {
        // Completion means progress equals the list size. For example, with three pictures, the
        // third success takes progress from 2 to 3, which matches the size of 3 and finishes the
        // run.
        checkDataState { verificationState ->
            if (verificationState.progress == verificationState.picturesToUpload.size) {
                // After every photo is uploaded, the locally stored images for this plate are
                // deleted. A failure here moves the view to the error state.
                executeUseCaseWithException(
                    block = {
                        deleteVerificationVehicleImagesUseCase.execute(
                            DeleteVerificationVehicleImagesUseCase.RequestDeleteVerificationImages(
                                plate = verificationState.verificationVehiclePoliceModel.plate,
                            ),
                        )
                    },
                    exceptionBlock = { updateToErrorState(exception = it) },
                )
                // Going back to the normal state hides the loading dialog. The success screen then
                // receives the vehicle model, the distributor state and the police model.
                updateToNormalState()
                navigate(
                    VerificationNavigator.Navigation.FromUploadToResultSuccess(
                        VerificationResultSuccessState(
                            verificationVehiclePoliceModel = verificationState.verificationVehiclePoliceModel,
                            distributorState = verificationState.distributorState,
                            policeModel = verificationState.policeModel,
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The error analytic is logged first. The error screen gets only the vehicle model, and it may
     * return NAVIGATE_BACK_VERIFICATION_FAILED to start a retry.
     */
    private fun onUploadError() {
        onUploadPhotoErrorAnalytic()
        checkDataState { verificationState ->
            navigate(
                VerificationNavigator.Navigation.FromUploadToResultError(
                    VerificationResultErrorState(
                        verificationVehiclePoliceModel = verificationState.verificationVehiclePoliceModel,
                    ),
                ),
            )
        }
    }

    // region Analytics
    override fun onStartAnalytic() {}

    override fun baseScreenName() = "_fotoverificacion__subiendoFotos_error"

    private fun onUploadRetryAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onUploadRetryAnalytic(),
        )
    }

    private fun onUploadPhotoErrorAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onUploadPhotoErrorAnalytic(),
        )
    }
    // endregion

    companion object {
        /**
         * Identifies the loading dialog inside the EmaExtraData passed with the alternative state.
         */
        const val DIALOG_LOADING = 123
    }
}
