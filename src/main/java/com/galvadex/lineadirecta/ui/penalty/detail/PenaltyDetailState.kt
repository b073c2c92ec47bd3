package com.galvadex.lineadirecta.ui.penalty.detail

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * STATE
 */

data class PenaltyDetailState(
    val points: String = "",
    val money: String = "",
    val expNumber: String = "",
    val infringementDate: String = "",
    val issueInformed: String = "",
    val plate: String = "",
    val dni: String = "",
    val name: String = "",
    val insurance: String = "",
    val organism: String = "",
    val notifications: String = "",
): EmaBaseState
