/*
 * Drives a screen for editing two capital amounts on a coverage, the continent and content fields,
 * while four jewellery and valuables fields are shown read-only. The view model pushes state:
 * onNormal fills the fields through loadViews, and onAlternative opens a loading, phone-call or
 * invalid-data dialog. The two editable fields switch formats on focus. While focused they hold a
 * bare whole number, and when focus leaves they hold an amount with two decimals and a euro sign.
 * Typing in a focused field sends the bare number to the view model. The vm property is only
 * assigned in onInitializedWithToolbarsManagement, so listeners installed there must not run
 * before it.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogData
import com.galvadex.lineadirecta.dialog.accept.AcceptDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.CustomTextInputLayout
import com.google.android.material.textfield.TextInputLayout
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class EditCapitalCoveragesViewFragment : BaseToolbarsFragment<
    EditCapitalCoveragesState,
    EditCapitalCoveragesViewModel,
    ManagementNavigator.Navigation
    >() {

    // Resolved lazily from the Kodein container on first access.
    override val viewModelSeed: EditCapitalCoveragesViewModel by instance()
    override val navigator: ManagementNavigator by instance()

    // The state class's fully qualified name serves as the key under which the input state is
    // passed.
    override val inputStateKey: String
        get() = EditCapitalCoveragesState::class.java.name

    override val layoutId: Int
        get() = R.layout.fragment_edit_capital_coverages

    // Each new state rewrites the field texts and closes any loading dialog that an earlier
    // DIALOG_LOADING opened.
    override fun onNormal(data: EditCapitalCoveragesState) {
        loadViews(data)
        loadingDialog.hide()
    }

    override fun onSingleEvent(data: EmaExtraData) {}
    // The data.type values are constants declared on the view model; any other type falls through
    // the when and shows nothing.
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            // Loading
            EditCapitalCoveragesViewModel.DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title)
                    )
                )
            }
            // Changes not allowed: offer a phone call
            EditCapitalCoveragesViewModel.DIALOG_ATTENTION -> {
                // The analytics event is sent before the dialog is shown, once per
                // DIALOG_ATTENTION state.
                vm.sendAnalyticsCannotMakeChangeDialog()
                val background = this.resources.getDrawable(R.drawable.ic_alert_info, requireActivity().theme)
                // The phone number comes from phonesManager for the POLIZAS_HOGAR_UPSS entry, and
                // the dialog's buttons are handled by the listener set in setupEditTexts.
                attentionDialog.show(
                    PhoneDialogData(
                        getString(R.string.confirm_address_dialog_title),
                        getString(R.string.confirm_address_dialog_description),
                        background,
                        true,
                        true,
                        phonesManager.getPhone(PhoneListEnum.POLIZAS_HOGAR_UPSS)
                    )
                )
            }
            // Invalid data
            EditCapitalCoveragesViewModel.DIALOG_ERROR -> {
                // As with the attention dialog, the analytics call comes before the dialog opens.
                vm.sendAnalyticsCheckDataDialog()
                val background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_info_legal_grande)
                // The dismiss behaviour comes from the listener registered in errorDialogListener.
                invalidDialog.show(
                    AcceptDialogData(
                        getString(R.string.dialog_invalid_data_title),
                        getString(R.string.dialog_invalid_data_message),
                        true,
                        getString(R.string.accept),
                        image = background,
                        proportionWidth = 0.9f
                    )
                )
            }
        }
    }

    // On any error the analytics call is made and the loading dialog is hidden, so the spinner
    // does not stay on screen after a failed request.
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticEditCapitalCoverages()
        loadingDialog.hide()

        return false
    }

    // vm is assigned first because every listener below reads it. setupFieldsEnabled runs before
    // the first onNormal, so the secondary fields start disabled whatever state arrives.
    override fun onInitializedWithToolbarsManagement(
        viewModel: EditCapitalCoveragesViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setFocusListeners()
        setupFieldsEnabled()
        setupEditTexts()
        errorDialogListener()
    }

    // DIALOGS
    private val loadingDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_LOADING"
    )
    // The tag picks which EmaDialogProvider binding Kodein returns, so each of these three
    // providers is a separately bound dialog.
    private val attentionDialog: EmaDialogProvider by instance(
        tag = "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS"
    )
    private val phonesManager: PhoneListManager by instance()
    private val invalidDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")

    // lateinit: reading this before onInitializedWithToolbarsManagement assigns it throws
    // UninitializedPropertyAccessException.
    lateinit var vm: EditCapitalCoveragesViewModel

    private fun errorDialogListener() {
        invalidDialog.setDialogListener(object : AcceptDialogListener {
            // The only way out of the invalid-data dialog is the confirm button, which hides it.
            override fun onConfirmClicked() {
                invalidDialog.hide()
            }

            // Back press is left empty, so the dialog stays open when back is pressed.
            override fun onBackPressed() {
            }
        })
    }

    // When capitalModel is null, nothing is touched and the fields keep their previous contents.
    // Each setText here happens while the field is unfocused, so the text watchers do not forward
    // these values to the view model.
    private fun loadViews(data: EditCapitalCoveragesState) {
        data.capitalModel?.toPresentationModel()?.let {
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).editText?.setText(it.home)
            // The continent field is editable only in the BOTH and ONLY_COVERGES edition states.
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).isEnabled = data.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.BOTH || data.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.ONLY_COVERGES
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).editText?.setText(it.furniture)

            // The content field's enabled flag is only changed when the presentation value is
            // exactly "0,00 €"; for any other text it keeps its current state.
            if (it.furniture == "0,00 €") {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).isEnabled = (data.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.BOTH || data.stateEdition == EditCapitalCoveragesState.EnableCapitalCoverages.ONLY_CONTINENT)
            }
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryInside).editText?.setText(it.jewellerySafeDeposit)
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryOutside).editText?.setText(it.jewelleryUnsafeDeposit)
            requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjects).editText?.setText(it.valuableObjects)

            // An empty description hides its whole input layout instead of showing an empty box; a
            // non-empty one is filled in and left visible.
            if (it.jewelleryDescription.isEmpty()) {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryDescription).visibility = View.GONE
            } else {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryDescription).editText?.setText(it.jewelleryDescription)
            }

            if (it.valuableObjectsDescription.isEmpty()) {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjectsDescription).visibility = View.GONE
            } else {
                requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjectsDescription).editText?.setText(it.valuableObjectsDescription)
            }
        }
    }

    // These five fields are always disabled, and loadViews never re-enables them, so only the
    // continent and content fields can take user input.
    private fun setupFieldsEnabled() {
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryInside).isEnabled = false
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryOutside).isEnabled = false
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjects).isEnabled = false
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryDescription).isEnabled = false
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjectsDescription).isEnabled = false
    }

    private fun setFocusListeners() {

        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    // Gaining focus marks the form as changed through enableSaveButton and
                    // replaces the display text with its bare number, for example "1234,56€"
                    // becomes "1235".
                    if (hasFocus) {

                        vm.enableSaveButton()

                        // This setText runs while the field already has focus, so the continent
                        // text watcher fires and reports the converted number to the view model.
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).setText(formatOnFocus(requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).editText?.text.toString()))
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        // On focus loss the text is rewritten as a two-decimal euro amount. The
                        // field is no longer focused, so the watcher ignores this change.
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).setText(formatOutFocus(requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).editText?.text.toString()))
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

        // Same focus handling as the continent field, applied to the content field.
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    if (hasFocus) {

                        vm.enableSaveButton()

                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).setText(formatOnFocus(requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).editText?.text.toString()))
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).setText(formatOutFocus(requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).editText?.text.toString()))
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

        // The remaining four fields only toggle the clear-text end icon: it is shown while focused
        // and removed on blur, with no reformatting and no view model call.
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryInside).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    if (hasFocus) {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryInside).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryInside).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryOutside).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    if (hasFocus) {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryOutside).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryOutside).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjects).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    if (hasFocus) {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjects).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjects).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryDescription).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    if (hasFocus) {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryDescription).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditJewelryDescription).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }

        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjectsDescription).editText?.onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {

                    if (hasFocus) {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjectsDescription).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
                    } else {
                        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditValueObjectsDescription).setEndIconMode(TextInputLayout.END_ICON_NONE)
                    }
                }
            }
    }

    private fun setupEditTexts() {
        // The hasFocus check filters out changes made by loadViews and by the blur reformatting,
        // so only edits made while the field is focused reach the view model.
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContinent).editText?.hasFocus() == true) {
                    // The raw text is run through formatOnFocus before sending, so the view model
                    // gets a whole number string, or "" if parsing fails.
                    vm.onActionContinentChange(formatOnFocus(s.toString()).toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Same filtering as the continent watcher, reporting to onActionContentChange.
        requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).editText?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (requireView().findViewById<CustomTextInputLayout>(R.id.tilManagementCapitalEditContent).editText?.hasFocus() == true) {
                    vm.onActionContentChange(formatOnFocus(s.toString()).toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Every exit from the phone dialog hides it and then triggers the toolbar back action, so
        // the user leaves this screen whichever button is pressed.
        attentionDialog.setDialogListener(object : PhoneDialogListener {
            override fun onInfoClicked(info: String) {
                attentionDialog.hide()
                // The info string is passed to GoToCall unchanged, before the back action runs.
                navigate(ManagementNavigator.Navigation.GoToCall(info))
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onAcceptClicked() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onCancelClicked() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }

            override fun onBackPressed() {
                attentionDialog.hide()
                mainToolbarsVm.onActionBackClicked()
            }
        })
    }

    // The input becomes a rounded whole number string. For example, "1.234,56 €" has the euro sign
    // stripped and is trimmed to "1.234,56". Because it is not a plain Double, it is parsed with
    // German grouping (dot) and decimal comma as 1234.56, and "%.0f" rounds that to "1235". Input
    // that NumberFormat cannot parse, such as an empty string, throws ParseException and returns
    // "".
    private fun formatOnFocus(value: String): String {
        var finalNumber = ""
        try {
            val strip1 = value.replace("€", "")
            val strip2 = strip1.trim()
            // Plain digits, or a dot used as the decimal separator, take this branch. "150000"
            // stays 150000.0 rather than going through the German parser, which would treat a dot
            // as grouping.
            val furnitureValue: Double = if (strip2.toDoubleOrNull() != null) {
                strip2.toDouble()
            } else {
                val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.GERMANY)
                // NumberFormat.parse reads the longest valid prefix, so "12abc" gives 12, and it
                // fails only when no number starts the string.
                nf.parse(strip2).toDouble()
            }

            // Formatted with the default locale; "%.0f" has no grouping or decimals, so the result
            // is digits only.
            finalNumber = String.format("%.0f", furnitureValue)
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }
        return finalNumber
    }

    // The inverse of formatOnFocus: the result is a two-decimal amount with "€" appended and no
    // space. For example, "1235" gives "1235,00€" or "1235.00€", because String.format uses the
    // device's default locale for the decimal separator.
    private fun formatOutFocus(value: String): String {
        var finalNumber = ""
        try {
            // Only digits, dots and commas survive, so a sign, spaces and the euro sign are all
            // dropped before parsing.
            val strip1 = value.replace(Regex("[^\\d.,]"), "")

            // The branch is chosen by testing the unstripped input, while both branches parse the
            // stripped text. "1235" takes the plain Double path, and "1.234,56 €" goes to the
            // German parser and yields 1234.56.
            val furnitureValue: Double = if (value.toDoubleOrNull() != null) {
                strip1.toDouble()
            } else {
                val nf: NumberFormat = NumberFormat.getNumberInstance(Locale.GERMANY)
                nf.parse(strip1).toDouble()
            }

            // No grouping flag is used, so 1234567.0 becomes "1234567,00€" or "1234567.00€"
            // without thousands separators.
            finalNumber = String.format("%.2f", furnitureValue) + "€"
        } catch (e: ParseException) {
            e.printStackTrace()
        } catch (e: ArrayIndexOutOfBoundsException) {
            e.printStackTrace()
        }

        // On a parse failure the field is set to "", and it stays empty until the user types a new
        // value.
        return finalNumber
    }
}
