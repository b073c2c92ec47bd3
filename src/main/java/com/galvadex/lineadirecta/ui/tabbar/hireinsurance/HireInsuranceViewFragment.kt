/*
 * Shows the hire-insurance screen as four card buttons and passes each tap on to
 * HireInsuranceViewModel, which does the analytics and navigation. When the base class calls the
 * initialization hook, the fragment stores the view model and binds the click listeners. That
 * stored reference is used again in onError. The three state callbacks do nothing because no
 * content on this screen comes from state.
 */
package com.galvadex.lineadirecta.ui.tabbar.hireinsurance

import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HireInsuranceState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeDashboardPage
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * Main HireInsurance Fragment screen
 *
 */
class HireInsuranceViewFragment :
    BaseToolbarsFragment<HireInsuranceState, HireInsuranceViewModel, HomeNavigator.Navigation>(),
    HomeDashboardPage {

    override val viewModelSeed: HireInsuranceViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override fun getFragment(): Fragment = this
    override val inputStateKey = HireInsuranceState::class.java.name

    /**
     * This is lateinit and is set only in onInitializedWithToolbarsManagement, so onError throws
     * UninitializedPropertyAccessException if it runs before that hook.
     */
    private lateinit var vm: HireInsuranceViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: HireInsuranceViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        settupButtons(viewModel)
    }

    override val layoutId = R.layout.fragment_hire_insurance

    /**
     * It uses requireView(), so it must run only after the view exists, which is why it is called
     * from the initialization hook and not from a constructor.
     */
    private fun settupButtons(viewModel: HireInsuranceViewModel) {
        requireView().findViewById<CardView>(R.id.cvHireInsuranceCar).setOnClickListener {
            viewModel.onActionInsuranceCar()
        }
        requireView().findViewById<CardView>(R.id.cvHireInsuranceMotor).setOnClickListener {
            viewModel.onActionInsuranceMoto()
        }
        requireView().findViewById<CardView>(R.id.cvHireInsuranceHome).setOnClickListener {
            viewModel.onActionInsuranceHome()
        }
        requireView().findViewById<CardView>(R.id.cvHireInsuranceOther).setOnClickListener {
            viewModel.onActionInsuranceOther()
        }

        // When isPenelope() is true, only the car and motorbike cards stay visible. The listeners
        // on the hidden cards are still set, but nobody can reach them.
        if (isPenelope()) {
            requireView().findViewById<CardView>(R.id.cvHireInsuranceHome).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cvHireInsuranceOther).visibility = View.GONE
        }
    }

    override fun updateData(data: Any?) = Unit

    override fun onNormal(data: HireInsuranceState) = Unit

    override fun onAlternative(data: EmaExtraData) = Unit

    /**
     * It records a server-error analytics event and then returns false to the base class.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticHireInsurance()
        return false
    }
}
