/*
 * Shows the blocked tow request screen with an assistance phone number, and a button that asks the
 * view model to start a call to that number. The number is read once in onCreate, from the saved
 * bundle if it is there and otherwise from PhoneListManager. It is kept in a field and written
 * back in onSaveInstanceState so it survives configuration changes.
 * onInitializedWithToolbarsManagement stores the view model that the click handler in onNormal
 * uses. Before that call, or while phone is null, a click does nothing.
 */
package com.galvadex.lineadirecta.ui.tow.login.limitLogin

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.addCharactersDivideWithSpaces
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.utils.fromHtml

import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TowLoginLimitViewFragment :
    BaseToolbarsFragment<TowLoginLimitState, TowLoginLimitViewModel, HomeNavigator.Navigation>() {

    companion object {
        const val ASSISTANCE_PHONE = "phone"
    }

    override val viewModelSeed: TowLoginLimitViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override val layoutId: Int
        get() = R.layout.fragment_tow_login_limit

    private val phoneListManager: PhoneListManager by instance()
    private var phone: String? = null
    private var viewModel: TowLoginLimitViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved value takes precedence, so the manager is asked only when the bundle is null
        // or has no entry under ASSISTANCE_PHONE.
        phone = savedInstanceState?.getString(ASSISTANCE_PHONE)
            ?: run { phoneListManager.getPhone(PhoneListEnum.ASISTENCIA) }
    }

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowLoginLimitViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.viewModel = viewModel
    }

    override fun onNormal(data: TowLoginLimitState) {
        view?.findViewById<TextView>(R.id.tvTowLimitRequestTow)?.text =
            getString(R.string.tow_limit_request_tow, phone?.addCharactersDivideWithSpaces(3)).fromHtml()

        // Each onNormal call sets a new listener, which replaces the previous one.
        view?.findViewById<Button>(R.id.bTowLimitRequestTow)
            ?.setOnClickListener {
                phone?.let {
                    viewModel?.goToCall(it)
                }
            }
    }

    /**
     * This screen has no alternative state to show.
     */
    override fun onAlternative(data: EmaExtraData) {
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        // If phone is still null, the manager's current value is saved instead, so onCreate finds
        // the key after recreation.
        phone?.let {
            outState.putString(ASSISTANCE_PHONE, it)
        } ?: run {
            outState.putString(
                ASSISTANCE_PHONE,
                phoneListManager.getPhone(PhoneListEnum.ASISTENCIA)
            )
        }

        super.onSaveInstanceState(outState)
    }
}
