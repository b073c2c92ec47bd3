/*
 * Holds immutable state for the management home screen: an optional police model, a management
 * model and four Boolean flags, all false by default.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * A default instance has a null policeModel and a ManagementHomeModel built with its no-argument
 * constructor; as a data class, changed states come from copy().
 */
data class ManagementHomeState(val policeModel: PoliceHomeModel? = null,
                               val managementHomeModel: ManagementHomeModel = ManagementHomeModel(),
                               val fullDetail: Boolean = false,
                               val loanEntityVisibility: Boolean = false,
                               val loanExpirationVisibility: Boolean = false,
                               val loanNumberVisibility: Boolean = false): EmaBaseState
