/*
 * Holds the report-detail form state and turns fragment actions into state copies, shared report
 * data, navigation and analytics. initialViewState builds the manoeuvre options in a fixed order,
 * and several rules depend on the first two positions. State that must outlive this screen is
 * copied into HandlerReportObject by onActionNavigate and read back by onResume. Picture uploads
 * need permissionManager set by the fragment. The target slot is recorded in imageId when camera
 * or gallery is chosen, and the uploaded URI is stored under that slot when the upload finishes.
 */
package com.galvadex.lineadirecta.ui.reports.detail

import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.DriverTypeModel
import com.galvadex.lineadirecta.domain.model.FriendlyTypeModel
import com.galvadex.lineadirecta.domain.model.LiableTypeModel
import com.galvadex.lineadirecta.domain.model.ReportDocumentationSpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.SpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseViewModel

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Alternative-state type that the fragment answers with the storage-permission dialog.
 */
const val DIALOG_SHOW_STORAGE = 1000
const val DEFAULT_OPTION_INDEX = 0

class ReportDetailViewModel constructor(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerReportObject: HandlerReportObject,
    private val states: HandlerStates,
    private val uploadReportDocumentationUseCase: UploadReportDocumentUseCase,
    finishOpenReportUseCase: FinishOpenReportUseCase,
) :
    ReportBaseViewModel<ReportDetailState, ReportDetailNavigator.Navigation>(
        logAnalyticsEventUseCase,
        finishOpenReportUseCase,
        states,
        handlerReportObject,
    ) {

        /**
         * Assigned by the fragment during initialization; checkCameraPermission reads it, so
         * calling that method earlier throws because the property is lateinit.
         */
        lateinit var permissionManager: PermissionManager

        /**
         * Slot that the next uploaded picture goes to; onActionCamera or onActionGallery sets it,
         * and onActionSetImage reads it after the upload succeeds. It starts at IMAGE_1.
         */
        private var imageId: ReportDetailState.ImageTag = ReportDetailState.ImageTag.IMAGE_1

    /**
     * Built once, on first access. The 19 options are added in a fixed order: index 0 is the
     * Select entry and index 1 the Stopped entry, and the fragment, onActionDriver and
     * onActionSetManoeuvre all compare against those two indices. Both manoeuvre selections start
     * at index 0, which keeps the continue button disabled until the user picks an option in each
     * spinner.
     */
    override val initialViewState: ReportDetailState by lazy {
        val options = mutableListOf<SpinnerTypeModel>()
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseSelect(
                resourceManager.getReportDetailOptionsToChooseSelect(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseStopped(
                resourceManager.getReportDetailOptionsToChooseStopped(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseLeavingSpace(
                resourceManager.getReportDetailOptionsToChooseLeavingSpace(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseOpeningDoor(
                resourceManager.getReportDetailOptionsToChooseOpenningDor(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseParked(
                resourceManager.getReportDetailOptionsToChooseParked(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseLeavingParking(
                resourceManager.getReportDetailOptionsToChooseLeavingParking(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseParkingEntrance(
                resourceManager.getReportDetailOptionsToChooseParkingEntrance(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseEnterInRoundAbout(
                resourceManager.getReportDetailOptionsToChooseEnterInRoundabout(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseDrivingRoundAbout(
                resourceManager.getReportDetailOptionsToChooseDrivingRoundabout(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseHittingBackOfVehicle(
                resourceManager.getReportDetailOptionsToChooseHittingBackOfVehicle(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseDrivingOnWay(
                resourceManager.getReportDetailOptionsToChooseDrivingOnWay(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseInvadeOppositeWaySameDirection(
                resourceManager.getReportDetailOptionsToChooseInvadeOppositeWaySameDirection(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseInvadeOppositeWayOppositeDirection(
                resourceManager.getReportDetailOptionsToChooseInvadeOppositeWayOppositeDirection(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseAdvance(
                resourceManager.getReportDetailOptionsToChooseAdvance(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseTurnRight(
                resourceManager.getReportDetailOptionsToChooseTurnRight(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseTurnLeft(
                resourceManager.getReportDetailOptionsToChooseTurnLeft(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseReverse(
                resourceManager.getReportDetailOptionsToChooseReverse(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseForbidden(
                resourceManager.getReportDetailOptionsToChooseForbidden(),
            ),
        )
        options.add(
            SpinnerTypeModel.ReportDetailOptionsToChooseNoPreference(
                resourceManager.getReportDetailOptionsToChooseNoPreference(),
            ),
        )

        ReportDetailState(
            spinnerOptions = options,
            selectedOptionManoeuvre = options[0],
            selectedOptionManoeuvreOther = options[0],
        )
    }

    companion object {
        /**
         * Alternative-state type that the fragment answers by showing the loading dialog during an
         * upload.
         */
        const val SHOW_DIALOG_LOADING = 8
    }

    /**
     * Wires the shared toolbars. System back, the toolbar back click and the exit button all send
     * the exit-modal analytic and move to alternative state 7; only the exit button also sends the
     * exit-button analytic afterwards. The back arrow is hidden and the tab bar is turned off for
     * this screen.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack { backModel ->
            checkDataState {
                backModel.copy {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                            AnalyticParameterModel.ScreenName(this@ReportDetailViewModel.baseScreenName()),
                        ),
                    )
                    updateToAlternativeState(
                        EmaExtraData(7),
                    )
                }
            }
        }
        mainToolbarsVm.onActionUpdateToolbar {
            val exitButton = ToolbarModel.ExitButton(resourceManager.getTextTwoVehiclesExitButton(), {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                        AnalyticParameterModel.ScreenName(baseScreenName()),
                    ),
                )
                updateToAlternativeState(
                    EmaExtraData(7),
                )
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                        screenName = AnalyticParameterModel.ScreenName(baseScreenName()),
                    ),
                )
            })

            it.copy(
                onBackClick = {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                            AnalyticParameterModel.ScreenName(baseScreenName()),
                        ),
                    )
                    updateToAlternativeState(
                        EmaExtraData(7),
                    )
                },
                backVisibility = false,
                exitButton = exitButton,
            )
        }

        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * On return to this screen, restores the pictures kept in handlerReportObject; the non-empty
     * check means createHasMapOfImages can always read entry 0.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        if (handlerReportObject.imageFriendlyPart.isNotEmpty()) {
            checkDataState {
                updateToNormalState {
                    it.copy(
                        images = createHasMapOfImages(handlerReportObject.imageFriendlyPart),
                    )
                }
            }
        }
    }

    /**
     * Maps the entries in order to IMAGE_1 and IMAGE_2; with one entry IMAGE_2 stays empty, and
     * any further entries are ignored.
     */
    private fun createHasMapOfImages(list: List<String>): HashMap<ReportDetailState.ImageTag, String?> {
        val images = HashMap<ReportDetailState.ImageTag, String?>()
        images[ReportDetailState.ImageTag.IMAGE_1] = list[0]
        images[ReportDetailState.ImageTag.IMAGE_2] = list.getOrNull(1)
        return images
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName(this@ReportDetailViewModel.baseScreenName()),
            ),
        )
    }

    /**
     * Called from the fragment's onError for each error it receives.
     */
    fun onServerErrorAnalyticReportDetail() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName(),
            ),
        )
    }

    /**
     * Copies the whole form into handlerReportObject so that later screens and onResume can read
     * it. images keeps only the set slots. Example: a picture only in IMAGE_2 is saved as a
     * one-element list and comes back in IMAGE_1 through onResume. The analytic and the navigation
     * run outside the checkDataState block.
     */
    fun onActionNavigate() {
        checkDataState {
            handlerReportObject.imageFriendlyPart = it.images.values.filterNotNull()
            handlerReportObject.selectedLiable = it.selectedLiable
            handlerReportObject.driver = it.selectedDriver
            handlerReportObject.friendlyPart = it.selectedFriendly
            handlerReportObject.selectedOptionManoeuvreOther = it.selectedOptionManoeuvreOther
            handlerReportObject.selectedOptionManoeuvre = it.selectedOptionManoeuvre
            handlerReportObject.spinnerOptions = it.spinnerOptions
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportDetailNavigateEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Siguiente"),
            ),
        )
        navigate(
            ReportDetailNavigator.Navigation.GoToInvolved,
        )
    }

    fun onActionLiable(liableTypeModel: LiableTypeModel) {
        updateDataState {
            copy(
                selectedLiable = liableTypeModel,
            )
        }
    }

    /**
     * Answers given while the manoeuvre is option 0 or 1 are dropped, matching the fragment's
     * isChecked rule.
     */
    fun onActionDriver(driverTypeModel: DriverTypeModel?) {
        checkDataState {
            // The driver only applies when the manoeuvre is not one of the first two options
            if (it.selectedOptionManoeuvre != it.spinnerOptions[0] &&
                it.selectedOptionManoeuvre != it.spinnerOptions[1]
            ) {
                updateDataState {
                    copy(selectedDriver = driverTypeModel)
                }
            }
        }
    }

    /**
     * Answering NO wipes both picture slots and also the shared list, so onResume has nothing to
     * restore; only YES sends the friendly analytic.
     */
    fun onActionFriendly(friendlyTypeModel: FriendlyTypeModel) {
        if (friendlyTypeModel == FriendlyTypeModel.NO) {
            updateToNormalState {
                copy(
                    selectedFriendly = friendlyTypeModel,
                    images = hashMapOf(
                        ReportDetailState.ImageTag.IMAGE_1 to null,
                        ReportDetailState.ImageTag.IMAGE_2 to null,
                    ),
                )
            }
            handlerReportObject.imageFriendlyPart = emptyList()
        } else {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Reports.reportDetailFriendslyEventAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel("ParteAmistoso_Si"),
                ),
            )
            updateToNormalState {
                copy(
                    selectedFriendly = friendlyTypeModel,
                )
            }
        }
    }

    /**
     * Picking option 0 or 1 also clears selectedDriver, since the driver row is hidden for those
     * options. Example: switching from index 4 to index 1 sets selectedDriver to null, and the
     * fragment then clears the radios without sending -1 back.
     */
    fun onActionSetManoeuvre(it: SpinnerTypeModel) {
        updateToNormalState { _ ->
            if (it != spinnerOptions[0] && it != spinnerOptions[1]) {
                copy(
                    selectedOptionManoeuvre = it,
                )
            } else {
                copy(
                    selectedOptionManoeuvre = it,
                    selectedDriver = null,
                )
            }
        }
    }

    fun onActionSetManoeuvreOther(it: SpinnerTypeModel) {
        updateToNormalState { _ ->
            copy(
                selectedOptionManoeuvreOther = it,
            )
        }
    }

    fun onActionCancelLaunchPicture() {
    }

    /**
     * Runs action only when the permission callback reports true; otherwise it asks the fragment
     * for the storage dialog. The camera-permission analytic is sent on every call, whatever the
     * result.
     */
    fun checkCameraPermission(action: () -> Unit) {
        permissionManager.checkStoragePermission(
            permissionResult = {
                if (it) {
                    action.invoke()
                } else {
                    updateToAlternativeState(
                        EmaExtraData(DIALOG_SHOW_STORAGE),
                    )
                }
            },
        )
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportDetailCameraPermissionEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("ParteAmistoso_AniadirFoto"),
            ),
        )
    }

    /**
     * Camera and gallery both just record the target slot; the file itself arrives later through
     * onActionSetImage.
     */
    fun onActionCamera(imageId: ReportDetailState.ImageTag) {
        this.imageId = imageId
    }

    fun onActionGallery(imageId: ReportDetailState.ImageTag) {
        this.imageId = imageId
    }

    /**
     * Both storage-dialog answers only return to normal state, without asking for the permission
     * again.
     */
    fun onDialogStorageCancelClicked() {
        updateToNormalState()
    }

    fun onDialogStorageConfirmClicked() {
        updateToNormalState()
    }

    /**
     * Shows the loading dialog, then uploads the picture as a friendly-declaration document
     * together with the dgs of states.statePolice, and stores the URI under imageId. The normal
     * state that follows also makes the fragment hide the loading dialog. On failure, the error
     * state reaches the fragment's onError, which sends the server-error analytic.
     */
    fun onActionSetImage(imageUri: String) {
        updateToAlternativeState(
            EmaExtraData(SHOW_DIALOG_LOADING),
        )
        executeSessionUseCaseWithException(
            block = {
                uploadReportDocumentationUseCase.execute(
                    RequestUploadReportDocument(
                        imageUri,
                        states.statePolice?.dgs ?: "",
                        ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseFriendlyDeclaration(
                            resourceManager.getReportDocumentationOptionsToChooseFriendlyDeclaration(),
                        ),
                    ),
                )
                updateToNormalState {
                    // Writes into the map already held by the current state, then copies that same
                    // map into the new state.
                    images[imageId] = imageUri
                    copy(
                        images = images,
                    )
                }
            },
            exceptionBlock = { error ->
                updateToErrorState(error)
            },
        )
    }

    /**
     * Returns the same screen name for every state.
     */
    override fun provideScreenTag(state: ReportDetailState): AnalyticParameterModel.ScreenName =
        AnalyticParameterModel.ScreenName(baseScreenName())

    override fun baseScreenName(): String = "_aperturaParte_Detalle"
}
