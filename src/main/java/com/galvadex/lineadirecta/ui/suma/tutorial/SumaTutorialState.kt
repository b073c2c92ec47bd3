/*
 * Holds the tutorial screen's state: the policies and collaborators to show, and the selected
 * page, which starts at index PAGE_INIT.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseCollaboratorsModel

import es.babel.easymvvm.core.state.EmaBaseState

import java.io.Serializable

data class SumaTutorialState(
    val polices: List<PoliceModel> = emptyList(),
    val pageSelected: PageSelected = PageSelected(PAGE_INIT),
    val collaboratorsList: List<ResponseCollaboratorsModel.CollaboratorModel> = emptyList()
) : EmaBaseState {

    /**
     * index is the page position, and data is an optional payload that stays null unless one is
     * given.
     */
    data class PageSelected(
        val index: Int,
        val data: Any? = null
    ) : Serializable

    companion object {
        const val PAGE_INIT = 0
    }
}
