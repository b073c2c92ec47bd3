/*
 * Drives the screen that splits vehicle photo verification into outside, inside and documentation
 * sections and then sends the finished set. On first start it loads whether the active model is on
 * and how many tries it allows. On each resume it reads the stored photos for the current police
 * model, builds the section lists for the verification or claim flow, merges stored images and
 * results into them and works out whether the screen is complete. Section clicks navigate with the
 * current state attached, and sending opens an expedient before navigating to upload. Back leaves
 * at once only when no stored photos were loaded; otherwise an exit dialog must be answered.
 */
package com.galvadex.lineadirecta.ui.verification.distributor

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VerificationPhotoModel
import com.galvadex.lineadirecta.domain.model.RequestOpenExpedientModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetClaimPhotosActiveUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenExpedientUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState
import com.galvadex.lineadirecta.ui.verification.info.documentation.VerificationDocumentationInfoViewState
import com.galvadex.lineadirecta.ui.verification.info.inside.VerificationInsideInfoViewState
import com.galvadex.lineadirecta.ui.verification.info.outside.VerificationOutsideInfoState
import com.galvadex.lineadirecta.ui.verification.upload.VerificationUploadState

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Keeps all screen data in VerificationDistributorState except the stored photo list, which lives
 * in databasePhotos and is used for the back decision.
 */
class VerificationDistributorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val getVerificationImagesUseCase: GetVerificationImagesUseCase,
    private val openExpedientUseCase: OpenExpedientUseCase,
    private var getClaimPhotosActiveUseCase: GetClaimPhotosActiveUseCase
) : BaseToolbarsViewModel<VerificationDistributorState, VerificationNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    companion object {
        /**
         * Extra data tagging the alternative state shown while the active-model flag is loading.
         */
        const val DIALOG_LOADING = 0
        /**
         * Extra data tagging the alternative state as the exit confirmation dialog.
         */
        const val EXIT_DIALOG = -100
        /**
         * Equals the total entries of the three generated lists (4 outside + 2 inside + 5
         * documentation); sendOnUploadStartAnalytic compares the pending list size against it.
         */
        const val FIRST_VERIFICATION_PHOTO_NUMBER = 11
    }

    override val initialViewState = VerificationDistributorState()
    /**
     * Stored photos from the last resume; it starts empty, so back exits directly until a load
     * returns at least one photo.
     */
    private var databasePhotos = emptyList<VerificationPhotoModel>()

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Runs only on the first start, so the active flag and tries are loaded once, while the
        // section lists are rebuilt on every resume.
        checkVerificationIsActive()
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onDistributorStartAnalytic())
        // Sends the requested-photos event with the prefix followed by
        // maxPendingVerificationPhotoCount; a count of 3 gives a label ending in _3.
        this.checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.PictureVerification.onDistributeRequestedPhotosAnalytic(
                    "FotosSolicitadas_" + it.maxPendingVerificationPhotoCount
                )
            )
        }
    }

    fun onServerErrorAnalyticVerificationDistributor(){
        // Uses the same screen-name suffix as baseScreenName for the server error event.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_fotoverificacion_RepetirFotos_PostValidacion"))
    }

    override fun baseScreenName() = "_fotoverificacion_RepetirFotos_PostValidacion"

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        with(mainToolbarsVm) {
            // The toolbar back arrow and the system back handler below both point to
            // onBackClicked, so either path gets the same exit-dialog check.
            onActionUpdateToolbar {
                it.copy(
                    onBackClick = ::onBackClicked
                )
            }
            onActionShowTabbar(false)
            onActionHandleBack {
                it.copy(implementation = ::onBackClicked)
            }
        }
    }

    private fun onBackClicked() {
        // An empty stored list means there is nothing to lose, so the screen closes without
        // asking.
        if (databasePhotos.isEmpty()) {
            navigateBack()
        } else {
            showExitDialog()
        }
    }

    private fun showExitDialog() {
        // onActionExitDialogCanceled or onActionExitDialogAccepted returns the screen from this
        // state to normal.
        updateToAlternativeState(EmaExtraData(VerificationDistributorViewModel.EXIT_DIALOG))
    }

    fun onActionExitDialogCanceled() {
        updateToNormalState()
    }

    fun onActionExitDialogAccepted() {
        updateToNormalState()
        navigateBack()
    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        this.checkDataState {
            // The alternative state with no extra data covers the database read; every success
            // path returns to normal through the generate methods or setButtonStatus, and a
            // failure goes to the error state.
            updateToAlternativeState()
            executeUseCaseWithException(
                {
                    // Kept in the field so onBackClicked can later decide whether to ask before
                    // exiting.
                    databasePhotos = getVerificationImagesUseCase.execute(
                        it.verificationPoliceModel
                    )
                    // The flow chooses the filter: verification keeps photos whose titles are in
                    // pendingPhotos, claim keeps those named in claimPhotos; any other flow type
                    // leaves the lists as they are but still recalculates completion.
                    when (it.flowType) {
                        VerificationDistributorState.FlowType.VERIFICATION -> {
                            generateNewVerificationData(databasePhotos)
                        }
                        VerificationDistributorState.FlowType.CLAIM -> {
                            generateClaimData(databasePhotos)
                        }
                        else -> {}
                    }
                    // Runs after the lists are replaced, so completion is judged on the merged
                    // lists.
                    setButtonStatus()
                },
                { error ->
                    updateToErrorState(error)
                }
            )
        }
    }

    /**
     * Verification new flow
     */
    private fun generateNewVerificationData(databasePhotos: List<VerificationPhotoModel>) {
        // Each section starts from its full generated list, is filtered to the titles in
        // pendingPhotos and is then merged with stored data; pendingPhotos is read from the
        // current state inside copy.
        updateToNormalState {
            copy(
                outsidePhotoList = VerificationDistributorState.VerificationSectionPhotoModel(
                    photoList = updatePhotoList(
                        filterPendingList(generateOutsideList(), pendingPhotos), databasePhotos
                    )
                ),
                insidePhotoList = VerificationDistributorState.VerificationSectionPhotoModel(
                    photoList = updatePhotoList(
                        filterPendingList(
                            generateInsideList(), pendingPhotos
                        ), databasePhotos
                    )
                ),
                documentPhotoList = VerificationDistributorState.VerificationSectionPhotoModel(
                    photoList = updatePhotoList(
                        filterPendingList(generateDocumentationList(), pendingPhotos),
                        databasePhotos
                    )
                )
            )
        }
    }

    /**
     * Verification photos claim
     */
    private fun generateClaimData(databasePhotos: List<VerificationPhotoModel>) {
        updateToNormalState {
            copy(
                outsidePhotoList = VerificationDistributorState.VerificationSectionPhotoModel(
                    photoList = updatePhotoList(
                        filterClaimList(generateOutsideList(), claimPhotos), databasePhotos
                    )
                ),
                insidePhotoList = VerificationDistributorState.VerificationSectionPhotoModel(
                    photoList = updatePhotoList(
                        filterClaimList(generateInsideList(), claimPhotos), databasePhotos
                    )
                ),
                documentPhotoList = VerificationDistributorState.VerificationSectionPhotoModel(
                    photoList = updatePhotoList(
                        filterClaimList(generateDocumentationList(), claimPhotos), databasePhotos
                    )
                )
            )
        }
    }

    /**
     * Verification photos general
     */
    private fun filterPendingList(
        photos: List<VerificationDistributorState.VerificationPhotoModel>,
        pendingPhotos: List<String>
    ): List<VerificationDistributorState.VerificationPhotoModel> {
        // Matching is by the type's title string, so a photo whose title is missing from
        // pendingPhotos drops out, and an empty pendingPhotos empties the section.
        return photos.filter { pendingPhotos.contains(it.type.title) }
    }

    /**
     * Verification photos claim
     */
    private fun filterClaimList(
        photos: List<VerificationDistributorState.VerificationPhotoModel>,
        claimPhotos: List<PoliceModel.ClaimPhotos>
    ): List<VerificationDistributorState.VerificationPhotoModel> {
        return photos.filter {
            // Names are mapped again for each photo tested; a photo stays if any claim photo name
            // equals its type title, and an empty claimPhotos empties the section.
            claimPhotos.map { item -> item.name }.contains(it.type.title)
        }
    }

    /**
     * Get data from local database
     */
    private fun updatePhotoList(photos: List<VerificationDistributorState.VerificationPhotoModel>, dataBaseList: List<VerificationPhotoModel>): List<VerificationDistributorState.VerificationPhotoModel> {
        // Each field takes the first stored entry whose type equals the photo's type.side, falling
        // back to the photo's own value when none matches or the stored field is null; a stored
        // entry with intents 2 and result false replaces those values, while an unmatched photo
        // keeps its defaults.
        return photos.map {
            it.copy(
                image = dataBaseList.firstOrNull { photo -> it.type.side == photo.type }?.image
                    ?: it.image,
                result = dataBaseList.firstOrNull { photo -> it.type.side == photo.type }?.result
                    ?: it.result,
                intents = dataBaseList.firstOrNull { photo -> it.type.side == photo.type }?.intents
                    ?: it.intents,
                maxIntents = dataBaseList.firstOrNull { photo -> it.type.side == photo.type }?.maxIntents
                    ?: it.maxIntents
            )
        }
    }

    private fun generateOutsideList(): List<VerificationDistributorState.VerificationPhotoModel> {
        // Builds fresh entries on every call, so labels are read from resourceManager again each
        // time the sections are rebuilt.
        return listOf(
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationOutsideFrontRightTitle(),
                icon = R.drawable.verification_front_right,
                type = VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_RIGHT
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationOutsideFrontLeftTitle(),
                icon = R.drawable.verification_front_left,
                type = VerificationDistributorState.VerificationPhotoModel.Outside.FRONT_LEFT
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationOutsideBackRightTitle(),
                icon = R.drawable.verification_back_right,
                type = VerificationDistributorState.VerificationPhotoModel.Outside.BACK_RIGHT
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationOutsideBackLeftTitle(),
                icon = R.drawable.verification_back_left,
                type = VerificationDistributorState.VerificationPhotoModel.Outside.BACK_LEFT
            )
        )
    }

    private fun generateDocumentationList(): List<VerificationDistributorState.VerificationPhotoModel> {
        // Driving license front and back are separate types, so each needs its own stored photo
        // before the section can complete.
        return listOf(
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationDocumentationDataSheetFront(),
                icon = R.drawable.verification_data_sheet_front,
                type = VerificationDistributorState.VerificationPhotoModel.Documentation.DATA_SHEET_FRONT
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationDocumentationItv(),
                icon = R.drawable.verification_itv,
                type = VerificationDistributorState.VerificationPhotoModel.Documentation.ITV
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationDocumentationCirculationPermit(),
                icon = R.drawable.verification_circulation_permit,
                type = VerificationDistributorState.VerificationPhotoModel.Documentation.CIRCULATION_PERMIT
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationDocumentationDrivingLicenseFront(),
                icon = R.drawable.verification_driving_license_front,
                type = VerificationDistributorState.VerificationPhotoModel.Documentation.DRIVING_LICENSE_FRONT
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationDocumentationDrivingLicenseBack(),
                icon = R.drawable.verification_driving_license_back,
                type = VerificationDistributorState.VerificationPhotoModel.Documentation.DRIVING_LICENSE_BACK
            )
        )
    }

    private fun generateInsideList(): List<VerificationDistributorState.VerificationPhotoModel> {
        // Holds only dashboard and odometer, so a verification with neither pending leaves the
        // inside section empty, and an empty section counts as complete.
        return listOf(
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationInsideDashboard(),
                icon = R.drawable.verification_dashboard,
                type = VerificationDistributorState.VerificationPhotoModel.Inside.DASHBOARD
            ),
            VerificationDistributorState.VerificationPhotoModel(
                label = resourceManager.getVerificationInsideOdometer(),
                icon = R.drawable.verification_odometer,
                type = VerificationDistributorState.VerificationPhotoModel.Inside.ODOMETER
            )
        )
    }

    private fun setButtonStatus() {
        // Reads the state after the lists were replaced and stores the combined result as
        // screenCompleted.
        this.checkDataState {
            updateToNormalState {
                copy(screenCompleted = checkScreenCompletedStatus(it))
            }
        }
    }

    private fun checkScreenCompletedStatus(state: VerificationDistributorState): Boolean {
        // All three sections must pass; outside and inside done but one document without an image
        // keeps screenCompleted false.
        return imageListCompleted(state.outsidePhotoList.photoList)
                && imageListCompleted(state.insidePhotoList.photoList)
                && imageListCompleted(state.documentPhotoList.photoList)
    }

    /**
     * A photo is done once it has an image and was either accepted or has no tries left
     */
    private fun imageListCompleted(photos: List<VerificationDistributorState.VerificationPhotoModel>): Boolean {
        return photos.all {
            // An empty list passes because all returns true on no elements. With an image, result
            // false, intents 3 and maxIntents 3 the photo is done; with intents 2 it is not.
            it.image != null && (it.result || it.intents >= it.maxIntents)
        }
    }

    /**
     * Load the active model flag and its allowed tries
     */
    private fun checkVerificationIsActive() {
        this.executeUseCaseWithException(
            {
                // The loading dialog state is set inside the use case block, just before the call.
                updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
                val isActive = getClaimPhotosActiveUseCase.execute(Unit)
                updateToNormalState {
                    copy(
                        activeModel = isActive.activeModel,
                        activeModelTries = isActive.intents,
                        outsidePhotoList = outsidePhotoList.copy(
                            photoList = outsidePhotoList.photoList.map { it.copy(maxIntents = isActive.intents) }
                        )
                    )
                }
            },
            {
                // A failed call shows no error: the model is treated as inactive with zero tries,
                // and outside maxIntents become 0.
                updateToNormalState {
                    copy(
                        activeModel = false,
                        activeModelTries = 0,
                        outsidePhotoList = outsidePhotoList.copy(
                            photoList = outsidePhotoList.photoList.map { it.copy(maxIntents = 0) }
                        )
                    )
                }
            }
        )
    }


    /**
     * Navigation
     */
    fun onActionOutsideClicked() {
        onOutsideClickAnalytic()
        this.checkDataState {
            // The outside info screen receives the active flag and tries as well as the whole
            // current state.
            navigate(
                VerificationNavigator.Navigation.FromDistributorToOutsideInfo(
                    VerificationOutsideInfoState(
                        distributorState = it,
                        verificationPoliceModel = it.verificationPoliceModel,
                        activeModel = it.activeModel,
                        intents = it.activeModelTries
                    )
                )
            )
        }
    }

    fun onActionInsideClicked() {
        onInsideClickAnalytic()
        this.checkDataState {
            // Unlike outside, inside navigation passes neither the tries nor the active flag.
            navigate(
                VerificationNavigator.Navigation.FromDistributorToInsideInfo(
                    VerificationInsideInfoViewState(
                        distributorState = it,
                        verificationPoliceModel = it.verificationPoliceModel
                    )
                )
            )
        }
    }

    fun onActionDocumentsClicked() {
        onDocumentationClickAnalytic()
        this.checkDataState {
            // With claim photos the documentation info screen comes first; otherwise the form
            // opens directly on the documentation type with activeModelTries as its try limit.
            if (it.claimPhotos.isNotEmpty()) {
                navigate(
                    VerificationNavigator.Navigation.FromDistributorToDocumentationInfo(
                        VerificationDocumentationInfoViewState(
                            distributorState = it,
                            verificationPoliceModel = it.verificationPoliceModel
                        )
                    )
                )
            } else {
                navigate(
                    VerificationNavigator.Navigation.FromDistributorToForm(
                        VerificationFormState(
                            distributorState = it,
                            screenType = VerificationFormState.ScreenType.DOCUMENTATION,
                            verificationPoliceModel = it.verificationPoliceModel,
                            maxIntents = it.activeModelTries
                        )
                    )
                )
            }
        }
    }

    fun onActionSendButtonClicked() {
        onSendClickAnalytic()
        this.checkDataState {
            executeSessionUseCaseWithException({
                updateToAlternativeState()
                // The third request value is true when claim photos exist and false when the list
                // is null or empty.
                val openExpedientRequestModel = RequestOpenExpedientModel(
                    it.verificationPoliceModel.plate,
                    it.verificationPoliceModel.document,
                    !it.claimPhotos.isNullOrEmpty()
                )
                val expedientData = openExpedientUseCase.execute(openExpedientRequestModel)
                // A null response leaves verificationPoliceModel unchanged; a returned model
                // replaces it before upload.
                if (expedientData != null) {
                    updateToNormalState {
                        copy(verificationPoliceModel = expedientData)
                    }
                }
                // Leaves the loading state once the call succeeds; if the call throws, the error
                // handler sets the error state and no navigation follows.
                updateToNormalState()
                sendOnUploadStartAnalytic()
                // Reads the state again rather than using the outer it, so the upload screen gets
                // the police model the expedient call just returned.
                checkDataState { current ->
                    navigate(
                        VerificationNavigator.Navigation.FromDistributorToUpload(
                            VerificationUploadState(
                                verificationVehiclePoliceModel = current.verificationPoliceModel,
                                distributorState = current,
                                policeModel = current.policeModel
                            )
                        )
                    )
                }
            }, { error ->
                updateToErrorState(error)
            })
        }
    }



    /**
     * Analytic
     */
    private fun onOutsideClickAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onDistributorOutsideClickedAnalytic())
    }

    private fun onInsideClickAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onDistributorInsideClickedAnalytic())
    }

    private fun onDocumentationClickAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onDistributorDocumentationClickedAnalytic())
    }

    private fun onSendClickAnalytic() {
        this.checkDataState {
            // A non-empty inside list selects the inside send event; otherwise the general send
            // event is sent.
            if (it.insidePhotoList.photoList.isNotEmpty()) {
                sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onDistributorInsideSendAnalytic())
            } else {
                sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onDistributorSendAnalytic())
            }
        }
    }


    private fun sendOnUploadStartAnalytic() {
        this.checkDataState {
            // Fires only outside the claim flow and when the pending count differs from
            // FIRST_VERIFICATION_PHOTO_NUMBER; 4 pending photos sends it, 11 does not.
            if (it.claimPhotos.isNullOrEmpty() && it.pendingPhotos.size != FIRST_VERIFICATION_PHOTO_NUMBER) {
                sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onUploadPhotoPendingStartAnalytic())
            }
        }
    }


}
