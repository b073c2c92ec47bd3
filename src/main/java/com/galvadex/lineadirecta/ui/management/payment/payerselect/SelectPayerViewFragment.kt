/*
 * Shows the payer name and a radio group with two options, and enables Continue only when one of
 * them is checked. onInitializedWithToolbarsManagement stores the view model that the Continue
 * listener calls later. Each onNormal render refreshes the name, sets both listeners again and
 * recomputes whether the button is enabled. Continue sends the holder choice to the edit-payment
 * flow and any other state to the call-us path.
 */
package com.galvadex.lineadirecta.ui.management.payment.payerselect

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.capitalizeWords
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.navigation.ManagementNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_select_payer.view.*

import org.kodein.di.generic.instance

class SelectPayerViewFragment : BaseToolbarsFragment<SelectPayerState, SelectPayerViewModel, Navigation>() {

    override val layoutId: Int = R.layout.fragment_select_payer

    /**
     * Assigned in onInitializedWithToolbarsManagement. A click that reads it before then would
     * throw, because the lateinit property is still uninitialized.
     */
    lateinit var viewModel: SelectPayerViewModel

    override val viewModelSeed: SelectPayerViewModel by instance()

    override val navigator: ManagementNavigator by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: SelectPayerViewModel,
        mainToolbarViewModel: MainToolbarsViewModel,
    ) {
        this.viewModel = viewModel
    }

    override fun onNormal(data: SelectPayerState) {
        view!!.tvSelectPayerName.text = data.payerFullName.capitalizeWords()
        // Listeners are set again on every render, and each setOn…Listener call replaces the
        // previous listener, so they do not stack.
        setContinueButtonListener()
        setRadioGroupListener()
        // Recomputed here because the radio group listener only reacts to later changes. With
        // neither option checked, the button stays disabled.
        view!!.btSelectPayerContinue.isEnabled = view!!.rbSelectPayerIsHolder.isChecked
                || view!!.rbSelectPayerIsOther.isChecked
    }

    private fun setRadioGroupListener() {
        // Checking either option makes its own isChecked true, which enables Continue. Any other
        // id, including -1 when the group is cleared, leaves the button as it was.
        view!!.rgSelectPayer.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rbSelectPayerIsHolder -> {
                    view!!.btSelectPayerContinue.isEnabled = view!!.rbSelectPayerIsHolder.isChecked
                }
                R.id.rbSelectPayerIsOther -> {
                    view!!.btSelectPayerContinue.isEnabled = view!!.rbSelectPayerIsOther.isChecked
                }
            }
        }
    }

    private fun setContinueButtonListener() {
        view!!.btSelectPayerContinue.setOnClickListener {
            // Whenever the holder option is not checked, the click falls through to the
            // other-payer path.
            if (view!!.rbSelectPayerIsHolder.isChecked) {
                viewModel.onPayerIsHolderClick()
            } else {
                viewModel.onPayerIsOtherClick(requireContext())
            }
        }
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean = false
}
