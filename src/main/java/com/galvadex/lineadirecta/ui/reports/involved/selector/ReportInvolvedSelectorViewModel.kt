/*
 * Backs a picker that lists vehicle brands, motorbike brands or companies for an involved party in
 * a report. On first start, getItems loads the list for the state's type through the matching use
 * case and caches it in allItems, then only the top items are shown. Search focus and query
 * changes rebuild the shown list from that cache rather than loading again. Choosing an item or
 * closing navigates back with the carried reportInvolvedState, which is updated with the chosen
 * brand or company only on selection.
 */
package com.galvadex.lineadirecta.ui.reports.involved.selector

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.ReportInvolvedSelectorItemModel
import com.galvadex.lineadirecta.domain.model.RequestGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.RequestGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetCompanyBrandsModel
import com.galvadex.lineadirecta.domain.model.ResponseGetVehicleBrandsModel
import com.galvadex.lineadirecta.domain.toBrandImageResource
import com.galvadex.lineadirecta.domain.usecase.GetCompanyBrandsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVehicleBrandsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ReportInvolvedSelectorItemPresModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ReportInvolvedSelectorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getVehicleBrandsUseCase: GetVehicleBrandsUseCase,
    private val getCompanyBrandsUseCase: GetCompanyBrandsUseCase,
) : BaseToolbarsViewModel<ReportInvolvedSelectorState, ReportInvolvedSelectorNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val updateOnInitialization = false

    /**
     * The screen starts as VEHICLE, but getItems reads the type from the current state at load
     * time, so whatever type the state holds then picks the use case and the logo prefix.
     */
    override val initialViewState = ReportInvolvedSelectorState(type = ReportInvolvedSelectorState.Type.VEHICLE)
    /**
     * Holds the full, unfiltered list from the last successful load. It stays empty until that
     * load ends, so every filter below returns an empty list before then.
     */
    private var allItems: List<ReportInvolvedSelectorItemModel> = listOf()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                hasCloseLink = true,
            )
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        // The callback runs only after allItems is set, so the filter sees loaded data. For
        // example, brands A (top) and B (not top) show only A here.
        getItems {
            updateToNormalState {
                it.copy(
                    items = getFilteredItems(showMain = true)
                )
            }
        }
    }

    override fun onStartAnalytic() {
        // no-op
    }

    override fun baseScreenName() = "_aperturaParte_Contrario"

    //---------------------------------------------------------------------------------------------
    // Actions

    fun onActionSearchFocusChanged(hasFocus: Boolean) {
        // Focus shows every cached item with its image set to "" and hides the main section.
        // Gaining focus gives showMain = false and the whole list, while losing focus sets
        // showMain back to true.
        updateToNormalState {
            it.copy(
                items = allItems.map { item ->
                    item.copy(image = "")
                },
                showMain = !hasFocus,
            )
        }
    }

    fun onActionSearchTextChanged(query: String, textPosition: Int) {
        checkDataState { state ->
            if (state.query != query) {
                updateToNormalState {
                    it.copy(
                        query = query,
                        searchTextPosition = textPosition,
                        items = getItemsByQuery(query),
                    )
                }
            }
        }
    }

    /**
     * The data state is read while the navigation is built, so the returned reportInvolvedState is
     * the one that gets sent back.
     */
    fun onActionItemSelected(item: ReportInvolvedSelectorItemPresModel) {
        navigate(
            ReportInvolvedSelectorNavigator.Navigation.ReportInvolvedFromReportInvolvedSelector(
                state = checkDataState { state ->
                    when (state.type) {
                        // A brand pick stores the item text as brand and sets getModels to true,
                        // since code is always "" for brand items.
                        ReportInvolvedSelectorState.Type.VEHICLE,
                        ReportInvolvedSelectorState.Type.MOTORBIKE -> {
                            state.reportInvolvedState.copy(
                                brand = item.text,
                                getModels = true,
                            )
                        }
                        // A company pick stores both text and code and sets getModels to false.
                        ReportInvolvedSelectorState.Type.COMPANY -> {
                            state.reportInvolvedState.copy(
                                company = item.text,
                                companyCode = item.code,
                                getModels = false,
                            )
                        }
                    }
                }
            )
        )
    }

    /**
     * Closing returns the carried reportInvolvedState unchanged.
     */
    fun onActionCloseClicked() {
        navigate(
            ReportInvolvedSelectorNavigator.Navigation.ReportInvolvedFromReportInvolvedSelector(
                state = checkDataState { state ->
                    state.reportInvolvedState
                }
            )
        )
    }

    //---------------------------------------------------------------------------------------------
    // Data

    private fun getItems(callback: () -> Unit) {
        updateToAlternativeState()

        // On success, result replaces allItems and the callback runs. On an exception the state
        // becomes an error instead, and allItems keeps its previous contents.
        checkDataState { state ->
            executeUseCaseWithException(
                block = {
                    val result = when (state.type) {
                        ReportInvolvedSelectorState.Type.VEHICLE -> {
                            // The vehicle and motorbike branches differ only in the indicator they
                            // send and in the type passed on for the logo prefix.
                            mapVehicleBrandsToItems(
                                brands = getVehicleBrandsUseCase.execute(
                                    RequestGetVehicleBrandsModel(
                                        vehicleIndicator = "C"
                                    )
                                ).brands,
                                type = state.type
                            )
                        }
                        ReportInvolvedSelectorState.Type.MOTORBIKE -> {
                            mapVehicleBrandsToItems(
                                brands = getVehicleBrandsUseCase.execute(
                                    RequestGetVehicleBrandsModel(
                                        vehicleIndicator = "M"
                                    )
                                ).brands,
                                type = state.type
                            )
                        }
                        ReportInvolvedSelectorState.Type.COMPANY -> {
                            // Companies are requested with the same "C" indicator as vehicles, and
                            // their id becomes each item's code.
                            mapCompanyBrandsToItems(
                                brands = getCompanyBrandsUseCase.execute(
                                    RequestGetCompanyBrandsModel(
                                        vehicleIndicator = "C"
                                    )
                                ).companies,
                            )
                        }
                    }

                    allItems = result

                    callback()
                },
                exceptionBlock = {
                    updateToErrorState(it)
                },
            )
        }
    }

    private fun mapVehicleBrandsToItems(
        brands: List<ResponseGetVehicleBrandsModel.Brand>,
        type: ReportInvolvedSelectorState.Type,
    ): List<ReportInvolvedSelectorItemModel> {
        return brands.map {
            // Only top items get an image name, built as a type prefix plus the converted brand
            // name, while other items get null. A top brand under VEHICLE gets
            // "logo_marcas_coche_" followed by toBrandImageResource of its name.
            ReportInvolvedSelectorItemModel(
                image = if (it.isTop && type == ReportInvolvedSelectorState.Type.VEHICLE) {
                    "logo_marcas_coche_${it.name.toBrandImageResource()}"
                } else if (it.isTop && type == ReportInvolvedSelectorState.Type.MOTORBIKE) {
                    "logo_marcas_moto_${it.name.toBrandImageResource()}"
                } else {
                    null
                },
                name = it.name,
                code = "",
                isMain = it.isTop,
            )
        }
    }

    private fun mapCompanyBrandsToItems(
        brands: List<ResponseGetCompanyBrandsModel.Brand>,
    ): List<ReportInvolvedSelectorItemModel> {
        return brands.map {
            // The company logo name is built from the id, not the name, and only for top items.
            ReportInvolvedSelectorItemModel(
                image = if (it.isTop) {
                    "logo_marcas_aseguradores_${it.id.toBrandImageResource()}"
                } else {
                    null
                },
                name = it.name,
                code = it.id,
                isMain = it.isTop,
            )
        }
    }

    private fun getFilteredItems(showMain: Boolean): List<ReportInvolvedSelectorItemModel> {
        // The match on isMain is exact, so showMain = false would return only the non-top items.
        return allItems.filter { item -> item.isMain == showMain }
    }

    private fun getItemsByQuery(query: String): List<ReportInvolvedSelectorItemModel> {
        // The match is a case-insensitive substring, so "ren" matches "Renault". An empty query
        // matches every item, because contains("") is always true. Images are cleared to "", as in
        // the focus view.
        return allItems.filter { item ->
            item.name.contains(query, ignoreCase = true)
        }.map {
            it.copy(image = "")
        }
    }

}
