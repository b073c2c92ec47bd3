/*
 * Immutable state for the loan-data editing screen, built on EmaBaseState. Every field has a
 * default, so an empty constructor gives a blank state, and updates go through copy().
 */
package com.galvadex.lineadirecta.ui.management.home.editLoanData

import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import es.babel.easymvvm.core.state.EmaBaseState

data class EditLoanDataState(
    val fullDetail: Boolean = false,
    val branchNum: String = String(),
    val bankName: String = String(),
    val expireDate: String? = null,
    val police: PoliceModel? = null,
    val landlordPublic: String = String(),
    val loanNumber: String = String(),
    val bankType: String = "NAL",
    val managementHomeModel: ManagementHomeModel = ManagementHomeModel(),
    val nonRepeat: Boolean = false,
    val mortgageState: MortgageState = MortgageState.DEFAULT
) : EmaBaseState {

    /**
     * Mortgage linkage status; the state starts at DEFAULT until another value is set.
     */
    enum class MortgageState {
        DEFAULT, MORTGAGE_LINKED, MORTGAGE_PUBLIC_LINKED, MORTGAGE_NOT_LINKED
    }
}
