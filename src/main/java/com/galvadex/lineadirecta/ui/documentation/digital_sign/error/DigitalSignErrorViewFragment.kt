/*
 * Renders the digital-sign error screen. On each normal state it picks a contact phone from the
 * policy type, shows it and caches it for the tap handler. Listeners are attached once the view
 * model and toolbars are initialized. The accept button and the phone text only forward to view
 * model actions, so navigation and dialing stay in the view model.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.error

import android.widget.Button
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator

import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class DigitalSignErrorViewFragment : BaseToolbarsFragment<
        DigitalSignErrorState,
        DigitalSignErrorViewModel,
        DigitalSignNavigator.Navigation
>() {
    override val layoutId: Int
        get() = R.layout.fragment_digital_sign_error

    override val navigator: DigitalSignNavigator by instance()

    override val viewModelSeed: DigitalSignErrorViewModel by instance()
    private val phonesManager: PhoneListManager by instance()


    // Last number shown by onNormal. It stays null until a state with a policy type arrives, so
    // phone taps before then do nothing.
    private var phoneNumber: String? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: DigitalSignErrorViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        setListeners(viewModel)
    }

    override fun onNormal(data: DigitalSignErrorState) {
        data.policeType?.let {
            // HOME maps to the home-policy number, and any other non-null type falls back to the
            // motor-policy number.
            val phone = phonesManager.getPhone(
                if (it == PoliceModel.Type.HOME)
                    PhoneListEnum.POLIZAS_HOGAR_UPSS
                else PhoneListEnum.POLIZAS_MOTOR_UPSS
            )
            this.requireView().findViewById<TextView>(R.id.tvDigitalSignErrorDescriptionPhone)
                .text = phone
            phoneNumber = phone
        }
    }

    // This screen has no alternative states.
    override fun onAlternative(data: EmaExtraData) = Unit

    override fun onError(error: Throwable): Boolean = false

    private fun setListeners(viewModel: DigitalSignErrorViewModel) {
        this.requireView().findViewById<Button>(R.id.btnDigitalSignFormConfirm).setOnClickListener {
            viewModel.onActionAcceptButtonClicked()
        }
        this.requireView().findViewById<TextView>(R.id.tvDigitalSignErrorDescriptionPhone).setOnClickListener {
            // Ignores taps while no number has been resolved yet.
            phoneNumber?.let {
                viewModel.onActionPhoneTextClicked(it)
            }
        }
    }
}
