/*
 * Holds the ConducTop registration screen state: a policy list, a ConducTop status and a user
 * name, all defaulting to empty values.
 */
package com.galvadex.lineadirecta.ui.conductop.registration

import com.galvadex.lineadirecta.domain.model.ConducTopStatusModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ConducTopRegistrationState (
    val insuranceHomeModel : List<PoliceModel> = emptyList(),
    val conducTopStatusModel : ConducTopStatusModel = ConducTopStatusModel(),
    val userName : String? = "") : EmaBaseState
