/*
 * Renders the people included in a policy. Each normal state's list is split by role:
 * single-person roles go into fixed layouts on the screen, and secondary drivers are appended to a
 * recycler. The recycler is wired when the view model arrives through either initialization
 * callback. Every normal state empties the adapter before refilling it. Errors trigger an
 * analytics call on the view model.
 */
package com.galvadex.lineadirecta.ui.management.persons

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseFragment
import com.galvadex.lineadirecta.domain.model.Role
import com.galvadex.lineadirecta.model.InsuredPersonPresModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_management_motor_persons_included.*
import org.kodein.di.generic.instance

class ManagementInsuredPersonsViewFragment : BaseFragment<ManagementInsuredPersonsState, ManagementInsuredPersonsViewModel, HomeNavigator.Navigation>() {

    override var navigator: EmaBaseNavigator<HomeNavigator.Navigation>? = null
    override val viewModelSeed: ManagementInsuredPersonsViewModel by instance()
    /**
     * One adapter is created lazily and reused. Each normal state refills its list of secondary
     * drivers.
     */
    private val adapter by lazy {ManagementInsuredPersonsAdapter(mutableListOf())}

    override val inputStateKey: String = ManagementInsuredPersonsState::class.java.name

    private lateinit var vm: ManagementInsuredPersonsViewModel


    /**
     * This second initialization path also keeps the view model and prepares the recycler. The
     * toolbar view model is not used.
     */
    fun onInitializedWithToolbarsManagement(
        viewModel: ManagementInsuredPersonsViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupRecycler()
    }


    override fun onNormal(data: ManagementInsuredPersonsState) {
        // Clearing first keeps repeated states from duplicating secondary drivers, which are added
        // one at a time below.
        adapter.updateList(emptyList())
        data.insuredList.forEach {
            when(it.role){
                // Only the two driver roles pass true as the second argument to
                // toPresentationModel.
                Role.TAKER -> fillManagementData(it.toPresentationModel(getString(R.string.management_insurance_people_included_taker), false), clManagementMotorTaker)
                Role.MAIN_DRIVER -> fillManagementData(it.toPresentationModel(getString(R.string.management_insurance_people_included_mainDriver), true), clManagementMotorMainDriver)
                Role.SECONDARY_DRIVER -> addToSecondaryList(it.toPresentationModel(getString(R.string.management_insurance_people_included_secundaryDriver), true))
                Role.OWNER -> fillManagementData(it.toPresentationModel(getString(R.string.management_insurance_people_included_owner), false), clManagementMotorOwner)
                // INSURED also targets the owner layout, so when both roles are present, the later
                // one in the list is shown there.
                Role.INSURED -> fillManagementData(it.toPresentationModel(getString(R.string.management_insurance_people_included_insured), false), clManagementMotorOwner)
                Role.PAYER -> fillManagementData(it.toPresentationModel(getString(R.string.management_insurance_people_included_payer), false), clManagementMotorPayer)
                // OTHER persons are not displayed.
                Role.OTHER -> {}
            }
        }
    }

    /**
     * Fixed layouts are never hidden or cleared here. A role missing from a later state keeps its
     * earlier content and visibility.
     */
    private fun fillManagementData(data: InsuredPersonPresModel, clManagementMotorTaker: ManagementInsuredPersonsLayout) {
        with(clManagementMotorTaker){
            model = data
            visibility = View.VISIBLE
        }
    }

    /**
     * Each call appends one row and makes the recycler visible. Nothing hides the recycler again
     * when a later state has no secondary drivers.
     */
    private fun addToSecondaryList(modelToPresentationModel: InsuredPersonPresModel) {
        requireView().findViewById<RecyclerView>(R.id.rvManagementMotorAuthoredDriver).apply {
            this@ManagementInsuredPersonsViewFragment.adapter.addItem(modelToPresentationModel)
            visibility = View.VISIBLE
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * Only records the analytics event and returns false.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticManagementInsuredPersons()
        return false
    }

    override fun onInitialized(viewModel: ManagementInsuredPersonsViewModel) {
        vm = viewModel
        setupRecycler()
    }

    /**
     * Must run once the fragment's view exists, because requireView throws otherwise.
     */
    private fun setupRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvManagementMotorAuthoredDriver).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            isNestedScrollingEnabled = false
            adapter = this@ManagementInsuredPersonsViewFragment.adapter
        }
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    override val layoutId: Int = R.layout.fragment_management_motor_persons_included

}
