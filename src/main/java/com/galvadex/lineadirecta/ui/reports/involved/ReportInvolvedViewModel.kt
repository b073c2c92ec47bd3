/*
 * Drives the screen where the user describes the other vehicle in a report: vehicle type, brand
 * and model, plate, whether the plate is foreign and whether its insurer is known. Each user
 * action reads the current data state with checkDataState and, in most cases only when the value
 * changed, writes a copied ReportInvolvedState back. Answers that depend on another answer are
 * wiped when that one changes; for example, brand and models are cleared when the vehicle type
 * changes. onActionNavigate copies the final answers into the shared HandlerReportObject before
 * moving to the damages screen, and analytics events are sent at screen start, on key clicks and
 * from the exit button.
 */
package com.galvadex.lineadirecta.ui.reports.involved

import com.galvadex.lineadirecta.domain.formatToEuropeanSpanishPlate
import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.isModernSpanishPlate
import com.galvadex.lineadirecta.domain.isSpanishPlate
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.RequestGetModelsByBrandModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.GetModelsByBrandUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseViewModel
import com.galvadex.lineadirecta.ui.reports.involved.selector.ReportInvolvedSelectorState
import es.babel.easymvvm.core.state.EmaExtraData

private const val DEFAULT_VEHICLE_TYPE_INDEX = 0

class ReportInvolvedViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerReportObject: HandlerReportObject,
    private val handlerDamagesAdd: HandlerDamagesAdd,
    private val handlerStates: HandlerStates,
    private val getModelsByBrandUseCase: GetModelsByBrandUseCase,
    finishOpenReportUseCase: FinishOpenReportUseCase,
) : ReportBaseViewModel<ReportInvolvedState, ReportInvolvedNavigator.Navigation>(logAnalyticsEventUseCase,finishOpenReportUseCase, handlerStates, handlerReportObject) {

    /**
     * Built once, on first access, because it needs localized names from the resource manager.
     * Each vehicle type pairs that name with a fixed code string, and the list keeps the order
     * written here.
     */
    override val initialViewState: ReportInvolvedState by lazy {
        val vehicles = listOf(
            VehicleTypeModel.PassengerCar(
                resourceManager.getReportInvolvedVehicleTypePassengerCar(),
                "100"
            ),
            VehicleTypeModel.Bus(resourceManager.getReportInvolvedVehicleTypeBus(), "430"),
            VehicleTypeModel.Truck(resourceManager.getReportInvolvedVehicleTypeTruck(), "400"),
            VehicleTypeModel.AllTerrain(
                resourceManager.getReportInvolvedVehicleTypeAllTerrain(),
                "150"
            ),
            VehicleTypeModel.HeavyTruck(
                resourceManager.getReportInvolvedVehicleTypeHeavyTruck(),
                "350"
            ),
            VehicleTypeModel.CyclingMotor(
                resourceManager.getReportInvolvedVehicleTypeCyclingMotor(),
                "280"
            ),
            VehicleTypeModel.MicroCar(
                resourceManager.getReportInvolvedVehicleTypeMicroCar(),
                "095"
            ),
            VehicleTypeModel.Motorbike(
                resourceManager.getReportInvolvedVehicleTypeMotorbike(),
                "240"
            ),
            VehicleTypeModel.Trailer(
                resourceManager.getReportInvolvedVehicleTypeTrailer(),
                "700"
            ),
            VehicleTypeModel.IndustrialVehicle(
                resourceManager.getReportInvolvedVehicleTypeIndustrialVehicle(),
                "600"
            ),
            VehicleTypeModel.FarmingVehicle(
                resourceManager.getReportInvolvedVehicleTypeFarmingVehicle(),
                "470"
            )
        )

        // The passenger car, the first entry, starts selected, so a fresh form already has a
        // vehicle type before the user picks one.
        ReportInvolvedState(
            vehicleTypes = vehicles,
            selectedVehicleType = vehicles[0],
        )
    }

    /**
     * Logs the screen-shown event under the shared base screen name.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName(baseScreenName())
            )
        )
    }
    /**
     * Logs a server-error event tagged with this screen's base name.
     */
    fun onServerErrorAnalyticReportInvolved() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )
    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // Every resume, including a return from the damages screen, clears the damages handler,
        // just as onActionNavigate does before leaving.
        handlerDamagesAdd.clear()
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Toolbar back goes to the shared back handler. The exit button logs the exit-modal event,
        // switches the view to an alternative state carrying extra data 7, and then logs the exit
        // click.
        mainToolbarsVm.onActionUpdateToolbar { toolbar ->
            toolbar.copy(
                onBackClick = {
                    mainToolbarsVm.onActionBackClicked()
                },
                exitButton = ToolbarModel.ExitButton(
                    text = resourceManager.getTextTwoVehiclesExitButton(),
                    onClick = {
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                AnalyticParameterModel.ScreenName(baseScreenName())
                            )
                        )
                        updateToAlternativeState(EmaExtraData(7))
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                screenName = AnalyticParameterModel.ScreenName(baseScreenName())
                            )
                        )
                    }
                )
            )
        }

        // System back is routed to the same handler as the toolbar arrow, and the tab bar stays
        // hidden on this screen.
        mainToolbarsVm.onActionHandleBack { toolbar ->
            toolbar.copy(
                implementation = {
                    mainToolbarsVm.onActionBackClicked()
                }
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Only a restored state can ask for models: when getModels is set, the model list is
        // fetched again for the saved vehicle type and brand, while the view sits in an
        // alternative state.
        if (statePreloaded) {
            checkDataState {
                if (it.getModels) {
                    updateToAlternativeState(EmaExtraData())
                    // On success the resource manager's placeholder option is put first, so a
                    // fetched [A, B] becomes [placeholder, A, B]; onActionNavigate later stores
                    // that placeholder as an empty model. Any exception moves the view to the
                    // error state.
                    executeUseCaseWithException(
                        block = {
                            val models = getModelsByBrandUseCase.execute(
                                RequestGetModelsByBrandModel(
                                    it.selectedVehicleType,
                                    it.brand
                                )
                            ).models
                            updateToNormalState { state ->
                                state.copy(models = listOf(resourceManager.getRerportInvolvedOptionsToShooseSelect()) + models)
                            }
                        },
                        exceptionBlock = {
                            updateToErrorState(it)
                        }
                    )
                }
            }
        }
    }

    /**
     * Stores the scroll offset only when it differs, so repeated callbacks with the same value
     * write nothing.
     */
    fun onActionScrollChanged(scrollPosition: Int) {
        checkDataState { reportInvolvedState ->
            if (reportInvolvedState.scrollPosition != scrollPosition) {
                updateDataState {
                    it.copy(scrollPosition = scrollPosition)
                }
            }
        }
    }

    /**
     * The copy with the new scroll position is only handed to the selector inside
     * reportInvolvedState; this view model's own state keeps the old position.
     */
    fun onActionBrandSelectorClicked(scrollPosition: Int) {
        val dataState = checkDataState {
            it.copy(scrollPosition = scrollPosition)
        }
        // Cycling motor and motorbike open the selector in MOTORBIKE mode; any other type,
        // including null, uses VEHICLE.
        navigate(
            ReportInvolvedNavigator.Navigation.ReportInvolvedSelectorFromReportInvolved(
                ReportInvolvedSelectorState(
                    title = resourceManager.getReportInvolvedSelectorVehicleTitle(),
                    heading = resourceManager.getReportInvolvedSelectorVehicleHeading(),
                    type = when (dataState.selectedVehicleType) {
                        is VehicleTypeModel.CyclingMotor, is VehicleTypeModel.Motorbike -> ReportInvolvedSelectorState.Type.MOTORBIKE
                        else -> ReportInvolvedSelectorState.Type.VEHICLE
                    },
                    reportInvolvedState = dataState
                )
            )
        )
    }

    /**
     * Same hand-off as the brand selector but in COMPANY mode; the scroll position again travels
     * only inside the copied state.
     */
    fun onActionCompanySelectorClicked(scrollPosition: Int) {
        navigate(
            ReportInvolvedNavigator.Navigation.ReportInvolvedSelectorFromReportInvolved(
                ReportInvolvedSelectorState(
                    title = resourceManager.getReportInvolvedSelectorCompanyTitle(),
                    heading = resourceManager.getReportInvolvedSelectorCompanyHeading(),
                    type = ReportInvolvedSelectorState.Type.COMPANY,
                    reportInvolvedState = checkDataState {
                        it.copy(scrollPosition = scrollPosition)
                    }
                )
            )
        )
    }

    /**
     * textPosition defaults to -1 when the caller passes no cursor position; text equal to the
     * current company name is ignored.
     */
    fun onActionCompanyTextChanged(company: String, textPosition: Int = -1) {
        checkDataState { reportInvolvedState ->
            if (reportInvolvedState.company != company) {
                updateToNormalState {
                    it.copy(company = company, companyTextPosition = textPosition)
                }
            }
        }
    }

    /**
     * On a real change there are three cases. Empty text clears the foreign-plate and
     * known-company answers. If the Spanish-plate check gives different results for the old and
     * new text, the text and cursor position are stored and those answers are cleared too. Any
     * other edit stores only the text and cursor position.
     */
    fun onActionPlateTextChanged(plate: String, textPosition: Int) {
        checkDataState { state ->
            if (state.plate!= plate) {
                if (plate.isEmpty()) {
                    updateToNormalState { dataState ->
                        dataState.copy(plate = plate, isForeignPlate = null, knowCompany = null)
                    }
                } else if (
                    state.plate.isSpanishPlate() && !plate.isSpanishPlate()
                    || !state.plate.isSpanishPlate() && plate.isSpanishPlate()
                ) {
                    // Switching between Spanish and non-Spanish plates resets the foreign plate and company answers
                    updateToNormalState { dataState ->
                        dataState.copy(
                            plate = plate,
                            plateTextPosition = textPosition,
                            isForeignPlate = null,
                            knowCompany = null
                        )
                    }
                } else {
                    updateToNormalState { dataState ->
                        dataState.copy(
                            plate = plate,
                            plateTextPosition = textPosition
                        )
                    }
                }
            }
        }
    }

    /**
     * Brand, model list and chosen model are cleared because the model request is built from
     * vehicle type plus brand; picking the same type again keeps them.
     */
    fun onActionVehicleTypeSelected(vehicleType: VehicleTypeModel) {
        checkDataState {
            if (it.selectedVehicleType != vehicleType) {
                updateToNormalState { dataState -> dataState.copy(selectedVehicleType = vehicleType, brand = "", models = emptyList(), selectedModel = null) }
            }
        }
    }

    fun onActionModelSelected(model: String) {
        checkDataState {reportInvolvedState ->
            if (reportInvolvedState.selectedModel != model) {
                updateToNormalState { it.copy(selectedModel = model) }
            }
        }
    }

    /**
     * Unlike the other actions, this writes on every click, even when the value is unchanged.
     */
    fun onActionProfessionalCheckBoxClicked(checked: Boolean) {
        updateDataState {
            it.copy(isProfessionVehicle = checked)
        }
    }

    /**
     * A changed foreign-plate answer empties the typed company name; null is accepted and matches
     * the unanswered default.
     */
    fun onActionForeignPlateSelected(isForeignPlate: Boolean?) {
        checkDataState {
            if (it.isForeignPlate != isForeignPlate) {
                updateToNormalState { dataState ->
                    dataState.copy(
                        isForeignPlate = isForeignPlate,
                        company = ""
                    )
                }
            }
        }
    }

    /**
     * A changed answer empties the company name, while the analytics event below is sent on every
     * call, changed or not.
     */
    fun onActionKnowCompanySelected(knowCompany: ContraryModel.KnowCompany?) {
        checkDataState {
            if (it.knowCompany != knowCompany) {
                updateToNormalState { dataState ->
                    dataState.copy(
                        knowCompany = knowCompany,
                        company = ""
                    )
                }
            }
        }

        checkDataState{
            // The event label is the localized text for the answer, or an empty string when the
            // answer is null.
            val knowCompanyParse= knowCompany?.let {
                parseKnowCompany(it)
            }?:""
            sendAnalyticEvent(
                AnalyticFeatureFactory.Reports.reportInvolvedCompanyClickEventAnalytic(
                    AnalyticEventModel("Operativa_OK"),
                    AnalyticParameterModel.EventLabel(knowCompanyParse)
                )
            )
        }
    }

    fun onActionNavigate() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportInvolvedNextClickEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Siguiente")
            )
        )
        // Writes all answers into the shared report handler and clears the damages handler inside
        // this block, so they are stored before navigate runs.
        checkDataState {
            handlerReportObject.selectedVehicleType = it.selectedVehicleType
            handlerReportObject.isProfessionVehicle = it.isProfessionVehicle
            handlerReportObject.brand = it.brand
            // The placeholder option added when models load is stored as an empty model, not as
            // its display text.
            handlerReportObject.selectedModel =
                if (it.selectedModel == resourceManager.getRerportInvolvedOptionsToShooseSelect()) "" else it.selectedModel
            // Plates that pass the modern Spanish check are reformatted with
            // formatToEuropeanSpanishPlate; every other plate is stored as typed.
            handlerReportObject.plate = if (it.plate.isModernSpanishPlate()) {
                it.plate.formatToEuropeanSpanishPlate()
            } else {
                it.plate
            }
            handlerReportObject.isForeignPlate = it.isForeignPlate
            handlerReportObject.knownCompany = it.knowCompany
            // The free-text company goes to companyForeign and the code goes to company, with a
            // null code stored as an empty string.
            handlerReportObject.companyForeign = it.company
            handlerReportObject.company = it.companyCode ?: ""
            handlerDamagesAdd.clear()
        }
        navigate(ReportInvolvedNavigator.Navigation.GoDamages)
    }


    /**
     * Maps each of the three answers to its localized text for the analytics label; the when has
     * no else branch, so it has to cover every case.
     */
    private fun parseKnowCompany(knowCopany: ContraryModel.KnowCompany): String{
        return when(knowCopany){
            ContraryModel.KnowCompany.YES -> resourceManager.getKnowCompanyYes()
            ContraryModel.KnowCompany.NO -> resourceManager.getKnowCompanyNo()
            ContraryModel.KnowCompany.NO_INSURANCE -> resourceManager.getKnowCompanyNoCompany()
        }
    }

    /**
     * The screen tag and the base name use the same fixed string, whatever the state.
     */
    override fun provideScreenTag(state: ReportInvolvedState): AnalyticParameterModel.ScreenName = AnalyticParameterModel.ScreenName("_aperturaParte_Contrario")
    override fun baseScreenName(): String = "_aperturaParte_Contrario"
}
