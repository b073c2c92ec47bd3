/*
 * Shows the injury questions of an accident report, sends each answer to ReportInjuryViewModel and
 * redraws the screen from each ReportInjuryState it gets back. onInitializedWithToolbarsManagement
 * stores the view model and then wires the listeners, so a click, check or keystroke becomes a
 * view model action. onNormal then sets which questions are visible, clears answers that become
 * hidden and decides whether the finish button is enabled. onAlternative opens one of four report
 * dialogs or the loading dialog by event type, and each dialog's buttons call back into the view
 * model through the listeners set in setupDialogs.
 */
package com.galvadex.lineadirecta.ui.reports.injury

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.model.AuthorityTypeModel
import com.galvadex.lineadirecta.domain.model.CheckBoxesTypeModel
import com.galvadex.lineadirecta.domain.model.InjuredTypeModel
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.navigation.ReportInjuryNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.instance

class ReportInjuryViewFragment : ReportBaseFragment<ReportInjuryState, ReportInjuryViewModel, ReportInjuryNavigator.Navigation>() {
    /**
     * Set at the start of onInitializedWithToolbarsManagement. Reading it earlier, through
     * currentViewModel or a listener, throws UninitializedPropertyAccessException.
     */
    lateinit var vm: ReportInjuryViewModel
    /**
     * Resolved through Kodein; the framework hands it back as the viewModel argument, which is
     * then stored in vm.
     */
    override val viewModelSeed: ReportInjuryViewModel by instance()
    override val currentViewModel: ReportInjuryViewModel get() = vm
    override val layoutId = R.layout.fragment_report_injury
    override val navigator: BaseNavigator<ReportInjuryNavigator.Navigation> by instance<ReportInjuryNavigator>()
    /**
     * The state class's name serves as the key for the input state.
     */
    override val inputStateKey = ReportInjuryState::class.java.name
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    /**
     * All four report dialogs are resolved with the same tag; each one gets its own listener in
     * setupDialogs and its own content in onAlternative.
     */
    private val dialogLiableYesFriendlyYes: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val dialogLiableNoFriendlyYes: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val dialogFriendlyNo: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val dialogGeneric: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")

    override fun onInitializedWithToolbarsManagement(viewModel: ReportInjuryViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // Assigned before any setup call because the listeners and showRadioButtons read vm.
        vm = viewModel
        setupButton(vm)
        setupRadios(vm)
        setupChecks(vm)
        setupEditText(vm)
        setupDialogs(vm)
        setExitDialogListener()
        setupEditTextScroll()
        // This adds a second TextWatcher to the details field after the one from setupEditText, so
        // each keystroke sends onActionChangeEditText and then onActionMessageChange.
        setupEditTexts()
    }

    private fun setupEditTexts() {
        requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                vm.onActionMessageChange(s.toString())
            }
        })
    }

    private fun setupButton(viewModel: ReportInjuryViewModel) {
        requireView().findViewById<Button>(R.id.btReportInjuryFinish).setOnClickListener {
            viewModel.onActionReportFinish()
        }
    }

    /**
     * A cleared group reports the id -1, which matches neither button and maps to
     * AuthorityTypeModel.NO.
     */
    private fun setupRadios(viewModel: ReportInjuryViewModel) {
        setupInjuredRadioGroupListener(viewModel)
        requireView().findViewById<RadioGroup>(R.id.rbReportInjuryAuthority)
            .setOnCheckedChangeListener { _, checkedRadioButtonId ->
                val auth = if (checkedRadioButtonId == requireView().findViewById<RadioButton>(R.id.rbReportInjuryAuthorityYes).id)
                    AuthorityTypeModel.YES
                else if (checkedRadioButtonId == requireView().findViewById<RadioButton>(R.id.rbReportInjuryAuthorityNo).id)
                    AuthorityTypeModel.NO
                else AuthorityTypeModel.NO
                viewModel.onActionAuthority(auth)
            }
    }

    /**
     * Kept separate so showRadioButtons can detach and re-attach it. A cleared group (id -1) falls
     * through to InjuredTypeModel.YES here.
     */
    private fun setupInjuredRadioGroupListener(viewModel: ReportInjuryViewModel) {
        requireView().findViewById<RadioGroup>(R.id.rgReportInjuryInjured)
            .setOnCheckedChangeListener { _, checkedRadioButtonId ->
                val injury = if (checkedRadioButtonId == requireView().findViewById<RadioButton>(R.id.rgReportInjuryInjuredYes).id)
                    InjuredTypeModel.YES
                else if (checkedRadioButtonId == requireView().findViewById<RadioButton>(R.id.rgReportInjuryInjuredNo).id)
                    InjuredTypeModel.NO
                else InjuredTypeModel.YES
                viewModel.onActionInjured(injury)
            }
    }

    /**
     * Only these four boxes get listeners; the kind is worked out from the box's label, not its
     * id.
     */
    private fun setupChecks(viewModel: ReportInjuryViewModel) {
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverInsured)
            .setOnCheckedChangeListener { checkBox, b ->
                viewModel.onActionInjuryKind(getTypeOfCheck(checkBox.text as String), b)
            }
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerInsured)
            .setOnCheckedChangeListener { checkBox, b ->
                viewModel.onActionInjuryKind(getTypeOfCheck(checkBox.text as String), b)
            }
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverOther)
            .setOnCheckedChangeListener { checkBox, b ->
                viewModel.onActionInjuryKind(getTypeOfCheck(checkBox.text as String), b)
            }
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerOther)
            .setOnCheckedChangeListener { checkBox, b ->
                viewModel.onActionInjuryKind(getTypeOfCheck(checkBox.text as String), b)
            }
    }

    /**
     * Maps a label back to its kind by comparing it with the string resources. Any label that
     * matches none of them, for example a translation that differs from the resource, falls back
     * to DRIVER_INSURED.
     */
    private fun getTypeOfCheck(text: String): CheckBoxesTypeModel {
        return if (text == getString(R.string.report_injury_check_box_driver_insured))
            CheckBoxesTypeModel.DRIVER_INSURED
        else if (text == getString(R.string.report_injury_check_box_passenger_insured))
            CheckBoxesTypeModel.PASSENGER_INSURED
        else if (text == getString(R.string.report_injury_check_box_driver_other))
            CheckBoxesTypeModel.DRIVER_OTHER
        else if (text == getString(R.string.report_injury_check_box_passenger_other))
            CheckBoxesTypeModel.PASSENGER_OTHER
        else if (text == getString(R.string.report_injury_check_box_pedestrian))
            CheckBoxesTypeModel.PEDESTRIAN
        else if (text == getString(R.string.report_injury_check_box_rider))
            CheckBoxesTypeModel.RIDER
        else CheckBoxesTypeModel.DRIVER_INSURED
    }

    private fun setupEditText(viewModel: ReportInjuryViewModel) {
        requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {}
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    viewModel.onActionChangeEditText(p0.toString())
                }
            })
        // Focus gained and a plain click both send the same action, so tapping an unfocused field
        // can send it twice.
        requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails)
            .setOnFocusChangeListener { _, b ->
                if (b) viewModel.onActionClickEditText()
            }
        requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails).setOnClickListener {
            viewModel.onActionClickEditText()
        }
    }

    /**
     * Pairs each dialog with its view model actions. The liable-no and generic dialogs both send
     * onActionDialogGoWebBrowser on confirm, but each has its own later and back actions.
     */
    private fun setupDialogs(viewModel: ReportInjuryViewModel) {
        dialogLiableYesFriendlyYes.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                viewModel.onActionDialogBackLiableDAA()
            }

            override fun onConfirmClicked() {
                viewModel.onActionDialogAcceptLiableDAA()
            }

            override fun onLaterClicked() {
                viewModel.onActionDialogLaterLiableDAA()
            }
        })

        dialogLiableNoFriendlyYes.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                viewModel.onActionDialogBackInnocentDAA()
            }

            override fun onConfirmClicked() {
                viewModel.onActionDialogGoWebBrowser()
            }

            override fun onLaterClicked() {
                viewModel.onActionDialogAcceptInnocentDAA()
            }
        })

        dialogFriendlyNo.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                viewModel.onActionDialogBackLiableNoDAA()
            }

            override fun onConfirmClicked() {
                viewModel.onActionDialogAcceptLiableNoDAA()
            }

            override fun onLaterClicked() {
                viewModel.onActionDialogLaterLiableNoDAA()
            }
        })

        dialogGeneric.setDialogListener(object : ReportDialogListener {
            override fun onBackPressed() {
                viewModel.onActionDialogBackWithoutOtherLater()
            }

            override fun onConfirmClicked() {
                viewModel.onActionDialogGoWebBrowser()
            }

            override fun onLaterClicked() {
                viewModel.onActionDialogAcceptWithoutOtherLater()
            }
        })
    }

    override fun onNormal(data: ReportInjuryState) {
        // Every normal render hides all four report dialogs, and later the loading dialog, so each
        // stays visible only from its onAlternative event until the next normal state.
        dialogLiableYesFriendlyYes.hide()
        dialogLiableNoFriendlyYes.hide()
        dialogFriendlyNo.hide()
        dialogGeneric.hide()
        // The injured question shows with several vehicles when the manoeuvre at index 1 is not
        // selected, or with one vehicle once authority is YES. The checkboxes also need injured to
        // be YES.
        showRadioButtons((!isSelectedFirstOption(data) && !data.oneVehicle) || (data.oneVehicle && data.selectedAuthority == AuthorityTypeModel.YES))
        showCheckBoxes(((data.selectedInjured == InjuredTypeModel.YES && !isSelectedFirstOption(data) && !data.oneVehicle)) || (data.oneVehicle && data.selectedAuthority == AuthorityTypeModel.YES && data.selectedInjured == InjuredTypeModel.YES), data.oneVehicle)
        val spanString = SpannableString(getString(R.string.report_sum_extraInfo_authority_question))
        val spannableRiffleBlack = TextAppearanceSpan(
            context,
            R.style.TextBoldRiffle16
        )
        // The text up to and including the first '?' gets the bold style and the rest gets the
        // other style. If '?' is at index 17, the spans are 0..18 and 18..end. With no '?',
        // indexOf gives -1, so the first span is empty and the second covers the whole text.
        spanString.setSpan(
            spannableRiffleBlack,
            0,
            spanString.indexOf('?') + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spannableRiffleOuterSpace = TextAppearanceSpan(
            context,
            R.style.TextRoundedBookOuterSpace16
        )
        spanString.setSpan(
            spannableRiffleOuterSpace,
            spanString.indexOf('?') + 1,
            spanString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.tvReportInjuryAuthority)
            .setText(spanString, TextView.BufferType.SPANNABLE)
        // setText runs only when the text differs, because setting it fires both TextWatchers.
        // They would send the text back to the view model and trigger another render.
        if (requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails).text
                .toString() != data.informationAddedText
        )
            requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails)
                .setText(data.informationAddedText)
        // The finish button is enabled only once the required answers are given
        val isEnable = if (data.oneVehicle) {
            // In this one-vehicle branch the first clause needs !oneVehicle, so the outcome
            // depends only on authority being YES. If so, injured NO is enough, and injured YES
            // also needs DRIVER_INSURED or PASSENGER_INSURED checked. Otherwise any answered
            // authority enables the button.
            if ((!isSelectedFirstOption(data) && !data.oneVehicle)
                || (data.oneVehicle && data.selectedAuthority == AuthorityTypeModel.YES)
            ) {
                (data.selectedAuthority != null
                        && data.selectedInjured == InjuredTypeModel.YES
                        && (data.injuredKind[CheckBoxesTypeModel.DRIVER_INSURED] == true
                        || data.injuredKind[CheckBoxesTypeModel.PASSENGER_INSURED] == true))
                        || (data.selectedAuthority != null && data.selectedInjured == InjuredTypeModel.NO)
            } else data.selectedAuthority != null
        } else {
            // With several vehicles, authority must be answered, and so must injured unless the
            // index-1 manoeuvre is selected. For example, authority NO with injured YES and no
            // kind checked stays disabled, while the same answers plus any checked kind enable the
            // button.
            if (data.selectedAuthority != null && (data.selectedInjured != null || isSelectedFirstOption(data))) {
                if (data.selectedInjured == InjuredTypeModel.YES && !isSelectedFirstOption(data)) {
                    var enabled = false
                    data.injuredKind.forEach {
                        if (it.value) {
                            enabled = true
                        }
                    }
                    enabled
                } else true
            } else false
        }
        requireView().findViewById<Button>(R.id.btReportInjuryFinish).isEnabled = isEnable
        // The count shown is 300 minus charactersLeft. If charactersLeft is 299, it shows 1 with
        // the singular string; any other value uses the plural one.
        if (300 - data.charactersLeft == 1)
            requireView().findViewById<TextView>(R.id.tvReportInjuryCharactersLeft).text = resources.getString(
                R.string.tow_message_characters_singular,
                300 - data.charactersLeft
            )
        else
            requireView().findViewById<TextView>(R.id.tvReportInjuryCharactersLeft).text = resources.getString(
                R.string.tow_message_characters,
                300 - data.charactersLeft
            )
        loadingDialog.hide()
        darkModeChanges()
    }

    private fun darkModeChanges() {
        // The hint colour is changed only in dark mode; in light mode the layout's colour is left
        // as it is.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails)
                .setHintTextColor(requireContext().getColor(R.color.davidGray))
        }
    }

    /**
     * Compares the selected manoeuvre with the element at index 1. If spinnerOptions is null, this
     * holds only when the selection is also null.
     */
    private fun isSelectedFirstOption(data: ReportInjuryState) =
        data.selectedOptionManoeuvre == data.spinnerOptions?.get(1)

    private fun showRadioButtons(show: Boolean) {
        requireView().findViewById<TextView>(R.id.tvReportInjuryInjured).isVisible = show
        requireView().findViewById<RadioGroup>(R.id.rgReportInjuryInjured).isVisible = show
        if (!show) {
            // The listener is removed first because clearCheck would otherwise report -1, which
            // maps to YES. After re-attaching it, the answer is reset to null directly.
            requireView().findViewById<RadioGroup>(R.id.rgReportInjuryInjured)
                .setOnCheckedChangeListener(null)
            // Here clearCheck changes no stored answer because the listener was removed just
            // before.
            requireView().findViewById<RadioGroup>(R.id.rgReportInjuryInjured).clearCheck()
            setupInjuredRadioGroupListener(vm)
            vm.onActionInjured(null)
        }
    }

    private fun showCheckBoxes(show: Boolean, oneVehicle: Boolean) {
        requireView().findViewById<TextView>(R.id.tvReportInjuryInjuredKind).isVisible = show
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverInsured).isVisible = show
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerInsured).isVisible = show
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverOther).isVisible = show
        requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerOther).isVisible = show

        // Unchecking a box that was checked fires its listener, so hidden boxes also send
        // onActionInjuryKind(kind, false) to the view model.
        if (!show) {
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverInsured).isChecked = false
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerInsured).isChecked = false
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverOther).isChecked = false
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerOther).isChecked = false
        }

        // With one vehicle, the two "other" boxes stay gone and unchecked even when show is true,
        // so only the insured kinds can count towards enabling the button.
        if (oneVehicle) {
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverOther).visibility = View.GONE
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerOther).visibility = View.GONE
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryDriverOther).isChecked = false
            requireView().findViewById<CheckBox>(R.id.cbReportInjuryPassengerOther).isChecked = false
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        // Records the server-error analytic for this screen and returns false to the base class.
        vm.onServerErrorAnalyticReportInjury()
        return false
    }

    private fun setupEditTextScroll() {
        // Keeps the scrolling parent from stealing touches while the details field is scrolled
        requireView().findViewById<EditText>(R.id.etReportInjuryMoreDetails)
            .setOnTouchListener { view, event ->
                if (view.id == R.id.etReportInjuryMoreDetails) {
                    // While a finger is on the field, the parent may not intercept, so the text
                    // scrolls instead of the page. Releasing on ACTION_UP gives scrolling back to
                    // the parent.
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }

                // Returning false lets the EditText still handle the touch for focus, cursor and
                // its own scrolling.
                false
            }
    }

    override fun onAlternative(data: EmaExtraData) {
        // The base class handles the event first; the when below then picks a dialog from
        // data.type.
        super.onAlternative(data)
        when (data.type) {
            // The two single-button cases pass the accept label as the fifth argument and an empty
            // string as the fourth and sixth.
            SHOW_DIALOG_LIABLE_YES_FRIENDLY_YES -> {
                val iconID = resources.getDrawable(R.drawable.ic_tow_accept, context?.theme)
                val title = getString(R.string.reports_finish_dialog_title)
                val description = getString(R.string.reports_finish_dialog_guilty_DAA_description)
                val button1 = getString(R.string.accept)
                val button2 = ""
                dialogLiableYesFriendlyYes.show(
                    ReportDialogData(iconID, title, description, button2, button1, button2, false, false, null, false)
                )
            }
            SHOW_DIALOG_FRIENDLY_NO -> {
                val iconID = resources.getDrawable(R.drawable.ic_tow_accept, context?.theme)
                val title = getString(R.string.reports_finish_dialog_title)
                val description = getString(R.string.reports_finish_dialog_guilty_no_DAA_description)
                val button1 = getString(R.string.accept)
                val button2 = ""
                dialogFriendlyNo.show(
                    ReportDialogData(iconID, title, description, button2, button1, button2, false, false, null, false)
                )
            }
            // The liable-no and generic cases fill every slot: a question, a "now" button and an
            // "other moment" button.
            SHOW_DIALOG_LIABLE_NO_FRIENDLY_YES -> {
                val iconID = resources.getDrawable(R.drawable.ic_tow_accept, context?.theme)
                val title = getString(R.string.reports_finish_dialog_title)
                val description = getString(R.string.reports_finish_dialog_no_guilty_DAA_description)
                val question = getString(R.string.reports_finish_dialog_no_guilty_DAA_question)
                val button1 = getString(R.string.reports_finish_dialog_button_now)
                val button2 = getString(R.string.reports_finish_dialog_button_other_moment)
                dialogLiableNoFriendlyYes.show(
                    ReportDialogData(iconID, title, description, question, button1, button2, false, false, null, false)
                )
            }
            SHOW_DIALOG_GENERIC -> {
                val iconID = resources.getDrawable(R.drawable.ic_tow_accept, context?.theme)
                val title = getString(R.string.reports_finish_dialog_confirm_title)
                val description = getString(R.string.reports_finish_dialog_confirm_description)
                val question = getString(R.string.reports_finish_dialog_confirm_question)
                val button1 = getString(R.string.reports_finish_dialog_button_now)
                val button2 = getString(R.string.reports_finish_dialog_button_other_moment)
                dialogGeneric.show(
                    ReportDialogData(iconID, title, description, question, button1, button2, false, false, null, false)
                )
            }
            // Type 8 opens the loading dialog, which stays up until the next onNormal hides it.
            8 -> {
                loadingDialog.show(
                    LoadingDialogData(getString(R.string.dialog_loading_title))
                )
            }
            else -> {}
        }
    }
}
