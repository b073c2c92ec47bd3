/*
 * Shows a screen with a phone list and an email list, confirm and cancel buttons, and add rows,
 * and passes every tap to the view model. Once the fragment is initialized it keeps the view
 * model, wires the clicks and installs empty adapters. Each normal state then pushes the
 * selections and lists into those adapters and hides the loading dialog. The alternative state
 * shows that dialog, and an error hides it and calls the view model's server-error hook.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.change_data

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class DigitalSignChangeDataViewFragment :
    BaseToolbarsFragment<DigitalSignChangeDataState, DigitalSignChangeDataViewModel, DigitalSignNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_digital_sign_change_data

    override val navigator: DigitalSignNavigator by instance()
    override val viewModelSeed: DigitalSignChangeDataViewModel by instance()

    /**
     * A single tagged provider is used both to show the dialog on the alternative state and to
     * hide it on normal or error states.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    /**
     * This is set in onInitialized so that onError can reach the view model. Because it is
     * lateinit, reading it before initialization throws.
     */
    private lateinit var vm: DigitalSignChangeDataViewModel

    override fun onInitialized(viewModel: DigitalSignChangeDataViewModel) {
        super.onInitialized(viewModel)

        this.vm = viewModel

        setListeners(viewModel)
        // updateAdapters casts the adapters installed here, so it only works after this has run.
        // Otherwise the adapter is null and the cast fails.
        setupAdapters(viewModel)
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: DigitalSignChangeDataViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
    }

    /**
     * The extra data is ignored. Any alternative state just shows the loading dialog.
     */
    override fun onAlternative(data: EmaExtraData) {
        showLoadingDialog()
    }

    override fun onNormal(data: DigitalSignChangeDataState) {

        updateAdapters(data)
        loadingDialog.hide()
    }

    private fun setListeners(viewModel: DigitalSignChangeDataViewModel) {
        requireView().findViewById<Button>(R.id.btnDigitalSignChangeDataConfirm).setOnClickListener {
            viewModel.onDigitalSignChangeDataConfirm()
        }

        requireView().findViewById<Button>(R.id.btnDigitalSignChangeDataFormCancel).setOnClickListener {
            viewModel.onDigitalSignChangeDataCancel()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clDigitalSignChangeDataPhoneAdd).setOnClickListener {
            viewModel.onActionEditAddPhone()
        }

        requireView().findViewById<ConstraintLayout>(R.id.clDigitalSignChangeDataEmailAdd).setOnClickListener {
            viewModel.onActionEditAddEmail()
        }
    }

    private fun setupAdapters(viewModel: DigitalSignChangeDataViewModel) {
        with(requireView().findViewById<RecyclerView>(R.id.rvDigitalSignChangeDataPhone)) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        with(requireView().findViewById<RecyclerView>(R.id.rvDigitalSignChangeDataEmail)) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }

        requireView().findViewById<RecyclerView>(R.id.rvDigitalSignChangeDataPhone).adapter =
            DigitalSignChangeDataAdapter(mutableListOf(), {
                // One adapter class serves both lists, so the callback item is cast to the phone
                // type here and to the email type below. An item of the wrong type would throw
                // ClassCastException.
                viewModel.onActionPhoneSelected(it as ListaTelefonoContacto)
            })

        requireView().findViewById<RecyclerView>(R.id.rvDigitalSignChangeDataEmail).adapter =
            DigitalSignChangeDataAdapter(mutableListOf(), {
                viewModel.onActionEmailSelected(it as ListaMailsContacto)
            })
    }

    /**
     * The adapters start with empty lists, so nothing appears until the first normal state arrives
     * here.
     */
    private fun updateAdapters(data: DigitalSignChangeDataState) {
        with(requireView().findViewById<RecyclerView>(R.id.rvDigitalSignChangeDataPhone).adapter as DigitalSignChangeDataAdapter) {
            // The selection is assigned before the list is replaced, so the new list is paired
            // with the current selection.
            itemSelected = data.phoneSelected
            updateList(data.phoneList)
        }

        with(requireView().findViewById<RecyclerView>(R.id.rvDigitalSignChangeDataEmail).adapter as DigitalSignChangeDataAdapter) {
            itemSelected = data.mailSelected
            updateList(data.mailList)
        }
    }

    override fun onError(error: Throwable): Boolean {
        // The dialog is hidden first so that an error received while loading does not leave it on
        // screen.
        loadingDialog.hide()
        vm.onServerErrorAnalyticDigitalSignChangeData()
        return false
    }

    private fun showLoadingDialog() {
        val title = getString(R.string.dialog_loading_title)
        val message = getString(R.string.dialog_loading_message)

        loadingDialog.show(LoadingDialogData(title, message))
    }
}
