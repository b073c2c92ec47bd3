/*
 * Wraps a list of collaborators; unlike the nested entries, the list itself has no default.
 */
package com.galvadex.lineadirecta.domain.model

import es.babel.easymvvm.core.state.EmaBaseState

data class ResponseCollaboratorsModel(val collaboratorsList: List<CollaboratorModel>) {
    /**
     * Each field defaults to empty text; implements both EmaBaseState and Serializable.
     */
    data class CollaboratorModel(
        val name: String = "",
        val icon: String = "",
        val iconDarkMode: String = "",
        val url: String = "",
        val keyCode: String = ""
    ) : EmaBaseState, java.io.Serializable
}
