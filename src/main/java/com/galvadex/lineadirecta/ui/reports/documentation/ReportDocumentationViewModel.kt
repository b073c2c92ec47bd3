/*
 * Drives the document-attachment screen: it builds the kind options on resume, tracks the image
 * grid and uploads the pictures on save. In the picture flow, onActionAddDocument or
 * onActionEditPicture sets takePicture and itemToModify. The fragment then checks permission,
 * launches the picker and clears the flag through onActionTakenPicture, and the returned route
 * arrives in onActionSetImage to replace or insert a grid item. onActionNavigate shows the loading
 * state, uploads each document item in turn and then navigates to the management details screen;
 * on failure it moves to the error state.
 */
package com.galvadex.lineadirecta.ui.reports.documentation

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ReportDocumentationSpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.RequestUploadReportDocument
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UploadReportDocumentUseCase
import com.galvadex.lineadirecta.navigation.ReportDocumentationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Alternative-state codes that the fragment's onAlternative reads to choose a dialog.
 */
const val DIALOG_SHOW_STORAGE = 1000
const val DIALOG_SHOW_LOADING = 2000
const val DEFAULT_OPTION_INDEX = 0
const val IMAGES_AT_THE_BEGINNING_OF_LIST = 0

class ReportDocumentationViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val uploadReportDocumentationUseCase: UploadReportDocumentUseCase
) : BaseToolbarsViewModel<ReportDocumentationState, ReportDocumentationNavigator.Navigation>(logAnalyticsEventUseCase) {

    /**
     * Assigned by the fragment during initialization; calling checkCameraPermission before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var permissionManager: PermissionManager

    /**
     * Shows the logo in the toolbar and hides the tab bar while this screen is active.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                withLogo = true
            )
        }

        mainToolbarsVm.onActionShowTabbar(false)
    }

    /**
     * Screen-open analytic; it uses the same screen-name string as baseScreenName.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion_AdjuntarDocumento"),
                label = AnalyticParameterModel.EventLabel("Partes_Factura")
            )
        )
    }

    /**
     * Called from the fragment's onError.
     */
    fun onServerErrorAnalyticReportDocumentation() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_aperturaParte_PartesEnGestion_AdjuntarDocumento"
            )
        )
    }

    /**
     * Starts with no options, so the fragment skips the spinner until onResume fills them.
     */
    override val initialViewState = ReportDocumentationState(
        options = emptyList()
    )

    /**
     * The list is rebuilt on every resume; kindOfDocument is set to the first entry only the first time,
     * later it is the new entry of the kind already chosen.
     * The add order is the order shown in the spinner.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // Rebuilt from resource strings on each resume, giving 19 entries with the select option
        // at index 0.
        val arrayOfKinds = mutableListOf<ReportDocumentationSpinnerTypeModel>()
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseSelect(
                resourceManager.getReportDocumentationOptionsToChooseSelect()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseFriendlyDeclaration(
                resourceManager.getReportDocumentationOptionsToChooseFriendlyDeclaration()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseSinisterPictures(
                resourceManager.getReportDocumentationOptionsToChooseSinsisterPictures()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseVehicleDamages(
                resourceManager.getReportDocumentationOptionsToChooseVehicleDamages()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseAccidentDeclaration(
                resourceManager.getReportDocumentationOptionsToChoosenoAccidentDeclaration()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseCrowded(
                resourceManager.getReportDocumentationOptionsToChooseCrowded()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseWitnessDeclaration(
                resourceManager.getReportDocumentationOptionsToChooseWitnessDeclaration()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseComplaint(
                resourceManager.getReportDocumentationOptionsToChooseComplaint()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseCounterComplaint(
                resourceManager.getReportDocumentationOptionsToChooseCounterComplaint()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseOwnershipProof(
                resourceManager.getReportDocumentationOptionsToChooseOwnershipProof()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChoosePurchasingBudget(
                resourceManager.getReportDocumentationOptionsToChoosePurchasingBudget()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseDrivingLicense(
                resourceManager.getReportDocumentationOptionsToChooseDrivingLicense()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseBillAccesories(
                resourceManager.getReportDocumentationOptionsToChooseBillAccesories()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseBill(
                resourceManager.getReportDocumentationOptionsToChooseBill()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseJudicialDocumentation(
                resourceManager.getReportDocumentationOptionsToChooseJudicialDocumentation()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChoosePerfomances(
                resourceManager.getReportDocumentationOptionsToChoosePerfomances()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseMedicalReport(
                resourceManager.getReportDocumentationOptionsToChooseMedicalReport()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseClientInjuries(
                resourceManager.getReportDocumentationOptionsToChooseClientInjuries()
            )
        )
        arrayOfKinds.add(
            ReportDocumentationSpinnerTypeModel.ReportDocumentationOptionsToChooseOther(
                resourceManager.getReportDocumentationOptionsToChooseOther()
            )
        )
        // Entry 0 is the "select" option, so the first list starts on it. Later resumes keep the
        // chosen kind, taken from the new list so it still matches its spinner entry.
        updateToNormalState {
            // If the previous kind is null or no option has the same class, this falls back to
            // entry 0.
            it.copy(
                kindOfDocument = if (firstTime) arrayOfKinds[0]
                else arrayOfKinds.firstOrNull { kind -> kind.javaClass == it.kindOfDocument?.javaClass } ?: arrayOfKinds[0],
                options = arrayOfKinds
            )
        }
    }

    fun onActionCamera() {

    }

    fun onActionGallery() {

    }

    fun onActionCancelLaunchPicture() {

    }

    /**
     * Opens the picker for a new image. With itemToModify null, onActionSetImage inserts at index
     * 0, so new documents appear before the add button.
     */
    fun onActionAddDocument() {
        updateToNormalState {
            it.copy(
                takePicture = true,
                itemToModify = null
            )
        }
    }

    /**
     * Called by the fragment right after it handles takePicture, so the request fires only once.
     */
    fun onActionTakenPicture() {
        updateToNormalState {
            it.copy(
                takePicture = false
            )
        }
    }

    /**
     * Checks the storage permission. If granted, it runs action; if denied, it emits alternative
     * state 1000 so the fragment shows the storage dialog.
     */
    fun checkCameraPermission(action: () -> Unit) {
        permissionManager.checkStoragePermission { granted ->
            if (granted) {
                action()
            } else {
                // Alternative state shown when the storage permission is denied
                updateToAlternativeState(
                    EmaExtraData(DIALOG_SHOW_STORAGE)
                )
            }
        }
    }

    /**
     * Records the tapped item's index so the next image replaces it. indexOf uses data-class
     * equality, so two cells with the same uri both map to the first.
     */
    fun onActionEditPicture(item: DocumentModel) {
        updateToNormalState {
            it.copy(
                takePicture = true,
                itemToModify = it.images.indexOf(item)
            )
        }
    }

    /**
     * Both storage-dialog outcomes just return the screen to its normal state with its current
     * data.
     */
    fun onDialogStorageCancelClicked() {
        updateToNormalState()
    }

    fun onDialogStorageConfirmClicked() {
        updateToNormalState()
    }

    /**
     * Logs the analytic, then changes the grid in place. For example, [A, button] with
     * itemToModify 0 becomes [new, button], and with null becomes [new, A, button]. kind 0 is
     * ITEM_DOCUMENT.
     */
    fun onActionSetImage(imageUri: String) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                AnalyticEventModel("Modificar_operativa"),
                AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos")
            )
        )
        // The cast relies on images being the mutableListOf created in the state default. The same
        // list object is written back, and itemToModify is cleared so the next pick inserts.
        updateToNormalState { state ->
            if (state.itemToModify != null) {
                (state.images as MutableList).set(state.itemToModify, DocumentModel(imageUri, kind = 0))
            } else {
                (state.images as MutableList).add(0, DocumentModel(imageUri, kind = 0))
            }
            state.copy(
                images = state.images,
                itemToModify = null
            )
        }
    }

    /**
     * Stores the chosen kind, then logs an analytic whose label is built from the kind's
     * getName().
     */
    fun onActionSetKind(it: ReportDocumentationSpinnerTypeModel) {
        updateToNormalState { state ->
            state.copy(
                kindOfDocument = it
            )
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Partes_${AnalyticParameterModel.EventLabel(it.getName()).value}")
            )
        )
    }

    /**
     * Skips the update when the text is unchanged, which stops onNormal's setText from firing the
     * watcher into an endless cycle.
     */
    fun onActionChangeEditText(text: String) {
        checkDataState { currentState ->
            if (currentState.comments != text) {
                updateToNormalState {
                    it.copy(comments = text)
                }
            }
        }
    }

    /**
     * Shows the loading state first, then runs the uploads inside executeUseCaseWithException.
     */
    fun onActionNavigate() {
        // Alternative state shown while the documents are being uploaded
        updateToAlternativeState(
            EmaExtraData(DIALOG_SHOW_LOADING)
        )

        checkDataState { currentState ->
            executeUseCaseWithException(
                block = {
                    currentState.images.forEach { documentModel ->
                        // Only documents added in this screen are uploaded
                        if (documentModel.kind == 0) {
                            val requestFile = RequestUploadReportDocument(
                                documentUri = documentModel.uri,
                                sinisterIdentifierDGS = currentState.dgs,
                                fileType = currentState.kindOfDocument
                            )
                            // If an upload throws, the remaining uploads and the navigation are
                            // skipped, and exceptionBlock sets the error state.
                            uploadReportDocumentationUseCase.execute(requestFile)
                        }
                    }
                    updateToNormalState()
                    navigate(ReportDocumentationNavigator.Navigation.GoToManagementDetailsScreen)
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos_OK")
                        )
                    )
                },
                exceptionBlock = {
                    updateToErrorState(it)
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportDocumentationEventAnalytic(
                            AnalyticEventModel("Operativa_KO"),
                            AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos_KO")
                        )
                    )
                }
            )
        }
    }

    /**
     * Returns the same screen-name string used in onStartAnalytic and in the server-error event.
     */
    override fun baseScreenName(): String {
        return "_aperturaParte_PartesEnGestion_AdjuntarDocumento"
    }
}
