/*
 * Shows a read-only summary of a tow request and forwards the user's taps to the view model.
 * onInitializedWithToolbarsManagement stores the view model and attaches the click listeners. Each
 * onNormal state then refills every field through initViews and hides the cancellation and loading
 * dialogs. The date-edit and cancel buttons only call the view model.
 */
package com.galvadex.lineadirecta.ui.tow.towReservationResume

import android.view.View
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.dayDayNumberDeMonthDelYearFormat
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewFragment
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_tow_reservation_resume.*
import org.kodein.di.generic.instance

class TowReservationResumeViewFragment :
    CancelTowBaseViewFragment<TowReservationResumeViewState, TowReservationResumeViewModel, TowNavigator.Navigation>() {

    override val layoutId = R.layout.fragment_tow_reservation_resume

    /**
     * Assigned before initListeners runs. The click lambdas read it only when tapped, and reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TowReservationResumeViewModel
    /**
     * Overrides the base class's seed, resolved from Kodein on first access. The instance later
     * passed to onInitializedWithToolbarsManagement is the one viewModel stores.
     */
    override val viewModelSeed:TowReservationResumeViewModel by instance()
    override val navigator: TowNavigator by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowReservationResumeViewModel,
        mainToolbarViewModel: MainToolbarsViewModel) {
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)

        this.viewModel = viewModel
        initListeners()
    }

    override fun onNormal(data: TowReservationResumeViewState) {
        super.onNormal(data)
        initViews(data)
        // Runs after initViews, so the dialogs close only once the summary has been filled.
        towCanceledDialog.hide()
        loadingDialog.hide()
    }

    private fun initViews(data: TowReservationResumeViewState) = with(data){

        // If the state records that the cancel dialog was showing, control goes to onAlternative
        // with EmaExtraData(0). Otherwise the selector dialog is hidden.
        if (cancelDialogShowed){
            onAlternative(EmaExtraData(0))
        } else {
            selectorCancelDialog.hide()
        }

        towRequestModel.let {
            tvDate.text = it.date.dayDayNumberDeMonthDelYearFormat("dd/MM/yyyy","EEEE dd MMMM yyyy", Locale("es","ES"))

            tvHour.text =  getString(R.string.tow_reservation_resume_hour_h,it.time)

            // If vehiclePosition or fullAddress is null, the text is set to null, which a TextView
            // shows as empty.
            tvCity.text = it.vehiclePosition?.fullAddress?.adminArea


            tvFullAddress.text = it.getFullAddress().trimStart()

            // Optional sections become visible only for non-blank text. A blank or whitespace-only
            // value leaves the view's visibility unchanged.
            if (it.positionMoreInfos.isNotBlank()){
                tvAdditionalInfo.text = it.positionMoreInfos
                tvAdditionalInfo.visibility = View.VISIBLE
            }

            // problemAccident chooses accident wording for both the header and the type title;
            // false means breakdown.
            tvIncidentDataHeader.text = if (it.problemAccident) getString(R.string.tow_reservation_resume_accident_title) else getString(R.string.tow_reservation_resume_breakdown_title)

            tvIncidentTypeTitle.text = if (it.problemAccident) getString(R.string.tow_reservation_resume_accident_type) else getString(R.string.tow_reservation_resume_breakdown_type)

            // Two known raw codes map to localized labels, and any other value is shown exactly as
            // received.
            when(it.incidentType){
                "SE HA PARADO" -> tvIncidentType.text = getString(R.string.tow_form_breakdown_type_car_stopped)
                "OTROS" -> tvIncidentType.text = getString(R.string.tow_form_breakdown_type_other)
                else -> tvIncidentType.text = it.incidentType
            }
            if (it.breakDownMoreInfo.isNotBlank()){
                tvFaultMoreInfo.text = it.breakDownMoreInfo
                gBreakDownInfo.visibility =  View.VISIBLE
            }
            tvParking.text = if (it.isParkingAvailable) getString(R.string.tow_form_parking_yes) else getString(R.string.tow_form_parking_not)
            if (it.additionalInfo.isNotBlank()){
                tvMoreInfo.text = it.additionalInfo
                gAdditionalInfo.visibility = View.VISIBLE
            }
        }
    }

    private fun initListeners(){
        tvUpdate.setOnClickListener {
            viewModel.onDateEdit()
        }

        bCancelTow.setOnClickListener {
            viewModel.onActionCancel()
        }
    }
}
