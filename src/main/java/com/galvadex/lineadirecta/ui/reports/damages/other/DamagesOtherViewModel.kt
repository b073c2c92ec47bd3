/*
 * Drives the screen where the user picks roof and interior damages for their own vehicle or the
 * opposite one, chosen by the state's damagesType. On first start it copies the matching option
 * list and comment out of the shared HandlerDamagesAdd into DamagesOtherState, and uses built-in
 * option lists for any group with nothing enabled. Taps flip each option's enable flag in place on
 * those objects. Saving writes the combined lists back to the handler and navigates on, while
 * comment edits reach the handler as they are typed. Each user step also sends an analytics event
 * whose screen name depends on the vehicle side.
 */
package com.galvadex.lineadirecta.ui.reports.damages.other

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.handlers.HandlerDamagesAdd
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType

/**
 * Only PERSONAL and CONTRARY read from or write to the handler; any other damagesType leaves both
 * the lists and the handler untouched. For such a type, onStartAnalytic tags it as the contrary
 * vehicle and the toolbar shows the own-vehicle title.
 */
class DamagesOtherViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerDamagesAdd: HandlerDamagesAdd
) : BaseToolbarsViewModel<DamagesOtherState, DamagesOtherNavigator.Navigation>(logAnalyticsEventUseCase) {
    override val updateOnInitialization: Boolean = false

    override fun baseScreenName(): String {
        // Takes the name from the state's getScreenName, not from the screenName field that
        // onStartAnalytic fills in.
        return checkDataState {
            it.getScreenName()
        }
    }

    override val initialViewState: DamagesOtherState = DamagesOtherState()
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            when (it.damagesType) {
                DamagesType.PERSONAL -> {
                    // Each item is copied so that onActionItemClick, which flips enable in place,
                    // changes only this screen's objects; the handler's list keeps its old flags
                    // until onActionSaveClick replaces it.
                    val list = handlerDamagesAdd.otherListHandler.map { it.copy() }
                    setupDataLists(list)
                    // The own-vehicle comment lives in its own handler field, apart from
                    // contraryComment, so the two sides never share text.
                    setupComment(handlerDamagesAdd.comment)
                }

                DamagesType.CONTRARY -> {
                    val list = handlerDamagesAdd.otherContraryListHandler.map { it.copy() }
                    setupDataLists(list)
                    setupComment(handlerDamagesAdd.contraryComment)
                }

                else -> {
                }
            }
        }
    }

    /**
     * Set by onStartAnalytic and read later by onServerErrorAnalyticDamagesOther; until
     * onStartAnalytic has run it keeps its initial value.
     */
    private var screenName: String = ""
    override fun onStartAnalytic() {
        checkDataState {
            when (it.damagesType) {
                DamagesType.PERSONAL -> {
                    // Formatting fills the placeholder, giving
                    // "_aperturaParte_Danios_VehiculoPropio_Otros"; the other branch gives the
                    // same text with VehiculoContrario.
                    screenName = String.format(
                        "_aperturaParte_Danios_VehiculoPropio_%s", "Otros"
                    )
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                            screenName = AnalyticParameterModel.ScreenName(
                                screenName
                            )
                        )
                    )
                }

                else -> {
                    // Every type other than PERSONAL ends up here, so CONTRARY and any further
                    // damagesType are both tagged as the contrary vehicle.
                    screenName = String.format(
                        "_aperturaParte_Danios_VehiculoContrario_%s", "Otros"
                    )
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                            screenName = AnalyticParameterModel.ScreenName(
                                screenName
                            )
                        )
                    )
                }
            }
        }
    }

    @Suppress("unused")//No borrar Analytics
    fun onServerErrorAnalyticDamagesOther() {
        // Uses the stored screenName, so the event carries whichever side onStartAnalytic last
        // recorded.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(screenName))
    }

    /**
     * Refrescamos el estado de los toolbars según las acciones de los usuarios
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The toolbar is rebuilt from the current state on each update; a damagesType that is
        // neither side falls back to the own-vehicle title.
        mainToolbarsVm.onActionUpdateToolbar {
            checkDataState { state ->
                val title = when (state.damagesType) {
                    DamagesType.PERSONAL -> {
                        resourceManager.getReportSelectDamagesMyVehicleTitle()
                    }

                    DamagesType.CONTRARY -> {
                        resourceManager.getReportSelectDamagesReverseVehicleTitle()
                    }

                    else -> resourceManager.getReportSelectDamagesMyVehicleTitle()
                }
                // The back arrow first sends an exit event for the own or contrary side and then
                // always calls onActionBackClicked, so other types still go back, only without an
                // event. The exit button gets a blank label and a click that does nothing.
                it.copy(
                    onBackClick = {
                        checkDataState {
                            when (it.damagesType) {
                                DamagesType.PERSONAL -> {
                                    sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                            screenName = AnalyticParameterModel.ScreenName(
                                                String.format(
                                                    "_aperturaParte_Danios_VehiculoPropio_%s",
                                                    "Otros"
                                                )
                                            )
                                        )
                                    )
                                }

                                DamagesType.CONTRARY -> {
                                    sendAnalyticEvent(
                                        AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                            screenName = AnalyticParameterModel.ScreenName(
                                                String.format(
                                                    "_aperturaParte_Danios_VehiculoContrario_%s",
                                                    "Otros"
                                                )
                                            )
                                        )
                                    )
                                }

                                else -> {}
                            }
                        }
                        mainToolbarsVm.onActionBackClicked()
                    },
                    title = title,
                    exitButton = ToolbarModel.ExitButton("", onClick = {})
                )
            }
        }


        // System back is routed to the same onActionBackClicked, but unlike the toolbar arrow it
        // sends no exit analytics event.
        mainToolbarsVm.onActionHandleBack({
            checkDataState { state ->
                it.copy(implementation = {
                    mainToolbarsVm.onActionBackClicked()
                })
            }
        })
    }

    fun onActionSaveClick() {
        checkDataState {
            when (it.damagesType) {
                DamagesType.PERSONAL -> {
                    // Stores ceiling items first, then inside items. These are the state's own
                    // objects, whether handler copies or defaults from setupDataLists, carrying
                    // the flags flipped in onActionItemClick; disabled items are stored too, not
                    // filtered out.
                    handlerDamagesAdd.otherListHandler = it.damageCeilingList + it.damageInsideList
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportDamagesOtherSaveClickEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("GuardarDanios"),
                            AnalyticParameterModel.ScreenName(
                                String.format(
                                    "_aperturaParte_Danios_VehiculoPropio_%s",
                                    "Otros"
                                )
                            )
                        )
                    )
                }

                DamagesType.CONTRARY -> {
                    // Same combination as the own-vehicle branch, written to the contrary list so
                    // each side keeps a separate selection.
                    handlerDamagesAdd.otherContraryListHandler =
                        it.damageCeilingList + it.damageInsideList
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.reportDamagesOtherSaveClickEventAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("GuardarDanios"),
                            AnalyticParameterModel.ScreenName(
                                String.format(
                                    "_aperturaParte_Danios_VehiculoContrario_%s",
                                    "Otros"
                                )
                            )
                        )
                    )
                }

                else -> {}
            }
        }

        // Issued after checkDataState whatever the damagesType, so a type outside both sides
        // navigates on without having saved anything.
        navigate(DamagesOtherNavigator.Navigation.GoSaveDamage)
    }

    private fun setupDataLists(list: List<DamageOptionModel>) {
        // Each group is decided on its own. Example: a stored list holding roof (enabled) and seat
        // (disabled) yields ceiling = [roof] only, so solar roof and antenna are not offered
        // again, while inside has no enabled item and gets all fifteen defaults in place of the
        // stored seat.
        updateToNormalState {
            // With nothing selected yet, the full default list is shown
            val ceiling =
                if (list.none { it.damagePosition == DamageOptionModel.Position.CEILING && it.enable }) {
                    otherCeilingDamagesList()
                } else {
                    // Once a group has an enabled item, only the stored items of that position are
                    // kept; defaults that were never stored are not added back.
                    list.filter { it.damagePosition == DamageOptionModel.Position.CEILING }
                }
            val inside =
                if (list.none { it.damagePosition == DamageOptionModel.Position.INSIDE && it.enable }) {
                    otherInteriorDamagesList()
                } else {
                    list.filter { it.damagePosition == DamageOptionModel.Position.INSIDE }
                }

            copy(
                damageCeilingList = ceiling, damageInsideList = inside
            )
        }
    }

    /**
     * Only places the handler's comment into the state; the handler is updated from this screen
     * only in onActionMessageChange.
     */
    private fun setupComment(comment: String) {
        updateToNormalState {
            copy(comment = comment)
        }
    }

    /**
     * Analytics fire only when an item goes from disabled to enabled, labelled with its text;
     * switching an item off sends no event.
     */
    fun onActionItemClick(item: DamageOptionModel) {
        when (item.enable) {
            true -> {
                // Ya esta activado
            }

            else -> {
                checkDataState {
                    when (it.damagesType) {
                        DamagesType.PERSONAL -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportChangeItemEnableEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel(item.text),
                                    AnalyticParameterModel.ScreenName(
                                        String.format(
                                            "_aperturaParte_Danios_VehiculoPropio_%s",
                                            "Otros"
                                        )
                                    )
                                )
                            )
                        }

                        DamagesType.CONTRARY -> {
                            sendAnalyticEvent(
                                AnalyticFeatureFactory.Reports.reportChangeItemEnableEventAnalytic(
                                    AnalyticEventModel("Operativa_OK"),
                                    AnalyticParameterModel.EventLabel(item.text),
                                    AnalyticParameterModel.ScreenName(
                                        String.format(
                                            "_aperturaParte_Danios_VehiculoContrario_%s",
                                            "Otros"
                                        )
                                    )
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
        // Mutates the passed object directly and emits no new state. The change reaches the
        // handler only if this object is one of those held in the state lists when
        // onActionSaveClick runs.
        item.enable = item.enable.not()
        setupSaveButton()
    }

    /**
     * True only when both groups hold at least one item, whatever their enable flags. After
     * setupDataLists neither group can be empty, since each is either the defaults or a filter
     * that kept at least one enabled item.
     */
    private fun setupSaveButton(): Boolean = checkDataState { state ->
        state.damageCeilingList.isNotEmpty() && state.damageInsideList.isNotEmpty()
    }

    fun onActionMessageChange(message: String) {
        checkDataState {
            updateToNormalState {
                // charactersLeft receives the length of the typed text, e.g. 12 for a 12-character
                // comment.
                copy(
                    comment = message, charactersLeft = message.length
                )
            }
            // The handler is written on every keystroke, not on save, so leaving with back still
            // keeps the typed comment for PERSONAL and CONTRARY.
            when (it.damagesType) {
                DamagesType.PERSONAL -> handlerDamagesAdd.comment = message
                DamagesType.CONTRARY -> handlerDamagesAdd.contraryComment = message
                else -> {}
            }
        }
    }


    /**
     * Builds new instances on each call, so defaults never share objects with the handler. Each
     * option carries a fixed code in codeGenericOrRight and the CEILING position that the filters
     * in setupDataLists match on.
     */
    private fun otherCeilingDamagesList(): MutableList<DamageOptionModel> =
        mutableListOf<DamageOptionModel>().apply {
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherRoofDamage(),
                    damagePosition = DamageOptionModel.Position.CEILING,
                    codeGenericOrRight = "162"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherSolarRoof(),
                    damagePosition = DamageOptionModel.Position.CEILING,
                    codeGenericOrRight = "916"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherAntennaOutside(),
                    damagePosition = DamageOptionModel.Position.CEILING,
                    codeGenericOrRight = "046"
                )
            )
        }

    /**
     * Fifteen interior options, each with a fixed code and the INSIDE position, in the order in
     * which they are added here.
     */
    private fun otherInteriorDamagesList(): MutableList<DamageOptionModel> =
        mutableListOf<DamageOptionModel>().apply {
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherAirbagText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "902"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherWindowWinderText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "181"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherSeatText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "049"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherDashboardText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "149"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherGloveBoxText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "107"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherAirText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "901"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherSteeringText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "169"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherClausorText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "942"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherNavigatorText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "908"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherGearShiftLeverText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "135"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherGearCentralLockingText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "905"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherSoundText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "912"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherTrayText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "055"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherMirrorText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "083"
                )
            )
            add(
                DamageOptionModel(
                    text = resourceManager.getDamageOtherPhoneText(),
                    damagePosition = DamageOptionModel.Position.INSIDE,
                    codeGenericOrRight = "914"
                )
            )
        }

    /**
     * Maps the policy's vehicle type to a label from ResourceManager: CAR and MOTORBIKE get their
     * own text, and any other type returns an empty string.
     */
    private fun checkVehicleType(data: PoliceModel): String {
        return when (data.type) {
            PoliceModel.Type.CAR -> resourceManager.getReportCarVehicle()
            PoliceModel.Type.MOTORBIKE -> resourceManager.getReportBikeVehicle()
            else -> ""
        }
    }


}
