/*
 * Loads questions for the client's person reference through the toolbar view model, passing any
 * error to onServerErrorAnalyticHome three parent levels up.
 */
package com.galvadex.lineadirecta.ui.home

class HomeViewModelConfigureToolbarsQuestionsLambda(
    private val parent: HomeViewModelConfigureToolbarsMainLambda
) : (HomeState) -> Unit {
    override fun invoke(homeState: HomeState) {
        parent.parent.mainToolbarsVm.getQuestions(
            personRef = homeState.clientModel.refPerson
        ) { error -> parent.parent.parent.onServerErrorAnalyticHome(error) }
    }
}
