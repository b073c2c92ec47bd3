/*
 * Runs the screen where the user marks damaged parts on the FRONT or REAR of a vehicle, for damage
 * type PERSONAL or CONTRARY, with both values read from the current state. On first start it fills
 * the state with a copy of the matching saved list from HandlerDamagesAdd, or with a fresh
 * catalogue of car or bike parts when that saved list is empty. Taps go through onActionItemClick
 * and changeItemEnable, which flip each item's enable flag in place. onActionSaveClick writes the
 * edited list back to the same handler slot and navigates on. onStartAnalytic fills the screenName
 * field that the server-error event later reads, so it has to run before that event is sent.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.DamageOptionModel.Genre.FEMALE
import com.galvadex.lineadirecta.domain.model.DamageOptionModel.Genre.MALE
import com.galvadex.lineadirecta.domain.model.DamageOptionModel.LaterallySide.NONE
import com.galvadex.lineadirecta.domain.model.DamageOptionModel.LaterallySide.RIGHT
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType.CONTRARY
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType.PERSONAL
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position.FRONT
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position.REAR

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * HandlerDamagesAdd holds the four saved lists, one per type and position pair, that this screen
 * reads on start and writes on save. HandlerStates supplies the police whose type picks the
 * PERSONAL catalogue and toolbar title. HandlerReportObject supplies the selected vehicle type
 * that picks the CONTRARY catalogue. ResourceManager provides every visible text, including each
 * part's label.
 */
class DamagesFrontRearViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerDamagesAdd: HandlerDamagesAdd,
    private val handlerReportObject: HandlerReportObject,
    private val states: HandlerStates
) : BaseToolbarsViewModel<DamagesFrontRearState, DamagesFrontRearNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    override val updateOnInitialization: Boolean = false
    /**
     * Takes the name from the state's getScreenName(), not from the screenName field below;
     * nothing in this class keeps the two in step.
     */
    override fun baseScreenName(): String = checkDataState { it.getScreenName() }
    /**
     * Holds the analytics screen name last set by onStartAnalytic. It stays empty until that
     * method has run with position FRONT or REAR, and onServerErrorAnalyticDamagesFrontRear sends
     * whatever value it holds at that moment.
     */
    private var screenName = ""

    /**
     * Sets the toolbar from the current state. The title and the back-click analytics both depend
     * on damagesType and position, so the state has to carry those values before the toolbar is
     * updated.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            checkDataState { data ->
                it.copy(
                    title = when (data.damagesType) {
                        // A null statePolice or police falls back to the generic vehicle text. A
                        // police whose type is neither CAR nor MOTORBIKE gets the empty string
                        // from checkVehicleType, and because that value is not null the elvis
                        // fallback does not apply.
                        PERSONAL -> states.statePolice?.police?.checkVehicleType()
                            ?: resourceManager.getReportGenericVehicle()
                        // CONTRARY always uses the same title, whatever vehicle type was selected.
                        CONTRARY -> resourceManager.getReportSelectDamagesReverseVehicleTitle()
                    },
                    exitButton = ToolbarModel.ExitButton("", {}),
                    onBackClick = {
                        mainToolbarsVm.onActionBackClicked()
                        checkDataState {
                            // The exit analytic fires after onActionBackClicked and uses the same
                            // screen-name pattern as onStartAnalytic. For example, CONTRARY with
                            // REAR formats "_aperturaParte_Danios_VehiculoContrario_%s" with
                            // "Trasera" and gives
                            // "_aperturaParte_Danios_VehiculoContrario_Trasera". A position other
                            // than FRONT or REAR sends no event.
                            when (it.damagesType) {
                                DamagesType.PERSONAL -> when (it.position) {
                                    FRONT -> sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                            screenName = AnalyticParameterModel.ScreenName(String.format(
                                                "_aperturaParte_Danios_VehiculoPropio_%s",
                                                "Frontal"))
                                        ))
                                    REAR -> sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                            screenName = AnalyticParameterModel.ScreenName(String.format(
                                                "_aperturaParte_Danios_VehiculoPropio_%s",
                                                "Trasera"))
                                        ))
                                    else -> {
                                        // nothing
                                    }
                                }
                                DamagesType.CONTRARY -> when (it.position) {
                                    FRONT -> sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                            screenName = AnalyticParameterModel.ScreenName(String.format(
                                                "_aperturaParte_Danios_VehiculoContrario_%s",
                                                "Frontal"))
                                        ))
                                    REAR -> sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                            screenName = AnalyticParameterModel.ScreenName(String.format(
                                                "_aperturaParte_Danios_VehiculoContrario_%s",
                                                "Trasera"))
                                        ))
                                    else -> {
                                        // nothing
                                    }
                                }
                            }

                        }
                    }
                )
            }
        }
        // System back is routed to the same onActionBackClicked as the toolbar arrow. It does not
        // send the exit analytic that onBackClick sends above.
        mainToolbarsVm.onActionHandleBack { data ->
            checkDataState {
                data.copy(
                    implementation = { mainToolbarsVm.onActionBackClicked() }
                )
            }
        }
    }

    /**
     * Builds the working list once per screen. An entry stored in the handler is only ever
     * replaced as a whole by onActionSaveClick, never edited from here.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // changeItemEnable flips enable on the item object itself. Without the copies below, a
        // toggle made and then abandoned by going back would already show in the handler lists.
        checkDataState { data ->
            // Saved selections are copied so that unsaved changes don't alter them
            val list =
                when (data.damagesType) {
                    PERSONAL -> when (data.position) {
                        // A non-empty saved list always wins over the catalogue, whatever the
                        // vehicle type is now. An empty one is treated as "nothing saved yet". For
                        // example, a first visit to PERSONAL FRONT with a MOTORBIKE police gets
                        // frontBikeDamagesList(), while a later visit after a save gets copies of
                        // the saved items.
                        FRONT -> if (handlerDamagesAdd.frontListHandler.isEmpty()) {
                            // With no police or no police type, the car catalogue is used.
                            when (states.statePolice?.police?.type) {
                                PoliceModel.Type.MOTORBIKE -> frontBikeDamagesList()
                                else -> frontDamagesList()
                            }
                        } else handlerDamagesAdd.frontListHandler.map { it.copy() }
                        REAR -> if (handlerDamagesAdd.rearListHandler.isEmpty()) { when (states.statePolice?.police?.type) {
                                PoliceModel.Type.MOTORBIKE -> rearBikeDamagesList()
                                else -> rearDamagesList()
                            }
                        } else handlerDamagesAdd.rearListHandler.map { it.copy() }
                        else -> listOf()
                    }

                    CONTRARY -> when (data.position) {
                        // CONTRARY decides car or bike from the selected vehicle type rather than
                        // the police. Both Motorbike and CyclingMotor get the bike catalogues, and
                        // every other type, or none, gets the car ones.
                        FRONT -> if (handlerDamagesAdd.frontContraryListHandler.isEmpty()) { when (handlerReportObject.selectedVehicleType) {
                                is VehicleTypeModel.Motorbike, is VehicleTypeModel.CyclingMotor -> frontBikeDamagesList()
                                else -> frontDamagesList()
                            }
                        } else handlerDamagesAdd.frontContraryListHandler.map { it.copy() }
                        REAR -> if (handlerDamagesAdd.rearContraryListHandler.isEmpty()) {  when (handlerReportObject.selectedVehicleType) {
                                is VehicleTypeModel.Motorbike, is VehicleTypeModel.CyclingMotor -> rearBikeDamagesList()
                                else -> rearDamagesList()
                            }
                        } else handlerDamagesAdd.rearContraryListHandler.map { it.copy() }
                        else -> listOf()
                    }
                }
            // Only damageList changes. damagesType and position stay as they were, so later calls
            // still resolve to the same handler slot.
            updateToNormalState {
                copy(
                    damageList = list
                )
            }
        }
    }

    /**
     * Stores the screen name before sending the show-screen event, so the server-error event can
     * reuse it. Each pair maps to one name: PERSONAL gives the "VehiculoPropio" pattern and
     * CONTRARY the "VehiculoContrario" pattern, each completed with "Frontal" or "Trasera".
     */
    override fun onStartAnalytic() {
        checkDataState { data ->
            when (data.damagesType) {
                PERSONAL -> when (data.position) {
                    FRONT -> {
                        screenName =
                            String.format("_aperturaParte_Danios_VehiculoPropio_%s",
                                "Frontal")
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                                screenName = AnalyticParameterModel.ScreenName(screenName)
                            )
                        )
                    }
                    REAR -> {
                        screenName =
                            String.format("_aperturaParte_Danios_VehiculoPropio_%s",
                                "Trasera")
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                                screenName = AnalyticParameterModel.ScreenName(screenName)
                            )
                        )
                    }
                    else -> {
                        // nothing
                    }
                }
                CONTRARY -> when (data.position) {
                    FRONT -> {
                        screenName =
                            String.format("_aperturaParte_Danios_VehiculoContrario_%s",
                                "Frontal")
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                                screenName = AnalyticParameterModel.ScreenName(screenName)
                            )
                        )
                    }
                    REAR -> {
                        screenName =
                            String.format("_aperturaParte_Danios_VehiculoContrario_%s",
                                "Trasera")
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                                screenName = AnalyticParameterModel.ScreenName(screenName)
                            )
                        )
                    }
                    else -> {
                        // nothing
                    }
                }
            }
        }
    }

    /**
     * Sends the server-error event with screenName as a plain String. The name is empty if
     * onStartAnalytic has not yet matched a position.
     */
    fun onServerErrorAnalyticDamagesFrontRear() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = screenName
            )
        )
    }

    override val initialViewState: DamagesFrontRearState = DamagesFrontRearState()

    /**
     * Saves the list to the handler slot chosen by type and position, sends the save analytic,
     * then navigates. The event is labelled "GuardarDanios" and carries the same screen name
     * onStartAnalytic would give for that pair.
     */
    fun onActionSaveClick() {
        checkDataState {
            when (it.damagesType) {
                PERSONAL -> when (it.position) {
                    FRONT -> {
                        // Stores the state's own list rather than a copy. A later opening of this
                        // screen copies it again in onStartFirstTime, so edits made there do not
                        // reach the saved list.
                        handlerDamagesAdd.frontListHandler = it.damageList
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel("GuardarDanios"),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoPropio_%s",
                                    "Frontal"))
                            ))
                    }
                    REAR -> {
                        handlerDamagesAdd.rearListHandler = it.damageList
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel("GuardarDanios"),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoPropio_%s",
                                    "Trasera"))
                            ))
                    }
                    else -> {
                        // nothing
                    }
                }
                CONTRARY -> when (it.position) {
                    FRONT -> {
                        handlerDamagesAdd.frontContraryListHandler = it.damageList
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel("GuardarDanios"),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoContrario_%s",
                                    "Frontal"))
                            ))
                    }
                    REAR -> {
                        handlerDamagesAdd.rearContraryListHandler = it.damageList
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel("GuardarDanios"),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoContrario_%s",
                                    "Trasera"))
                            ))
                    }
                    else -> {
                        // nothing
                    }
                }
            }
            // Navigation runs for every type and position, including the ones that stored nothing.
            navigate(DamagesFrontRearNavigator.Navigation.GoSaveDamage)
        }
    }

    /**
     * Decides whether a tap toggles the item at once or goes to the view first.
     */
    fun onActionItemClick(item: DamageOptionModel) {
        // An item toggles directly when it has no side (NONE) or when it is already enabled, so
        // switching an item off never needs a side. Tapping a disabled item built with
        // laterallySide = RIGHT, such as the front wing, instead moves to the alternative state.
        if (item.laterallySide == NONE || item.enable) {
            changeItemEnable(item)
        } else {
            // The item itself travels as the extra data, so the same object can be passed back to
            // changeItemEnable later.
            updateToAlternativeState(
                EmaExtraData(
                    extraData = item
                )
            )
        }
    }

    /**
     * Public so the view can apply a toggle directly, for example after the alternative state
     * raised by onActionItemClick.
     */
    fun changeItemEnable(item: DamageOptionModel) {
        // The analytic is sent only when an item is switched on, and its label is the item's
        // display text. For example, enabling the front bumper on PERSONAL FRONT sends
        // "Operativa_OK" with the bumper's resource text and the "VehiculoPropio" "Frontal" screen
        // name. Switching it off sends nothing.
        if (!item.enable) {
            checkDataState {
                when (it.damagesType) {
                    PERSONAL -> when (it.position) {
                        FRONT -> sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel(item.text),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoPropio_%s",
                                    "Frontal"))
                            ))
                        REAR -> sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel(item.text),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoPropio_%s",
                                    "Trasera"))
                            ))
                        else -> {
                            // nothing
                        }
                    }
                    DamagesType.CONTRARY -> when (it.position) {
                        FRONT -> sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel(item.text),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoContrario_%s",
                                    "Frontal"))
                            ))
                        REAR -> sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportDamagesFrontRearSaveClickEventAnalytic(
                                event = AnalyticEventModel("Operativa_OK"),
                                label = AnalyticParameterModel.EventLabel(item.text),
                                screenName = AnalyticParameterModel.ScreenName(String.format(
                                    "_aperturaParte_Danios_VehiculoContrario_%s",
                                    "Trasera"))
                            ))
                        else -> {
                            // nothing
                        }
                    }
                }
            }
        }
        // The flip changes the object held in damageList in place; the list itself is not
        // replaced.
        item.enable = !item.enable
        // Pushes the normal state again with no changes, because the only change happened inside
        // an item rather than in a new state value.
        updateToNormalState()
    }

    /**
     * Builds a new list on every call, so items toggled in one screen session are never shared
     * with another. Each entry pairs a label from ResourceManager with codeGenericOrRight. Entries
     * built with laterallySide = RIGHT also carry codeLeft, so the chosen side decides which code
     * applies. The car front catalogue has 21 entries.
     */
    private fun frontDamagesList(): MutableList<DamageOptionModel> {
        return mutableListOf(
            DamageOptionModel(
                text = resourceManager.getDamageFrontBumperText(),
                codeGenericOrRight = "141"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontWingText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "027",
                codeLeft = "028"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontDoorText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "143",
                codeLeft = "144"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontHoodText(),
                codeGenericOrRight = "063"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontHeadlightText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "059",
                codeLeft = "074"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontRearviewText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "081",
                codeLeft = "082"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontGrillText(),
                genre = FEMALE,
                codeGenericOrRight = "148"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontSkirtText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "090",
                codeLeft = "091"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontRimText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "118",
                codeLeft = "119"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontFlasherText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "110",
                codeLeft = "111"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontPlateText(),
                genre = FEMALE,
                codeGenericOrRight = "964"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontTireText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "011",
                codeLeft = "012"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontLockText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "056",
                codeLeft = "057"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontAnagramText(),
                codeGenericOrRight = "042"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontUndersText(),
                codeGenericOrRight = "054"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontRadiatorText(),
                codeGenericOrRight = "147"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontEngineText(),
                codeGenericOrRight = "172"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontCentralFlasherText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "944",
                codeLeft = "943"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontWindshieldText(),
                codeGenericOrRight = "001"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontGlassText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "002",
                codeLeft = "003"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageFrontTriangleGlassText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "007",
                codeLeft = "008"
            )
        )
    }

    /**
     * Builds a new rear car catalogue of 23 entries on each call, with the same layout as
     * frontDamagesList: a single code for parts without a side, and a right code plus codeLeft for
     * parts with laterallySide = RIGHT.
     */
    private fun rearDamagesList(): MutableList<DamageOptionModel> {
        return mutableListOf(
            DamageOptionModel(
                text = resourceManager.getDamageRearBumperText(),
                codeGenericOrRight = "142"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearWingText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "029",
                codeLeft = "030"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearDoorText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "145",
                codeLeft = "146"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearHeadlightText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "092",
                codeLeft = "093"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearPlateText(),
                genre = FEMALE,
                codeGenericOrRight = "170"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearFlasherText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "112",
                codeLeft = "113"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearRimText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "121",
                codeLeft = "122"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearUndersText(),
                codeGenericOrRight = "053"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearParkingSensorText(),
                codeGenericOrRight = "949"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearSkirtText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "090",
                codeLeft = "091"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearTireText(),
                laterallySide = RIGHT,
                genre = MALE,
                codeGenericOrRight = "013",
                codeLeft = "014"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearTrunkLockText(),
                genre = FEMALE,
                codeGenericOrRight = "023"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearTrunkText(),
                codeGenericOrRight = "123"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearAileronText(),
                codeGenericOrRight = "026"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearFuelLockText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "058",
                codeLeft = "058"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearBallText(),
                genre = FEMALE,
                codeGenericOrRight = "180"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearLockText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "021",
                codeLeft = "022"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearAnagramText(),
                genre = FEMALE,
                codeGenericOrRight = "043"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearExhaustPipeText(),
                codeGenericOrRight = "168"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearSpareTireText(),
                genre = FEMALE,
                codeGenericOrRight = "020"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearBackGlassText(),
                genre = FEMALE,
                codeGenericOrRight = "004"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearGlassText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "005",
                codeLeft = "006"
            ),
            DamageOptionModel(
                text = resourceManager.getDamageRearTriangleGlassText(),
                laterallySide = RIGHT,
                genre = FEMALE,
                codeGenericOrRight = "009",
                codeLeft = "010"
            )
        )
    }

    /**
     * Builds a new front catalogue of 15 entries, used for a MOTORBIKE police and for Motorbike or
     * CyclingMotor vehicles. Only the rearview mirror and flasher entries have a side, and those
     * entries set no genre.
     */
    private fun frontBikeDamagesList(): MutableList<DamageOptionModel> {
        return mutableListOf(
            DamageOptionModel(
                text = resourceManager.getDamagesBikeRearview(),
                laterallySide = RIGHT,
                codeGenericOrRight = "081",
                codeLeft = "082"
            ),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeFlasher(),
                laterallySide = RIGHT,
                codeGenericOrRight = "110",
                codeLeft = "111"
            ),
            DamageOptionModel(text = resourceManager.getDamagesBikeMudguards(), codeGenericOrRight = "919"),
            DamageOptionModel(text = resourceManager.getDamagesBikeHandlebars(), codeGenericOrRight = "171"),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeFork(),
                genre = FEMALE,
                codeGenericOrRight = "192"
            ),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeBrake(),
                genre = FEMALE,
                codeGenericOrRight = "198"
            ),
            DamageOptionModel(text = resourceManager.getDamagesBikeFuel(), codeGenericOrRight = "179"),
            DamageOptionModel(text = resourceManager.getDamagesBikeHeadlight(), codeGenericOrRight = "174"),
            DamageOptionModel(text = resourceManager.getDamagesBikeChassis(), codeGenericOrRight = "197"),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeClutch(),
                genre = FEMALE,
                codeGenericOrRight = "199"
            ),
            DamageOptionModel(text = resourceManager.getDamagesBikeFairing(), codeGenericOrRight = "173"),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeWheelFront(),
                genre = FEMALE,
                codeGenericOrRight = "189"
            ),
            DamageOptionModel(text = resourceManager.getDamagesBikeKeys(), codeGenericOrRight = "929"),
            DamageOptionModel(text = resourceManager.getDamagesBikeClocks(), codeGenericOrRight = "921"),
            DamageOptionModel(text = resourceManager.getDamagesBikeChange(), codeGenericOrRight = "938")
        )
    }

    /**
     * Builds a new rear bike catalogue of 11 entries. Some labels are shared with the front bike
     * list but carry different codes: the flasher uses 112 and 113 instead of 110 and 111, and the
     * mudguards use 920 instead of 919.
     */
    private fun rearBikeDamagesList(): MutableList<DamageOptionModel> {
        return mutableListOf(
            DamageOptionModel(
                text = resourceManager.getDamagesBikeFlasher(),
                laterallySide = RIGHT,
                codeGenericOrRight = "112",
                codeLeft = "113"
            ),
            DamageOptionModel(text = resourceManager.getDamagesBikeExhaustPipe(), codeGenericOrRight = "168"),
            DamageOptionModel(text = resourceManager.getDamagesBikePlate(), codeGenericOrRight = "170"),
            DamageOptionModel(text = resourceManager.getDamagesBikeMudguards(), codeGenericOrRight = "920"),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeHeadlight(),
                genre = FEMALE,
                codeGenericOrRight = "966"
            ),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeFootrests(),
                genre = FEMALE,
                codeGenericOrRight = "927"
            ),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeWheelRear(),
                genre = FEMALE,
                codeGenericOrRight = "190"
            ),
            DamageOptionModel(text = resourceManager.getDamagesBikeSaddle(), codeGenericOrRight = "175"),
            DamageOptionModel(text = resourceManager.getDamagesBikeSeat(), codeGenericOrRight = "050"),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeWaiver(),
                genre = FEMALE,
                codeGenericOrRight = "917"
            ),
            DamageOptionModel(
                text = resourceManager.getDamagesBikeBags(),
                genre = FEMALE,
                codeGenericOrRight = "191"
            )
        )
    }

    /**
     * Maps the police type to the toolbar title text. CAR and MOTORBIKE get their own resources,
     * and any other type returns an empty string.
     */
    private fun PoliceModel.checkVehicleType(): String {
        return when (type) {
            PoliceModel.Type.CAR -> resourceManager.getReportCarVehicle()
            PoliceModel.Type.MOTORBIKE -> resourceManager.getReportBikeVehicle()
            else -> ""
        }
    }

}
