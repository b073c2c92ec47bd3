/*
 * Screen state holding the domain insured persons to display; it defaults to an empty list.
 */
package com.galvadex.lineadirecta.ui.management.persons

import com.galvadex.lineadirecta.domain.model.InsuredPersonModel
import es.babel.easymvvm.core.state.EmaBaseState

data class ManagementInsuredPersonsState(
    val insuredList: List<InsuredPersonModel> = emptyList()
): EmaBaseState
