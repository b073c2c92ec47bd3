/*
 * Renders the renewal advantage screen from AmazonAdvantageState and passes user actions on to
 * AmazonAdvantageViewModel. The base fragment delivers the screen's states. onNormal fills the
 * fixed texts and the discount through showAmazonData, then turns part of the promotions text into
 * a clickable link. onAlternative shows a loading dialog, and onError reports to analytics and
 * hides that dialog. The view model is stored in vm during initialization, and both the clickable
 * span and the promotions dialog listener call into it, so those callbacks depend on
 * initialization having run first.
 */
package com.galvadex.lineadirecta.ui.renewal.amazonAdvantage

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.data.utils.showOrGone
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class AmazonAdvantageViewFragment :
    BaseToolbarsFragment<AmazonAdvantageState, AmazonAdvantageViewModel, AdvantageNavigator.Navigation>() {
    override val inputStateKey: String = AmazonAdvantageState::class.java.name
    override val layoutId: Int = R.layout.fragment_advantage_amazon
    override val viewModelSeed: AmazonAdvantageViewModel by instance()
    override val navigator: AdvantageNavigator by instance()
    /**
     * Both dialogs are resolved by tag from the Kodein container, so each tag must match a tagged
     * EmaDialogProvider binding.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val promotionsDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    /**
     * Assigned in onInitializedWithToolbarsManagement; the span and dialog callbacks read it, so
     * reading it before then would throw.
     */
    private lateinit var vm: AmazonAdvantageViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: AmazonAdvantageViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Registering the listener before vm is set works because the listener reads vm only when
        // a dialog button is pressed.
        initializeListener()
        vm = viewModel
    }

    override fun onAlternative(data: EmaExtraData) {
        // Only the loading type is handled; every other alternative type is ignored.
        when (data.type) {
            AmazonAdvantageViewModel.SHOW_DIALOG_LOADING -> {
                loadingDialog.show(LoadingDialogData(getString(R.string.dialog_loading_title)))
            }
            else -> {
            }
        }
    }

    override fun onNormal(data: AmazonAdvantageState) {
        // This runs first because showAmazonData also writes tvAdvantageGift as HTML text; the
        // span set below replaces that text.
        showAmazonData(data.price)
        val textPromotion = SpannableString(getString(R.string.renovation_amazon_advantages_promotions))
        val clickablePromotion = object : ClickableSpan() {
            // A tap both navigates to promotions and records the selection action.
            override fun onClick(widget: View) {
                vm.goToPromotions()
                vm.onActionSelectMyPromotions()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    // Ruby is used only when isPenelope() holds and the device is not in dark
                    // mode; every other case uses the accent colour. The colour is left unchanged
                    // when the fragment has no context.
                    ds.color = it.getColor(
                        if (isPenelope()) {
                            if (!requireContext().isDarkMode()) R.color.colorRuby else R.color.colorAccent
                        } else {
                            R.color.colorAccent
                        }
                    )
                }
                ds.isUnderlineText = false
                ds.typeface =
                    Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.gotham_rounded_light_21020), Typeface.BOLD)
            }
        }
        // Offsets 78 and 93 index into the promotions string resource. They must be changed
        // whenever that text changes, or the link covers the wrong characters; setSpan throws if
        // the string is shorter than the end offset.
        textPromotion.setSpan(clickablePromotion, 78, 93, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tvAdvantageGift).text = textPromotion
        // LinkMovementMethod is what delivers taps to the ClickableSpan.
        requireView().findViewById<TextView>(R.id.tvAdvantageGift).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tvAdvantageGift).showOrGone(true)
        // Reaching a normal state closes any loading or promotions dialog still showing.
        loadingDialog.hide()
        promotionsDialog.hide()
    }

    private fun showAmazonData(discount: Double?) {
        // A null discount hides the field. A value such as 12.5 is passed to toDecimalCurrency as
        // "12.5". The default state of 0.0 keeps the field visible.
        discount?.let {
            requireView().findViewById<TextView>(R.id.tvAdvantageDisscount).text = it.toString().toDecimalCurrency()
        } ?: run {
            requireView().findViewById<TextView>(R.id.tvAdvantageDisscount).visibility = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.ivLogoHeader).setImageDrawable(requireContext().getDrawable(R.drawable.logo_amazon))
        requireView().findViewById<ImageView>(R.id.ivLogoTitleHeader).setImageDrawable(requireContext().getDrawable(R.drawable.amazon_logo))
        requireView().findViewById<TextView>(R.id.tvAdvantageTitle).text = requireContext().getString(R.string.renovation_amazon_advantages_title)
        // String.format with no arguments returns the resource text, but it throws on a stray
        // format specifier. Html.fromHtml then turns the markup into styled text.
        requireView().findViewById<TextView>(R.id.tvAdvantageDescription).text = Html.fromHtml(
            String.format(getString(R.string.renovation_amazon_advantages_message)))
        requireView().findViewById<TextView>(R.id.tvAdvantageGift).text = Html.fromHtml(
            String.format(getString(R.string.renovation_amazon_advantages_promotions)))
        requireView().findViewById<TextView>(R.id.tvAdvantageCoupon).text = Html.fromHtml(
            String.format(getString(R.string.renovation_amazon_advantages_coupon)))
        requireView().findViewById<TextView>(R.id.tvAdvantageThumbsUp).text = Html.fromHtml(
            String.format(getString(R.string.renovation_amazon_advantages_validity_time)))
        requireView().findViewById<TextView>(R.id.tvAdvantageTime).text = Html.fromHtml(
            String.format(getString(R.string.renovation_amazon_advantages_time_receive)))
    }

    override fun onError(error: Throwable): Boolean {
        // Records the server error for analytics and closes the loading dialog before returning
        // false to the base fragment.
        vm.onServerErrorAnalyticAmazonAdvantage()
        loadingDialog.hide()
        return false
    }

    private fun initializeListener() {
        promotionsDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                vm.onActionPromotionsDialogConfirm()
            }

            override fun onBackPressed() {
                vm.onActionPromotionsDialogBack()
            }

            override fun onLaterClicked() {
                vm.onActionPromotionsDialogLater()
            }
        })
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // This screen does not use single events.
        return
    }

}
