/*
 * Runs the legal conditions screen inside the splash flow. The view model's LegalState drives the
 * accept button through onNormal. Toggling the switch forwards acceptance to the view model, and
 * the accept button reports its clicks there too. A scroll listener sends depth milestones to the
 * view model. Two clickable spans in the switch label scroll the conditions back to the top or
 * down to their end.
 */
package com.galvadex.lineadirecta.ui.splash.legal

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.updateThumbColor
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class LegalViewFragment : BaseToolbarsFragment<LegalState, LegalViewModel, SplashNavigator.Navigation>() {

    /**
     * Assigned only in onInitializedWithToolbarsManagement, and onError reads it, so an error
     * delivered before initialization would throw UninitializedPropertyAccessException.
     */
    lateinit var vm: LegalViewModel

    companion object {
        /**
         * These are character offsets into legal_advice_switch_text, with each end exclusive. The
         * first span covers 32 through 49; the second starts at 56 and stops before the label's
         * last character.
         */
        const val START_FIRST_LINK = 32
        const val END_FIRST_LINK = 50
        const val START_SECOND_LINK = 56
    }

    override val inputStateKey: String = LegalState::class.java.name

    override val layoutId: Int = R.layout.fragment_legal

    override val viewModelSeed: LegalViewModel by instance()

    override val navigator: SplashNavigator by instance()

    private val phoneListManager: PhoneListManager by instance()

    override fun onNormal(data: LegalState) {
        // LegalState defaults acceptAvailable to false, so the button stays disabled until a state
        // with true arrives.
        view!!.findViewById<Button>(R.id.bLegalAccept).isEnabled = data.acceptAvailable
    }

    override fun onError(error: Throwable): Boolean {
        // Reports the error as an analytics event, then hands false back to the base fragment.
        vm.onServerErrorAnalyticLegal()
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {}

    override fun onAlternative(data: EmaExtraData) {}

    override fun onInitializedWithToolbarsManagement(viewModel: LegalViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // The conditions message is formatted with the phone number looked up for
        // CONDICIONES_LEGALES. The second link later scrolls to this view's bottom edge.
        view!!.findViewById<TextView>(R.id.tvSplashLegalConditionsBody).text =
            getString(R.string.legaladvice_conditions_message, phoneListManager.getPhone(PhoneListEnum.CONDICIONES_LEGALES))
        // Stored before the listeners are attached so onError can reach the view model.
        vm = viewModel
        setupButtons(viewModel)
        setupSwitch(viewModel)
        setupLinkListeners()
        setupScrollListener(viewModel)
    }

    private fun setupScrollListener(viewModel: LegalViewModel) {
        // Fires on every scroll change and looks the ScrollView up again on each call.
        view!!.findViewById<ScrollView>(R.id.svSplashLegalInner).viewTreeObserver.addOnScrollChangedListener {
            // Percent is truncated to an int against the scroll range (content height minus
            // viewport), e.g. scrollY 500 over a 2000 px range gives 25.
            val scrollY = view!!.findViewById<ScrollView>(R.id.svSplashLegalInner).scrollY
            val child = view!!.findViewById<ScrollView>(R.id.svSplashLegalInner).getChildAt(0)
            val maxScroll = child.height - view!!.findViewById<ScrollView>(R.id.svSplashLegalInner).height
            // Reports scroll depth milestones as a percentage of the scroll range
            when ((((scrollY.toFloat() / maxScroll).toDouble() * 100).toInt())) {
                // Only an exact truncated match reports, so 24 or 26 send nothing, and a fast
                // scroll may skip a milestone.
                25 -> viewModel.onActionScrolled(25)
                50 -> viewModel.onActionScrolled(50)
                75 -> viewModel.onActionScrolled(75)
                90 -> viewModel.onActionScrolled(90)
            }
        }
    }

    private fun setupButtons(viewModel: LegalViewModel) {
        view!!.findViewById<Button>(R.id.bLegalAccept).setOnClickListener {
            viewModel.onActionAcceptClicked()
        }
    }

    private fun setupSwitch(viewModel: LegalViewModel) {
        val switch = view!!.findViewById<Switch>(R.id.switchSplashLegalAccept)
        // Each toggle recolors the thumb and passes the new checked value to the view model.
        switch.setOnCheckedChangeListener { _, isAccepted ->
            view!!.findViewById<Switch>(R.id.switchSplashLegalAccept).updateThumbColor()
            viewModel.onActionTermsAccepted(isAccepted)
        }
    }

    private fun setupLinkListeners() {
        val switchText = resources.getString(R.string.legal_advice_switch_text)
        val content = SpannableString(switchText)
        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The first link scrolls the conditions back to the top.
                view!!.findViewById<ScrollView>(R.id.svSplashLegalInner).smoothScrollTo(0, 0)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the default link colouring from super but drops the underline.
                ds.isUnderlineText = false
            }
        }, START_FIRST_LINK, END_FIRST_LINK, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        content.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The second link reads the body's bottom at click time, so it follows the current
                // layout.
                view!!.findViewById<ScrollView>(R.id.svSplashLegalInner).smoothScrollTo(0, view!!.findViewById<TextView>(R.id.tvSplashLegalConditionsBody).bottom)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }, START_SECOND_LINK, (switchText.length - 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view!!.findViewById<TextView>(R.id.tvSplashLegalAccept).apply {
            text = content
            // Without LinkMovementMethod the ClickableSpans get no taps, and the transparent
            // highlight hides the press tint.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }
}
