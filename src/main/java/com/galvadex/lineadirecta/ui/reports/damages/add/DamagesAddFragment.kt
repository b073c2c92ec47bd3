/*
 * Draws the damage-entry screen from a DamagesAddState and passes the user's taps to
 * DamagesAddViewModel. The view model is stored once in onInitializedWithToolbarsManagement. After
 * that, each onNormal call redraws the whole screen from the state: the "added" markers, the click
 * listeners, the vehicle drawing, the next button's enabled flag and the "other" area. Tapping the
 * front, rear or other area sends the matching Position to the view model, and the next button
 * calls onActionNextClick. Errors only record an analytics event.
 */
package com.galvadex.lineadirecta.ui.reports.damages.add

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.ReportBaseFragment
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.Position

import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DamagesAddFragment : ReportBaseFragment<DamagesAddState, DamagesAddViewModel, DamagesAddNavigator.Navigation>() {
    /**
     * The fully qualified class name of DamagesAddState is the key under which this screen's input
     * state is looked up.
     */
    override val inputStateKey = DamagesAddState::class.java.name

    override val navigator: DamagesAddNavigator by instance()
    override val viewModelSeed: DamagesAddViewModel by instance()
    override val layoutId: Int
        get() = R.layout.fragment_damages_add_damages
    override val currentViewModel: DamagesAddViewModel
        get() = viewModel

    /**
     * Assigned in onInitializedWithToolbarsManagement. currentViewModel, the click listeners and
     * onError all read it, so touching it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DamagesAddViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: DamagesAddViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
        setExitDialogListener()
    }

    /**
     * Every step redraws its views from the state alone and does not look at what an earlier state
     * set. The exception is setupVehicleImage and setDamagesOtherLayout, which leave their views
     * untouched when damagesType matches neither of their branches.
     */
    override fun onNormal(data: DamagesAddState) {
        setTextViewDamagesAddedText(data)
        // The listeners are bound again on every state. setOnClickListener replaces the previous
        // listener, so taps never fire twice.
        setupClickListeners()
        setupVehicleImage(data)
        // The next button can be tapped only while the state's nextButton flag is true.
        requireView().findViewById<Button>(R.id.bDamagesAddNext).isEnabled = data.nextButton
        setDamagesOtherLayout(data)
    }

    /**
     * One-off events are ignored on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {}

    /**
     * Failures record a damages-add server-error analytics event and return false to the base
     * fragment.
     */
    override fun onError(error: Throwable): Boolean {
        viewModel.onServerErrorAnalyticDamagesAdd()
        return false
    }

    /**
     * The front and back areas both go through onActionLayoutClick and differ only in the Position
     * they pass: FRONT, REAR or OTHER.
     */
    private fun setupClickListeners() {
        requireView().findViewById<ConstraintLayout>(R.id.clDamagesFront).setOnClickListener {
            viewModel.onActionLayoutClick(Position.FRONT)
        }

        requireView().findViewById<ConstraintLayout>(R.id.clDamagesBack).setOnClickListener {
            viewModel.onActionLayoutClick(Position.REAR)
        }

        requireView().findViewById<ConstraintLayout>(R.id.clDamagesOther).setOnClickListener {
            viewModel.onActionLayoutClick(Position.OTHER)
        }

        requireView().findViewById<Button>(R.id.bDamagesAddNext).setOnClickListener {
            viewModel.onActionNextClick()
        }
    }

    /**
     * Each "damages added" label shows only when its section's flag is true. Otherwise it is set
     * to GONE, so it takes no space in the layout.
     */
    private fun setTextViewDamagesAddedText(data: DamagesAddState) {
        requireView().findViewById<TextView>(R.id.tvDamagesAddDamagesFrontal).visibility = if (data.frontDamagesAdded) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvDamagesAddDamagesRear).visibility = if (data.rearDamagesAdded) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvDamagesAddDamagesOther).visibility = if (data.otherDamagesAdded) View.VISIBLE else View.GONE
    }

    /**
     * Picks the top-view drawing. For CONTRARY damages the choice comes from vehicleType; for
     * PERSONAL damages it comes from the police's vehicle type. Several vehicle kinds share one
     * drawing. For example, a CONTRARY state with a Trailer, IndustrialVehicle or FarmingVehicle
     * gets the truck image, and MicroCar gets the car image.
     */
    private fun setupVehicleImage(data: DamagesAddState) {
        when (data.damagesType) {
            DamagesType.CONTRARY -> {
                // A vehicleType that matches none of these cases, including null, leaves the image
                // as it is.
                when (data.vehicleType) {
                    is VehicleTypeModel.PassengerCar -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_car_top
                            )
                        )
                    }
                    is VehicleTypeModel.Bus -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_bus_top
                            )
                        )
                    }
                    is VehicleTypeModel.Truck -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_truck_top
                            )
                        )
                    }
                    is VehicleTypeModel.HeavyTruck -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_truck_top
                            )
                        )
                    }
                    is VehicleTypeModel.AllTerrain -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_allterrain_top
                            )
                        )
                    }
                    is VehicleTypeModel.MicroCar -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_car_top
                            )
                        )
                    }
                    is VehicleTypeModel.CyclingMotor -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_moto_top
                            )
                        )
                    }
                    is VehicleTypeModel.Trailer -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_truck_top
                            )
                        )
                    }
                    is VehicleTypeModel.IndustrialVehicle -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_truck_top
                            )
                        )
                    }
                    is VehicleTypeModel.FarmingVehicle -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_truck_top
                            )
                        )
                    }
                    is VehicleTypeModel.Motorbike -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_moto_top
                            )
                        )
                    }
                    else -> {}
                }
            }
            DamagesType.PERSONAL -> {
                // A null police or a null type falls to the else branch, so PERSONAL damages show
                // the car drawing by default.
                when (data.police?.type) {
                    PoliceModel.Type.CAR -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_car_top
                            )
                        )
                    }
                    PoliceModel.Type.MOTORBIKE -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_moto_top
                            )
                        )
                    }
                    else -> {
                        requireView().findViewById<ImageView>(R.id.ivVehicleImage).setImageDrawable(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.ic_damages_add_car_top
                            )
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Hides the "other damages" area and the separator above it for two-wheelers. In CONTRARY that
     * means a Motorbike or CyclingMotor vehicleType; in PERSONAL it means a MOTORBIKE police type.
     * Otherwise both are made visible. Both branches set visibility explicitly, so switching from
     * a motorbike state to a car state shows the area again.
     */
    private fun setDamagesOtherLayout(data: DamagesAddState) {
        when (data.damagesType) {
            DamagesType.CONTRARY -> {
                if ((data.vehicleType is VehicleTypeModel.Motorbike || data.vehicleType is VehicleTypeModel.CyclingMotor)) {
                    requireView().findViewById<ConstraintLayout>(R.id.clDamagesOther).visibility = View.GONE
                    requireView().findViewById<View>(R.id.vSeparatorMidBotton).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.clDamagesOther).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.vSeparatorMidBotton).visibility = View.VISIBLE
                }
            }
            DamagesType.PERSONAL -> {
                // A null police or type is treated like a car here, so the "other" area stays
                // visible.
                when (data.police?.type) {
                    PoliceModel.Type.MOTORBIKE -> {
                        requireView().findViewById<ConstraintLayout>(R.id.clDamagesOther).visibility = View.GONE
                        requireView().findViewById<View>(R.id.vSeparatorMidBotton).visibility = View.GONE
                    }
                    else -> {
                        requireView().findViewById<ConstraintLayout>(R.id.clDamagesOther).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.vSeparatorMidBotton).visibility = View.VISIBLE
                    }
                }
            }
            else -> {}
        }
    }
}
