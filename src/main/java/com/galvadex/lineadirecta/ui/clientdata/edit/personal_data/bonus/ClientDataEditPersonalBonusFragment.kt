/*
 * Shows the client's bonus quote items in a vertical list, with a header and a pair of footer
 * buttons, and passes button taps to the view model. On initialization it keeps the view model,
 * attaches an adapter with an empty list and wires the cancel and continue buttons. Each normal
 * state then loads the state's bonus list into that adapter and refreshes the header, the continue
 * label and the shadow. Rendering therefore depends on the adapter having been attached first.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseFragment

import org.kodein.di.generic.instance

class ClientDataEditPersonalBonusFragment :
    ClientDataEditPersonalBaseFragment<ClientDataEditPersonalBonusState, ClientDataEditPersonalBonusViewModel, Any, Any>() {

    companion object {
        const val POLICE_LIST_SIZE_ONE = 1
    }

    override val viewModelSeed: ClientDataEditPersonalBonusViewModel by instance()
    override val layoutId = R.layout.fragment_client_data_edit_personal_bonus

    /**
     * Set only in onInitializedWithToolbarsManagement; onError reads it, so an error arriving
     * before initialization would throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ClientDataEditPersonalBonusViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: ClientDataEditPersonalBonusViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)
        this.viewModel = viewModel
        // Attaches the adapter that setAdapterList later casts and fills, so it has to run before
        // onNormal renders any state.
        setAdapter(viewModel)
        setListeners(viewModel)
    }

    override fun onNormal(data: ClientDataEditPersonalBonusState) {
        super.onNormal(data)
        setAdapterList(data)
        setHeader(data)
        requireView().findViewById<Button>(R.id.btClientDataPersonalContinueButton).let {
            // The continue button keeps its click handler from setListeners; only its label is
            // replaced with the finish text on every render.
            it.text = getString(R.string.client_data_edit_personal_footer_finish_button)
        }
        // INVISIBLE rather than GONE keeps the shadow's space in the layout, so the surrounding
        // views stay in place in dark mode.
        requireView().findViewById<View>(R.id.vClientDataEditPersonalBonusShadow).visibility =
            if (requireContext().isDarkMode()) View.INVISIBLE else View.VISIBLE
    }

    override fun onError(error: Throwable): Boolean {
        // Logs a server-error analytics event for this screen and then returns false to the base
        // class.
        viewModel.onServerErrorAnalyticClientDataPersonalBonus()
        return false
    }

    private fun setHeader(state: ClientDataEditPersonalBonusState) {
        // Example: a policy list of size 1 gives bonus_info, while size 0 or 2 gives
        // bonus_info_next.
        requireView().findViewById<TextView>(R.id.tvClientDataEditPersonalBonusHeader).let {
            it.text = getString(
                if (state.editPersonalModel.policyList.hasOnlyOnePolice())
                    R.string.client_data_edit_personal_bonus_info
                else
                    R.string.client_data_edit_personal_bonus_info_next
            )
        }
    }

    private fun List<PoliceModel>.hasOnlyOnePolice() = size == POLICE_LIST_SIZE_ONE

    private fun setAdapter(viewModel: ClientDataEditPersonalBonusViewModel) {
        requireView().findViewById<RecyclerView>(R.id.rvClientDataEditPersonalBonusList).apply {
            layoutManager = LinearLayoutManager(this@ClientDataEditPersonalBonusFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = ClientDataEditPersonalBonusAdapter(arrayListOf(), viewModel, this@ClientDataEditPersonalBonusFragment)
        }
    }

    private fun setAdapterList(state: ClientDataEditPersonalBonusState) {
        requireView().findViewById<RecyclerView>(R.id.rvClientDataEditPersonalBonusList).apply {
            (adapter as ClientDataEditPersonalBonusAdapter).apply {
                updateList(state.bonusList)
            }
        }
    }

    private fun setListeners(viewModel: ClientDataEditPersonalBonusViewModel) {
        requireView().findViewById<Button>(R.id.btClientDataPersonalCancelButton).apply {
            setOnClickListener {
                viewModel.onBottomBarCancelClicked()
            }
        }
        requireView().findViewById<Button>(R.id.btClientDataPersonalContinueButton).setOnClickListener {
            viewModel.onBottomBarAcceptClicked()
        }
    }

}
