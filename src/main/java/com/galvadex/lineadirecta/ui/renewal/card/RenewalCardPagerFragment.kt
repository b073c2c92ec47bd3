/*
 * Lets the user choose how to pay a renewal on a pager of cards, and shows a call dialog when the
 * renewal has to be handled by phone. onResume asks the view model to initPager. The view model
 * answers with a single event carrying a RenewalCardPagerState, whose renewalDate is used to build
 * the pager and its tab indicator. onNormal sets the heading and ends loading. onAlternative shows
 * either the loading dialog or the renovation dialog, and onStateError ends loading before the
 * base handling. Page buttons call onPaymentTimeSelected, which forwards the choice to the view
 * model.
 */
package com.galvadex.lineadirecta.ui.renewal.card

import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.PhoneManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class RenewalCardPagerFragment :
    BaseToolbarsFragment<RenewalCardPagerState, RenewalCardPagerViewModel, RenewalNavigator.Navigation>() {
    override val viewModelSeed: RenewalCardPagerViewModel by instance()
    override val layoutId: Int = R.layout.fragment_renewal_card
    override val navigator: RenewalNavigator by instance()
    /**
     * The two dialog providers are told apart only by their injection tags.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val renovationDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_RENEWAL")
    private val phonesManager: PhoneListManager by instance()
    private val phoneManager: PhoneManager by instance()
    // The number the renovation dialog shows, dialled by its confirm button.
    private var phoneSelected = ""

    /**
     * This stays null until onInitializedWithToolbarsManagement runs. Until then, onResume and
     * onPaymentTimeSelected do nothing because they use safe calls.
     */
    private var vm: RenewalCardPagerViewModel? = null

    /**
     * The mediator is kept so that a later rebuild of the pager can detach it.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: RenewalCardPagerViewModel,
        mainToolbarViewModel: MainToolbarsViewModel,
    ) {
        vm = viewModel
        // All three callbacks close the dialog, but only confirm places the call.
        renovationDialog.setDialogListener(object : RenewalDialogListener {
            override fun onConfirmClicked() {
                renovationDialog.hide()
                phoneManager.launchPhoneIntent(phoneSelected)
            }

            override fun onCancelClicked() {
                renovationDialog.hide()
            }

            override fun onBackPressed() {
                renovationDialog.hide()
            }
        })
    }



    // A page's button: PAY_NOW goes straight to payment; any other payment time loads the card
    // detail first.
    fun onPaymentTimeSelected(paymentTime: PayRenovationCreditCardState.PaymentTime) {
        if (paymentTime == PayRenovationCreditCardState.PaymentTime.PAY_NOW) {
            vm?.bottomPayButtonClicked(paymentTime)
        } else {
            vm?.getCardDetail(paymentTime = paymentTime)
        }
    }

    private fun setUpViewPagerWithAdapter(renewalDate: String?) {
        val titles = mutableListOf(true, false)
        val adapter = RenewalWithCardPagerAdapter(this, renewalDate, titles)
        // The transformer adds a space_tiny margin between neighbouring pages.
        requireView().findViewById<ViewPager2>(R.id.renewal_view_pager).setPageTransformer(
            MarginPageTransformer(
                resources.getDimensionPixelOffset(
                    R.dimen.space_tiny
                )
            )
        )

        requireView().findViewById<ViewPager2>(R.id.renewal_view_pager).apply {
            // One page on each side of the current one stays built.
            offscreenPageLimit = 1
            // ViewPager2 keeps its pages in a RecyclerView as its first child. Padding that
            // RecyclerView, with the wider side on the right and clipToPadding off, leaves room
            // for the next page to show beside the current one.
            val recyclerView = getChildAt(0) as RecyclerView
            val offsetPx = resources.getDimensionPixelOffset(R.dimen.big_size)
            recyclerView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.space_small_medium_plus), 0,
                offsetPx, 0
            )
            recyclerView.clipToPadding = false
            this.adapter = adapter
            // Every payment-type event rebuilds the adapter, so the old mediator is detached
            // before a new one links the same tab layout to the pager.
            tabMediator?.detach()
            val tabLayoutMediator = TabLayoutMediator(
                requireView().findViewById(R.id.tb_renewal_card),
                requireView().findViewById(R.id.renewal_view_pager)
            )
            { _: TabLayout.Tab, _: Int ->
                // No-op
            }
            tabLayoutMediator.attach()
            tabMediator = tabLayoutMediator

        }

    }


    override fun onNormal(data: RenewalCardPagerState) {
        // An annual state uses prefer_to_pay for the heading; any other state uses
        // prefer_to_pay_first_receipt.
        requireView().findViewById<TextView>(R.id.how_to_renewal_title).text =
            getString(
                if (data.isAnnual) R.string.prefer_to_pay
                else R.string.prefer_to_pay_first_receipt
            )
        // A normal state means loading is over, so the loading dialog started in onAlternative is
        // closed here.
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        if (data.type == RenewalCardPagerViewModel.SHOW_DIALOG_LOADING_HOW_TO_PAY) {
            // This loading dialog stays up until onNormal or onStateError hides it.
            loadingDialog.show(
                LoadingDialogData(
                    title = getString(R.string.dialog_loading_title),
                    message = getString(R.string.dialog_loading_message)
                )
            )
        } else if (data.type == RenewalCardPagerViewModel.RENOVATION) {
            // The renewal can't be accepted here (codes "1" and "2"): the call dialog for the
            // policy type, with the motor number when isPenelope() is true.
            val policeType = data.extraData as PoliceModel.Type
            // For example, with isPenelope() false and a HOME policy, the number is
            // POLIZAS_HOGAR_UPSS. Every other policy type, or isPenelope() true, gives
            // POLIZAS_MOTOR_UPSS.
            phoneSelected = phonesManager.getPhone(
                if (isPenelope() || policeType != PoliceModel.Type.HOME) PhoneListEnum.POLIZAS_MOTOR_UPSS
                else PhoneListEnum.POLIZAS_HOGAR_UPSS
            )
            renovationDialog.show(
                RenewalDialogData(
                    getString(R.string.dialog_renovation),
                    getString(R.string.dialog_renovation_call),
                    getString(R.string.accept),
                    null,
                    phoneSelected,
                    getString(R.string.dialog_renovation_conditions),
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_alert_circle, context?.theme),
                    false,
                    true,
                    true,
                    0.9f
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The pager is requested again every time the fragment resumes, not only the first time.
        vm?.initPager()
    }


    override fun onSingleEvent(data: EmaExtraData) {
        // Any other event type, or extra data that is not a RenewalCardPagerState, is ignored.
        if (data.type == RenewalCardPagerViewModel.PAYMENT_TYPE_SINGLE_EVENT) {
            (data.extraData as? RenewalCardPagerState)?.let {
                setUpViewPagerWithAdapter(it.renewalDate)
            }
        }

    }

    override fun onStateError(error: Throwable) {
        // The loading dialog is hidden first, so a failure does not leave it on screen over the
        // error handling done by the base class.
        loadingDialog.hide()
        super.onStateError(error)
    }
}
