/*
 * Builds a dashboard action that, given the state, fetches a URI with a token for one policy and
 * opens it in the web browser with a campaign query. The state's encryptedStringToken and the
 * policy ref go to getUriTokenWebUseCase. A HOME policy navigates straight away. Any other policy
 * goes through incidencesReportNavigationHandler, and the destination together with isPenelope()
 * selects the query. The block ends with updateToNormalState, and the exceptionBlock hands the
 * throwable to updateToErrorState.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.navigation.handlers.IncidencesReportNavigationHandler
import com.galvadex.lineadirecta.state.HomeDashboardState
import kotlinx.coroutines.Job

/** Obtiene la URL con token de la póliza y abre en el navegador el parte que corresponda. */
internal class HomeDashboardViewModelNavigateWebWithKey1(
    private val viewModel: HomeDashboardViewModel,
    private val police: PoliceModel,
) : (HomeDashboardState) -> Job {
    override fun invoke(state: HomeDashboardState): Job {
        return with(viewModel) {
           // The returned Job is whatever executeUseCaseWithException returns. If execute throws,
           // neither navigation nor updateToNormalState in the block is reached.
           viewModel.executeUseCaseWithException(
                block = {
                    val uriWithToken = getUriTokenWebUseCase.execute(
                        UriWebTokenModel(
                            tokenUser = state.encryptedStringToken,
                            refPolice = police.ref
                        )
                    )
                    if (police.type == PoliceModel.Type.HOME) {
                        // Home policies skip the handler and always use the lda_app "Abrir parte
                        // hogar" campaign, with no isPenelope check.
                        viewModel.navigate(HomeNavigator.Navigation.GoWebBrowser(
                            "${uriWithToken}?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20hogar"
                        ))
                    } else {
                     // The lambda navigates only for POLICE_DETAIL and REPORT_TYPE. Any other
                     // destination leaves the browser unopened, but updateToNormalState still runs
                     // afterwards.
                     viewModel.   incidencesReportNavigationHandler.checkPoliceNavigation(
                            policeModel = police,
                            navigation = { destination ->
                                when (destination) {
                                    IncidencesReportNavigationHandler.Destination.POLICE_DETAIL -> {
                                        // This is the "Gestionar parte motor" campaign.
                                        // isPenelope() true picks the pg5_app prefix, and false
                                        // picks lda_app.
                                        viewModel.navigate(
                                            HomeNavigator.Navigation.GoWebBrowser(
                                                "${uriWithToken}${if (isPenelope()) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Gestionar%20parte%20motor" else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Gestionar%20parte%20motor"}"
                                            )
                                        )
                                    }
                                    IncidencesReportNavigationHandler.Destination.REPORT_TYPE -> {
                                        // This is the "Abrir parte motor" campaign, with the same
                                        // pg5_app or lda_app choice made by isPenelope().
                                        viewModel.navigate(
                                            HomeNavigator.Navigation.GoWebBrowser(
                                                "${uriWithToken}${if (isPenelope()) "?utm_source=digitalizacion&utm_medium=app&utm_campaign=pg5_app_Abrir%20parte%20motor" else "?utm_source=digitalizacion&utm_medium=app&utm_campaign=lda_app_Abrir%20parte%20motor"}"
                                            )
                                        )
                                    }
                                    else -> {
                                    }
                                }
                            }
                        )
                    }
                    updateToNormalState()
                },
                exceptionBlock = { throwable ->
                    updateToErrorState(throwable)
                },
            )
        }
    }
}
