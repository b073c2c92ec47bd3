/*
 * Drives the screen where damages are added for either the personal or the contrary vehicle of a
 * report, the side being chosen by the state's damagesType. On first start it snapshots the six
 * damage lists held by HandlerDamagesAdd. On every resume it copies those lists, both comments,
 * the police and the oneVehicle flag from the handlers into the view state, then derives the
 * per-area "added" flags and the next-button flag from them. Clicking an area opens the front/rear
 * or the other damages screen for that area and side. Next leads to a plain next step with one
 * vehicle, or to a two-vehicle step carrying switches and image maps. Exit always moves to the
 * alternative state; back does so with one vehicle and otherwise restores the snapshot and
 * navigates back, and most actions send an analytics event whose screen name depends on
 * damagesType.
 */
package com.galvadex.lineadirecta.ui.reports.damages.add

import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ImageTagModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseViewModel
import com.galvadex.lineadirecta.ui.reports.damages.DamagesState
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.DamagesFrontRearState
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position
import com.galvadex.lineadirecta.ui.reports.damages.other.DamagesOtherState
import com.galvadex.lineadirecta.model.ToolbarModel

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Keeps HandlerDamagesAdd as the shared store of damage lists and comments, HandlerReportObject
 * for the police and the oneVehicle flag, and HandlerStates for the police shown in the toolbar
 * title; the last two handlers and both use cases are also passed to ReportBaseViewModel.
 */
class DamagesAddViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val handlerDamagesAdd: HandlerDamagesAdd,
    private val handlerReportObject: HandlerReportObject,
    private val handlerStates: HandlerStates,
    private val resourceManager: ResourceManager,
    finishOpenReportUseCase: FinishOpenReportUseCase
) :
    ReportBaseViewModel<DamagesAddState, DamagesAddNavigator.Navigation>(
        logAnalyticsEventUseCase,
        finishOpenReportUseCase,
        handlerStates,
        handlerReportObject
    ) {

    /**
     * Starts from DamagesAddState defaults; lists, comments and flags are only filled from the
     * handlers in onResume.
     */
    override val initialViewState: DamagesAddState =
        DamagesAddState()

    /**
     * Read through checkDataState, so it returns the screenName held by the state at the time of
     * the call.
     */
    override fun baseScreenName() = checkDataState { data -> data.screenName }

    /**
     * Sets the toolbar title, hides the back arrow, adds an exit button, installs both the toolbar
     * and the system back behaviour, and hides the tab bar.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The state is read once when the toolbar update runs, and the exit and back lambdas below
        // capture that data, so their damagesType is the one current at that moment; oneVehicle,
        // by contrast, is read from handlerReportObject at click time.
        mainToolbarsVm
            .onActionUpdateToolbar { toolbar ->
                checkDataState { data ->
                    toolbar.copy(
                        title = when (data.damagesType) {
                            // The police comes from handlerStates, not from the view state. The
                            // generic label is used only when statePolice or its police is null;
                            // CAR and MOTORBIKE map to their labels, and any other type gives an
                            // empty string, which is not null and so leaves the title empty.
                            DamagesType.PERSONAL -> handlerStates.statePolice?.police?.let { checkVehicleType(it) }
                                ?: resourceManager.getReportGenericVehicle()

                            // Every type other than PERSONAL and CONTRARY falls to the my-vehicle
                            // title.
                            DamagesType.CONTRARY -> resourceManager.getReportSelectDamagesReverseVehicleTitle()
                            else -> resourceManager.getReportSelectDamagesMyVehicleTitle()
                        },
                        backVisibility = false,
                        exitButton = ToolbarModel.ExitButton(
                            text = resourceManager.getTextTwoVehiclesExitButton(),
                            onClick = {
                                updateToAlternativeState(
                                    EmaExtraData(7)
                                )
                                when (data.damagesType) {
                                    // The alternative state with EmaExtraData(7) has already been
                                    // requested above, for every type; then PERSONAL and CONTRARY
                                    // each send the modal-show event followed by the exit-button
                                    // event, and any other type sends nothing.
                                    DamagesType.PERSONAL -> {
                                        sendAnalyticEvent(
                                            AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                                screenName = AnalyticParameterModel.ScreenName(
                                                    "_aperturaParte_Danios_VehiculoPropio"
                                                )
                                            )
                                        )
                                        // Exit-button event, sent after the modal-show event for
                                        // the same screen name.
                                        sendAnalyticEvent(
                                            AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                                screenName = AnalyticParameterModel.ScreenName(
                                                    "_aperturaParte_Danios_VehiculoPropio"
                                                )
                                            )
                                        )
                                    }
                                    // Same pair of events in the same order, with the Contrario
                                    // screen name.
                                    DamagesType.CONTRARY -> {
                                        sendAnalyticEvent(
                                            AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                                screenName = AnalyticParameterModel.ScreenName(
                                                    "_aperturaParte_Danios_VehiculoContrario"
                                                )
                                            )
                                        )
                                        sendAnalyticEvent(
                                            AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                                screenName = AnalyticParameterModel.ScreenName(
                                                    "_aperturaParte_Danios_VehiculoContrario"
                                                )
                                            )
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        ),
                        onBackClick = {
                            if (handlerReportObject.oneVehicle) {
                                // Unlike exit, this path sends only the modal-show event, and it
                                // goes out before the alternative state is requested rather than
                                // after.
                                when (data.damagesType) {
                                    DamagesType.PERSONAL -> {
                                        sendAnalyticEvent(
                                            AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                                screenName = AnalyticParameterModel.ScreenName(
                                                    "_aperturaParte_Danios_VehiculoPropio"
                                                )
                                            )
                                        )
                                    }
                                    DamagesType.CONTRARY -> {
                                        sendAnalyticEvent(
                                            AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                                screenName = AnalyticParameterModel.ScreenName(
                                                    "_aperturaParte_Danios_VehiculoContrario"
                                                )
                                            )
                                        )
                                    }
                                    else -> {}
                                }
                                // Reached for every damages type whenever oneVehicle is true; the
                                // same EmaExtraData(7) value as the exit button is used.
                                updateToAlternativeState(
                                    EmaExtraData(7)
                                )
                            } else {
                                // Resets the handler lists to the snapshot taken in
                                // onStartFirstTime, dropping any change made to them since, and
                                // only then navigates back; customGoBack itself does not touch the
                                // lists.
                                restoreEntryDamages()
                                customGoBack()
                            }
                        }
                    )
                }
            }
        // Handles the system back. In two-vehicle mode it restores the Aux lists and then calls
        // customGoBack, as the toolbar back does. In one-vehicle mode it matches the
        // toolbar back: a modal-show event, then the alternative state.
        mainToolbarsVm
            .onActionHandleBack { backModel ->
                checkDataState { data ->
                    backModel.copy(
                        implementation = {
                            if (handlerReportObject.oneVehicle) {
                                // Reads the state again at back time, shadowing the data captured
                                // when the handler was set, so here damagesType is the current
                                // one, unlike in the toolbar back.
                                checkDataState { data ->
                                    when (data.damagesType) {
                                        DamagesType.PERSONAL -> {
                                            sendAnalyticEvent(
                                                AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                                    screenName = AnalyticParameterModel.ScreenName(
                                                        "_aperturaParte_Danios_VehiculoPropio"
                                                    )
                                                )
                                            )
                                        }
                                        DamagesType.CONTRARY -> {
                                            sendAnalyticEvent(
                                                AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                                    screenName = AnalyticParameterModel.ScreenName(
                                                        "_aperturaParte_Danios_VehiculoContrario"
                                                    )
                                                )
                                            )
                                        }
                                        else -> {}
                                    }
                                }
                                // Requested after the event, as in the toolbar back, for any
                                // damages type.
                                updateToAlternativeState(
                                    EmaExtraData(7)
                                )
                            } else {
                                restoreEntryDamages()
                                customGoBack()
                            }
                        }
                    )
                }
            }
        // Hides the tab bar while this screen configures the toolbars.
        mainToolbarsVm
            .onActionShowTabbar(false)
    }

    /** Recuperamos los daños de la lista AUX para volver al estado inicial con el que se entró */
    private fun restoreEntryDamages() {
        // Each map { it } hands the handler a new list holding the same DamageOptionModel objects,
        // so the handler never holds the snapshot list itself; the elements are not copied.
        // Calling this before onStartFirstTime throws UninitializedPropertyAccessException.
        handlerDamagesAdd.frontListHandler =
            frontListAux.map { it }
        handlerDamagesAdd.rearListHandler =
            rearListAux.map { it }
        handlerDamagesAdd.otherListHandler =
            otherListAux.map { it }
        handlerDamagesAdd.frontContraryListHandler =
            frontContraryListAux.map { it }
        handlerDamagesAdd.rearContraryListHandler =
            rearContraryListAux.map { it }
        handlerDamagesAdd.otherContraryListHandler =
            otherContraryListAux.map { it }
    }

    /**
     * Entry values of the six handler lists, used only to undo edits when leaving through the
     * toolbar or system back with two vehicles.
     */
    private lateinit var frontListAux: List<DamageOptionModel>
    private lateinit var rearListAux: List<DamageOptionModel>
    private lateinit var otherListAux: List<DamageOptionModel>
    private lateinit var frontContraryListAux: List<DamageOptionModel>
    private lateinit var rearContraryListAux: List<DamageOptionModel>
    private lateinit var otherContraryListAux: List<DamageOptionModel>

    /**
     * Snapshots the handler lists before the base start logic runs, so a later back can
     * return to the damages the screen was entered with. These lateinit fields must be set here
     * first; reading them earlier throws UninitializedPropertyAccessException. Assignment keeps
     * the same list references the handler held at that moment.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        // Guardamos los valores iniciales para poder restaurar el estado original si el usuario vuelve hacia atrás
        frontListAux = handlerDamagesAdd.frontListHandler
        rearListAux = handlerDamagesAdd.rearListHandler
        otherListAux = handlerDamagesAdd.otherListHandler
        frontContraryListAux = handlerDamagesAdd.frontContraryListHandler
        rearContraryListAux = handlerDamagesAdd.rearContraryListHandler
        otherContraryListAux = handlerDamagesAdd.otherContraryListHandler
        super.onStartFirstTime(statePreloaded)
    }

    /**
     * Sends the screen-show event with the Propio or Contrario screen name; any other damages type
     * sends nothing.
     */
    override fun onStartAnalytic() {
        checkDataState { data ->
            when (data.damagesType) {
                DamagesType.PERSONAL -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                            screenName = AnalyticParameterModel.ScreenName(
                                "_aperturaParte_Danios_VehiculoPropio"
                            )
                        )
                    )
                }
                DamagesType.CONTRARY -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                            screenName = AnalyticParameterModel.ScreenName(
                                "_aperturaParte_Danios_VehiculoContrario"
                            )
                        )
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Always uses the Propio screen name, whatever the state's damagesType, unlike the other
     * events in this class.
     */
    fun onServerErrorAnalyticDamagesAdd() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_aperturaParte_Danios_VehiculoPropio"
            )
        )
    }

    /**
     * Base resume runs first, then the state is refreshed from the handlers in two steps.
     */
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // Overwrites the view state from the handlers on every resume, first visit included, so
        // any change made to the handler lists or comments while this screen was away appears on
        // return. The police stored here comes from handlerReportObject, while the toolbar title
        // reads handlerStates instead.
        updateToNormalState {
            copy(
                police = handlerReportObject.police,
                frontList = handlerDamagesAdd.frontListHandler,
                rearList = handlerDamagesAdd.rearListHandler,
                otherList = handlerDamagesAdd.otherListHandler,
                frontContraryList = handlerDamagesAdd.frontContraryListHandler,
                rearContraryList = handlerDamagesAdd.rearContraryListHandler,
                otherContraryList = handlerDamagesAdd.otherContraryListHandler,
                comment = handlerDamagesAdd.comment,
                contraryComment = handlerDamagesAdd.contraryComment,
                oneVehicle = handlerReportObject.oneVehicle
            )
        }
        // Gestionamos los diferentes estados de la vista
        checkDataState { data ->
            updateToNormalState {
                // Reads the state again after the copy above, so the flags come from the refreshed
                // lists. Example: PERSONAL with frontList enable values [false, true] and an empty
                // rearList gives frontDamagesAdded true and rearDamagesAdded false.
                copy(
                    frontDamagesAdded = tvDamagesAddedVisibilityFront(data),
                    rearDamagesAdded = tvDamagesAddedVisibilityRear(data),
                    otherDamagesAdded = tvDamagesAddedVisibilityOther(data),
                    nextButton = checkNextButtonEnable(data)
                )
            }
        }
    }

    /**
     * Each handled case sends a layout-click event labelled Frontal, Trasera or Otros and then
     * navigates; front and rear share one destination told apart by position, while other has its
     * own destination. Any other position or damages type does nothing.
     */
    fun onActionLayoutClick(position: Position) {
        checkDataState { data ->
            when (data.damagesType) {
                // The event call comes before navigate in every branch, so it is sent before the
                // next screen is requested.
                DamagesType.PERSONAL -> {
                    when (position) {
                        Position.FRONT -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportLayoutClickEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel("Frontal"),
                                    AnalyticParameterModel.ScreenName(
                                        "_aperturaParte_Danios_VehiculoPropio"
                                    )
                                )
                            )
                            navigate(
                                DamagesAddNavigator.Navigation.GoFrontRearDamages(
                                    DamagesFrontRearState(
                                        position = Position.FRONT,
                                        damagesType = DamagesType.PERSONAL
                                    )
                                )
                            )
                        }
                        Position.REAR -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportLayoutClickEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel("Trasera"),
                                    AnalyticParameterModel.ScreenName(
                                        "_aperturaParte_Danios_VehiculoPropio"
                                    )
                                )
                            )
                            navigate(
                                DamagesAddNavigator.Navigation.GoFrontRearDamages(
                                    DamagesFrontRearState(
                                        position = Position.REAR,
                                        damagesType = DamagesType.PERSONAL
                                    )
                                )
                            )
                        }
                        Position.OTHER -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportLayoutClickEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel("Otros"),
                                    AnalyticParameterModel.ScreenName(
                                        "_aperturaParte_Danios_VehiculoPropio"
                                    )
                                )
                            )
                            // The other-damages screen takes no position, only the side.
                            navigate(
                                DamagesAddNavigator.Navigation.GoOtherDamages(
                                    DamagesOtherState(
                                        damagesType = DamagesType.PERSONAL
                                    )
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
                // Mirrors the PERSONAL branch with the Contrario screen name and CONTRARY passed
                // to the next screen.
                DamagesType.CONTRARY -> {
                    when (position) {
                        Position.FRONT -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportLayoutClickEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel("Frontal"),
                                    AnalyticParameterModel.ScreenName(
                                        "_aperturaParte_Danios_VehiculoContrario"
                                    )
                                )
                            )
                            navigate(
                                DamagesAddNavigator.Navigation.GoFrontRearDamages(
                                    DamagesFrontRearState(
                                        position = Position.FRONT,
                                        damagesType = DamagesType.CONTRARY
                                    )
                                )
                            )
                        }
                        Position.REAR -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportLayoutClickEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel("Trasera"),
                                    AnalyticParameterModel.ScreenName(
                                        "_aperturaParte_Danios_VehiculoContrario"
                                    )
                                )
                            )
                            navigate(
                                DamagesAddNavigator.Navigation.GoFrontRearDamages(
                                    DamagesFrontRearState(
                                        position = Position.REAR,
                                        damagesType = DamagesType.CONTRARY
                                    )
                                )
                            )
                        }
                        Position.OTHER -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportLayoutClickEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel("Otros"),
                                    AnalyticParameterModel.ScreenName(
                                        "_aperturaParte_Danios_VehiculoContrario"
                                    )
                                )
                            )
                            navigate(
                                DamagesAddNavigator.Navigation.GoOtherDamages(
                                    DamagesOtherState(
                                        damagesType = DamagesType.CONTRARY
                                    )
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The event and the navigation read the state in two separate checkDataState calls. With one
     * vehicle the next step gets no data; with two, it gets a new DamagesState built from the
     * current switches and image maps.
     */
    fun onActionNextClick() {
        checkDataState { data ->
            when (data.damagesType) {
                DamagesType.PERSONAL -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportNextClickEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Siguiente"),
                            AnalyticParameterModel.ScreenName(
                                "_aperturaParte_Danios_VehiculoPropio"
                            )
                        )
                    )
                }
                DamagesType.CONTRARY -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportNextClickEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Siguiente"),
                            AnalyticParameterModel.ScreenName(
                                "_aperturaParte_Danios_VehiculoContrario"
                            )
                        )
                    )
                }
                else -> {}
            }
        }
        // oneVehicle here comes from the view state, copied from handlerReportObject in onResume,
        // whereas the back paths read handlerReportObject directly.
        checkDataState { data ->
            if (data.oneVehicle) {
                navigate(DamagesAddNavigator.Navigation.GoNext)
            } else {
                // imagesPersonal and imagesContrary must be null or a HashMap at run time: any
                // other Map implementation makes the cast throw ClassCastException, while the type
                // arguments are not checked.
                navigate(
                    DamagesAddNavigator.Navigation.GoNextTwoVehicles(
                        DamagesState(
                            switchPersonalDamages = data.damagesState.switchPersonalDamages,
                            switchContraryDamages = data.damagesState.switchContraryDamages,
                            imagesPersonal = data.imagesPersonal as HashMap<ImageTagModel, String>?,
                            imagesContrary = data.imagesContrary as HashMap<ImageTagModel, String>?
                        )
                    )
                )
            }
        }
    }

    /**
     * With one vehicle, next is enabled when any personal front, rear or other option is enabled
     * or the personal comment is not empty; contrary lists are not consulted. Example: all lists
     * disabled and comment "" gives false; setting comment to "x" gives true.
     */
    private fun checkNextButtonEnable(data: DamagesAddState): Boolean {
        return if (data.oneVehicle) {
            data.frontList.any { it.enable } ||
            data.rearList.any { it.enable } ||
            data.otherList.any { it.enable } ||
            data.comment != ""
        } else {
            // With two vehicles the flag is not recomputed here; the state keeps whatever
            // nextButton it already held.
            data.nextButton
        }
    }

    /**
     * True when any option of the front list for the current side is enabled; any other damages
     * type gives false. Example: CONTRARY with frontContraryList enable values [false, false]
     * gives false even if frontList has an enabled option.
     */
    private fun tvDamagesAddedVisibilityFront(data: DamagesAddState): Boolean {
        return when (data.damagesType) {
            DamagesType.PERSONAL -> data.frontList.any { it.enable }
            DamagesType.CONTRARY -> data.frontContraryList.any { it.enable }
            else -> false
        }
    }

    /**
     * Same rule as the front check, applied to the rear lists of the current side.
     */
    private fun tvDamagesAddedVisibilityRear(data: DamagesAddState): Boolean {
        return when (data.damagesType) {
            DamagesType.PERSONAL -> data.rearList.any { it.enable }
            DamagesType.CONTRARY -> data.rearContraryList.any { it.enable }
            else -> false
        }
    }

    /**
     * Besides any enabled option, a non-empty comment for the same side also counts, so the other
     * area shows as added with only a comment written.
     */
    private fun tvDamagesAddedVisibilityOther(data: DamagesAddState): Boolean {
        return when (data.damagesType) {
            DamagesType.PERSONAL -> data.otherList.any { it.enable } || data.comment != ""
            DamagesType.CONTRARY -> data.otherContraryList.any { it.enable } || data.contraryComment != ""
            else -> false
        }
    }

    /**
     * Used only for the PERSONAL title; the result is never null, so the caller's generic fallback
     * does not apply here.
     */
    private fun checkVehicleType(data: PoliceModel) =
        when (data.type) {
            PoliceModel.Type.CAR -> resourceManager.getReportCarVehicle()
            PoliceModel.Type.MOTORBIKE -> resourceManager.getReportBikeVehicle()
            else -> ""
        }

    /**
     * Navigates back to the two-vehicle flow with the current switches and image maps, under the
     * same cast rule as the next step. It does not restore the handler lists; both back paths call
     * restoreEntryDamages first.
     */
    fun customGoBack() {
        checkDataState { data ->
            navigate(
                DamagesAddNavigator.Navigation.GoBackTwoVehicles(
                    DamagesState(
                        switchPersonalDamages = data.damagesState.switchPersonalDamages,
                        switchContraryDamages = data.damagesState.switchContraryDamages,
                        imagesPersonal = data.imagesPersonal as HashMap<ImageTagModel, String>?,
                        imagesContrary = data.imagesContrary as HashMap<ImageTagModel, String>?
                    )
                )
            )
        }
    }

    /**
     * Any damages type other than PERSONAL gets the Contrario screen name, while
     * onServerErrorAnalyticDamagesAdd always uses the Propio one.
     */
    override fun provideScreenTag(state: DamagesAddState) =
        when (state.damagesType) {
            DamagesType.PERSONAL -> AnalyticParameterModel.ScreenName("_aperturaParte_Danios_VehiculoPropio")
            DamagesType.CONTRARY -> AnalyticParameterModel.ScreenName("_aperturaParte_Danios_VehiculoContrario")
            else -> AnalyticParameterModel.ScreenName("_aperturaParte_Danios_VehiculoContrario")
        }
}
