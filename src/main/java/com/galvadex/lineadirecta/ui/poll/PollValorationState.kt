/*
 * Holds the immutable state of the poll screen, and the fragment reads only its poll items.
 */
package com.galvadex.lineadirecta.ui.poll

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PollItems
import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * With every default value, the state has no poll items, so the fragment builds no list.
 */
data class PollValorationState (
    val previousScreen: PreviousScreen? = null,
    val pollItems: List<PollItems>? = null,
    val police: PoliceModel? = null,
    val requestGetPollFormModel: RequestGetPollFormModel? = null,
    val polRef: String = ""
): EmaBaseState
