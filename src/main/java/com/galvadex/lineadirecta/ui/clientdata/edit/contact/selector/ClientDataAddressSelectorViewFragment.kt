/*
 * Screen that lets the user pick an address entry by typing a search text and tapping a match.
 * Once the base fragment finishes initializing, it stores the view model and wires the close
 * button, the list layout and the search field listeners. It then focuses the search field and
 * opens the keyboard. Each normal state updates the title, hides the loading dialog and rebuilds
 * the list, filtered by whatever text is in the field at that moment. Alternative states show the
 * loading dialog, typing and focus changes are forwarded to the view model, and the keyboard is
 * hidden on pause.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.KeyboardUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ClientDataAddressSelectorItemModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.CustomTextInputLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout.END_ICON_CLEAR_TEXT
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ClientDataAddressSelectorViewFragment :
    BaseToolbarsFragment<ClientDataAddressSelectorState, ClientDataAddressSelectorViewModel, ClientDataAddressSelectorNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; the click, focus, text and item listeners
     * and onError all read it.
     */
    private lateinit var vm: ClientDataAddressSelectorViewModel
    override val inputStateKey: String = ClientDataAddressSelectorState::class.java.name

    override val viewModelSeed: ClientDataAddressSelectorViewModel by instance()
    override val navigator: ClientDataAddressSelectorNavigator by instance()

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_client_data_address_selector
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataAddressSelectorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Set before the setup calls because the listeners they register call methods on vm.
        this.vm = viewModel

        this.setupButtons()
        this.setupRecyclers()
        this.setupEditables()
        requireView().findViewById<TextInputEditText>(R.id.etClientDataAddressSelectorSearch)
            .requestFocus()
        KeyboardUtils.showKeyboard(this.requireActivity())
    }

    override fun onNormal(data: ClientDataAddressSelectorState) {
        this.loadingDialog.hide()
        // The title is only rewritten when the state's title differs from what is already shown.
        if (requireView().findViewById<TextView>(R.id.tvClientDataAddressSelectorTitle).text != data.title)
            requireView().findViewById<TextView>(R.id.tvClientDataAddressSelectorTitle).setText(data.title)

        this.loadRecyclerViews(data.items)
    }

    /**
     * Any alternative state shows the loading dialog, and it stays up until the next onNormal
     * hides it.
     */
    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(
            LoadingDialogData(
                getString(R.string.dialog_loading_title),
                getString(R.string.dialog_loading_message)
            )
        )
    }

    override fun onSingleEvent(data: EmaExtraData) { }

    /**
     * Reports a server-error analytics event through the view model and returns false to the base
     * fragment.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticClientDataAdressSelector()
        return false
    }

    private fun setupButtons() {
        requireView().findViewById<ImageView>(R.id.ivClientDataAddressSelectorClose).setOnClickListener {
            vm.onActionCloseClicked()
        }
    }

    private fun setupRecyclers() {
        requireView().findViewById<RecyclerView>(R.id.rvClientDataAddressSelectorList).apply {
            this.layoutManager = LinearLayoutManager(
                this@ClientDataAddressSelectorViewFragment.requireContext(),
                LinearLayoutManager.VERTICAL, false
            )
        }
    }

    /**
     * The filter text comes from the search field, not from the state, and a new adapter is
     * created on every call.
     */
    private fun loadRecyclerViews(items: List<ClientDataAddressSelectorItemModel>) {
        // Nothing is listed until the user has typed a search text
        var filteredItems = emptyList<ClientDataAddressSelectorItemModel>()
        val text =
            requireView().findViewById<CustomTextInputLayout>(R.id.tilClientDataAddressSelectorSearch).editText?.text.toString()
        // An item matches if its name contains the text, ignoring case, or if any validNames entry
        // does. For example, "ma" matches an item named "Malaga". A null validNames only allows a
        // match by name.
        if (text.isNotEmpty())
            filteredItems =
                items.filter { item ->
                    (item.name.contains(text, true)
                            || !item.validNames?.firstOrNull { it.contains(text, true) }.isNullOrEmpty())
                }.map { it.copy() }

        (requireView().findViewById<RecyclerView>(R.id.rvClientDataAddressSelectorList)).adapter =
            ClientDataAddressSelectorAdapter(viewModel = vm,
                listItems = filteredItems.map { it.toPresentationModel() }.toMutableList(),
                itemListener = {
                    vm.onActionItemSelected(it)
                })
    }

    private fun setupEditables() {
        // The clear-text end icon is shown only while the field has focus.
        requireView().findViewById<CustomTextInputLayout>(R.id.tilClientDataAddressSelectorSearch).editText?.setOnFocusChangeListener { _, hasFocus ->
            requireView().findViewById<CustomTextInputLayout>(R.id.tilClientDataAddressSelectorSearch).setEndIconMode(
                if (hasFocus) END_ICON_CLEAR_TEXT else END_ICON_NONE
            )
            vm.onActionSearchFocusChanged(hasFocus)
        }
        requireView().findViewById<CustomTextInputLayout>(R.id.tilClientDataAddressSelectorSearch).editText?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Sends start + count, the index just after the changed characters. For
                    // example, typing one character at index 3 sends 4.
                    vm.onActionSearchTextChanged(s.toString(), start + count)
                }
            })
    }

    override fun onPause() {
        // Hides the keyboard that was opened on initialization before the fragment pauses.
        KeyboardUtils.hideSoftInput(this.requireActivity())
        super.onPause()
    }
}
