/*
 * Shows the fixed new-hire card layout. drawData leaves the view as the layout defines it.
 */
package com.galvadex.lineadirecta.ui.home.cards

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.model.PoliceModel

class HomeInsuranceNewHireViewFragment : HomeInsuranceViewFragment<PoliceModel>() {

    override val layoutId: Int
        get() = R.layout.layout_insurance_new_hire

    override fun drawData(data: PoliceModel) {
    }

    companion object {
        /**
         * The model set here is still used by the base class's click forwarding and state saving.
         */
        fun newInstance(data: PoliceModel) =
            HomeInsuranceNewHireViewFragment().apply { this.data = data }
    }
}
