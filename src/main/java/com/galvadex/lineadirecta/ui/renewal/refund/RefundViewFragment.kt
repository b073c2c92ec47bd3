/*
 * Shows the refund screen of the renewal flow. Kodein injects the view model and navigator. On
 * each normal state, the fragment renders one description from the state's renewal model. The
 * refund amount is formatted as currency, and the account shown is the IBAN or, failing that, the
 * card number. Both values fill a string resource whose text is then parsed as HTML.
 */
package com.galvadex.lineadirecta.ui.renewal.refund

import com.galvadex.lineadirecta.R
import es.babel.easymvvm.core.state.EmaExtraData
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml
import kotlinx.android.synthetic.main.fragment_refund_money.*
import org.kodein.di.generic.instance

class RefundViewFragment :
    BaseToolbarsFragment<RefundViewState, RefundViewModel, RenewalNavigator.Navigation>() {
    override val layoutId = R.layout.fragment_refund_money
    override val navigator: RenewalNavigator by instance()
    override val viewModelSeed: RefundViewModel by instance()
    lateinit var viewModel: RefundViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: RefundViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
    }

    override fun onNormal(data: RefundViewState) {
        val renewal = data.renewalModel
        // Falls back to the card number when no IBAN is available
        val iban: String? = if (renewal?.iban.isNullOrEmpty()) {
            renewal?.numCard
        } else renewal?.iban
        // Every space is stripped from the formatted amount before it goes into the resource, and
        // fromHtml turns markup in the resource into styled text. When renewalModel is null, iban
        // is null as well.
        tvRefundMoneyDescription.text = (getString(R.string.refund_money_description,
            data.renewalModel?.transferAmount.toString().toDecimalCurrency().replace(" ",""), iban)).
            fromHtml()
    }

    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {}
}
