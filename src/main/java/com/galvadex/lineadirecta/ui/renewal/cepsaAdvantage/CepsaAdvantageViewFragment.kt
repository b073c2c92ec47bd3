/*
 * Shows the fuel advantage screen from the state that the view model pushes. Setup registers the
 * dialog button listeners and stores the view model. Each normal state redraws the screen and
 * closes the loading and promotions dialogs. Alternative events open the loading or renewal
 * dialog, and errors report analytics and close the loading dialog. The gift text link and the
 * dialog buttons call back into the stored view model, so they only work after setup has stored
 * it.
 */
package com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.createTextLinks
import com.galvadex.lineadirecta.utils.fromHtml

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class CepsaAdvantageViewFragment : BaseToolbarsFragment<CepsaAdvantageState, CepsaAdvantageViewModel, AdvantageNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_advantage_cepsa
    override val inputStateKey: String = CepsaAdvantageState::class.java.name

    override val viewModelSeed: CepsaAdvantageViewModel by instance()
    override val navigator: AdvantageNavigator by instance()
    /**
     * The two report-dialog providers below are resolved with the same tag. Whether they share one
     * instance depends on the binding.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val promotionsDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val renewalDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    /**
     * Assigned in onInitializedWithToolbarsManagement. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: CepsaAdvantageViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: CepsaAdvantageViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Registering listeners before vm is assigned works because the listener bodies read vm
        // only when a button is clicked.
        initializeListener()
        vm = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        // 1: show loading dialog, 3: show renewal dialog
        when (data.type) {
            CepsaAdvantageViewModel.SHOW_DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        title = getString(R.string.dialog_loading_title)
                    )
                )
            }
            CepsaAdvantageViewModel.DIALOG_MY_RENEWAL -> {
                // The confirm, later and back buttons of this dialog are handled by the renewal
                // listener set in initializeListener.
                renewalDialog.show(
                    ReportDialogData(
                        image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone),
                        title = resources.getString(R.string.renewal_dashboard_dialog_renewal_title),
                        message = resources.getString(R.string.renewal_dashboard_dialog_renewal_subtitle),
                        question = "",
                        buttonOk = resources.getString(R.string.renewal_dashboard_dialog_renewal_accept_button),
                        buttonLater = resources.getString(R.string.dialog_renewal_continue_app),
                        firstRed = true,
                        questionLikePhone = false,
                        cancelable = true,
                        isButtonCloseVisibile = true
                    )
                )
            }

        }

    }

    override fun onNormal(data: CepsaAdvantageState) {
        // Drawing comes first, then the dialogs close. A state that arrives after a loading event
        // therefore dismisses the spinner, and it also closes a promotions dialog left open by its
        // confirm or back handlers.
        showCepsaData(data)
        loadingDialog.hide()
        promotionsDialog.hide()
    }

    private fun showCepsaData(data: CepsaAdvantageState) {
        // If the conversion throws, the exception is captured and onSuccess never runs. The
        // discount text then keeps its previous content and visibility. A null price takes the
        // success path with null and hides the text instead.
        runCatching {
            data.price?.toInt()
        }.onSuccess { price ->
            if (price != null) {
                // For example, a price that converts to 15 is shown through the card-price string
                // with the argument "15".
                requireView().findViewById<TextView>(R.id.tvAdvantageCepsaDiscount).text =
                    resources.getString(R.string.my_advantages_card_price, price.toString())
            } else {
                // Nothing here sets the view back to visible. Once hidden, it stays hidden for
                // later states on this view.
                requireView().findViewById<TextView>(R.id.tvAdvantageCepsaDiscount).visibility =
                    View.GONE
            }
        }

        with(requireView()) {
            findViewById<ImageView>(R.id.ivAdvantageCepsaLogoHeader).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.logo_cepsa
                )
            )
            // Picks the night or light variant of the title logo from the current dark-mode
            // setting.
            findViewById<ImageView>(R.id.ivAdvantageCepsaLogoTitleHeader).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(), if (requireContext().isDarkMode()) {
                        R.drawable.ic_business_cepsa_night
                    } else {
                        R.drawable.ic_business_cepsa_light
                    }
                )
            )

            // Any other type, including null, matches the empty else. Both groups and the texts
            // then stay as the layout or an earlier state left them.
            when (data.cepsaAdvantageType) {
                CepsaAdvantageState.CepsaTypes.FUEL_FIDELITY_RENEWED -> {

                    // Each branch makes its own group visible and hides the other group.
                    requireView().findViewById<Group>(R.id.gAdvantageCepsaPending).isVisible(false)
                    requireView().findViewById<Group>(R.id.gAdvantageCepsaRenewed).isVisible(true)

                    findViewById<TextView>(R.id.tvAdvantageCepsaTitle).text =
                        getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title)

                    findViewById<TextView>(R.id.tvAdvantageCepsaDescription).text =
                        getString(R.string.renovation_cepsa_advantages_fuel_renewed_message).fromHtml()

                    findViewById<TextView>(R.id.tvAdvantageCepsaGift).text =
                        getString(R.string.renovation_cepsa_advantages_fuel_renewed_promotions)
                    // Runs on every renewed-state render, so the gift link is rebuilt each time
                    // the state is redrawn.
                    setupCepsaAdvantageGiftClickListener()

                    findViewById<TextView>(R.id.tvAdvantageCepsaCoupon).text =
                        getString(R.string.renovation_cepsa_advantages_coupon).fromHtml()

                    findViewById<TextView>(R.id.tvAdvantageCepsaThumbsUp).text =
                        getString(R.string.renovation_cepsa_advantages_fuel_renewed_validity_time).fromHtml()
                }
                CepsaAdvantageState.CepsaTypes.FUEL_FIDELITY_PENDING -> {
                    requireView().findViewById<Group>(R.id.gAdvantageCepsaRenewed).isVisible(false)
                    requireView().findViewById<Group>(R.id.gAdvantageCepsaPending).isVisible(true)

                    findViewById<TextView>(R.id.tvAdvantageCepsaTitle).text =
                        getString(R.string.renewal_dashboard_paid_adavantages_cepsa_fuel_title)

                    // The email is passed into the format string, and a missing value is passed
                    // as empty text.
                    findViewById<TextView>(R.id.tvAdvantageCepsaDescription).text =
                        getString(
                            R.string.renovation_cepsa_advantages_fuel_pending_message,
                            data.personalData?.beanNotificacion?.emailNormal ?: ""
                        ).fromHtml()

                    // The renewal date is parsed from its dash-separated year-month-day form and
                    // reformatted as day, month, year. If the field is missing or either
                    // conversion yields null, null is passed as the format argument.
                    findViewById<TextView>(R.id.tvAdvantageCepsaValidityDate).text =
                        getString(
                            R.string.renovation_cepsa_advantages_pay_validity_date,
                            data.responseRenewalModel?.fecVigorRenov?.toTimeStampFromDashYYYYMMDD()
                                ?.toFormatDDMMYYYY()
                        )
                }
                else -> {
                }
            }
        }
    }


    private fun setupCepsaAdvantageGiftClickListener() {
        with(requireView().findViewById<TextView>(R.id.tvAdvantageCepsaGift)) {
            // The accent colour is used in every case except when isPenelope is true and the app
            // is in light mode, which uses ruby instead.
            val color = if (isPenelope()) {
                if (requireContext().isDarkMode()) {
                    R.color.colorAccent
                } else {
                    R.color.colorRuby
                }
            } else {
                R.color.colorAccent
            }

            createTextLinks(
                arrayOf(
                    Pair(getString(R.string.receipts_promotions), View.OnClickListener {
                        // Tapping the promotions phrase inside the gift text navigates through the
                        // view model, which relies on vm already being assigned.
                        vm.goToPromotions()
                    })

                ), color, false, false
            )
        }
    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticCepsaAdvantage()
        // Closing the loading dialog stops a failed request from leaving the spinner on screen.
        loadingDialog.hide()
        return false
    }


    /**
     * This screen handles no single events.
     */
    override fun onSingleEvent(data: EmaExtraData) {}


    private fun initializeListener() {
        // Analytics codes: 7 confirm, 8 back, 9 later
        promotionsDialog.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() {
                // Only the "later" button closes the promotions dialog here. The back and confirm
                // buttons leave closing to the view model or to the next normal state.
                promotionsDialog.hide()
                vm.dialogPromotionsAnalytics(9)
            }

            override fun onBackPressed() {
                vm.dialogPromotionsAnalytics(8)
                // Analytics is sent before the back action here, while the confirm handler runs
                // its action first.
                vm.onActionPromotionsDialogBack()
            }

            override fun onConfirmClicked() {
                vm.onActionPromotionsDialogConfirm()
                vm.dialogPromotionsAnalytics(7)
            }
        })

        renewalDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                // The renewal dialog is not closed on confirm. Only the later and back handlers
                // below close it.
                vm.goToWebRenewalAccept()
                vm.dialogPayInWebAnalytics(7)
            }

            override fun onLaterClicked() {
                renewalDialog.hide()
                vm.dialogPayInWebAnalytics(9)
            }

            override fun onBackPressed() {
                renewalDialog.hide()
                vm.dialogPayInWebAnalytics(8)
            }
        })
    }

}
