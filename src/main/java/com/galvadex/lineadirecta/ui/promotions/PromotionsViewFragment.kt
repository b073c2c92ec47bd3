/*
 * Shows the user's promotions in a vertical list, with an image and text placeholder when there
 * are none and an optional cross-selling web banner. Initialization stores the ViewModel in vm,
 * sets up the list and asks for banner data, so vm must be set before any state callback reads it.
 * onNormal renders each state and builds or refreshes the adapter, whose item callbacks forward to
 * the ViewModel and record positionOfRecycler. onAlternative opens the promotions or loading
 * dialog, and onResume scrolls back to the recorded item.
 */
package com.galvadex.lineadirecta.ui.promotions

import android.view.View
import android.webkit.SslErrorHandler
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.promotions.PromotionsDialogData
import com.galvadex.lineadirecta.dialog.promotions.PromotionsDialogListener
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.promotions.view_holder.PromotionAdapterModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_promotions.*
import org.kodein.di.generic.instance

class PromotionsViewFragment : BaseToolbarsFragment<PromotionsState, PromotionsViewModel, PromotionsNavigator.Navigation>(){

    /**
     * Index in the sorted list of the promotion last used for receipt, policy, conditions or
     * passbook actions; onResume scrolls back to it.
     */
    private var positionOfRecycler: Int = 0
    override val inputStateKey = PromotionsState::class.java.name
    override val layoutId = R.layout.fragment_promotions
    override val viewModelSeed by instance<PromotionsViewModel>()
    override val navigator: PromotionsNavigator by instance()
    /**
     * Both dialog providers are resolved by tag and hidden again at the end of every normal
     * render.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val promotionsDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PROMOTIONS")
    /**
     * Injected SSL error callback that is handed to the banner web view when it loads.
     */
    private val sslErrorHandler: (SslErrorHandler) -> Unit by instance()


    private lateinit var vm: PromotionsViewModel


    override fun onInitializedWithToolbarsManagement(
        viewModel: PromotionsViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)
        setupRecycler()

        // Banner data is requested only after the list is configured, so a state that arrives
        // afterwards finds the layout manager set.
        vm.getDataBannerCrossSelling()
    }

    private fun setupButtons(viewModel: PromotionsViewModel) {
        // This listener is on the RecyclerView itself and passes null, unlike the adapter's
        // receipt callback, which passes the tapped promotion.
        rvPromotions.setOnClickListener {
            viewModel.generateReceipt(null)
        }
    }

    private fun setupRecycler() {
        rvPromotions.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    override fun onNormal(data: PromotionsState) {
        // The `== true` check sends a null model, a null list and an empty list all to the empty
        // branch.
        if ((data.obtainPromotionsModel?.listadoPromociones?.isNotEmpty()) == true) {
            emptyState(false)
            // The ViewModel sorts the list first; if personal data or the promotions model is
            // null, the adapter built further down is null.
            initialiceRecycler(
                vm.sortPromotions(data.obtainPromotionsModel?.listadoPromociones?.toMutableList()),
                data.obtainPromotionsModel, data.personalData, data
            )

        } else {
            vm.sendAnalyticsPromotions("SinPromociones")
            emptyState(true)
        }
        // The banner is independent of the list: with a non-empty URL it hides the placeholder
        // image and text that emptyState(true) may just have shown, while the list stays hidden.
        if (data.urlBannerCrossSelling.isNotEmpty()) {
            webViewBanner.isVisible(true)
            webViewBanner.loadBanner(data.urlBannerCrossSelling, sslErrorHandler) {
                vm.manageCrossSellingClick()
            }
            ivEmptyState.isVisible(false)
            tvEmptyState.isVisible(false)
        }

        promotionsDialog.hide()
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type){
            PromotionsViewModel.DIALOG_PROMOTIONS -> {
                val dialogImage = resources.getDrawable(R.drawable.ic_gift, context?.theme)
                val dialogTitle = resources.getString(R.string.dialog_promotions_title)
                // Non-empty extra data gives three items; empty extra data gives two, the second
                // being the home variant.
                val dialogItemList: MutableList<String> = if((data.extraData).toString().isNotEmpty()){
                    mutableListOf(resources.getString(R.string.dialog_promotions_item_1), resources.getString(R.string.dialog_promotions_item_2), resources.getString(R.string.dialog_promotions_item_3))
                } else{
                    mutableListOf(resources.getString(R.string.dialog_promotions_item_1), resources.getString(R.string.dialog_promotions_item_2_home))
                }
                // The same extra data becomes the entity type shown in the dialog.
                val dialogFooter = data.extraData as String
                val dialogAcceptText = resources.getString(R.string.accept)
                promotionsDialog.show(PromotionsDialogData(dialogImage,dialogTitle,dialogItemList,dialogAcceptText, typeOfEntity = dialogFooter, proportionWidth = 0.9f))
                // The listener is attached after show(), and both buttons only close the dialog.
                promotionsDialog.setDialogListener(object: PromotionsDialogListener{
                    override fun onCancelClicked() {
                        promotionsDialog.hide()
                    }

                    override fun onAcceptClicked() {
                        promotionsDialog.hide()
                    }
                })
            }
            PromotionsViewModel.SHOW_DIALOG_LOADING -> {
                val dialogTitle = resources.getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(dialogTitle))
            }
        }
    }
    private fun getPromotionsAdapter (dataState: PromotionsState, promotions: List<ListadoPromocionesModel>, personalData: ResponseClientDataMyPersonalDataModel?, promotion: BeanObtenerPromocionesToAppModel?) : PromotionAdapter? {
        // The adapter is built only when both the promotions model and the personal data are
        // present; otherwise null is returned and the list ends up with no adapter.
        return if(promotion != null && personalData != null){


            // The ViewModel is notified of the click first; the item's flag then picks the Suma
            // campaign or a regular campaign.
            val onActive : (ListadoPromocionesModel, Boolean)-> Unit = { promo, isSuma ->
                vm.clickOnActive()
                if(isSuma){
                    vm.activeSumaCampaign(promo)
                } else{
                    vm.activeCampaign(promo)
                }
            }
            // indexOf searches the sorted list this adapter was built from, so the stored position
            // matches what is on screen.
            val onReceipt : (ListadoPromocionesModel)-> Unit = {
                vm.generateReceipt(it)
                positionOfRecycler = promotions.indexOf(it)

            }
            val onDialogAction : (String) -> Unit = {
                vm.onActionPromotionsDialog(it)
            }
            val onAnalytics : (String) -> Unit = {
                vm.sendAnalyticsPromotions(it)
            }
            val onPolicy: (ListadoPromocionesModel) -> Unit = {
                vm.goToPolicyOrConditions(true)
                positionOfRecycler = promotions.indexOf(it)
            }
            val onConditions: (ListadoPromocionesModel) -> Unit = {
                vm.goToPolicyOrConditions(false)
                positionOfRecycler = promotions.indexOf(it)
            }
            val onCepsaCheck: () -> Unit = {
                vm.goToCepsaCheck()
            }

            // Missing values default to SumaStatus.UNSIGNED and an empty plastic status.
            val sumaStatus = dataState.sumaStatus ?: SumaStatus.UNSIGNED
            val plasticStatus = dataState.obtainPromotionsModel?.datosSuma?.estadoPlastico ?: ""
            val isVoucherAvailable = dataState.isVoucherAvailable()

            val downloadPassbook: (ListadoPromocionesModel) -> Unit = {
                vm.onCardDownloadPassbookClick()
                positionOfRecycler = promotions.indexOf(it)
            }

            PromotionAdapter (
                PromotionAdapterModel(
                personalData = personalData,
                promotionsToAppModel = promotion,
                openDialogInfo = onDialogAction,
                activePromo = onActive,
                payWithCard = onReceipt,
                goToPrivacy = onPolicy,
                goToConditions = onConditions,
                goToCepsaCheck = onCepsaCheck,
                sendAnalytics = onAnalytics,
                sumaStatus = sumaStatus,
                plasticStatus = plasticStatus,
                isVouchersAvailable = isVoucherAvailable,
                downloadToWallet = downloadPassbook
            )
            )
        }else null
    }


    private fun initialiceRecycler(sortPromotionsList: List<ListadoPromocionesModel>?, data: BeanObtenerPromocionesToAppModel?, personalData: ResponseClientDataMyPersonalDataModel?, dataState: PromotionsState) {
        // A null list becomes empty, so submitList still receives a list.
        val promotionInfomation = sortPromotionsList?.toMutableList() ?: emptyList()



        // A new adapter is created only when clickOnActive is exactly false; for true or null the
        // current adapter is kept and just receives the new list, so item views are not recreated
        // after an activation click.
        if(dataState.clickOnActive == false) {
            rvPromotions.adapter =
                getPromotionsAdapter(dataState, promotionInfomation, personalData, data)
        }
        // The safe cast yields null when no adapter is set, for example after getPromotionsAdapter
        // returned null, and the submit is then skipped.
        val adapter =  rvPromotions.adapter as? PromotionAdapter

            adapter?.submitList(promotionInfomation)


    }


    /**
     * Restores the scroll position after returning from a screen opened by an item action; it
     * scrolls only when the view and an adapter exist.
     */
    override fun onResume() {
        super.onResume()
        rvPromotions?.let { recyclerView ->
            recyclerView.adapter?.let { _ ->
                recyclerView.scrollToPosition(positionOfRecycler)
            }
        }
    }

    /**
     * true shows the image and text and hides the list; false does the reverse.
     */
    private fun emptyState(initialiceEmptyState: Boolean) {
        ivEmptyState.visibility = if(initialiceEmptyState) View.VISIBLE else View.GONE
        tvEmptyState.visibility = if(initialiceEmptyState) View.VISIBLE else View.GONE
        rvPromotions.visibility = if(initialiceEmptyState) View.GONE else View.VISIBLE
    }

    /**
     * Reports the server error to analytics and closes the loading dialog so it does not stay on
     * screen after a failure.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticPromotions()
        loadingDialog.hide()
        return false
    }


    /**
     * No single events are handled by this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {

    }
}
