/*
 * Drives the screen where the user checks a captured verification photo before it is stored, and
 * returns a result to the previous screen. On confirm, the current attempt count is worked out
 * and, for outside or dashboard photos of an active model, the image goes to the claim photo
 * service. Its luminosity and views verdicts become a list of dialog error codes in the shared
 * state. The image is then saved through the save use case, either before going back or before
 * showing the error dialog. The dialog actions retake, attach or close the photo, and new pictures
 * come back through onActionHandlePicture into the state's model.
 */
package com.galvadex.lineadirecta.ui.verification.photo_confirm

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorDialog
import com.galvadex.lineadirecta.domain.model.PhotoVerificationState
import com.galvadex.lineadirecta.domain.model.RequestClaimPhotoServiceModel
import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotoServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SaveVerificationImagesUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState

import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Date
import java.util.concurrent.TimeUnit

class VerificationPhotoConfirmViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    val pictureManager: PictureManager,
    private val saveVerificationImages: SaveVerificationImagesUseCase,
    val getClaimPhotoServiceUseCase: GetClaimPhotoServiceUseCase,
    val getVerificationImagesUseCase: GetVerificationImagesUseCase
) :
    BaseToolbarsViewModel<VerificationPhotoConfirmState, VerificationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * The screen starts from a default state; currentIntent is checked against -1 to tell whether
     * confirm has run yet.
     */
    override val initialViewState: VerificationPhotoConfirmState =
        VerificationPhotoConfirmState()

    override fun onStartAnalytic() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.PictureVerification.onPhotoConfirmStartAnalytic(it.analyticScreenName)
            )
        }
    }

    /**
     * Uses the same screen name that baseScreenName returns, so server errors are logged against
     * this screen.
     */
    fun onServerErrorAnalyticVerificationPhotoConfirm() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_fotoverificacion_ValidarFotos_"))
    }

    /**
     * Both the toolbar back button and the system back route through navigateBackAddingResult, so
     * the attempt count and verdict reach the previous screen however the user leaves.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionUpdateToolbar {
                it.copy(onBackClick = this@VerificationPhotoConfirmViewModel::navigateBackAddingResult)
            }

            onActionHandleBack {
                it.copy(
                    implementation = {
                        navigateBackAddingResult()
                    }
                )
            }
        }
    }

    /**
     * Everything runs on one state snapshot taken at the start, so later updateDataState calls are
     * not visible through state; that is why the incremented count is passed to saveImage
     * explicitly.
     */
    fun onActionConfirmClicked() {
        checkDataState { state ->
            onActionConfirmAnalytic()
            executeUseCaseWithException(
                {
                    state.model?.let {
                        val intents = getVerificationImagesUseCase.execute(state.verificationPoliceModel)
                        // A currentIntent of -1 means no attempt has been counted on this screen,
                        // so the stored count for this photo's side is read; singleOrNull gives
                        // null for zero or several matches, which falls back to 0. For example, a
                        // stored entry with intents 2 gives 2.
                        var currentIntent =
                            if (state.currentIntent == -1) intents.singleOrNull { knownIntent ->
                                knownIntent.type == it.type.side
                            }?.intents ?: 0 else state.currentIntent

                        // Only an active model with an outside or dashboard photo is checked by
                        // the service; anything else resets the count to 0 and is saved as is.
                        if (state.activeModel && (state.isOutside || state.isDashboard)) {
                            // incrementamos el número de intentos
                            if (currentIntent < state.maxIntents) {
                                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                                // With maxIntents 3 and a stored count of 2, this becomes 3 and
                                // the photo is checked; on the next confirm 3 is not below 3, so
                                // the else branch saves without checking.
                                currentIntent++

                                updateDataState { copy(currentIntent = currentIntent) }

                                // The error list is a mutable list shared with the state and
                                // cleared in place, so codes from the previous attempt would
                                // otherwise be added to this attempt's codes.
                                state.photoVerificationErrorList.clear()

                                // If the service call throws, the photo is saved and the screen
                                // left with an empty error list, so it is stored as a success.
                                executeUseCaseWithException({
                                    // The request carries the photo type title, the image URI as a
                                    // string and the reference of the policy model.
                                    val response = getClaimPhotoServiceUseCase.execute(
                                        RequestClaimPhotoServiceModel(
                                            it.type.title,
                                            it.image.toString(),
                                            it.type.title,
                                            state.verificationPoliceModel.ref
                                        )
                                    )

                                    // A luminosity failure maps to a different code for outside
                                    // photos, the odometer and other inside photos; each code is
                                    // an enum ordinal the error dialog reads back.
                                    if (response.luminosity == PhotoVerificationState.KO) {
                                        if (state.isOutside) {
                                            state.photoVerificationErrorList.add(
                                                PhotoVerificationErrorDialog.PhotoVerificationOutsideError.ADD_LIGHT.ordinal
                                            )
                                        } else {
                                            if (it.type == VerificationDistributorState.VerificationPhotoModel.Inside.ODOMETER) {
                                                state.photoVerificationErrorList.add(
                                                    PhotoVerificationErrorDialog.PhotoVerificationInsideOdometerError.ODOMETER.ordinal
                                                )
                                            } else {
                                                state.photoVerificationErrorList.add(
                                                    PhotoVerificationErrorDialog.PhotoVerificationInsideDashboardError.SHARP.ordinal
                                                )
                                            }
                                        }
                                    }

                                    // A views failure is mapped the same way, so one bad photo can
                                    // give two codes.
                                    if (response.views == PhotoVerificationState.KO) {
                                        if (state.isOutside) {
                                            state.photoVerificationErrorList.add(
                                                PhotoVerificationErrorDialog.PhotoVerificationOutsideError.ALL_VISIBLE.ordinal
                                            )
                                        } else {
                                            if (it.type == VerificationDistributorState.VerificationPhotoModel.Inside.ODOMETER) {
                                                state.photoVerificationErrorList.add(
                                                    PhotoVerificationErrorDialog.PhotoVerificationInsideOdometerError.TURN_ON_MOTOR.ordinal
                                                )
                                            } else {
                                                state.photoVerificationErrorList.add(
                                                    PhotoVerificationErrorDialog.PhotoVerificationInsideDashboardError.NO_CORNERS.ordinal
                                                )
                                            }
                                        }
                                    }

                                    // No codes means the photo passed and is saved and returned;
                                    // otherwise it is saved with the incremented count and the
                                    // dialog is shown.
                                    if (state.photoVerificationErrorList.isEmpty()) {
                                        goBackSavingImage()
                                    } else {
                                        // The local count is passed because state.currentIntent in
                                        // this snapshot still holds the value from before the
                                        // increment.
                                        saveImage(state, currentIntent)

                                        // The alternative state carries the error list so the
                                        // dialog can show one message per code.
                                        updateToAlternativeState(
                                            EmaExtraData(
                                                PHOTO_VERIFICATION_LOADING,
                                                state.photoVerificationErrorList
                                            )
                                        )

                                        // enviar analítica de foto incorrecta
                                        if (state.isInside) {
                                            // The two analytics calls take the verdicts in
                                            // opposite order: views then luminosity here,
                                            // luminosity then views below.
                                            onActionShowErrorAnalytic(
                                                response.views == PhotoVerificationState.KO,
                                                response.luminosity == PhotoVerificationState.KO
                                            )
                                        } else {
                                            onShowPhotoVerificationDialogAnalytic(
                                                response.luminosity == PhotoVerificationState.KO,
                                                response.views == PhotoVerificationState.KO
                                            )
                                        }
                                    }

                                }, exceptionBlock = {
                                    goBackSavingImage()
                                })
                            } else {
                                // Attempts are used up, so resultBackend is set to false and the
                                // error list emptied before saving and leaving.
                                updateDataState {
                                    copy(
                                        currentIntent = currentIntent,
                                        resultBackend = false,
                                        photoVerificationErrorList = mutableListOf()
                                    )
                                }
                                goBackSavingImage()
                            }
                        } else {
                            updateDataState { copy(currentIntent = 0) }
                            goBackSavingImage()
                        }
                    }
                },
                exceptionBlock = { updateToErrorState(it) }
            )
        }
    }

    /**
     * Repeats the capture with the same source, camera or gallery, recorded in pictureIntent.
     */
    fun onActionRepeatClicked(fragment: Fragment) {
        checkDataState { state ->
            pictureManager.launchPictureIntent(
                fragment,
                PictureManager.PictureIntentModel(
                    setOf(
                        when (state.pictureIntent) {
                            PictureIntentType.CAMERA -> PictureManager.PictureIntentType.CAMERA
                            PictureIntentType.GALLERY -> PictureManager.PictureIntentType.GALLERY
                        }
                    ),
                    false
                )
            )
            onActionRepeatAnalytic()
        }
    }

    /**
     * Records GALLERY first so a later repeat also opens the gallery.
     */
    private fun launchAttachPhotoIntent(fragment: Fragment) {
        updateDataState { copy(pictureIntent = PictureIntentType.GALLERY) }
        pictureManager.launchPictureIntent(
            fragment,
            PictureManager.PictureIntentModel(
                setOf(PictureManager.PictureIntentType.GALLERY),
                false
            )
        )
    }

    /**
     * Runs when a picture comes back; a result with no new picture leaves the current photo in
     * place.
     */
    fun onActionHandlePicture(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        imageCreationDate: Long?,
        context: Context
    ) {
        checkDataState { state ->
            pictureManager.handlePictureResult(requestCode, resultCode, data) {
                // The picked content URI is resolved to a file path first; any exception in that
                // step falls back to the path handed to the callback.
                val fileUri: Uri = try {
                    val inputStreamUriPath = data?.data?.let {
                        FileUtils.getPathFromInputStreamUri(context, it)
                    }
                    Uri.parse(inputStreamUriPath)

                } catch (e: Exception) {
                    Uri.parse(it)
                }
                // gallery pictures older than one day are rejected, except for documentation
                if (!pictureManager.isCameraIntent(requestCode) && state.screenType != VerificationFormState.ScreenType.DOCUMENTATION) {
                    // Only gallery picks are dated, and documentation screens skip the check. A
                    // picture taken two hours ago passes; one taken thirty hours ago, or with no
                    // known date, opens the too-old dialog.
                    if (imageCreationDate != null && imageCreationDate > (Date().time - TimeUnit.DAYS.toMillis(
                            1
                        ))
                    ) {
                        onActionPictureTaken(fileUri.toString())
                    } else {
                        updateToAlternativeState(
                            EmaExtraData(
                                PHOTO_MORE_THAN_ONE_DAY
                            )
                        )
                    }
                } else {
                    onActionPictureTaken(fileUri.toString())
                }
            }
        }
    }

    // region DIALOG ACTIONS
    fun onClosePhotoClickDialog() {
        // Closing the dialog saves the photo with the error list still filled, so it is stored and
        // returned as a failure.
        onClosePhotoClickDialogAnalytic()
        updateToNormalState()
        goBackSavingImage()
    }

    fun onTakePhotoClickDialog(fragment: Fragment) {
        // The camera source must be stored before onActionRepeatClicked, which reads pictureIntent
        // from the state.
        updateDataState { copy(pictureIntent = PictureIntentType.CAMERA) }
        onTakePhotoClickDialogAnalytic()
        updateToNormalState()
        onActionRepeatClicked(fragment)
    }

    fun onAttachPhotoClickDialog(fragment: Fragment) {
        onAttachPhotoClickDialogAnalytic()
        updateToNormalState()
        launchAttachPhotoIntent(fragment)
    }

    fun onActionPhotoMoreThanOneDayDialogHide() {
        updateToNormalState()
    }

    //endregion

    @VisibleForTesting
    internal fun onActionPictureTaken(pictureUri: String) {
        // Only the image of the model is replaced, so its type and label stay as they were;
        // nothing happens to the model if it is null.
        updateToNormalState {
            copy(model = model?.copy(image = pictureUri))
        }
    }

    @VisibleForTesting
    internal fun goBackSavingImage() {
        // Does nothing when there is no model, so the screen is not left in that case.
        checkDataState { state ->
            state.model?.let {
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                executeUseCaseWithException(
                    {
                        // Uses the state's stored count, so the result of confirm's
                        // updateDataState calls is what gets saved.
                        saveImage(state, state.currentIntent)
                        updateToNormalState()
                        navigateBackAddingResult()
                    },
                    exceptionBlock = {
                        updateToErrorState(it)
                    }
                )
            }
        }
    }

    /**
     * The photo counts as valid when the error list is empty; the attempt limit and resultBackend
     * are saved alongside it.
     */
    @VisibleForTesting
    internal suspend fun saveImage(state: VerificationPhotoConfirmState, intents: Int) {
        state.model?.let {
            saveVerificationImages.execute(
                VerificationPhotoModel(
                    state.verificationPoliceModel,
                    it.label,
                    it.icon,
                    it.type.side,
                    it.type.title,
                    it.image,
                    intents,
                    state.maxIntents,
                    state.photoVerificationErrorList.isEmpty(),
                    state.resultBackend
                )
            )
        }
    }

    @VisibleForTesting
    internal fun navigateBackAddingResult() {
        // A count of -1 means confirm never ran, so no result is added and the screen only
        // navigates back.
        checkDataState { state ->
            if (state.currentIntent != -1) {
                state.model?.let {
                    // The returned model carries the attempt count and the same empty-list verdict
                    // that saveImage stores.
                    addResult(
                        it.copy(
                            intents = state.currentIntent,
                            result = state.photoVerificationErrorList.isEmpty()
                        ),
                        VERIFICATION_PHOTO_CONFIRM
                    )
                }
            }

            navigateBack()
        }
    }

    /**
     * Brightness maps to the luminosity verdict and clarity to the views verdict; with neither
     * failed the label is empty.
     */
    @VisibleForTesting
    internal fun onShowPhotoVerificationDialogAnalytic(
        isBrightnessFailed: Boolean,
        isClarityFailed: Boolean
    ) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onPhotoVerificationDialogAnalytic(
                AnalyticParameterModel.EventLabel(
                    when {
                        isBrightnessFailed && isClarityFailed -> "MostrarModal_FotoIncorrecta_LateralYnitidez"
                        isBrightnessFailed -> "MostrarModal_FotoIncorrecta_Nitidez"
                        isClarityFailed -> "MostrarModal_FotoIncorrecta_Lateral"
                        else -> ""
                    }
                )
            )
        )
    }

    // region ANALYTICS
    private fun onTakePhotoClickDialogAnalytic() {
        // Logged with the photo type title, or an empty title when there is no model.
        checkDataState { state ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.PictureVerification.onPhotoVerificationActionTakePhotoDialogAnalytic(state.model?.type?.title.orEmpty())
            )
        }
    }

    private fun onAttachPhotoClickDialogAnalytic() {
        checkDataState { state ->
            sendAnalyticEvent(
                AnalyticFeatureFactory.PictureVerification.onPhotoVerificationActionAttachPhotoDialogAnalytic(state.model?.type?.title.orEmpty())
            )
        }
    }

    /**
     * Closing the dialog is logged through the show-error confirmation event with only the screen
     * name.
     */
    private fun onClosePhotoClickDialogAnalytic() {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.PhotoVerificationConfirmation.onShowErrorConfirmationAnalytic(
                    it.analyticScreenName
                )
            )
        }
    }

    @VisibleForTesting
    internal fun onActionConfirmAnalytic() {
        // Confirm and repeat are logged only for inside photos.
        checkDataState {
            if (it.isInside) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.PhotoVerificationConfirmation.onConfirmConfirmationAnalytic(
                        it.analyticScreenName,
                        it.model?.getAnalyticType().orEmpty()
                    )
                )
            }
        }
    }

    private fun onActionRepeatAnalytic() {
        checkDataState {
            if (it.isInside) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.PhotoVerificationConfirmation.onRepeatConfirmationAnalytic(
                        it.analyticScreenName,
                        it.model?.getAnalyticType().orEmpty()
                    )
                )
            }
        }
    }

    /**
     * Logged for inside photos when the check finds errors, with the views and luminosity
     * verdicts.
     */
    @VisibleForTesting
    internal fun onActionShowErrorAnalytic(isVisibilityError: Boolean, isDefinitionError: Boolean) {
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.PhotoVerificationConfirmation.onShowErrorConfirmationAnalytic(
                    it.analyticScreenName,
                    isVisibilityError,
                    isDefinitionError
                )
            )
        }
    }
    // endregion

    override fun baseScreenName(): String = "_fotoverificacion_ValidarFotos_"

    /**
     * The first value keys the result added for the previous screen; the others mark the
     * alternative states the view turns into dialogs.
     */
    companion object {
        const val VERIFICATION_PHOTO_CONFIRM = 1
        const val DIALOG_LOADING = 2
        const val PHOTO_VERIFICATION_LOADING = 3
        const val PHOTO_MORE_THAN_ONE_DAY = 4
    }
}
