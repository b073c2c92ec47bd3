/*
 * Shows the tow selector, whose two buttons pass the choice of reserving now or later to the view
 * model. The view model is stored during the toolbar-managed setup. Each normal state clears both
 * dialogs and rebinds the buttons. An alternative state of type 333 shows the loading dialog with
 * the reservation texts.
 */
package com.galvadex.lineadirecta.ui.tow.selector

import android.widget.Button

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.setPressedTheme
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowSelectorViewFragment : BaseToolbarsFragment<TowSelectorState, TowSelectorViewModel, TowNavigator.Navigation>() {
    override val viewModelSeed: TowSelectorViewModel by instance()

    override val layoutId = R.layout.fragment_tow_selector
    override val navigator: TowNavigator by instance()
    private val errorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    /**
     * This is assigned in onInitializedWithToolbarsManagement, and the click listeners read it, so
     * a click before that assignment would throw.
     */
    private lateinit var vm: TowSelectorViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: TowSelectorViewModel,
                                                     mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
    }

    /**
     * This runs on every normal state, so leftover error or loading dialogs are hidden and the
     * listeners are set again, replacing the earlier ones.
     */
    override fun onNormal(data: TowSelectorState) {
        errorDialog.hide()
        loadingDialog.hide()
                    setUpButtons()
    }

    override fun onAlternative(data: EmaExtraData) {
        // 333: reservation in progress
        if (data.type == 333) {
            loadingDialog.show(LoadingDialogData(
                    resources.getString(R.string.tow_reserve_activity_indicator_title),
                    resources.getString(R.string.tow_reserve_activity_indicator_description)
            ))
        }
    }

    private fun setUpButtons() {
        val btnReserveLater = requireView().findViewById<Button>(R.id.btnTowSelectorReserveLater)
        // The label is parsed as HTML so markup in the string resource renders, while the
        // reserve-now button keeps its layout text.
        btnReserveLater.text = getString(R.string.tow_selector_tv_reserve_later).fromHtml()

        val btnReserveNow = requireView().findViewById<Button>(R.id.btnTowSelectorReserveNow)
        btnReserveNow.setOnClickListener {
            btnReserveNow.setPressedTheme()
            vm.onActionTowSelectorReserveNow()
        }

        btnReserveLater.setOnClickListener {
            btnReserveLater.setPressedTheme()
            vm.onActionTowSelectorReserveLater()
        }
    }

    /**
     * Returns false for every error, and this method shows nothing itself.
     */
    override fun onError(error: Throwable): Boolean = false
}
