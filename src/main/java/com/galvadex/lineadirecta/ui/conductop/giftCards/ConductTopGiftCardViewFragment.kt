/*
 * Fragment that lists the user's gift cards. On init it keeps the view model and gives the list a
 * vertical layout manager. Each normal state hides the loading dialog, hides the container when
 * there are no cards, and builds a fresh adapter from the state's list. The loading alternative
 * state shows the loading dialog, and an error reports an analytic event. Tapping a card's zoom
 * icon logs an event and opens a QR dialog with that card's code and expiry date, and its cancel
 * button hides the dialog.
 */
package com.galvadex.lineadirecta.ui.conductop.giftCards

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.conductop.ConductTopQrCodeDialog
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class ConductTopGiftCardViewFragment :
    BaseToolbarsFragment<ConducTopGiftCardState, ConductTopGiftCardViewModel, ConductTopNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_conductop_gift_card_detail
    override val navigator: ConductTopNavigator by instance()
    override val viewModelSeed: ConductTopGiftCardViewModel by instance()
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val conductTopQrCodeDialog : ConductTopQrCodeDialog.Provider by instance()
    /**
     * Null until onInitializedWithToolbarsManagement runs, so the safe calls through it do nothing
     * before then.
     */
    private var vm : ConductTopGiftCardViewModel? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: ConductTopGiftCardViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ){
        vm = viewModel
        setupRecycler()
    }

    private fun setupRecycler() {
        // The non-null assertion needs the fragment's view to exist, which holds once the init
        // hook is called.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rvFragmentConducTopGiftCardDetailList)
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    override fun onNormal(data: ConducTopGiftCardState) {
        loadingDialog.hide()

        // A null list and an empty list both hide the container, and the adapter is still assigned
        // below.
        if (data.conductopGiftList.isNullOrEmpty()) {
            view!!.findViewById<ConstraintLayout>(R.id.clGiftCardContainer).visibility = View.GONE
        }
        // Each normal state replaces the adapter with a new one built from a copy of the list. A
        // null list sets the adapter to null, which leaves the list with no rows.
        view!!.findViewById<RecyclerView>(R.id.rvFragmentConducTopGiftCardDetailList).adapter =
            data.conductopGiftList?.toMutableList()?.let { list ->
                ConducTopGiftCardDetailAdapter(list) {
                    showQrCodeDialog(it)
                }
            }

        view!!.findViewById<RecyclerView>(R.id.rvFragmentConducTopGiftCardDetailList).adapter?.notifyDataSetChanged()
    }

    override fun onError(error: Throwable): Boolean {
        vm?.onServerErrorAnalyticConductopGiftCard()
        return false
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type){
            // Type 1 requests the loading dialog
            ConductTopGiftCardViewModel.DIALOG_LOADING -> showLoadingDialog()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    private fun showLoadingDialog() {
        val title = getString(R.string.dialog_loading_title)
        loadingDialog.show(LoadingDialogData(title))
    }

    private fun showQrCodeDialog(source: ConducTopStatusModel.ConductopGift) {
        vm?.onConductopGiftCardButtonClickAnalytics()

        // The dialog receives the card's QR code and expiry date, which are the same values the
        // row displays.
        conductTopQrCodeDialog.show(
            ConductTopQrCodeDialog.Data(source.qrCode, null, source.caducChequeRedim)
        )
        // The listener is set after each show, in place of any earlier one, so cancel always hides
        // the dialog that is currently open.
        conductTopQrCodeDialog.setDialogListener(
            object :
                ConductTopQrCodeDialog.Listener {
                override fun onCancelClicked() {
                    conductTopQrCodeDialog.hide()
                }

            }
        )
    }

}
