/*
 * Renders the motor capital-and-coverages renewal screen from a state that holds the renewal
 * response. Once the view model is ready, it stores it, sets a vertical layout manager on the
 * list, and wires the "what is" link to the view model. On each onNormal it sets the "what is"
 * link's visibility, the product title and a fresh adapter of coverage strings. An alternative
 * event of type FRANCHISE carries a Boolean that picks the car or moto text for the franchise
 * dialog. On error it only sends an analytic and returns false.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogData
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialogListener
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class MyRenovationCapitalCoveragesMotorViewFragment :
    BaseToolbarsFragment<MyRenovationCapitalCoverageMotorState, MyRenovationCapitalCoveragesMotorViewModel, RenewalNavigator.Navigation>() {

    /**
     * Set in onInitializedWithToolbarsManagement, so the click listener and onError must not run
     * before that call.
     */
    lateinit var vm: MyRenovationCapitalCoveragesMotorViewModel

    override val viewModelSeed: MyRenovationCapitalCoveragesMotorViewModel by instance()

    override val layoutId: Int = R.layout.fragment_my_renovation_capital_coverages_motor

    override val inputStateKey: String =
        MyRenovationCapitalCoverageMotorState::class.java.name

    /**
     * The dialog is looked up by its Kodein tag, so this tag must match the one used where the
     * dialog is bound.
     */
    private val franchiseDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_RENEWAL")


    override fun onInitializedWithToolbarsManagement(
        viewModel: MyRenovationCapitalCoveragesMotorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.vm = viewModel
        // Both setup steps call requireView, so they only work once the fragment's view exists.
        setUpListeners()
        setUpRecycler()
    }

    override val navigator: RenewalNavigator by instance()


    private fun setUpRecycler() {
        requireView().findViewById<RecyclerView>(R.id.rvMyRenovationCapitalCoverageMotor).apply {
            // Only the layout manager is set here; onNormal attaches the adapter each time the
            // state is rendered.
            layoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL, false
            )
        }
    }

    private fun setUpListeners() {
        requireView().findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageMotorWhatIs).apply {
            setOnClickListener {
                vm.onActionWhatIs()
            }
        }
    }

    companion object {
        const val VALUE_DOUBLE_ZERO: Double = 0.0
    }

    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            MyRenovationCapitalCoveragesMotorViewModel.FRANCHISE -> {
                // Any other type is ignored; a non-Boolean extraData for this type would throw at
                // the cast.
                setupDialogListeners(data.extraData as Boolean)
            }
        }
    }

    private fun setupDialogListeners(isCar: Boolean) {
        franchiseDialog.apply {
            // Confirm, cancel and back all just hide the dialog, so the dialog is informational
            // only.
            setDialogListener(object : RenewalDialogListener {
                override fun onConfirmClicked() {
                    franchiseDialog.hide()
                }

                override fun onCancelClicked() {
                    franchiseDialog.hide()
                }

                override fun onBackPressed() {
                    franchiseDialog.hide()
                }
            })

            var buttonOk = resources.getDrawable(R.drawable.ic_comment_checked, context?.theme)

            // Shown at 90% of the width, with a checked icon.
            show(
                RenewalDialogData(
                    title = getString(R.string.dialog_franchise_title),
                    message = getString(
                        if (isCar)
                            R.string.dialog_franchise_message_car else R.string.dialog_franchise_message_moto
                    ),
                    accept = getString(R.string.understood),
                    image = buttonOk,
                    proportionWidth = 0.9f
                )
            )
        }
    }


    override fun onNormal(data: MyRenovationCapitalCoverageMotorState) {
        var tvMyRenovationCapitalCoverageMotorWhatIs =
            requireView().findViewById<TextView>(R.id.tvMyRenovationCapitalCoverageMotorWhatIs)

        // The link is hidden only when the product code differs from "00000008" and the franchise
        // amount is exactly 0.0. A franchise of 0.0 with another code hides it, while a null
        // franchise or that code leaves it as it was. onNormal never sets it back to visible.
        if (
            (data.responseRenewalModel?.toPresentationModel()?.productoContratado != "00000008") &&
            (data.responseRenewalModel?.toPresentationModel()?.imptFranquicia != null && (data.responseRenewalModel!!.toPresentationModel().imptFranquicia == VALUE_DOUBLE_ZERO))
        )
            tvMyRenovationCapitalCoverageMotorWhatIs.visibility = View.GONE

        requireView().findViewById<TextView>(
            R.id.tvMyRenovationCapitalCoverageMotorTitle
        ).apply {
            // Lowercases the whole description and then uppercases its first letter, so "FULL
            // COVER" becomes "Full cover"; a null response leaves the title null.
            text =
                data.responseRenewalModel?.descProductoContratado?.toLowerCase()?.capitalize()
        }

        requireView().findViewById<RecyclerView>(R.id.rvMyRenovationCapitalCoverageMotor)
            .apply {
                // If the response or its coverage list is null, an empty list is used, so the list
                // shows no rows and does not crash.
                adapter = MyRenovationCapitalCoveragesMotorAdapter(
                    data.responseRenewalModel?.toPresentationModel()?.coberturas?.toMutableList()
                        ?: mutableListOf()
                )
            }


    }

    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticMyRenovationCapitalCoveragesMotor()
        // Returning false leaves the error for further handling, beyond the analytic sent here.
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) = Unit

}
