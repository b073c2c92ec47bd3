/*
 * Runs the damages step of the report flow. On each resume it copies the damaged parts, comments,
 * vehicle data and images from the shared handlers into DamagesState, then recomputes the flags
 * that follow from them: the next button, the switches, the edit fields and the add buttons. The
 * switch actions and navigation actions read or change that state, and onActionNavigateNext writes
 * it back into handlerReportObject before moving on to the injury step. Attaching a photo takes
 * two calls: onActionCamera or onActionGallery records the slot and the side in imageId and
 * damageType, then onActionSetImage uploads the picture and stores its URI in the matching map.
 * permissionManager must be assigned before checkCameraPermission is called.
 */
package com.galvadex.lineadirecta.ui.reports.damages

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ImageTagModel
import com.galvadex.lineadirecta.domain.model.ReportDocumentationSpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseViewModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddState
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Every analytics event sent from this view model uses the same screen name,
 * "_aperturaParte_Danios".
 */
class DamagesViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerDamagesAdd: HandlerDamagesAdd,
    private val handlerReportObject: HandlerReportObject,
    private val uploadReportDocumentationUseCase: UploadReportDocumentUseCase,
    private val states: HandlerStates,
    finishOpenReportUseCase: FinishOpenReportUseCase
) : ReportBaseViewModel<DamagesState, DamagesNavigator.Navigation>(logAnalyticsEventUseCase, finishOpenReportUseCase, states, handlerReportObject) {

    override val initialViewState = DamagesState()

    // As on the front/rear and other damages screens: the first render is onResume's, with the
    // chosen parts, so the summary does not hide its cards on an empty initial state.
    override val updateOnInitialization: Boolean = false

    /**
     * Must be set by the view before checkCameraPermission runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    /**
     * Together with damageType, this carries the chosen picture slot from onActionCamera or
     * onActionGallery over to onActionSetImage. Until one of those runs, a picture goes to the
     * personal side in IMAGE_1.
     */
    private var imageId: ImageTagModel = ImageTagModel.IMAGE_1
    private var damageType: DamagesType = DamagesType.PERSONAL

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar's exit button always opens the exit modal. The back arrow opens the modal
        // only in a one-vehicle report and otherwise goes back normally.
        mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
            val exitButton = ToolbarModel.ExitButton(
                text = resourceManager.getTextTwoVehiclesExitButton(),
                onClick = {
                    sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(AnalyticParameterModel.ScreenName("_aperturaParte_Danios")))
                    updateToAlternativeState(EmaExtraData(7))
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Danios"))
                    )

                }
            )
            // The copy keeps every other toolbar field as it is and replaces only the back handler
            // and the exit button.
            toolbarModel.copy(
                onBackClick = {
                    if (handlerReportObject.oneVehicle) {
                        sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(AnalyticParameterModel.ScreenName("_aperturaParte_Danios")))
                        updateToAlternativeState(EmaExtraData(7))
                    } else {
                        mainToolbarsVm.onActionBackClicked()
                    }
                },
                exitButton = exitButton
            )
        }
        // The system back press follows the same rule as the toolbar back arrow. It reads
        // oneVehicle from the current state, which onResume filled from handlerReportObject.
        mainToolbarsVm.onActionHandleBack { backModel ->
            backModel.copy(
                implementation = {
                    checkDataState {
                        if (it.oneVehicle) {
                            sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(AnalyticParameterModel.ScreenName("_aperturaParte_Danios")))
                            updateToAlternativeState(EmaExtraData(7))
                        } else {
                            mainToolbarsVm.onActionBackClicked()
                        }
                    }
                })
        }
        // The tab bar stays hidden for as long as this screen configures the toolbars.
        mainToolbarsVm.onActionShowTabbar(visible = false)
    }

    override fun provideScreenTag(state: DamagesState) = AnalyticParameterModel.ScreenName("_aperturaParte_Danios")

    override fun baseScreenName(): String {
        return "_aperturaParte_Danios"
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(screenName = AnalyticParameterModel.ScreenName("_aperturaParte_Danios")))
    }

    /**
     * This is public so the view can report a server error under this screen's name.
     */
    fun onServerErrorAnalyticDamages() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_aperturaParte_Danios"))
    }

    /**
     * The first normal-state render happens here, since updateOnInitialization is false.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)

        // Each add button starts as the opposite of its "no damages" switch, so a switched-on side
        // shows no add action.
        updateToNormalState {
            it.copy(
                police = handlerReportObject.police,
                frontList = handlerDamagesAdd.frontListHandler,
                rearList = handlerDamagesAdd.rearListHandler,
                otherList = handlerDamagesAdd.otherListHandler,
                frontContraryList = handlerDamagesAdd.frontContraryListHandler,
                rearContraryList = handlerDamagesAdd.rearContraryListHandler,
                otherContraryList = handlerDamagesAdd.otherContraryListHandler,
                comment = handlerDamagesAdd.comment,
                contraryComment = handlerDamagesAdd.contraryComment,
                bAddPersonalDamages = !it.switchPersonalDamages,
                bAddContraryDamages = !it.switchContraryDamages,
                contraryVehicleType = handlerReportObject.selectedVehicleType,
                vehicleBrand = handlerReportObject.brand,
                vehicleModel = handlerReportObject.selectedModel,
                oneVehicle = handlerReportObject.oneVehicle

            )
        }

        // Stored images are merged over the ones already in the state
        updateToNormalState {
            // With Kotlin's map plus, the right operand wins on duplicate keys. For example, state
            // {IMAGE_1→a} plus handler {IMAGE_1→b, IMAGE_2→c} gives {IMAGE_1→b, IMAGE_2→c}.
            // Wrapping the result in a new HashMap leaves imagesPersonal and imagesContrary
            // non-null and mutable, which the put calls in setPersonalImageData and
            // setContraryImageData rely on.
            it.copy(
                iconVisibility = checkIconVisibility(),
                imagesPersonal = HashMap(it.imagesPersonal.orEmpty() + handlerReportObject.imagesPersonal.orEmpty()),
                imagesContrary = HashMap(it.imagesContrary.orEmpty() + handlerReportObject.imagesContrary.orEmpty())
            )
        }
        // These checks run after both updates above because each one reads the lists, comments and
        // switches that those updates just wrote.
        checkNextButtonEnable()
        checkSwitchVisibility()
        checkTextEditVisibility()
        checkButtonsAddVisibility()
    }

    /**
     * The icon shows only when both the brand and the model are non-empty strings.
     */
    private fun checkIconVisibility(): Boolean =
        checkDataState {
            it.vehicleBrand != "" && it.vehicleModel != ""
        }

    private fun createHasMapOfImages(hash: HashMap<ImageTagModel, String>?): HashMap<ImageTagModel, String> {

        val map = HashMap<ImageTagModel, String>()

        hash?.run {

            forEach {
                map[it.key] = it.value
            }
        }

        return map
    }

    /**
     * A side's add button shows only while that side has no enabled part and no comment, which is
     * the exact opposite of the edit visibility set in checkTextEditVisibility.
     */
    private fun checkButtonsAddVisibility() {
        updateToNormalState {
            it.copy(
                bAddPersonalDamagesVisibility = !checkPersonalListEnableItems(),
                bAddContraryDamagesVisibility = !checkContraryListEnableItems()
            )
        }
    }

    /**
     * The edit field for a side appears as soon as that side has content.
     */
    private fun checkTextEditVisibility() {
        updateToNormalState {
            it.copy(
                editPersonalVisibility = checkPersonalListEnableItems(),
                editContraryVisibility = checkContraryListEnableItems()
            )
        }
    }

    private fun checkNextButtonEnable() {
        updateToNormalState { it.copy(nextButton = checkNextButton()) }
    }

    /**
     * The next button is enabled when each side is either filled in or switched to "no damages".
     * In a one-vehicle report, only the personal side needs to be filled in or switched. For
     * example, personal has one enabled front part, contrary is empty, and the contrary switch is
     * on: the second clause is true and the button is enabled. With the same data and the contrary
     * switch off, every clause is false.
     */
    private fun checkNextButton(): Boolean = checkDataState {
        (checkPersonalListEnableItems() && checkContraryListEnableItems())
                || (checkPersonalListEnableItems() && it.switchContraryDamages)
                || (checkContraryListEnableItems() && it.switchPersonalDamages)
                || (checkPersonalListEnableItems() && it.oneVehicle)
                || (it.switchPersonalDamages && it.switchContraryDamages)
                || (it.oneVehicle && it.switchPersonalDamages)
    }

    /**
     * A side counts as filled when any of its front, rear or other parts is enabled or its comment
     * is not empty. Empty lists with an empty comment give false.
     */
    private fun checkPersonalListEnableItems(): Boolean = checkDataState {
        it.frontList.any { item -> item.enable } || it.rearList.any { item -> item.enable } || it.otherList.any { item -> item.enable } || it.comment != ""
    }

    private fun checkContraryListEnableItems(): Boolean = checkDataState {
        it.frontContraryList.any { item -> item.enable } || it.rearContraryList.any { item -> item.enable } || it.otherContraryList.any { item -> item.enable } || it.contraryComment != ""
    }

    /**
     * A "no damages" switch is visible only while its side has content, matching the edit
     * visibility.
     */
    private fun checkSwitchVisibility() {
        updateToNormalState {
            it.copy(
                switchPersonalDamagesVisibility = checkPersonalListEnableItems(),
                switchContraryDamagesVisibility = checkContraryListEnableItems()
            )
        }
    }

    /**
     * The toggle has to land in the state first, because checkPersonalButton and
     * checkNextButtonEnable both read the new switch value.
     */
    fun onActionPersonalDamagesSwitch() {
        updateToNormalState { it.copy(switchPersonalDamages = !it.switchPersonalDamages) }
        checkPersonalButton()
        checkNextButtonEnable()
    }

    fun onActionContraryDamagesSwitch() {
        updateToNormalState { it.copy(switchContraryDamages = !it.switchContraryDamages) }
        checkContraryButton()
        checkNextButtonEnable()
    }

    private fun checkPersonalButton() {
        updateToNormalState { it.copy(bAddPersonalDamages = !it.switchPersonalDamages) }
    }

    private fun checkContraryButton() {
        updateToNormalState { it.copy(bAddContraryDamages = !it.switchContraryDamages) }
    }

    /**
     * When isEdit is true, this opens the detailed damages screen for the chosen side. When it is
     * false, it opens GoEdit. In every case, the current state and both image maps go along inside
     * a DamagesAddState. The contrary side also passes the selected vehicle type, and the personal
     * detail screen gets singleUser from oneVehicle.
     */
    fun onActionNavigate(navTo: DamagesType, isEdit: Boolean) {
        checkDataState {
            when (navTo) {
                DamagesType.PERSONAL -> {
                    if (isEdit) {
                        navigate(
                            navigation = DamagesNavigator.Navigation.GoPersonalDamages(
                                state = DamagesAddState(
                                    damagesType = DamagesType.PERSONAL,
                                    damagesState = it,
                                    imagesPersonal = it.imagesPersonal as HashMap<ImageTagModel, String?>?,
                                    imagesContrary = it.imagesContrary as HashMap<ImageTagModel, String?>?

                                ),
                                singleUser = it.oneVehicle
                            )
                        )
                        // String.format gives the label "Editar_DaniosPropios".
                        sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportDamagesEditButtonClickEventAnalytic(AnalyticParameterModel.EventLabel(String.format("Editar_%s", "DaniosPropios"))))
                    } else {
                        navigate(
                            navigation = DamagesNavigator.Navigation.GoEdit(
                                state = DamagesAddState(
                                    damagesType = DamagesType.PERSONAL,
                                    damagesState = it,
                                    imagesPersonal = it.imagesPersonal as HashMap<ImageTagModel, String?>?,
                                    imagesContrary = it.imagesContrary as HashMap<ImageTagModel, String?>?
                                )
                            )
                        )
                        sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportDamagesAddDamagesEventAnalytic(AnalyticParameterModel.EventLabel("AniadirDanios_DaniosPropios")))
                    }
                }
                DamagesType.CONTRARY -> {
                    if (isEdit) {
                        navigate(
                            navigation = DamagesNavigator.Navigation.GoContraryDamages(
                                state = DamagesAddState(
                                    damagesType = DamagesType.CONTRARY,
                                    vehicleType = handlerReportObject.selectedVehicleType,
                                    damagesState = it,
                                    imagesPersonal = it.imagesPersonal as HashMap<ImageTagModel, String?>?,
                                    imagesContrary = it.imagesContrary as HashMap<ImageTagModel, String?>?
                                )
                            )
                        )
                        // The label resolves to "Editar_DaniosContrario".
                        sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportDamagesEditButtonClickEventAnalytic(AnalyticParameterModel.EventLabel(String.format("Editar_%s", "DaniosContrario"))))
                    }else {
                        navigate(
                            navigation = DamagesNavigator.Navigation.GoEdit(
                                state = DamagesAddState(
                                    damagesType = DamagesType.CONTRARY,
                                    vehicleType = handlerReportObject.selectedVehicleType,
                                    damagesState = it,
                                    imagesPersonal = it.imagesPersonal as HashMap<ImageTagModel, String?>?,
                                    imagesContrary = it.imagesContrary as HashMap<ImageTagModel, String?>?
                                )
                            )
                        )
                    }
                    sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportDamagesAddDamagesEventAnalytic(AnalyticParameterModel.EventLabel("AniadirDanios_DaniosContrario")))
                }
            }
        }
    }

    /**
     * Everything the user chose here is copied into handlerReportObject, so later steps and the
     * next onResume read the same lists, comments and images.
     */
    fun onActionNavigateNext() {
        checkDataState {

            handlerReportObject.frontList = it.frontList
            handlerReportObject.rearList = it.rearList
            handlerReportObject.otherList = it.otherList
            handlerReportObject.frontContraryList = it.frontContraryList
            handlerReportObject.rearContraryList = it.rearContraryList
            handlerReportObject.otherContraryList = it.otherContraryList
            handlerReportObject.comment = it.comment
            handlerReportObject.contraryComment = it.contraryComment
            handlerReportObject.imagesPersonal = it.imagesPersonal
            handlerReportObject.imagesContrary = it.imagesContrary
        }
        // The analytics event and the navigation run after the write-back, so the next screen sees
        // the updated handler.
        sendAnalyticEvent(AnalyticFeatureFactory.Reports.reportDamagesNextClickEventAnalytic())
        navigate(DamagesNavigator.Navigation.GoInjury)
    }

    /**
     * The action runs only from the permission callback when permission is granted. A refusal
     * switches to the storage-dialog alternative state instead. The photo-select event is sent
     * right after the request is made, whatever the result.
     */
    fun checkCameraPermission(damagesType: DamagesType, action: () -> Unit) {
        permissionManager.checkStoragePermission { isGranted ->
            if (isGranted) {
                action()
            } else {
                updateToAlternativeState(EmaExtraData(SHOW_STORAGE_DIALOG))
            }
        }
        when (damagesType) {
            DamagesType.PERSONAL -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportDamagesPhotoSelectClickEventAnalytic(
                        AnalyticParameterModel.EventLabel(
                            String.format(
                                "AniadirFoto_%s",
                                "DaniosPropios"
                            )
                        )
                    )
                )
            }
            DamagesType.CONTRARY -> {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportDamagesPhotoSelectClickEventAnalytic(
                        AnalyticParameterModel.EventLabel(
                            String.format(
                                "AniadirFoto_%s",
                                "DaniosContrario"
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * num is an index into ImageTagModel.values(). A number outside that range throws
     * ArrayIndexOutOfBoundsException. This only records the target; the image arrives later
     * through onActionSetImage.
     */
    fun onActionCamera(num: Int, damagesType: DamagesType) {
        imageId = ImageTagModel.values()[num]
        damageType = damagesType
    }

    /**
     * This records exactly the same target as onActionCamera, so the rest of the flow is the same
     * whether the picture came from the camera or the gallery.
     */
    fun onActionGallery(num: Int, damagesType: DamagesType) {
        imageId = ImageTagModel.values()[num]
        damageType = damagesType
    }

    fun onActionCancelLaunchPicture() {

    }

    /**
     * The side used here is the one from the most recent onActionCamera or onActionGallery call,
     * not a parameter.
     */
    fun onActionSetImage(imageUri: String) {
        when (damageType) {
            // Passing the ordinal and rebuilding it with values()[imagePosition] gives back the
            // same ImageTagModel.
            DamagesType.PERSONAL -> setPersonalImageData(imageUri, imageId.ordinal)
            DamagesType.CONTRARY -> setContraryImageData(imageUri, imageId.ordinal)
        }
    }

    /**
     * This shows the loading state, then uploads the picture tagged with the police DGS identifier
     * (empty when there is no police state) and the vehicle-damages document type. The URI is
     * stored only after execute returns without throwing. Any throwable moves the screen to the
     * error state instead.
     */
    private fun setPersonalImageData(imageUri: String, imagePosition: Int) {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_LOADING_DIALOG))
            uploadReportDocumentationUseCase.execute(
                RequestUploadReportDocument(
                    documentUri = imageUri,
                    sinisterIdentifierDGS = states.statePolice?.dgs ?: "",
                    fileType = ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseVehicleDamages(
                        resourceManager.getReportDocumentationOptionsToChooseVehicleDamages()
                    )
                )
            )
            // put changes the existing map in place, and copy then passes the same reference. If
            // imagesPersonal is null, nothing is stored. Putting into a tag that already has a
            // picture replaces its URI.
            updateToNormalState {
                it.imagesPersonal?.put(ImageTagModel.values()[imagePosition], imageUri)
                it.copy(imagesPersonal = it.imagesPersonal)
            }
        }, exceptionBlock = { e: Throwable ->
            updateToErrorState(e)
        })
    }

    /**
     * This works the same way as setPersonalImageData but writes into imagesContrary.
     */
    private fun setContraryImageData(imageUri: String, imagePosition: Int) {
        executeSessionUseCaseWithException({
            updateToAlternativeState(EmaExtraData(SHOW_LOADING_DIALOG))
            uploadReportDocumentationUseCase.execute(
                RequestUploadReportDocument(
                    documentUri = imageUri,
                    sinisterIdentifierDGS = states.statePolice?.dgs ?: "",
                    fileType = ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseVehicleDamages(
                        resourceManager.getReportDocumentationOptionsToChooseVehicleDamages()
                    )
                )
            )
            // The URI is stored only after the upload above returns without throwing.
            updateToNormalState {
                it.imagesContrary?.put(ImageTagModel.values()[imagePosition], imageUri)
                it.copy(imagesContrary = it.imagesContrary)
            }
        }, exceptionBlock = { e: Throwable ->
            updateToErrorState(e)
        })
    }

    /**
     * These values are the extra data of the alternative states, which the view reads to tell the
     * two dialogs apart.
     */
    companion object {
        const val SHOW_STORAGE_DIALOG = 2
        const val SHOW_LOADING_DIALOG = 8
    }
}
