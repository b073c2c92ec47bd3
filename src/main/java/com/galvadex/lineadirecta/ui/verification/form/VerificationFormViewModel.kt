/*
 * Runs one section of a photo verification form (outside, inside or documentation photos, chosen
 * by screenType) and gates its Continue button on every photo in that section being loaded. A take
 * or attach click logs analytics, asks PermissionManager for storage permission, and then either
 * shows a requirements dialog as an alternative state or launches a camera or gallery intent
 * through PictureManager. The clicked photo is stored as itemUpdated in the data state.
 * onActionHandlePicture later uses it to build the photo confirm screen's state. A photo model
 * that comes back under DIALOG_SHOW_ATTACH_REQUIREMENTS is merged into the section's list by type,
 * which clears itemUpdated and recomputes the Continue button.
 */
package com.galvadex.lineadirecta.ui.verification.form

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.manager.PictureManager
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState.ScreenType
import com.galvadex.lineadirecta.ui.verification.photo_confirm.PictureIntentType
import com.galvadex.lineadirecta.ui.verification.photo_confirm.VerificationPhotoConfirmState
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Date

/**
 * PictureManager launches and decodes picture intents, ResourceManager supplies the toolbar
 * titles, and PermissionManager checks storage permission before any intent or dialog is opened.
 */
class VerificationFormViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val pictureManager: PictureManager,
    private val resourceManager: ResourceManager,
    private val permissionManager: PermissionManager
) : BaseToolbarsViewModel<VerificationFormState, VerificationNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * The default state has no screenType, so the toolbar title is empty and Continue stays
     * disabled until a state with a type is supplied.
     */
    override val initialViewState = VerificationFormState()

    /**
     * checkDataState returns the lambda's value here, so the screen name comes from the current
     * data state.
     */
    override fun baseScreenName(): String = checkDataState { it.screenName }

    override fun onStartAnalytic() {
        checkDataState {
            sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onFormStartAnalytic(it.analyticScreenName))
        }
    }

    /**
     * The toolbar back arrow and the system back press both go to navigateBack, and the tab bar is
     * hidden on this screen.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            val title = getToolbarTitle()
            it.copy(onBackClick = ::navigateBack, title = title)
        }
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = ::navigateBack)
        }
    }

    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // The result data is cast straight to VerificationPhotoModel, so any other payload under
        // this key throws ClassCastException.
        addOnResultReceived(DIALOG_SHOW_ATTACH_REQUIREMENTS) {
            updateItem(it.data as VerificationDistributorState.VerificationPhotoModel)
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            // The copy keeps the three lists already in the state, so this step mainly re-emits
            // the preloaded data as a normal state.
            updateToNormalState { vs ->
                vs.copy(
                    distributorState = it.distributorState.copy(
                        insidePhotoList = it.distributorState.insidePhotoList,
                        outsidePhotoList = it.distributorState.outsidePhotoList,
                        documentPhotoList = it.distributorState.documentPhotoList
                    )
                )
            }
            // Runs after the lists are in state, so preloaded photos can enable Continue right
            // away.
            setContinueButtonStatus()
        }
    }

    private fun getToolbarTitle(): String {
        return checkDataState {
            // A null screenType gives an empty title instead of failing.
            when (it.screenType) {
                ScreenType.OUTSIDE -> resourceManager.getVerificationFormOutsideToolbarTitle()
                ScreenType.INSIDE -> resourceManager.getVerificationFormInsideToolbarTitle()
                ScreenType.DOCUMENTATION -> resourceManager.getVerificationFormDocumentationToolbarTitle()
                null -> ""
            }
        }
    }

    private fun setContinueButtonStatus() {
        updateToNormalState {
            it.copy(continueButtonEnabled = checkContinueButtonStatus(it))
        }
    }

    /**
     * Only the list of the current section is checked, and a null screenType keeps Continue
     * disabled.
     */
    private fun checkContinueButtonStatus(it: VerificationFormState): Boolean {
        return when (it.screenType) {
            ScreenType.OUTSIDE -> allImagesLoaded(it.distributorState.outsidePhotoList)
            ScreenType.INSIDE -> allImagesLoaded(it.distributorState.insidePhotoList)
            ScreenType.DOCUMENTATION -> allImagesLoaded(it.distributorState.documentPhotoList)
            null -> false
        }
    }

    private fun allImagesLoaded(photoList: VerificationDistributorState.VerificationSectionPhotoModel) =
        photoList.photoList.all {
            // A photo counts when it has an image and either passed or used more attempts than its
            // own maxIntents. With maxIntents 2 and result false, intents 3 counts but intents 2
            // does not. An empty photoList makes all return true, which enables Continue.
            it.image != null && (it.result || it.intents > it.maxIntents)
        }

    fun onActionTakePhotoClicked(fragment: Fragment, model: VerificationDistributorState.VerificationPhotoModel) {
        checkDataState {
            // The event is logged before the permission check, so it is sent even when permission
            // is later denied.
            onTakePhotoClickAnalytic(it, model)
        }
        checkPermissions(fragment, ::callCamera, model)
    }

    private fun checkPermissions(fragment: Fragment, listener: (fragment: Fragment, itemUpdated: VerificationDistributorState.VerificationPhotoModel, checked: Boolean) -> Unit, itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        // The callback's boolean is the grant result, and it is forwarded to the listener together
        // with the fragment and the clicked item.
        permissionManager.checkStoragePermission {
            listener(fragment, itemUpdated, it)
        }
    }

    private fun callCamera(fragment: Fragment, itemUpdated: VerificationDistributorState.VerificationPhotoModel, checked: Boolean) {
        // When permission is denied nothing happens and itemUpdated is left as it was.
        if (checked) {
            checkDataState {
                when (it.screenType) {
                    // The inside section shows the camera requirements dialog first, and every
                    // other section opens the camera at once.
                    ScreenType.INSIDE -> showCameraRequirementsDialog(itemUpdated)
                    else -> launchCameraIntent(fragment)
                }
                // The clicked item is stored so that the later picture result and dialog results
                // know which photo they belong to.
                updateDataState { state ->
                    state.copy(itemUpdated = itemUpdated)
                }
            }
        }
    }

    private fun launchCameraIntent(fragment: Fragment) {
        // The set holds only CAMERA, so no gallery option is offered.
        pictureManager.launchPictureIntent(
            fragment,
            PictureManager.PictureIntentModel(setOf(PictureManager.PictureIntentType.CAMERA), false)
        )
    }

    fun onActionAttachPhotoClicked(fragment: Fragment, model: VerificationDistributorState.VerificationPhotoModel) {
        checkDataState {
            onAttachPhotoClickAnalytic(it, model)
        }
        checkPermissions(fragment, ::launchAttachPhoto, model)
    }

    private fun launchAttachPhoto(fragment: Fragment, itemUpdated: VerificationDistributorState.VerificationPhotoModel, checked: Boolean) {
        if (checked) {
            checkDataState {
                when (it.screenType) {
                    // The documentation section goes straight to the gallery, and the other
                    // sections first show the attach requirements dialog.
                    ScreenType.DOCUMENTATION -> launchAttachPhotoIntent(fragment)
                    else -> showAttachPhotoDialog(itemUpdated)
                }
            }
            // Stored whether the gallery or the dialog was opened, so the picked image can be tied
            // to this item.
            updateDataState { state ->
                state.copy(itemUpdated = itemUpdated)
            }
        }
    }

    private fun showAttachPhotoDialog(itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        checkDataState { state ->
            onAttachPhotoDialogShowAnalytic(state)
            // The dialog gets a copy whose image is cleared unless the photo already passed or its
            // attempts exceed the state's maxIntents. For example, with state maxIntents 2,
            // intents 1 and result false, the old image is dropped.
            updateToAlternativeState(EmaExtraData(DIALOG_SHOW_ATTACH_REQUIREMENTS, itemUpdated.copy(
                image = if (itemUpdated.result || itemUpdated.intents > state.maxIntents) itemUpdated.image else null
            )))
        }
    }

    private fun showCameraRequirementsDialog(itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        // Same image-clearing rule as the attach dialog, but no analytics event is logged here.
        checkDataState { state ->
            updateToAlternativeState(EmaExtraData(DIALOG_SHOW_CAMERA_REQUIREMENTS, itemUpdated.copy(
                image = if (itemUpdated.result || itemUpdated.intents > state.maxIntents) itemUpdated.image else null
            )))
        }
    }

    private fun launchAttachPhotoIntent(fragment: Fragment) {
        pictureManager.launchPictureIntent(
            fragment,
            PictureManager.PictureIntentModel(setOf(PictureManager.PictureIntentType.GALLERY), false)
        )
    }

    fun onActionHandlePicture(requestCode: Int, resultCode: Int, data: Intent?, imageCreationDate: Long?, context: Context) {
        checkDataState { state ->
            pictureManager.handlePictureResult(requestCode, resultCode, data) {
                // Uri.parse throws on a null path, falling back to the uri given by the manager
                val uri = try {
                    // A content uri from the result intent is resolved to a file path through
                    // FileUtils. When data is null, imagePath is null and parsing fails, which
                    // takes the catch branch.
                    val imagePath = data?.data?.let { path ->
                        FileUtils.getPathFromInputStreamUri(context, path)
                    }
                    Uri.parse(imagePath)
                } catch (e: Exception) {
                    Uri.parse(it)
                }

                when {
                    // The camera check comes first, so taken photos skip the creation-date rule
                    // and go straight to confirmation.
                    pictureManager.isCameraIntent(requestCode) -> onActionPictureTaken(uri.toString())
                    // Gallery picks outside documentation are rejected when the creation date is
                    // missing or at least one day old. With now at 1_000_000_000 the cutoff is
                    // 913_600_000: a date of 913_600_000 is rejected and 913_600_001 is accepted.
                    state.screenType != ScreenType.DOCUMENTATION &&
                            (imageCreationDate == null || imageCreationDate <= Date().time - ONE_DAY_IN_MILLISECONDS)
                    -> {
                        // The image is discarded and only the warning dialog state is shown, while
                        // itemUpdated stays set.
                        updateToAlternativeState(EmaExtraData(PHOTO_MORE_THAN_ONE_DAY))
                    }
                    else -> onActionPictureAttached(uri.toString())
                }
            }
        }
    }

    private fun onActionPictureTaken(uri: String) {
        checkDataState {
            // If no item was stored, newItemUpdated is null and the confirm screen receives no
            // photo model.
            val newItemUpdated = it.itemUpdated?.copy(image = uri)
            // The confirm state carries the section type, policy and active models, the attempt
            // limit and CAMERA as the source.
            val verificationPhotoConfirmState = VerificationPhotoConfirmState(it.screenType, newItemUpdated, it.verificationPoliceModel, activeModel = it.activeModel, maxIntents = it.maxIntents, pictureIntent = PictureIntentType.CAMERA)
            navigate(VerificationNavigator.Navigation.FromFormToPhotoConfirm(verificationPhotoConfirmState))
        }
    }

    private fun onActionPictureAttached(uri: String) {
        checkDataState {
            val newItemUpdated = it.itemUpdated?.copy(image = uri)
            // Same as the camera path except for GALLERY as the source, so the confirm screen can
            // tell how the image was obtained.
            val verificationPhotoConfirmState = VerificationPhotoConfirmState(it.screenType, newItemUpdated, it.verificationPoliceModel, activeModel = it.activeModel, maxIntents = it.maxIntents, pictureIntent = PictureIntentType.GALLERY)
            navigate(VerificationNavigator.Navigation.FromFormToPhotoConfirm(verificationPhotoConfirmState))
        }
    }

    private fun updateItem(itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        checkDataState {
            when (it.screenType) {
                ScreenType.OUTSIDE -> updateOutsideItem(itemUpdated)
                ScreenType.INSIDE -> updateInsideItem(itemUpdated)
                ScreenType.DOCUMENTATION -> updateDocumentationItem(itemUpdated)
                // With no screenType no list changes, but Continue is still recomputed below,
                // which leaves it disabled.
                null -> {}
            }
        }
        // Runs after the list update so the button reflects the merged photo.
        setContinueButtonStatus()
    }

    private fun updateOutsideItem(itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        updateToNormalState {
            // Clears itemUpdated so a later result cannot be applied to the same photo twice.
            it.copy(
                itemUpdated = null,
                distributorState = it.distributorState.copy(
                    outsidePhotoList = it.distributorState.outsidePhotoList.copy(photoList = updateListItem(it.distributorState.outsidePhotoList.photoList, itemUpdated))
                )
            )
        }
    }

    private fun updateInsideItem(itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        updateToNormalState {
            it.copy(
                itemUpdated = null,
                distributorState = it.distributorState.copy(
                    insidePhotoList = it.distributorState.insidePhotoList.copy(photoList = updateListItem(it.distributorState.insidePhotoList.photoList, itemUpdated))
                )
            )
        }
    }

    private fun updateDocumentationItem(itemUpdated: VerificationDistributorState.VerificationPhotoModel) {
        updateToNormalState {
            it.copy(
                itemUpdated = null,
                distributorState = it.distributorState.copy(
                    documentPhotoList = it.distributorState.documentPhotoList.copy(photoList = updateListItem(it.distributorState.documentPhotoList.photoList, itemUpdated))
                )
            )
        }
    }

    /**
     * Items match by type, and only result, image and intents are copied, so other fields of the
     * list item are kept. If no type matches, the list is returned unchanged. Every item sharing
     * the type is updated.
     */
    private fun updateListItem(
        list: List<VerificationDistributorState.VerificationPhotoModel>,
        itemUpdated: VerificationDistributorState.VerificationPhotoModel
    ) = list.map { item ->
        if (item.type == itemUpdated.type) item.copy(
            result = itemUpdated.result,
            image = itemUpdated.image,
            intents = itemUpdated.intents
        ) else item
    }

    fun onActionContinueClicked() {
        // Logs the send event and then goes back; the updated lists stay in this screen's state.
        checkDataState { onSendPhotosClickAnalytic(it) }
        navigateBack()
    }

    fun onActionAttachPhotoDialogAccepted(fragment: Fragment) {
        // Leaves the dialog state but keeps itemUpdated, so the picked image can still be linked
        // to the clicked photo.
        updateToNormalState()
        launchAttachPhotoIntent(fragment)
    }

    fun onActionCameraPhotoDialogAccepted(fragment: Fragment) {
        updateToNormalState()
        launchCameraIntent(fragment)
    }

    fun onActionAttachPhotoDialogCanceled() {
        // Cancelling drops the stored item, so no stale photo is linked to the next result.
        updateToNormalState { it.copy(itemUpdated = null) }
    }

    fun onActionPhotoMoreThanOneDayDialogHide() {
        // Only hides the warning, so itemUpdated stays set for a new attempt.
        updateToNormalState()
    }

    fun onShowRequirementsDialogAnalytic() {
        checkDataState {
            sendAnalyticEvent(AnalyticFeatureFactory.PhotoVerificationRequirements.onShowRequirementsDialogAnalytic(it.analyticScreenName))
            // When no item is stored, the analytic type falls back to an empty string.
            sendAnalyticEvent(AnalyticFeatureFactory.PhotoVerificationRequirements.onNavigateRequirementsDialogAnalytic(it.analyticScreenName, it.itemUpdated?.getAnalyticType().orEmpty()))
        }
    }

    fun onAcceptRequirementsDialogAnalytic() {
        checkDataState {
            sendAnalyticEvent(AnalyticFeatureFactory.PhotoVerificationRequirements.onAcceptRequirementsDialogAnalytic(it.analyticScreenName, it.itemUpdated?.getAnalyticType().orEmpty()))
        }
    }

    private fun onTakePhotoClickAnalytic(state: VerificationFormState, verificationModel: VerificationDistributorState.VerificationPhotoModel?) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onFormTakePhotoClickedAnalytic(
                label = createTakePhotoAnalyticEventLabel(
                    verificationModel ?: VerificationDistributorState.VerificationPhotoModel(
                        type = VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_RIGHT
                    )
                ),
                screenName = state.analyticScreenName,
            )
        )
    }

    private fun onAttachPhotoClickAnalytic(state: VerificationFormState, verificationModel: VerificationDistributorState.VerificationPhotoModel?) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onFormAttachPhotoClickedAnalytic(
                label = createAttachPhotoAnalyticEventLabel(
                    verificationModel ?: VerificationDistributorState.VerificationPhotoModel(
                        type = VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_RIGHT
                    )
                ),
                screenName = state.analyticScreenName,
            )
        )
    }

    private fun onSendPhotosClickAnalytic(state: VerificationFormState) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onFormSendPhotosClickedAnalytic(
                screenName = state.analyticScreenName,
            )
        )
    }

    private fun onAttachPhotoDialogShowAnalytic(state: VerificationFormState) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onAttachPhotoDialogShowAnalytic(
                screenName = state.analyticScreenName,
            )
        )
    }

    private fun createTakePhotoAnalyticEventLabel(model: VerificationDistributorState.VerificationPhotoModel): AnalyticParameterModel.EventLabel {
        // The label is this fixed prefix followed by the model's analytic type.
        return AnalyticParameterModel.EventLabel("Fotos_SacarFoto_" + model.getAnalyticType())
    }

    private fun createAttachPhotoAnalyticEventLabel(model: VerificationDistributorState.VerificationPhotoModel): AnalyticParameterModel.EventLabel {
        return AnalyticParameterModel.EventLabel("Fotos_AdjuntarFoto_" + model.getAnalyticType())
    }

    companion object {
        /**
         * These ids key the alternative states the view reacts to, and
         * DIALOG_SHOW_ATTACH_REQUIREMENTS also keys the result listener.
         */
        const val DIALOG_SHOW_ATTACH_REQUIREMENTS = 1
        const val DIALOG_SHOW_CAMERA_REQUIREMENTS = 2
        const val PHOTO_MORE_THAN_ONE_DAY = 3
        /**
         * 24 × 60 × 60 × 1000 milliseconds, compared against Date().time.
         */
        private const val ONE_DAY_IN_MILLISECONDS = 86_400_000L
    }
}
