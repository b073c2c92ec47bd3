/*
 * Displays the capital amounts and coverages of a home-insurance renewal, drawn from the state
 * pushed by the view model. After initialization the recycler gets an empty adapter. Each normal
 * state then shows the loading dialog and writes the amount and description rows at once. The
 * sub-coverage list is filled in a coroutine after a 250 ms pause, which then hides the dialog.
 * The alternative state only shows the dialog, and errors report an analytics event through the
 * view model stored at initialization.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.concurrency.ConcurrencyManager
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_my_renovation_capital_coverages_home.*
import kotlinx.coroutines.delay
import org.kodein.di.generic.instance

class MyRenovationCapitalCoveragesHomeViewFragment :
    BaseToolbarsFragment<MyRenovationCapitalCoverageHomeState, MyRenovationCapitalCoveragesHomeViewModel, RenewalNavigator.Navigation>() {

    companion object {
        /**
         * Appended directly after each amount, so an amount of 1500 is shown as "1500€".
         */
        const val ICON_EURO = "€"
    }

    override val viewModelSeed by instance<MyRenovationCapitalCoveragesHomeViewModel>()
    /**
     * Assigned in onInitializedWithToolbarsManagement, so that call must come before onError,
     * which reads it.
     */
    lateinit var vm: MyRenovationCapitalCoveragesHomeViewModel
    override val inputStateKey = MyRenovationCapitalCoverageHomeState::class.java.name
    override val navigator by instance<RenewalNavigator>()
    override val layoutId = R.layout.fragment_my_renovation_capital_coverages_home
    private val concurrencyManager: ConcurrencyManager by instance()
    /**
     * The same tagged dialog is shown by both onAlternative and onNormal, but only onNormal ever
     * hides it.
     */
    private val loadingDialog by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_LOADING")


    override fun onInitializedWithToolbarsManagement(
        viewModel: MyRenovationCapitalCoveragesHomeViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupRecycler()
    }

    private fun setupRecycler() {
        rvMyRenovationCapitalCoverageHome.isNestedScrollingEnabled = false
        rvMyRenovationCapitalCoverageHome.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Starts with an empty list and isNGP false; onNormal replaces both, and only when the
        // adapter is of this type.
        rvMyRenovationCapitalCoverageHome.adapter =
            MyRenovationCapitalCoveragesHomeAdapter(mutableListOf(), false)
    }

    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
    }

    override fun onNormal(data: MyRenovationCapitalCoverageHomeState) {
        loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
        val adapter = rvMyRenovationCapitalCoverageHome.adapter
        if (adapter is MyRenovationCapitalCoveragesHomeAdapter) {
            // Fill the coverage list after a short delay
            concurrencyManager.launch {
                // The list update, the flag and the fade-in all wait for this pause, so the amount
                // rows set further down appear before the list does.
                delay(250)
                // Only the first product's sub-coverages are used: an empty product list makes
                // first() throw, while a null anywhere in the chain gives an empty list.
                adapter.updateList(
                    data.responseRenewalModel?.toPresentationModel()?.beanCotizacionHogar?.objDatosProductoHO?.first()?.objDatosSubGarantiaHogarWS
                        ?: arrayListOf()
                )
                // Assigned after updateList, so the new list is handed over while the adapter
                // still holds the previous flag.
                adapter.isNGP = data.managementHomeModel.isNGP
                // Fades the continent amount to full opacity over 100 ms; the null listener stops
                // any earlier animation listener from firing.
                tvMyRenovationCapitalCoverageHomeContinent.animate()
                    .alpha(1F)
                    .setDuration(100)
                    .setListener(null)
                loadingDialog.hide()
            }
        }
        // Lowercases the whole description, then uppercases its first character, so "HOGAR PLUS"
        // becomes "Hogar plus".
        tvMyRenovationCapitalCoveragesTitle.text =
            data.responseRenewalModel?.descProductoContratado?.toLowerCase()?.capitalize()
        // When the chain yields no import data, this block is skipped and every view below keeps
        // its previous text and visibility.
        data.responseRenewalModel?.toPresentationModel()?.beanCotizacionHogar?.objDatosImportesHO?.let {
            tvMyRenovationCapitalCoverageHomeContinent.text = "${it.imptCapitalVivienda}$ICON_EURO"
            tvMyRenovationCapitalCoverageHomeContent.text = "${it.imptCapitalMobiliario}$ICON_EURO"
            val jewel =
                data.responseRenewalModel?.beanCotizacionHogar?.objDatosObjetosDeclaradosHO?.descripJoyas
            // The description rows are shown with their text, and hidden when the text is null or
            // empty.
            if (jewel.isNullOrEmpty().not()) {
                clMyRenovationCapitalCoverageHomeCoverageJeweleryDesc.visibility = View.VISIBLE
                tvMyRenovationCapitalCoverageHomeJewelryDesc.text = jewel
            } else {
                clMyRenovationCapitalCoverageHomeCoverageJeweleryDesc.visibility = View.GONE
            }
            val objetosDeclarados =
                data.responseRenewalModel?.beanCotizacionHogar?.objDatosObjetosDeclaradosHO?.descripObjetosValor
            if (objetosDeclarados.isNullOrEmpty().not()) {
                clMyRenovationCapitalCoverageHomeCoverageValuableObjectsDesc.visibility =
                    View.VISIBLE
                tvMyRenovationCapitalCoverageHomeValuableObjectsDesc.text = objetosDeclarados
            } else {
                clMyRenovationCapitalCoverageHomeCoverageValuableObjectsDesc.visibility = View.GONE
            }
            // NGP policies show the jewellery split into inside and outside the safe and hide the
            // single capital row; other policies show the single row instead.
            if (data.managementHomeModel.isNGP) {
                clMyRenovationCapitalCoverageHomeCoverageJewelery.visibility = View.VISIBLE
                clMyRenovationCapitalCoverageHomeCoverageJeweleryCapital.visibility = View.GONE
                tvMyRenovationCapitalCoverageHomeJewelryInside.text =
                    "${it.imptJoyasCajaFuerte}$ICON_EURO"
                tvMyRenovationCapitalCoverageHomeJewelryOutside.text =
                    "${it.imptJoyasNoCajaFuerte}$ICON_EURO"
            } else {
                clMyRenovationCapitalCoverageHomeCoverageJewelery.visibility = View.GONE
                clMyRenovationCapitalCoverageHomeCoverageJeweleryCapital.visibility = View.VISIBLE
                tvMyRenovationCapitalCoverageHomeJewelryCapital.text =
                    "${it.imptJoyas?.toString() ?: "-"}$ICON_EURO"
            }
            tvMyRenovationCapitalCoverageHomeValueObjects.text =
                "${it.imptObjetosValor}$ICON_EURO"
        }
        // Without the coverage adapter there is no list to wait for, so the dialog closes here.
        if (adapter !is MyRenovationCapitalCoveragesHomeAdapter) loadingDialog.hide()
    }

    /**
     * Single events are ignored by this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) { }


    override fun onError(error: Throwable): Boolean {
        // Records the server-error analytics event through the view model before returning false.
        vm.onServerErrorAnalyticMyRenovationCapitalCoveragesHome()
        return false
    }
}
