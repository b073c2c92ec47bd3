/*
 * Backs a picker that lists provinces, towns or roads for an address form, and the state's type
 * decides which source is queried and which model is returned. The first start and every change to
 * the search text call getItems, which fills the shared allItems list and then publishes the items
 * flagged isMain. Province data comes from ProvinceListManager and ignores the query, while towns
 * and roads are fetched through use cases with the query and codes held in state. Choosing an item
 * turns it into the matching domain model, passes it to addResult with a field code, and then asks
 * the toolbar to go back.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ProvinceListManager
import com.galvadex.lineadirecta.domain.model.ClientDataAddressSelectorItemModel
import com.galvadex.lineadirecta.domain.model.ProvinceModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.RoadModel
import com.galvadex.lineadirecta.domain.model.TownModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetClientDataRoadsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataTownsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ClientDataAddressSelectorItemPresModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ClientDataAddressSelectorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val provinceListManager: ProvinceListManager,
    private val getClientDataTownsUseCase: GetClientDataTownsUseCase,
    private val getClientDataRoadsUseCase: GetClientDataRoadsUseCase
) : BaseToolbarsViewModel<ClientDataAddressSelectorState, ClientDataAddressSelectorNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Field codes passed to addResult alongside the selected model, so the result tells which
     * address field it fills.
     */
    companion object {
        const val SET_PROVINCE_FIELD = 0
        const val SET_TOWN_FIELD = 1
        const val SET_ROAD_FIELD = 2
    }

    override val updateOnInitialization = false

    /**
     * Begins as the province picker, and a type stored in state switches the picker to towns or
     * roads.
     */
    override val initialViewState = ClientDataAddressSelectorState(type = ClientDataAddressSelectorState.Type.PROVINCE)

    /**
     * Replaced on each successful load, and read by the focus, filter and query handlers, so all
     * of them see the last fetched list.
     */
    private var allItems = listOf<ClientDataAddressSelectorItemModel>()

    override fun baseScreenName() = checkDataState { it.getScreenName() }

    override fun onStartAnalytic() {
        checkDataState {
            // The confirmation event is only sent when the state has a non-empty analytics code.
            if (it.codeAnalytics.isNotEmpty())
                sendAnalyticEvent(
                    AnalyticFeatureFactory.MyPolice.Confirmation.myPoliceTelephoneOrEmailConfirmationAddressNewSuggestedAnalytics(
                        it.codeAnalytics
                    )
                )
        }
    }

    /**
     * The template keeps its %s placeholder and is handed unchanged to the server-error analytics
     * factory.
     */
    fun onServerErrorAnalyticClientDataAdressSelector() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "%s_confirmacion_direccion_Nueva_Direccion_Sugerida"
            )
        )
    }

    /**
     * The toolbar back button and the handled back action both lead to the same
     * onActionBackClicked.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }

        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = { mainToolbarsVm.onActionBackClicked() }
            )
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        // An empty query is sent as poblacion or via, and the province list does not use it.
        getItems("") {
            updateToNormalState {
                copy(
                    items = getFilteredItems(true)
                )
            }
        }
    }

    /**
     * Gaining focus hides the main section. The items become copies of every cached item, with no
     * isMain filter applied.
     */
    fun onActionSearchFocusChanged(hasFocus: Boolean) {
        updateToNormalState {
            copy(
                showMain = !hasFocus,
                items = allItems.map { item ->
                    item.copy()
                }
            )
        }
    }

    fun onActionSearchTextChanged(query: String, textPosition: Int) {
        checkDataState {
            // Both the refetch and the cursor update are skipped when the text is unchanged, so a
            // call that only moves the cursor keeps the old searchTextPosition.
            if (it.query != query) {
                updateToNormalState {
                    copy(
                        query = query,
                        searchTextPosition = textPosition,
                        items = getItemsByQuery(query)
                    )
                }
            }
        }
    }

    fun onActionItemSelected(item: ClientDataAddressSelectorItemPresModel) {
        checkDataState {
            // The item is turned into the model for the current type. For example, a ROAD item
            // keeps its roadType and zipCode, while a PROVINCE item only carries name and code, as
            // label and value.
            when (it.type) {
                ClientDataAddressSelectorState.Type.PROVINCE -> {
                    addResult(ProvinceModel(label = item.name, value = item.code), SET_PROVINCE_FIELD)
                }
                ClientDataAddressSelectorState.Type.TOWN -> {
                    addResult(TownModel(code = item.code, name = item.name, number = item.number), SET_TOWN_FIELD)
                }
                ClientDataAddressSelectorState.Type.ROAD -> {
                    addResult(RoadModel(roadType = item.roadType, code = item.code, name = item.name, zipCode = item.zipCode), SET_ROAD_FIELD)
                }
            }
        }

        // Back navigation follows the selection, so the picker closes after the result is added.
        mainToolbarsVm.onActionBackClicked()
    }

    fun onActionCloseClicked() {
        mainToolbarsVm.onActionBackClicked()
    }

    private fun getItems(query: String, callback: () -> Unit) {
        // Switches to the alternative state before loading, and the error branch below replaces it
        // with the error state.
        updateToAlternativeState()

        checkDataState {
            executeUseCaseWithException({
                allItems = when (it.type) {
                    ClientDataAddressSelectorState.Type.PROVINCE -> {
                        // Provinces come from the manager rather than a use case, so the query has
                        // no effect on this list.
                        mapProvincesItems(provinceListManager.getProvinces())
                    }
                    ClientDataAddressSelectorState.Type.TOWN -> {
                        val result = getClientDataTownsUseCase.execute(
                            RequestClientDataTownsModel(
                                codProvincia = it.codProvincia,
                                poblacion = query
                            )
                        )

                        mapTownsItems(result.listTowns)
                    }
                    ClientDataAddressSelectorState.Type.ROAD -> {
                        val result = getClientDataRoadsUseCase.execute(
                            RequestClientDataRoadsModel(
                                codProvincia = it.codProvincia,
                                codPoblacion = it.codPoblacion,
                                via = query
                            )
                        )

                        mapRoadsItems(result.listRoads)
                    }
                }

                // Runs only after allItems has been assigned, so the callback's filter reads the
                // newly loaded list.
                callback()
            }, {
                updateToErrorState(it)
            })
        }
    }

    /**
     * Only provinces carry validNames, copied from validValues.
     */
    private fun mapProvincesItems(list: List<ProvinceModel>) =
        list.map {
            ClientDataAddressSelectorItemModel(
                name = it.label,
                code = it.value,
                validNames = it.validValues,
                isMain = true
            )
        }

    private fun mapTownsItems(list: List<TownModel>) =
        list.map {
            ClientDataAddressSelectorItemModel(
                code = it.code,
                name = it.name,
                number = it.number,
                isMain = true
            )
        }

    private fun mapRoadsItems(list: List<RoadModel>) =
        list.map {
            ClientDataAddressSelectorItemModel(
                code = it.code,
                roadType = it.roadType,
                name = it.name,
                zipCode = it.zipCode,
                isMain = true
            )
        }

    /**
     * Every mapper sets isMain to true, so filtering with true keeps all loaded items, and false
     * would return an empty list.
     */
    private fun getFilteredItems(isMain: Boolean) = allItems.filter {
        it.isMain == isMain
    }

    // Returns the items loaded so far; the state is refreshed again once the query has been resolved
    private fun getItemsByQuery(query: String): List<ClientDataAddressSelectorItemModel> {
        getItems(query) {
            updateToNormalState {
                copy(
                    items = getFilteredItems(true)
                )
            }
        }

        // The list returned here is the cache as it stands at this point, and it becomes the
        // state's items until the load callback replaces them with the filtered result.
        return allItems
    }
}
