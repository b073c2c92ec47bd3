package com.galvadex.lineadirecta.model

/**
 * What the main toolbar shows: its title, the back action and the optional exit (right) button.
 */
data class ToolbarModel(
    val visible: Boolean = true,
    val title: String = "",
    val onBackClick: (() -> Unit)? = null,
    val backVisibility: Boolean = true,
    val exitButton: ExitButton? = null,
    val withLogo: Boolean = false,
    val hasCloseLink: Boolean = false,
    val lookingForCarEnabled: Boolean = false,
    val showNotification: Boolean = false,
    val showCloseSession: Boolean = false,
    val showQuestionMark: Boolean = false
) {
    data class ExitButton(
        val text: String = "",
        val onClick: () -> Unit = {},
        val textSize: Float = 14f,
        val isEnabled: Boolean = true
    )
}
