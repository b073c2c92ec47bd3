/*
 * Tutorial state: hidden by default, with a type choosing GENERAL or HOME.
 */
package com.galvadex.lineadirecta.state

import es.babel.easymvvm.core.state.EmaBaseState

data class TutorialState(
    val showTutorial: Boolean = false,
    val type: TutorialType = TutorialType.GENERAL
): EmaBaseState{

    enum class TutorialType {
        GENERAL,
        HOME,
    }

}
