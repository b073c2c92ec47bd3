/*
 * Shows the details of a tow reservation (day, hour, province and address) and drives its
 * cancellation through three dialogs. onNormal renders the state and closes every dialog.
 * onAlternative opens the reason selector for type 0, the confirmation dialog for type 1 and the
 * loading dialog for type 10. The button and the listeners attached in setupDialogs only forward
 * user actions to the view model. All of them read vm, so vm must be assigned in
 * onInitializedWithToolbarsManagement before any of them runs.
 */
package com.galvadex.lineadirecta.ui.tow.reserveDetail

import android.widget.Button
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.capitalizeWords
import com.galvadex.lineadirecta.domain.stringToCompleteDay
import com.galvadex.lineadirecta.domain.stringToHourMinutes
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TowReserveDetailViewFragment :
    BaseToolbarsFragment<TowReserveDetailState, TowReserveDetailViewModel, TowNavigator.Navigation>() {

    // ViewModel and Navigator
    override val viewModelSeed: TowReserveDetailViewModel by instance()
    override val navigator: TowNavigator by instance()

    // View
    override val layoutId = R.layout.fragment_tow_reserve_detail

    // Dialogs
    private val selectorCancelDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SELECTOR")
    /**
     * Each provider is resolved from Kodein by its own tag, so the selector, simple and loading
     * dialogs are looked up separately.
     */
    private val towCanceledDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    // Variables
    lateinit var vm: TowReserveDetailViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: TowReserveDetailViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // Stored first because the click handler, the dialog listeners and onError all read this
        // lateinit field, and reading it unassigned throws.
        vm = viewModel

        // Listeners are attached here, once, so they are in place before onAlternative shows any
        // dialog.
        setupDialogs()

        requireView().findViewById<Button>(R.id.bTowReserve).setOnClickListener {
            vm.onCancelButtonClicked()
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // Nothing to do here
    }

    override fun onAlternative(data: EmaExtraData) {
        // Type codes: 0 asks for a cancel reason, 1 confirms the cancellation, 10 shows loading;
        // any other code does nothing.
        when (data.type) {
            // Ask for the cancel reason
            0 -> {
                // Generate dialog list
                val cancelTitle = resources.getString(R.string.dialog_cancel_tow_title)
                val accept = resources.getString(R.string.accept)
                val arraySelectorTypeCancelCause = getArraySelectorTypeCancelCause()
                selectorCancelDialog.show(
                    data = SelectorDialogData(
                        cancelTitle,
                        null,
                        { k ->
                            run {
                                // k is the item chosen in the selector, passed on unchanged to the
                                // view model.
                                vm.onActionCancelItemSelected(k)
                            }
                        },
                        arraySelectorTypeCancelCause,
                        accept
                    )
                )
            }

            // Cancel reason chosen, confirm the cancellation
            1 -> {
                // The selector is closed before the confirmation opens so the two dialogs do not
                // stack.
                selectorCancelDialog.hide()


                val title = resources.getString(R.string.dialog_cancel_tow_confirm_tiltle)
                val confirmString = resources.getString(R.string.accept)
                // When the fragment has no context the theme is null and the drawable loads
                // without theme attributes.
                val drawableIc = resources.getDrawable(R.drawable.ic_alert_cancel_tow, context?.theme)

                towCanceledDialog.show(
                    data = SimpleDialogData(
                        title = title,
                        acceptBtnText = confirmString,
                        icon = drawableIc
                    )
                )
            }

            // Loading
            10 -> {
                val title = getString(R.string.dialog_loading_title)
                loadingDialog.show(
                    data = LoadingDialogData(
                        title = title
                    )
                )
            }
        }

    }

    override fun onNormal(data: TowReserveDetailState) {
        // Any return to the normal state closes whichever dialog was open, including the loading
        // one.
        selectorCancelDialog.hide()
        towCanceledDialog.hide()
        loadingDialog.hide()
        // Parsing failures below, such as a null province or a date with no space, are caught and
        // passed to onStateError instead of crashing.
        try {

            data.infoReserve?.let {
                var dateIniService = it.dateIniService
                // Dashes become slashes, so a value shaped "d-m-y h:m" becomes "d/m/y h:m" before
                // the day part is formatted.
                if (it.dateIniService.contains("-")) {
                    dateIniService = dateIniService.replace("-", "/")
                }

                // The text before the first space is the day and the text after it is the hour.
                // Without a space, index 1 below throws.
                requireView().findViewById<TextView>(R.id.reserveDetailDay).text = (
                    dateIniService.split(" ")[0]
                ).stringToCompleteDay()

                requireView().findViewById<TextView>(R.id.reserveDetailHour).text = (
                    dateIniService.split(" ")[1]
                ).stringToHourMinutes()
                // A null province throws here. Otherwise the text is lowercased and only its first
                // letter is uppercased.
                requireView().findViewById<TextView>(R.id.reserveDetailTitlePlace).text =
                    it.address.province!!.toLowerCase().capitalize()

                // When forceNumber is set, the street number is appended after a space.
                val address = if (data.forceNumber) {
                    it.address.address + " " + it.address.number
                } else {
                    it.address.address
                }

                // Two lines: the street, then the postcode and location, with every word
                // capitalized.
                requireView().findViewById<TextView>(R.id.reserveDetailPlace).text =
                    (
                        address + "\n" +
                                it.address.cp +
                                " " + it.address.location
                    ).capitalizeWords()
            }

        } catch (e: Exception) {
            onStateError(e)
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Records the server error for analytics, then returns false to the base class.
        vm.onServerErrorAnalyticTowReserve()
        return false
    }

    private fun setupDialogs() {
        // Cancel and back both lead to onActionSelectorCancel. Accept confirms the reason picked
        // earlier through onActionCancelItemSelected.
        selectorCancelDialog.setDialogListener(object : SelectorDialogListener {
            override fun onCancelClicked() {
                vm.onActionSelectorCancel()
            }

            override fun onBackPressed() {
                vm.onActionSelectorCancel()
            }

            override fun onAcceptClicked() {
                vm.onActionTowCancelReasonAccepted()
            }
        })

        towCanceledDialog.setDialogListener(object : SimpleDialogListener {

            override fun onCancelClicked() {
                // Dismissing the confirmation only navigates back, with no further action.
                vm.customNavigateBack()
            }

            override fun onBackPressed() {
                vm.customNavigateBack()
            }

            override fun onConfirmClicked() {
                vm.customNavigateBack()
                // Confirm also navigates back first, then reports the selected option.
                vm.onActionOptionSelected()
            }
        })
    }

    /**
     * Builds the three cancel reasons in a fixed order, each tied to its CancelCause. The selector
     * lists them in this order and returns the chosen one.
     */
    private fun getArraySelectorTypeCancelCause(): Array<SelectorDialogData.ProblemModel> {
        val problemModel1 = SelectorDialogData.ProblemModel(
            null,
            null,
            getString(R.string.dialog_cancel_tow_not_needed),
            "",
            SelectorDialogData.CancelCause.ASSISTANCE_NOT_NEED
        )

        val problemModel2 = SelectorDialogData.ProblemModel(
            null,
            null,
            getString(R.string.dialog_cancel_tow_fixed),
            "",
            SelectorDialogData.CancelCause.ALREADY_WORKING
        )

        val problemModel3 = SelectorDialogData.ProblemModel(
            null,
            null,
            getString(R.string.dialog_cancel_tow_assisted),
            "",
            SelectorDialogData.CancelCause.OTHER_TOW
        )

        return arrayOf(problemModel1, problemModel2, problemModel3)
    }
}
