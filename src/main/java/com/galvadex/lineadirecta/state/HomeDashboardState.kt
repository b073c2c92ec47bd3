/*
 * Immutable dashboard state, changed through data class copies, where PageSelected pairs a page
 * index with an optional payload.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.ClientModel

import es.babel.easymvvm.core.state.EmaBaseState

import java.io.Serializable

data class HomeDashboardState(
    val pageSelected: PageSelected = PageSelected(PAGE_INIT, ClientModel()),
    val user: ClientModel = ClientModel(),
    val widgetOrNotificationKey: String = "",
    val notificationKeyPoliceId: String? = null,
    val encryptedStringToken: String = "",
) : EmaBaseState {
    companion object {
        const val PAGE_INIT = 0
        const val PAGE_INCIDENCE_REPORT_LIST = 1
        const val PAGE_CRANE_LIST = 2
        const val PAGE_HIRE_INSURANCE = 5
    }

    /**
     * Marked Serializable, but data is Any?, so serializing it only succeeds when the payload is
     * serializable too.
     */
    data class PageSelected(
        val index: Int,
        val data: Any? = null
    ) : Serializable
}
