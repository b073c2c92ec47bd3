/*
 * Drives the home screen by loading data into HomeState and turning user actions into navigation
 * and analytic events. On first start it loads the client and policies, the Suma card, the
 * ConducTop status, the push token and the email hash, and then the cross-selling banner. Each
 * load copies its result into the state. Card, menu and verification actions read that state and
 * the cached user to pick a Navigation target or send an analytic event. The user property mirrors
 * the last loaded ClientModel into the state. currentPolicePosition, set on each pager scroll,
 * indexes user.polices for the verification actions, so a scroll must be reported before those
 * actions run.
 */
package com.galvadex.lineadirecta.ui.home

import android.content.Context
import android.os.Build
import android.util.Log
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.data.net.model.addRenewParamsFromContact
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.fromHHmmsstoTimeInFormatHHmm
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.getAnalyticProductsByInd
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel.CrossSellingPolicyType
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel.CrossSellingScreenNumber
import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel
import com.galvadex.lineadirecta.domain.model.C3N3Model
import com.galvadex.lineadirecta.domain.model.C3N3Model.C3N3State
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleCarModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleMotorbikeModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.RequestDeviceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTokenEnrollmentModel
import com.galvadex.lineadirecta.domain.model.ResponseGetDocumentsToSignModel
import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.PoliceActive
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.PoliceID
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.Product
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName
import com.galvadex.lineadirecta.domain.model.analytics.UserPropertyAnalyticModel
import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetEmailHashUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSumaStatusUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVersionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsUserPropertyUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.domain.usecase.ObtainConducTopMarkUseCase
import com.galvadex.lineadirecta.domain.usecase.PushNotificationTokenUseCase
import com.galvadex.lineadirecta.domain.usecase.documentation.GetDocumentsUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.CloseSession
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.FromHomeToSumaTutorial
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.FromHomeToVerificationDistributor
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.FromHomeToVerificationInformation
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.FromHomeToVerificationIntro
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.GlobalError
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.LoginFromHome
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.NavigationToConducTopGiftCard
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.NavigationToConducTopRegistration
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.NavigationToConducTopStoreLandingPage
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.NavigationToInnerApps
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.PoliceDetail
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.Settings
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.SumaCardFromHome
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.ToConductTOPStore
import com.galvadex.lineadirecta.navigation.HomeNavigator.Navigation.TutorialFromHome
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.state.SettingsState
import com.galvadex.lineadirecta.state.TutorialState
import com.galvadex.lineadirecta.state.TutorialState.TutorialType
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.clientdata.ClientDataState
import com.galvadex.lineadirecta.ui.conductop.ConductTopState
import com.galvadex.lineadirecta.ui.conductop.giftCards.ConducTopGiftCardState
import com.galvadex.lineadirecta.ui.conductop.registration.ConducTopRegistrationState
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.error.CallUsErrorState
import com.galvadex.lineadirecta.ui.suma.card.SumaCardState
import com.galvadex.lineadirecta.ui.suma.program.SumaProgramState
import com.galvadex.lineadirecta.ui.suma.tutorial.SumaTutorialState
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroState
import com.galvadex.lineadirecta.utils.localCountry
import com.galvadex.lineadirecta.widget.photo_verification_warning.WarningMessageModel
import es.babel.easymvvm.core.state.EmaExtraData

const val MINIMUM_PAGE_INDICATOR_VISIBILITY = 0

/**
 * Several use cases are internal rather than private because HomeViewModelWelcomeLoader calls them
 * directly. logAnalyticsEventUseCase is not kept as a field; it goes straight to
 * BaseToolbarsViewModel, which owns sendAnalyticEvent.
 */
class HomeViewModel(
    private val logger: Logger,
    internal val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase,
    private val getClientForceUpdateUseCase: GetClientForceUpdateUseCase,
    private val logoutUseCase: LogoutUseCase,
    internal val versionUseCase: GetVersionUseCase,
    internal val getWelcomeMessageUseCase: GetWelcomeMessageUseCase,
    private val getSumaCardUseCase: GetSumaCardUseCase,
    private val pushNotificationTokenUseCase: PushNotificationTokenUseCase,
    internal val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val handlerStates: HandlerStates,
    private val isSessionSavedUseCase: IsSessionSavedUseCase,
    private val conducTopMarkUseCase: ObtainConducTopMarkUseCase,
    private val getEmailHashUseCase: GetEmailHashUseCase,
    private val logAnalyticsUserPropertyUseCase: LogAnalyticsUserPropertyUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getSumaStatusUseCase: GetSumaStatusUseCase,
    internal val getAppointmentDataUseCase: GetAppointmentDataUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    internal val adobeNotificationManager: AdobeNotificationManager,
    private val analyticErrorManager: AnalyticErrorManager,
    private val bannerCrossSellingCase: BannerCrossSellingCase,
    private val resourceManager: ResourceManager,
    internal val getDocumentsUseCase: GetDocumentsUseCase
) : BaseToolbarsViewModel<HomeState, Navigation>(logAnalyticsEventUseCase) {

    // Assigned from outside. onConfigureToolbars forwards the toolbar's polls navigation action to
    // it, and while it is null that action does nothing.
    var actionNavigate: (() -> Unit)? = null
    // Index into user.polices of the page last reported by onActionPageScrolled. It starts at 0,
    // the first policy. onClaimFotoverificationClicked, onActionVerificationButtonClicked,
    // onVerificationCardClicked and onVerificationInformationClicked use it to pick the policy
    // they act on.
    internal var currentPolicePosition: Int = 0
    // Guards sendAnalyticVerificationFinished so the finished-verification event is sent once.
    // getPhotoVerificationWarningModel clears it whenever the resolved verification type is not
    // FINISHED, so leaving FINISHED and coming back sends the event again.
    private var isFinishedVerificationShowed = false

    // Cached client. The setter ignores null, so a loaded client is never dropped by a null
    // assignment. Every non-null value is also copied into clientModel of the data state, which
    // keeps the state and the cache on the same client after each load.
    var user: ClientModel? = null
        set(value) {
            if(value != null) {
                field = value
                updateDataState { copy(clientModel = value) }
            }
        }

    // Home Pageview event, sent whenever the base class calls this start hook.
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalyticHash(
                event = AnalyticEventModel("Pageview"), label = EventLabel("Pageview"))
        )
    }

    // The banner load sits outside requestInformation, so later calls to requestInformation
    // refresh client, Suma, ConducTop, token and hash without reloading the banner.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        requestInformation()

        getDataBannerCrossSelling()
    }

    // Hides the main toolbar on home. The polls action reads actionNavigate only when invoked, so
    // a value assigned after this call still takes effect.
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar { it.copy(visible = false) }
        mainToolbarsVm.onActionUpdateNavigationPolls { actionNavigate?.invoke() }
    }

    // Starts with an empty ClientModel and no policies, so the pager has nothing to show until a
    // client load replaces them.
    override val initialViewState: HomeState =
        HomeState(
            clientModel = ClientModel(),
            insuranceHomeModel = emptyList()
        )

    // Starts the five loads one after another. Each runs through its own executeUseCase wrapper
    // with its own error block, so every failure is handled by the block of the load that raised
    // it.
    public fun requestInformation() {
        useCaseGetUserAndInsuranceWithWelcomeMessageAndVersion()

        useCaseGetSumaCard()

        useCaseGetConducTop()

        useCaseSendPushNotificationToken()

        useCaseGetEmailHash()
    }

    // Skipped entirely when isPenelope() is true, which leaves conducTopStatusModel as it was. The
    // analytics run only after the status has been written, because showConducTopAnalytics reads
    // its flags from the current state.
    private fun useCaseGetConducTop() {
        if (!isPenelope()) {
            executeUseCaseWithException(
                {
                    val conductopModel = conducTopMarkUseCase.execute(Unit)

                    updateToNormalState { copy(conducTopStatusModel = conductopModel) }

                    showConducTopAnalytics()
                },
                {
                    updateToErrorState(it)
                }
            )
        }
    }

    // The email hash becomes the analytics user property named Hash only when valor is neither
    // null nor empty. A failure sends the home error analytic and writes a log line, and it leaves
    // the state as it is.
    private fun useCaseGetEmailHash() {
        executeSessionUseCaseWithException(
            {
                val response = getEmailHashUseCase.execute(Unit)
                if (!response.valor.isNullOrEmpty()) {
                    setUserPropertyAnalytic(
                        UserPropertyAnalyticModel(
                            response.valor.toString(),
                            "Hash"
                        )
                    )
                }
                // Emitted on every successful call, whether or not a hash was sent. The
                // TOW_DEEP_LINK extra tags this alternative state, in the same way that 0 and
                // SHOW_TUTORIAL tag the others.
                updateToAlternativeState(EmaExtraData(TOW_DEEP_LINK))
            },
            {
                onServerErrorAnalyticHome(it)
                Log.e(HomeViewModel::class.java.name, "Error updating service")
            }
        )
    }

    // The empty error block swallows failures, so a user property that cannot be logged never
    // changes the screen.
    private fun setUserPropertyAnalytic(userPropertyAnalyticModel: UserPropertyAnalyticModel) {
        executeUseCaseWithException(
            {
                logAnalyticsUserPropertyUseCase.execute(userPropertyAnalyticModel)
            },
            { }
        )
    }

    // The request built by getDeviceData carries its own errorListener, which sends the home error
    // analytic. A failure of the call itself only writes a debug log.
    private fun useCaseSendPushNotificationToken() {
        executeUseCaseWithException(
            {
                val requestTokenEnrollmentModel = getDeviceData()
                pushNotificationTokenUseCase.execute(requestTokenEnrollmentModel)
            },
            {
                logger.d("Push notification token failed")
            }
        )
    }

    // Shows the alternative state while loading and stores the client through the user setter. It
    // then fetches the version and the welcome message and sends one normal-state update with
    // client, policies, version and greeting. Every call sits in the same block, so a failure in
    // any of them, the version or greeting included, logs the message, logs out with true and
    // sends the user to LoginFromHome.
    private fun useCaseGetUserAndInsuranceWithWelcomeMessageAndVersion() {
        executeSessionUseCaseWithException(
            {
                updateToAlternativeState()
                val clientModel: ClientModel = getClientAndUpdateSessionUseCase.execute(Unit)
                user = clientModel
                user?.let {
                    // Version and welcome message are shown with the client's policies.
                    val getVersionValue = versionUseCase.execute(Unit).name
                    val getMessageValue = getWelcomeMessageUseCase.execute(Unit)

                    val policeList = it.polices
                    val client = it
                    updateToNormalState {
                        copy(
                            clientModel = client,
                            insuranceHomeModel = policeList,
                            version = getVersionValue,
                            greeting = getMessageValue
                        )
                    }
                }
            },
            {
                logger.d(it.message ?: "")
                logoutUseCase.execute(true)
                navigate(LoginFromHome)
            }
        )
    }

    // Called by forceRefreshSuccess. It uses the force-update use case instead of the session one
    // and skips version and greeting. Like the first load, any failure logs out and returns to
    // login.
    private fun useCaseUpdateUserData() {
        executeSessionUseCaseWithException(
            {
                // This refresh skips version and welcome message. It reloads only the client and
                // its policies.
                updateToAlternativeState()
                val clientModel: ClientModel = getClientForceUpdateUseCase.execute(Unit)
                user = clientModel
                user?.let { client ->
                    val policeList = client.polices
                    updateToNormalState { copy(clientModel = client, insuranceHomeModel = policeList) }
                }

            },
            {
                logger.d(it.message ?: "")
                logoutUseCase.execute(true)
                navigate(LoginFromHome)
            }
        )
    }

    // Returns user as it stands when this method returns. The force update started here writes
    // user through the setter, and its errors are ignored, so a failure leaves the previous cached
    // client in place.
    fun getLastUserData(): ClientModel? {
        executeSessionUseCaseWithException(
            {
                val clientModel: ClientModel = getClientForceUpdateUseCase.execute(Unit)
                user = clientModel
            },
            { }
        )
        return user
    }

    // Writes membership, accumulated discount and the signing-pending flag from the card model.
    // isSignPending is copied as it is, without the plastic-status check that
    // HomeViewModelSumaCardUpdate applies. Only clients without Suma go on to getCrossCampaign. A
    // REFRESH_SUMA result reruns this method.
    private fun useCaseGetSumaCard() {
        executeSessionUseCaseWithException(
            {
                updateToAlternativeState()
                val sumaModel = getSumaCardUseCase.execute(Unit)
                updateToNormalState { copy(isSuma = sumaModel.haveSuma, sumaDiscountAcumulatedMoney = sumaModel.discountAcumulatedMoney, isPendingSignSuma = sumaModel.isSignPending) }
                if (!sumaModel.haveSuma)
                    getCrossCampaign()
            },
            {
                updateToErrorState(it)
            }
        )
    }

    // Loads the client first when none is cached. The status request uses the first policy's
    // userAcceptance, or empty text when there are no policies, and the consumer chosen by the
    // build: PG5 when isPenelope() is true, LDA otherwise. The result sets sumaStatus.
    private fun getCrossCampaign() {
        executeUseCaseWithException(
            {
                if (user == null) {
                    user = getClientAndUpdateSessionUseCase.execute(Unit)
                }
                if(user == null) return@executeUseCaseWithException

                user?.let { client ->
                    updateToAlternativeState()

                    val input = GetSumaStatusUseCase.Input(
                        client.polices.firstOrNull()?.userAcceptance ?: "",
                        if (isPenelope()) Consumer.PG5 else Consumer.LDA
                    )
                    val sumaStatusModel = getSumaStatusUseCase.execute(input)

                    updateToNormalState { copy(sumaStatus = sumaStatusModel.status) }
                }
            },
            {
                updateToErrorState(it)
            }
        )
    }

    // Opens the tutorial only when preferences report it was never shown, and hides the tab bar
    // before navigating. Errors are ignored, so no tutorial opens when preferences fail to load.
    fun showTutorial() {
        executeUseCaseWithException(
            {
                val preferencesModel = getPreferencesUseCase.execute(Unit)
                if (!preferencesModel.preferencesSystemModel.tutorialShown) {
                    mainToolbarsVm.onActionUpdateTabbar { it.copy(visibility = false) }
                    navigate(TutorialFromHome(TutorialState(type = checkTutorialType())))
                }
            },
            { }
        )
    }

    // Flips expandedProfileMenu. updateView true goes through updateToNormalState and false
    // through updateDataState. isExpanded is assigned inside the update lambda, so the profile
    // Pageview below is sent only when that lambda has run and produced an open menu. The tab bar
    // is made visible in both cases.
    private fun changeDataExpandedProfileMenu(updateView: Boolean = true) {
        var isExpanded = false
        if (updateView) {
            updateToNormalState {
                isExpanded = !expandedProfileMenu
                copy(expandedProfileMenu = isExpanded)
            }
        } else {
            updateDataState {
                isExpanded = !expandedProfileMenu
                copy(expandedProfileMenu = isExpanded)
            }
        }
        if (isExpanded) {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Home.profileAnalytic(
                    event = AnalyticEventModel("Pageview"),
                    label = EventLabel("Pageview")
                )
            )
        }
        updateTabBar()
    }

    // Counterpart of showTutorial, which hides the tab bar before opening the tutorial.
    private fun updateTabBar() {
        mainToolbarsVm.onActionUpdateTabbar { it.copy(visibility = true) }
    }

    // Records the page and mirrors it into policeSelected. With a cached user, only a
    // PoliceVehicleCarModel whose company is PENELOPE loads appointment data and sends the
    // supplement navigation analytic. Every other page hides the appointment card. Example: with
    // three policies and a PENELOPE car policy at position 1, getAppointmentData runs. Position 3
    // fails the bound check, because 3 > 2, and the card is hidden.
    fun onActionPageScrolled(position: Int) {
        currentPolicePosition = position
        updateDataState { copy(policeSelected = position) }
        user?.let { client ->
            val polissesSize = client.polices.size
            if (polissesSize > 0 && position <= polissesSize - 1 && client.polices[position] is PoliceVehicleCarModel &&
                client.polices[position].company == PoliceModel.Company.PENELOPE &&
                client.polices[position].company != PoliceModel.Company.APRECIO) {
                getAppointmentData(client)
                sendVerificationSupplementAnalytics(client.polices[position].supplementVerification.verificationType)
            } else if (polissesSize > 0 && position <= polissesSize - 1 &&
                (client.polices[position] is PoliceHomeModel || client.polices[position] is PoliceVehicleMotorbikeModel) &&
                client.polices[position].company == PoliceModel.Company.PENELOPE &&
                client.polices[position].company != PoliceModel.Company.APRECIO) {
                updateToNormalState { copy(showAppointmentCard = false) }
            } else {
                updateToNormalState { copy(showAppointmentCard = false) }
            }
            // Independent of the branch above. Any policy whose state text is exactly PDTE.
            // VERIFICAR sends the verification-needed event. With an empty list, position 0 fails
            // the check because 0 > -1.
            if (position <= polissesSize - 1 && client.polices[position].state == "PDTE. VERIFICAR") {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Home.mainAnalytic(
                        event = AnalyticEventModel("Navegacion"),
                        label = EventLabel("Fotoverificacion_NecesarioFotoverificar")
                    )
                )
            }
            // The renewal-flag event fires only for a policy with indRenew set whose company
            // matches the build. That means LDA policies when isPenelope() is false, and PENELOPE
            // or APRECIO policies when it is true. Other companies send nothing.
            if (polissesSize > 0 && position <= polissesSize - 1) {
                when (client.polices[position].company) {
                    PoliceModel.Company.LDA -> {
                        if (!isPenelope() && client.polices[position].indRenew) {
                            showRenovationFlagAnalytics()
                        }
                    }
                    PoliceModel.Company.PENELOPE,
                    PoliceModel.Company.APRECIO -> {
                        if (isPenelope() && client.polices[position].indRenew) {
                            showRenovationFlagAnalytics()
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    // The card is shown only after getAppointmentData1 returns without throwing. On failure the
    // card is hidden through updateDataState, and the error goes to the home error analytic and
    // the log.
    private fun getAppointmentData(clientModel: ClientModel) {
        executeUseCaseWithException(
            {
                getAppointmentData1(clientModel)
                updateToNormalState {
                    copy(
                        showAppointmentCard = true,
                    )
                }
            },
            {
                updateDataState { copy(showAppointmentCard = false) }
                onServerErrorAnalyticHome(it)
                Log.e(HomeViewModel::class.java.name, "Error updating service $it")
            }
        )
    }

    // Sends the profile event and then toggles the menu with updateView left at its default of
    // true.
    fun onActionInitialsClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                event = AnalyticEventModel("Perfil"), label = EventLabel("Home")
            )
        )
        changeDataExpandedProfileMenu()
    }

    // Toggles the menu with updateView = false. Client data opens only while a user is cached, and
    // it receives that cached client.
    fun onActionPersonalDataClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                event = AnalyticEventModel("MisDatos"),
                label = EventLabel("PerfilDesplegable")
            )
        )
        changeDataExpandedProfileMenu(false)
        user?.let { navigate(Navigation.ClientData(ClientDataState(client = it))) }
    }

    // The client passed on comes from the data state, not the cached user, although the user
    // setter keeps the two aligned. Unlike the other profile entries, this action leaves the menu
    // state untouched.
    fun onActionSumaCardClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaHomeAmountClickAnalytic())
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                event = AnalyticEventModel("MiProgramaSuma"),
                label = EventLabel("PerfilDesplegable")
            )
        )
        // timestamp receives the current time in milliseconds as text.
        val time = System.currentTimeMillis().toString()
        checkDataState {
            val sumaCardNavigate = SumaCardState(
                clientModel = it.clientModel,
                timestamp = time
            )
            navigate(
                SumaCardFromHome(sumaCardNavigate)
            )
        }
    }

    // Navigates first and then toggles the menu with updateView = false. No analytic is sent here,
    // unlike the Suma card action.
    fun onActionSumaProgramClicked() {
        checkDataState {
            navigate(
                Navigation.SumaProgramFromHome(
                    SumaProgramState(
                        clientModel = it.clientModel
                    )
                )
            )
        }
        changeDataExpandedProfileMenu(false)
    }

    // Uses the same toggle as the initials tap, so the profile Pageview is sent whenever this call
    // leaves the menu open.
    fun onActionFocusOutMenu() {
        changeDataExpandedProfileMenu()
    }

    // Settings receives the user's refPerson, or empty text when no user is cached.
    fun onActionSettingsClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                event = AnalyticEventModel("Ajustes"),
                label = EventLabel("PerfilDesplegable")
            )
        )
        changeDataExpandedProfileMenu()
        navigate(Settings(SettingsState(userRef = user?.refPerson ?: "")))
    }

    // Unlike showTutorial, this ignores the tutorialShown preference and leaves the tab bar
    // visible, as changeDataExpandedProfileMenu set it.
    fun onActionTutorialClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                event = AnalyticEventModel("tutorial_begin"),
                label = EventLabel("PerfilDesplegable")
            )
        )
        changeDataExpandedProfileMenu()
        navigate(
            TutorialFromHome(TutorialState(type = checkTutorialType()))
        )
    }

    // Gives HOME when the cached user has no policy for policeNotHome to find, and GENERAL when
    // one exists or when no user is cached. Example: when isPenelope() is false and the user holds
    // an LDA home policy and a PENELOPE car policy, the result is HOME, because the car policy
    // belongs to the other company.
    private fun checkTutorialType(): TutorialType {
        return user?.polices?.let {
            when (policeNotHome(it)) {
                null -> TutorialType.HOME
                else -> TutorialType.GENERAL
            }
        } ?: run {
            TutorialType.GENERAL
        }

    }

    // Returns the first policy whose type is not HOME and whose company is PENELOPE when
    // isPenelope() is true, or LDA otherwise. Returns null when none qualifies, an empty list
    // included.
    private fun policeNotHome(policeList: List<PoliceModel>): PoliceModel? {
        for (police in policeList) {
            if (police.type != PoliceModel.Type.HOME &&
                police.company == if (isPenelope()) PoliceModel.Company.PENELOPE else PoliceModel.Company.LDA
            ) return police
        }
        return null
    }

    fun onActionTabBarExpanded(expanded: Boolean) {
        updateDataState(HomeViewModelTabBarExpanded(expanded))
    }

    // Ignored while no user is cached. It sends either the hire-another-insurance start event or a
    // click event whose label embeds stateCode with spaces turned into hyphens. The supplement
    // click analytic and the company routing follow in both cases.
    fun onActionPoliceClicked(policeModel: PoliceModel) {
        if (user != null) {
            if (policeModel.isHiredCard) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Home.mainAnalytic(
                        event = AnalyticEventModel("ContratarOtroSeguro_Inicio"),
                        label = EventLabel("Home")
                    )
                )
            } else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Home.mainAnalytic(
                        event = AnalyticEventModel("Operativa"),
                        label = EventLabel("ClickPoliza_${policeModel.stateCode.toString().replace(" ","-")}")
                    )
                )
            }
            sendVerificationSupplementClickAnalytics(policeModel.verificationTypeOrSupplement)
            checkPoliceCompanyAndNavigate(policeModel)
        }
    }

    // Also reached for PENELOPE policies in the Penelope build. ACTIVE, CONTRACTED,
    // PENDING_CANCELLATION and PENDING_EVALUATION open the policy detail with the user's document
    // and phone and with the appointment message and type from the state. INACTIVE goes to the web
    // through an encrypted token, and any other state does nothing.
    private fun selectNavigationForLDA(policeModel: PoliceModel) {
        checkDataState { state ->
            when (policeModel.stateCode) {
                PoliceModel.StateCode.ACTIVE, PoliceModel.StateCode.CONTRACTED, PoliceModel.StateCode.PENDING_CANCELLATION, PoliceModel.StateCode.PENDING_EVALUATION -> {
                    user?.let {
                        navigate(
                            PoliceDetail(
                                PoliceDetailState(
                                    police = policeModel,
                                    userId = it.document,
                                    userPhone = it.contact.phone,
                                    appointmentMessage = state.appointmentMessage,
                                    appointmentVerificationType = state.appointmentVerificationType
                                )
                            )
                        )
                    }
                }
                PoliceModel.StateCode.INACTIVE -> useCaseGetEncryptedStringToLoginUseCase(policeModel)
                else -> {
                    /*Nothing*/
                }
            }
        }
    }

    // Runs only with a cached user. It asks for a web URI for the policy ref, with empty text as
    // the second input, and opens it in the browser. A failure opens the global error screen.
    private fun useCaseGetEncryptedStringToLoginUseCase(data: PoliceModel) {
        user?.let {
            executeSessionUseCaseWithException(
                {
                    val uriTokenWeb = getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input(data.ref, ""))
                    navigate(Navigation.GoWebBrowser(uriTokenWeb))
                },
                {
                    navigateToErrorScreen()
                }
            )
        }
    }

    // The first matching branch wins, so APRECIO and company policies do nothing even when they
    // are hired cards or pending. A hired card only sets isHireInsuranceCardClicked. The
    // pending-evaluation branch comes before the plain isLDA and isPenelope branches; moved below
    // them, pending policies would reach the per-state navigation instead of photo verification.
    private fun checkPoliceCompanyAndNavigate(policeModel: PoliceModel) {
        when {
            policeModel.isAprecio() -> Unit
            policeModel.isCompany() -> Unit
            policeModel.isHiredCard -> {
                updateToNormalState { copy(isHireInsuranceCardClicked = true) }
            }
            ((!isPenelope() && policeModel.isLDA() && policeModel.isPendingEvaluation()) or
                    (isPenelope() && policeModel.isPenelope() && policeModel.isPendingEvaluation())) -> {
                // Motorbikes stop here in the error state, with the policy ref inside
                // MotorbikePendingVerificationException. onActionDialogAccepted later returns the
                // screen to the normal state.
                if (policeModel.isMotorbike())
                    updateToErrorState(MotorbikePendingVerificationException(policeModel.ref))
                else {
                    sendAnalyticCardPoliceClicked(policeModel as PoliceVehicleModel)
                    // Routing uses the state's flags. With no supplement, FINISHED and ENABLE_SOON
                    // open the information screen as VERIFICATION, while PENDING, CLAIM and RETRY
                    // call onActionVerificationButtonClicked(false). Anything else, including any
                    // case with a supplement, falls back to selectNavigationForLDA.
                    checkDataState { state ->
                        when {
                            hasNoSupplementsAndVerificationFinished(state) ->
                                onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VERIFICATION)
                            hasNoSupplementsAndVerificationEnableSoon(state) ->
                                onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VERIFICATION)
                            hasVerificationPending(state) ->
                                onActionVerificationButtonClicked(false)
                            hasVerificationClaimOrRetry(state) ->
                                onActionVerificationButtonClicked(false)
                            else ->
                                selectNavigationForLDA(policeModel)
                        }
                    }
                    // Reads the policy's own verificationType, not the one in the state, so this
                    // event can fire whichever branch ran above.
                    if (policeModel.verificationType == PoliceModel.VerificationType.ENABLE_SOON)
                        onEnabledSoonAnalytics()
                }
            }
            policeModel.isLDA() -> {
                if (policeModel.isPendingEvaluation() && policeModel.isLDA() && !policeModel.isHiredCard) {
                    navigate(NavigationToInnerApps)
                }
                // LDA policies go through per-state navigation only outside the Penelope build.
                // Inside it, they always open NavigationToInnerApps, once.
                if (!isPenelope()) {
                    selectNavigationForLDA(policeModel)
                } else if (!policeModel.isPendingEvaluation() || policeModel.isHiredCard) {
                    navigate(NavigationToInnerApps)
                }
            }
            // PENELOPE policies get the per-state routing only in the Penelope build and only when
            // they are not hired cards. Otherwise they open NavigationToInnerApps.
            policeModel.isPenelope() -> {
                if (isPenelope() && !policeModel.isHiredCard) {
                    selectNavigationForLDA(policeModel)
                } else {
                    navigate(NavigationToInnerApps)
                }
            }
        }
    }

    // Clears isHireInsuranceCardClicked, which checkPoliceCompanyAndNavigate sets on a hired-card
    // click.
    fun updateHireInsuranceState() {
        updateToNormalState { copy(isHireInsuranceCardClicked = false) }
    }

    // Writes state, ref and product into AnalyticFeatureFactory.MyPolice.policeBuilder, an object
    // shared beyond this call, and then sends the Polizas event.
    private fun sendAnalyticCardPoliceClicked(policeModel: PoliceVehicleModel) {
        AnalyticFeatureFactory.MyPolice.policeBuilder.let {
            it.setPoliceActiveParam(PoliceActive(policeModel.stateCode))
            it.setPoliceIdParam(PoliceID(policeModel.ref))
            it.setProductParam(Product(policeModel.type))
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                event = AnalyticEventModel("Polizas"),
                label = EventLabel("Home_Fotoverificar")
            )
        )
    }

    // isSupplement chooses whether plate, claim photos and pending photos come from
    // supplementVerification or from the policy itself. flowType is VERIFICATION when the chosen
    // claim photo list is empty and CLAIM otherwise, so an entry with no claim photos opens the
    // verification flow. Nothing happens without a cached user, whose document is required.
    internal fun navigateToVerificationClaim(policeModel: PoliceVehicleModel, isSupplement: Boolean) {
        user?.let {
            if (isSupplement) {
                navigate(FromHomeToVerificationDistributor(
                    VerificationDistributorState(
                        verificationPoliceModel = VerificationVehiclePoliceModel(
                            ref = policeModel.ref,
                            plate = policeModel.supplementVerification.plate,
                            document = it.document,
                            stateCode = policeModel.stateCode
                        ),
                        claimPhotos = policeModel.supplementVerification.claimPhotos,
                        policeModel = policeModel,
                        pendingPhotos = policeModel.supplementVerification.pendingPhotos,
                        flowType = if (policeModel.supplementVerification.claimPhotos.isEmpty()) VerificationDistributorState.FlowType.VERIFICATION else VerificationDistributorState.FlowType.CLAIM,
                        maxPendingVerificationPhotoCount = policeModel.maxPendingVerificationPhotoCount
                    )
                ))
            } else {
                navigate(FromHomeToVerificationDistributor(
                    VerificationDistributorState(
                        verificationPoliceModel = VerificationVehiclePoliceModel(
                            ref = policeModel.ref,
                            plate = policeModel.plate,
                            document = it.document,
                            stateCode = policeModel.stateCode
                        ),
                        claimPhotos = policeModel.claimPhotos,
                        policeModel = policeModel,
                        pendingPhotos = policeModel.pendingPhotos,
                        flowType = if (policeModel.claimPhotos.isEmpty()) VerificationDistributorState.FlowType.VERIFICATION else VerificationDistributorState.FlowType.CLAIM,
                        maxPendingVerificationPhotoCount = policeModel.maxPendingVerificationPhotoCount
                    )
                ))
            }
        }
    }

    // Picks plate and pending photos from the same sources as navigateToVerificationClaim. The
    // photo limit always comes from the policy.
    internal fun navigateToVerificationStart(policeModel: PoliceVehicleModel, isSupplement: Boolean) {
        user?.let {
            navigate(
                FromHomeToVerificationIntro(
                    VerificationIntroState(
                        verificationPoliceModel = VerificationVehiclePoliceModel(
                            ref = policeModel.ref,
                            plate = if (isSupplement) policeModel.supplementVerification.plate else policeModel.plate,
                            document = it.document,
                            stateCode = policeModel.stateCode
                        ),
                        pendingPhotos = if (isSupplement) policeModel.supplementVerification.pendingPhotos else policeModel.pendingPhotos,
                        policeModel = policeModel,
                        maxPendingVerificationPhotoCount = policeModel.maxPendingVerificationPhotoCount
                    )
                )
            )
        }
    }

    // Closes the motorbike-pending error by returning to the normal state, then sends the
    // close-modal event.
    fun onActionDialogAccepted() {
        updateToNormalState()
        sendAnalyticMotorbikePendingOnClickAccept()
    }

    fun sendAnalyticMotorbikePending(policeId: String) {
        sendAnalyticEvent(AnalyticFeatureFactory.MyPolice.analyticPendingMotorbikeModal(
            screenName = ScreenName("_home"),
            policeId = PoliceID(policeId)
        ))
    }

    private fun sendAnalyticMotorbikePendingOnClickAccept() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.noPendingAnalytic(
            event = AnalyticEventModel("Operativa_KO"),
            label = EventLabel("SinPolizasPendientes_CerrarModal")
        ))
    }

    // Clears the HandlerStates instance injected into this view model.
    fun cleanStates() {
        handlerStates.clear()
    }

    // Sets policeSelected before the reload, so the refreshed policies are shown with the same
    // index selected.
    fun forceRefreshSuccess(currentItem: Int) {
        updateDataState { copy(policeSelected = currentItem) }
        useCaseUpdateUserData()
    }

    // Result codes: 13 puts the returned ClientModel into the state but not into the cached user,
    // so actions that read user still see the earlier client. REFRESH_USER_GENERAL (14) selects
    // the first policy, 10 runs the close-session flow, and REFRESH_SUMA (321) reloads the Suma
    // card.
    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        addOnResultReceived(13) {
            val user = it.data as ClientModel
            updateToNormalState { copy(clientModel = user) }
        }
        addOnResultReceived(REFRESH_USER_GENERAL) {
            updateToNormalState { copy(policeSelected = 0) }
        }
        addOnResultReceived(10) { onActionDialogCloseSessionAccepted() }
        addOnResultReceived(REFRESH_SUMA) { useCaseGetSumaCard() }
    }

    // Logs out with false, unlike the load failures, which pass true. isSessionSavedUseCase then
    // runs before CloseSession. Errors are ignored and the screen stays where it is.
    fun onActionDialogCloseSessionAccepted() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileCloseSessionAnalytic(
                event = AnalyticEventModel("CerrarSesion"),
                label = EventLabel("Home")
            )
        )
        executeUseCaseWithException(
            {
                logoutUseCase.execute(false)
                isSessionSavedUseCase.execute(Unit)
                navigate(CloseSession)
            },
            { }
        )
    }

    // Re-runs checkPoliceCompanyAndNavigate for the policy on the current page. It is skipped when
    // that policy is not a PoliceVehicleModel.
    fun onClaimFotoverificationClicked() {
        user?.let {
            (it.polices[currentPolicePosition] as? PoliceVehicleModel)?.let { policeVehicleModel ->
                checkPoliceCompanyAndNavigate(policeVehicleModel)
            }
        }
    }

    // Routes on the supplement verification type stored in the state for both values of
    // isSupplement. PENDING and RETRY open the intro, CLAIM opens the claim distributor, and other
    // types do nothing. The click analytic is sent only for supplements, because the card path
    // through onActionPoliceClicked has already sent one.
    fun onActionVerificationButtonClicked(isSupplement: Boolean) {
        user?.let {
            (it.polices[currentPolicePosition] as? PoliceVehicleModel)?.let { policeVehicleModel ->
                checkDataState { state ->
                    when {
                        state.supplementVerification.verificationType == PoliceModel.VerificationType.PENDING -> {
                            if (isSupplement)
                                sendVerificationSupplementClickAnalytics(state.supplementVerification.verificationType)
                            navigateToVerificationStart(policeVehicleModel, isSupplement)
                        }
                        state.supplementVerification.verificationType == PoliceModel.VerificationType.CLAIM -> {
                            if (isSupplement)
                                sendVerificationSupplementClickAnalytics(state.supplementVerification.verificationType)
                            navigateToVerificationClaim(policeVehicleModel, isSupplement)
                        }
                        state.supplementVerification.verificationType == PoliceModel.VerificationType.RETRY -> {
                            if (isSupplement)
                                sendVerificationSupplementClickAnalytics(state.supplementVerification.verificationType)
                            navigateToVerificationStart(policeVehicleModel, isSupplement)
                        }
                    }
                }
            }
        }
    }

    fun onMoveToCurrentItem() {
        updateDataState { copy(moveToCurrentItem = false) }
    }

    // Picks the close-to-date label when isCloseToDate() holds. The flag is set after the send, so
    // repeated calls send nothing until getPhotoVerificationWarningModel clears it.
    fun sendAnalyticVerificationFinished() {
        if (!isFinishedVerificationShowed) {
            checkDataState { state ->
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Home.mainAnalytic(
                        event = AnalyticEventModel("Navegacion"),
                        label = EventLabel(
                            if (state.isCloseToDate()) "Fotoverificacion_EnGestion_Menos24h"
                            else "Fotoverificacion_EnGestion"
                        )
                    )
                )
            }
            isFinishedVerificationShowed = true
        }
    }

    // Opens the intro with the policy's own plate and pending photos, never the supplement's. It
    // acts only when the current page holds a PoliceVehicleModel.
    fun onVerificationCardClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                event = AnalyticEventModel("Operativa"),
                label = EventLabel("Fotoverificacion_ComoFotoverificar")
            )
        )
        user?.let {
            (it.polices[currentPolicePosition] as? PoliceVehicleModel)?.let { policeVehicleModel ->
                goToIntroVerification(policeVehicleModel)
            }
        }
    }

    // Besides navigating, sends the appointment button event, chosen by reservationConfirmed in
    // sendUpdatedAppointmentAnalytics.
    fun onVerificationInformationClicked(screenType: VerificationInformationViewState.ScreenType) {
        user?.let {
            (it.polices[currentPolicePosition] as? PoliceVehicleModel)?.let { policeVehicleModel ->
                goToVerificationInformation(policeVehicleModel, screenType)
                sendUpdatedAppointmentAnalytics()
            }
        }
    }

    // Stored for later screens: the policy detail and verification information states copy
    // appointmentMessage from here.
    fun setAppointmentMessage(message: String) {
        updateDataState { copy(appointmentMessage = message) }
    }

    // The click analytic uses the state's getVerificationTypeOrSupplement, so the type comes from
    // the state rather than from the policy passed in.
    private fun goToVerificationInformation(
        policeModel: PoliceVehicleModel,
        screenType: VerificationInformationViewState.ScreenType
    ){
        checkDataState { state ->
            sendVerificationSupplementClickAnalytics(state.getVerificationTypeOrSupplement())
            navigate(FromHomeToVerificationInformation(
                VerificationInformationViewState(
                    police = policeModel,
                    supplementVerification = state.supplementVerification,
                    screenType = screenType,
                    appointmentMessage = state.appointmentMessage,
                    appointmentVerificationType = state.appointmentVerificationType
                )
            ))
        }
    }

    private fun goToIntroVerification(policeModel: PoliceVehicleModel) {
        user?.let {
            checkDataState { _ ->
                navigate(
                    FromHomeToVerificationIntro(
                        VerificationIntroState(
                            verificationPoliceModel = VerificationVehiclePoliceModel(
                                ref = policeModel.ref,
                                plate = policeModel.plate,
                                document = it.document,
                                stateCode = policeModel.stateCode
                            ),
                            pendingPhotos = policeModel.pendingPhotos,
                            policeModel = policeModel,
                            maxPendingVerificationPhotoCount = policeModel.maxPendingVerificationPhotoCount
                        )
                    )
                )
            }
        }
    }

    fun navigateToConductTopStoreLandingPage() {
        checkDataState {
            navigate(NavigationToConducTopStoreLandingPage(
                ConductTopState(false, it.isPlayStore)
            ))
        }
    }

    // The Suma tutorial receives only ACTIVE or CONTRACTED policies from Spain for which
    // isAprecio() is false. Example: an ACTIVE APRECIO policy and a CONTRACTED LDA policy, both in
    // Spain, give a one-item list holding the LDA policy.
    fun onActionSummaRegister() {
        sendAnalyticEvent(AnalyticFeatureFactory.SumaProgram.onSumaHomeRegisterClickAnalytic())
        checkDataState {
            navigate(FromHomeToSumaTutorial(
                SumaTutorialState(
                    polices = it.clientModel.polices
                        .filter { itPoliceModel ->
                            (itPoliceModel.stateCode == PoliceModel.StateCode.ACTIVE ||
                                itPoliceModel.stateCode == PoliceModel.StateCode.CONTRACTED) &&
                                (!itPoliceModel.isAprecio() &&
                                    itPoliceModel.country == PoliceModel.Country.SPAIN)
                        }
                )))
        }
    }

    // The gift list comes from the ConducTop status last stored by useCaseGetConducTop. Until that
    // load succeeds it is whatever the initial state holds.
    fun navigateToConductTopGiftCards() {
        checkDataState {
            navigate(NavigationToConducTopGiftCard(
                ConducTopGiftCardState(
                    conductopGiftList = it.conducTopStatusModel.conductopGiftList
                )
            ))
        }
    }

    // Registration receives the policies, the ConducTop status and the client name as they
    // currently stand in the data state.
    fun navigateToConducTopRegistration() {
        checkDataState {
            navigate(NavigationToConducTopRegistration(
                ConducTopRegistrationState(
                    insuranceHomeModel = it.insuranceHomeModel,
                    conducTopStatusModel = it.conducTopStatusModel,
                    userName = it.clientModel.name
                )
            ))
        }
    }

    // The fixed referrer text goes through unchanged as storeExtraParams. The state is only
    // checked, never read.
    fun navigateToConductTOPStore() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ConducTopProgram.onConducTopStoreButtonClickedAnalytics()
        )
        checkDataState {
            navigate(
                ToConductTOPStore(storeExtraParams = "&referrer=utm_source%3Ddigitalizacion%26 utm_medium%3Dapp%26utm_campaign%3D lda_home_clientes")
            )
        }
    }

    // Sends the same event as the first half of onEnabledSoonAnalytics.
    fun on15DaysShowed() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Navegacion"),
            label = EventLabel("Fotoverificacion_En15diasEstaraDisponible")
        ))
    }

    // Same label that onActionPageScrolled sends, but with the Operativa event instead of
    // Navegacion.
    fun onHowVerifyShowed() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Operativa"),
            label = EventLabel("Fotoverificacion_NecesarioFotoverificar")
        ))
    }

    // Same event as the non-close-to-date case of sendAnalyticVerificationFinished, but without
    // its once-only guard.
    fun onVerificationShowed() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Navegacion"),
            label = EventLabel("Fotoverificacion_EnGestion")
        ))
    }

    fun onUploadError() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Navegacion"),
            label = EventLabel("Fotoverificacion_ErrorAlSubirImagenes")
        ))
    }

    fun onUploadErrorClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Operativa"),
            label = EventLabel("Fotoverificacion_Error_Reintentar")
        ))
    }

    fun onNeedReupload() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Navegacion"),
            label = EventLabel("Fotoverificacion_NecesarioResubir")
        ))
    }

    fun onNeedReuploadClicked() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Operativa"),
            label = EventLabel("Fotoverificacion_NecesarioResubir_continuar")
        ))
    }

    // Sends two events: the navigation label and a Pageview under the screen name for verification
    // that is not yet available.
    private fun onEnabledSoonAnalytics() {
        sendAnalyticEvent(AnalyticFeatureFactory.Home.mainAnalytic(
            event = AnalyticEventModel("Navegacion"),
            label = EventLabel("Fotoverificacion_En15diasEstaraDisponible")
        ))
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onEditCustomAnalytic(
            screenName = ScreenName("_fotoverificacion_AunNoDisponible"),
            event = AnalyticEventModel("Pageview"),
            label = EventLabel("Pageview")
        ))
    }

    // Uses the first branch that matches. Outside the program it sends the join event, and only if
    // isConducTopPolicies. In the program with isPlayStore false it sends the store event.
    // Otherwise it sends the logged event, plus the voucher event unless
    // conductTopRecentGiftAmmount is exactly the text 0. Example: isPlayStore true and amount 12
    // sends both events; amount 0 sends only the logged one.
    private fun showConducTopAnalytics() {
        checkState { state ->
            when {
                !state.data.isConductTop -> {
                    if (state.data.isConducTopPolicies) {
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.ConducTopProgram.onConducTopHomeJoinShowAnalytics()
                        )
                    }
                }
                !state.data.isPlayStore -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.ConducTopProgram.onConducTopHomeStoreShowAnalytics()
                    )
                }
                else -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.ConducTopProgram.onConducTopHomeLoggedShowAnalytics()
                    )
                    if (state.data.conductTopRecentGiftAmmount != "0") {
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.ConducTopProgram.onConducTopHomeVoucherShowAnalytics()
                        )
                    }
                }
            }
        }
    }

    // The navigation label for each verification type. NO_VERIFICATION still sends the event, with
    // an empty label. The when is an expression without else, so adding a VerificationType value
    // will not compile until it is mapped here.
    private fun sendVerificationSupplementAnalytics(verificationType: PoliceModel.VerificationType) {
        val eventLabel =  when (verificationType) {
            PoliceModel.VerificationType.NO_VERIFICATION ->
                ""
            PoliceModel.VerificationType.ENABLE_SOON ->
                "Fotoverificacion_En15diasEstaraDisponible"
            PoliceModel.VerificationType.PENDING ->
                "Fotoverificacion_NecesarioFotoverificar"
            PoliceModel.VerificationType.RETRY ->
                "Fotoverificacion_ErrorAlSubirImagenes"
            PoliceModel.VerificationType.CLAIM ->
                "Fotoverificacion_NecesarioResubir"
            PoliceModel.VerificationType.SUCCESS ->
                "Verificacion_Exitosa"
            PoliceModel.VerificationType.FINISHED ->
                "Fotoverificacion_EnGestion"
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.SupplementsVerification.onSupplementsVerificationHomeCardsNavigationAnalytic(
            label = EventLabel(eventLabel)
        ))
    }

    // Click counterpart of the navigation labels. Only FINISHED depends on the state, through
    // isCloseToDate(). NO_VERIFICATION again sends an empty label.
    internal fun sendVerificationSupplementClickAnalytics(verificationType: PoliceModel.VerificationType) {
        checkDataState { state ->
            val eventLabel =  when (verificationType) {
                PoliceModel.VerificationType.NO_VERIFICATION ->
                    ""
                PoliceModel.VerificationType.ENABLE_SOON ->
                    "Fotoverificacion_ConsultarVerificacion"
                PoliceModel.VerificationType.PENDING ->
                    "Fotoverificacion_Fotoverificar"
                PoliceModel.VerificationType.RETRY ->
                    "Fotoverificacion_Error_Reintentar"
                PoliceModel.VerificationType.CLAIM ->
                    "Fotoverificacion_NecesarioResubir_continuar"
                PoliceModel.VerificationType.SUCCESS ->
                    "Fotoverificacion_Exitosa_MasInformacion"
                PoliceModel.VerificationType.FINISHED ->
                    if (state.isCloseToDate()) "Fotoverificacion_ConsultarVerificacion_Menos24h"
                    else "Fotoverificacion_ConsultarVerificacion"
            }
            sendAnalyticEvent(
                AnalyticFeatureFactory.SupplementsVerification.onSupplementsVerificationHomeCardsClickAnalytic(
                label = EventLabel(eventLabel)
            ))
        }
    }

    // Builds the error event for the _home screen from the throwable. It is also the errorListener
    // of the push enrollment request.
    fun onServerErrorAnalyticHome(error: Throwable) {
        sendAnalyticEvent(analyticErrorManager.getErrorAnalytic("_home", error))
    }

    // The three appointment-card events also set reservationConfirmed. The next information click
    // then sends the update event when it is true and the consult event when it is false.
    fun sendWillCallYouAnalytics() {
        updateDataState { copy(reservationConfirmed = false) }
        sendAnalyticEvent(
            AnalyticFeatureFactory.AppointmentManagement.onHomeCardWillCallYouAnalytics()
        )
    }

    fun sendWillCallYou48Analytics() {
        updateDataState { copy(reservationConfirmed = false) }
        sendAnalyticEvent(
            AnalyticFeatureFactory.AppointmentManagement.onHomeCardWillCallYou48Analytics()
        )
    }

    fun sendReservedAppointmentAnalytics() {
        updateDataState { copy(reservationConfirmed = true) }
        sendAnalyticEvent(
            AnalyticFeatureFactory.AppointmentManagement.onHomeCardReservedAppointmentAnalytics()
        )
    }

    private fun sendUpdatedAppointmentAnalytics() {
        checkDataState { state ->
            if (state.reservationConfirmed) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.AppointmentManagement.onHomeCardUpdateAppointmentButtonClickAnalytics()
                )
            } else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.AppointmentManagement.onHomeCardConsultButtonClickAnalytics()
                )
            }
        }
    }

    // "No supplement" means supplementVerification equals a default-constructed
    // SupplementVerification, so the check relies on that type's equals.
    private fun hasNotSupplements(state: HomeState) =
        state.supplementVerification == PoliceModel.SupplementVerification()

    // These four predicates read the policy-level verificationType and require no supplement. They
    // feed the pending-evaluation routing in checkPoliceCompanyAndNavigate.
    private fun hasVerificationPending(state: HomeState) =
        hasNotSupplements(state) && state.verificationType == PoliceModel.VerificationType.PENDING

    private fun hasVerificationClaimOrRetry(state: HomeState) =
        hasNotSupplements(state) && (state.verificationType == PoliceModel.VerificationType.CLAIM ||
            state.verificationType == PoliceModel.VerificationType.RETRY)

    private fun hasNoSupplementsAndVerificationFinished(state: HomeState) =
        hasNotSupplements(state) && state.verificationType == PoliceModel.VerificationType.FINISHED

    private fun hasNoSupplementsAndVerificationEnableSoon(state: HomeState) =
        hasNotSupplements(state) && state.verificationType == PoliceModel.VerificationType.ENABLE_SOON

    fun showRenovationFlagAnalytics() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.mainAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = EventLabel("MostrarEtiqueta_EnRenovacion")
            )
        )
    }

    // The token field is sent empty, and language, platform and appVersion are fixed text. The
    // locale comes from localCountry, and brand, model and SDK level from Build.
    private fun getDeviceData(): RequestTokenEnrollmentModel =
        RequestTokenEnrollmentModel(
            token = "",
            language = "ES",
            deviceData = RequestDeviceDataModel(
                locale = localCountry,
                deviceBrand = Build.BRAND,
                deviceModel = Build.MODEL,
                platform = "Android",
                platformVersion = Build.VERSION.SDK_INT.toString(),
                appVersion = "5.2.0"),
            errorListener = { onServerErrorAnalyticHome(it) }
        )

    // Sends the c3n3 analytic on every call, so each rebuild of the card sends it again. CONFIRMED
    // and NO_DOCUMENT render as DEFAULT with the off icon. PENDING, RECEIVED, PENDING_RECEIVED and
    // UNKNOWN render as ERROR with the info icon. The action loads the documents of the current
    // police and opens the documentation screen.
    fun getC3N3WarningModel(policeModel: PoliceModel): WarningMessageModel {
        val c3n3 = policeModel.c3n3
        sendShowC3N3Analytic(policeModel, c3n3)
        return WarningMessageModel(
            title = c3n3.title,
            subtitle = c3n3.description,
            actionText = c3n3.action,
            action = {
                getDocumentsAndNavigateDocumentation()
            },
            state = when (c3n3.state) {
                C3N3State.CONFIRMED,
                C3N3State.NO_DOCUMENT -> WarningMessageModel.WarningState.DEFAULT
                C3N3State.PENDING,
                C3N3State.RECEIVED,
                C3N3State.PENDING_RECEIVED,
                C3N3State.UNKNOWN -> WarningMessageModel.WarningState.ERROR
            },
            icon = when (c3n3.state) {
                C3N3State.PENDING,
                C3N3State.RECEIVED,
                C3N3State.PENDING_RECEIVED,
                C3N3State.UNKNOWN -> R.drawable.ic_warning_message_info
                else -> R.drawable.ic_warning_message_info_off
            }
        )
    }

    // isNB is true when the supplement has any verification type other than NO_VERIFICATION.
    // Together with isCarChange it picks the information screen: both give VEHICLE_CHANGE, isNB
    // alone gives COVERAGE_CHANGE, and neither gives VERIFICATION.
    fun getPhotoVerificationWarningModel(context: Context, homeState: HomeState):
        WarningMessageModel? {
        val isNB = homeState.supplementVerification.verificationType != PoliceModel.VerificationType.NO_VERIFICATION
        val isCarChange = homeState.supplementVerification.supplementType == PoliceModel.SupplementType.CAR_CHANGE
        val screenType = when {
            isNB && isCarChange -> VerificationInformationViewState.ScreenType.VEHICLE_CHANGE
            isNB -> VerificationInformationViewState.ScreenType.COVERAGE_CHANGE
            else -> VerificationInformationViewState.ScreenType.VERIFICATION
        }
        // The policy's own type wins, and the supplement's is used only when the policy has
        // NO_VERIFICATION. Example: policy NO_VERIFICATION with supplement PENDING gives the
        // PENDING card. Policy CLAIM with supplement PENDING gives the CLAIM card.
        val verificationType = if (homeState.verificationType != PoliceModel.VerificationType.NO_VERIFICATION)
            homeState.verificationType else homeState.supplementVerification.verificationType
        // SUCCESS shows a card only when there is a supplement. Any type without a branch,
        // NO_VERIFICATION included, returns null and shows no card.
        val modelResult = when (verificationType) {
            PoliceModel.VerificationType.ENABLE_SOON ->
                getEnableSoonPhotoVerificationModel(context, homeState, isCarChange, screenType)
            PoliceModel.VerificationType.PENDING ->
                getPendingPhotoVerificationModel(context, homeState, isCarChange, isNB)
            PoliceModel.VerificationType.RETRY ->
                getRetryVerificationModel(context, homeState, isCarChange, isNB)
            PoliceModel.VerificationType.CLAIM ->
                getClaimVerificationModel(context, homeState, isCarChange, isNB)
            PoliceModel.VerificationType.FINISHED ->
                getFinishedVerificationModel(context, homeState, isCarChange, screenType)
            PoliceModel.VerificationType.SUCCESS -> if (isNB)
                getSuccessVerificationModel(context, homeState, isCarChange, screenType) else null
            else -> null
        }
        // Leaving FINISHED re-arms the once-only finished analytic.
        if (verificationType != PoliceModel.VerificationType.FINISHED) isFinishedVerificationShowed = false
        // Without a supplement, the title is replaced by the fixed
        // photo_verification_warning_nb_title text, whatever the builder produced.
        return modelResult?.copy(
            title = if (!isNB) context.getString(R.string.photo_verification_warning_nb_title) else
                modelResult.title
        )
    }

    // Like every builder below, it titles a car change with the supplement's brand and model and
    // anything else with its productDescription. The subtitle needs insuranceHomeModel to hold an
    // entry at policeSelected and takes that policy's verificationStartDate.
    private fun getEnableSoonPhotoVerificationModel(
        context: Context,
        homeState: HomeState,
        isCarChange: Boolean,
        screenType: VerificationInformationViewState.ScreenType
    ) = WarningMessageModel(
        title = if (isCarChange)
            context.getString(R.string.photo_verification_warning_motor_title,
                homeState.supplementVerification.brand, homeState.supplementVerification.model)
        else
            context.getString(R.string.photo_verification_warning_home_title, homeState.supplementVerification.productDescription),
        subtitle = context.getString(
            R.string.supplement_verification_card_enable_soon,
            homeState.insuranceHomeModel[homeState.policeSelected].verificationStartDate
        ),
        actionRes = R.string.supplement_verification_button_enable_soon,
        action = {
            onVerificationInformationClicked(screenType)
        },
        state = WarningMessageModel.WarningState.DEFAULT
    )

    // With a supplement, the action starts the supplement flow with isSupplement true. Without
    // one, it opens the policy intro through onVerificationCardClicked.
    private fun getPendingPhotoVerificationModel(
        context: Context,
        homeState: HomeState,
        isCarChange: Boolean,
        isNB: Boolean
    ) =
        WarningMessageModel(
            title = if (isCarChange)
                context.getString(R.string.photo_verification_warning_motor_title,
                    homeState.supplementVerification.brand, homeState.supplementVerification.model)
            else
                context.getString(R.string.photo_verification_warning_home_title, homeState.supplementVerification.productDescription),
            subtitle = context.getString(R.string.supplement_verification_card_pending),
            actionRes = R.string.supplement_verification_button_pending,
            action = {
                if (isNB) onActionVerificationButtonClicked(true)
                else onVerificationCardClicked()
            },
            state = WarningMessageModel.WarningState.ERROR
        )

    // Without a supplement, the action sends the retry click event and then re-runs the company
    // routing for the current page.
    private fun getRetryVerificationModel(
        context: Context,
        homeState: HomeState,
        isCarChange: Boolean,
        isNB: Boolean
    ) =
        WarningMessageModel(
            title = if (isCarChange)
                context.getString(R.string.photo_verification_warning_motor_title,
                    homeState.supplementVerification.brand, homeState.supplementVerification.model)
            else
                context.getString(R.string.photo_verification_warning_home_title, homeState.supplementVerification.productDescription),
            subtitle = context.getString(R.string.supplement_verification_card_retry),
            actionRes = R.string.supplement_verification_button_retry,
            action = {
                if (isNB) onActionVerificationButtonClicked(true)
                else {
                    onUploadErrorClicked()
                    onClaimFotoverificationClicked()
                }
            },
            state = WarningMessageModel.WarningState.ERROR
        )

    // The alternate subtitle appears only for a car change whose supplement has NO_VERIFICATION.
    // Every other case gets the general claim subtitle.
    private fun getClaimVerificationModel(
        context: Context,
        homeState: HomeState,
        isCarChange: Boolean,
        isNB: Boolean
    ) =
        WarningMessageModel(
            title = if (isCarChange)
                context.getString(R.string.photo_verification_warning_motor_title,
                    homeState.supplementVerification.brand, homeState.supplementVerification.model)
            else
                context.getString(R.string.photo_verification_warning_home_title, homeState.supplementVerification.productDescription),
            subtitle = if (isCarChange && !isNB) context.getString(
                R.string.photo_verification_warning_nb_claim_subtitle)
            else
                context.getString(R.string.photo_verification_warning_claim_subtitle),
            actionRes = R.string.supplement_verification_button_claim,
            action = {
                if (isNB) onActionVerificationButtonClicked(true)
                else {
                    onNeedReuploadClicked()
                    onClaimFotoverificationClicked()
                }
            },
            state = WarningMessageModel.WarningState.ERROR
        )

    // The subtitle switches to the close-to-date text when isCloseToDate() holds. The button
    // reuses the enable-soon label.
    private fun getFinishedVerificationModel(
        context: Context,
        homeState: HomeState,
        isCarChange: Boolean,
        screenType: VerificationInformationViewState.ScreenType
    ) =
        WarningMessageModel(
            title = if (isCarChange)
                context.getString(R.string.photo_verification_warning_motor_title,
                    homeState.supplementVerification.brand, homeState.supplementVerification.model)
            else
                context.getString(R.string.photo_verification_warning_home_title, homeState.supplementVerification.productDescription),
            subtitle = if (homeState.isCloseToDate())
                context.getString(R.string.photo_verification_warning_finish_subtitle_close_to_date)
            else
                context.getString(R.string.supplement_verification_card_finish),
            actionRes = R.string.supplement_verification_button_enable_soon,
            action = {
                onVerificationInformationClicked(screenType)
            },
            state = WarningMessageModel.WarningState.DEFAULT
        )

    // The subtitle shows the supplement's datePol converted from YYYYMMDD to DDMMYYYY and its
    // hourPol converted from HHmmss to HHmm.
    private fun getSuccessVerificationModel(
        context: Context,
        homeState: HomeState,
        isCarChange: Boolean,
        screenType: VerificationInformationViewState.ScreenType
    ) =
        WarningMessageModel(
            title = if (isCarChange)
                context.getString(R.string.photo_verification_warning_motor_title,
                    homeState.supplementVerification.brand, homeState.supplementVerification.model)
            else
                context.getString(R.string.photo_verification_warning_home_title, homeState.supplementVerification.productDescription),
            subtitle = context.getString(
                R.string.supplement_verification_card_success,
                homeState.supplementVerification.datePol.fromYYYYMMDDtoTimeInFormatDDMMYYYY(),
                homeState.supplementVerification.hourPol.fromHHmmsstoTimeInFormatHHmm()
            ),
            actionRes = R.string.supplement_verification_button_finish,
            action = {
                onVerificationInformationClicked(screenType)
            },
            state = WarningMessageModel.WarningState.OK
        )

    // Reads the current police from the state for the request, and navigateToSendDocumentation
    // reads it again for the screen. A failure opens the global error screen.
    private fun getDocumentsAndNavigateDocumentation() {
        checkDataState { state ->
            executeSessionUseCaseWithException(
                {
                    val documents = getDocumentsUseCase.execute(GetDocumentsUseCase.GetDocumentsInputModel(state.getCurrentPolice()!!))
                    navigateToSendDocumentation(documents.toUpload, documents.signDocuments)
                },
                {
                    navigateToErrorScreen()
                }
            )
        }
    }

    // Returns to the normal state before navigating, which clears any loading or error state. The
    // title comes from resourceManager and the body from fixed string resources.
    internal fun navigateToErrorScreen() {
        updateToNormalState()
        checkDataState {
            navigate(
                GlobalError(
                    CallUsErrorState(
                        resourceManager.getErrorTitleLda(),
                        R.string.dialog_simple_title_error,
                        R.string.dialog_simple_message_error,
                        R.string.back
                    )
                )
            )
        }
    }

    // Origin is fixed to HOME. Only documentsToSign is taken from the signing response.
    internal fun navigateToSendDocumentation(
        toUpload: BeanListadosDocumentosDescargaEnvioModel,
        signDocuments: ResponseGetDocumentsToSignModel
    ) {
        checkDataState { state ->
            navigate(Navigation.NavigationDocumentation(
                DocumentationDetailState(
                    police = state.getCurrentPolice(),
                    beanListadoDocumentos = toUpload,
                    documentsToSign = signDocuments.documentsToSign,
                    origin = DocumentationDetailState.Origin.HOME
                )
            ))
        }
    }

    // Requests the banner for the home screen number. The shown event fires only for a non-empty
    // URL, so an empty URL stores an empty banner without any event. A failure moves the view
    // model to the error state.
    fun getDataBannerCrossSelling(){
        executeUseCaseWithException(
            {
                // The extra value 0 sets this alternative state apart from those tagged
                // TOW_DEEP_LINK and SHOW_TUTORIAL.
                updateToAlternativeState(EmaExtraData(0))
                val crossSellingScreen = CrossSellingScreenNumber.SCREEN_HOME.number
                val crossSellingModel = bannerCrossSellingCase.execute(crossSellingScreen)
                updateToNormalState {
                    copy(
                        urlBannerCrossSelling = crossSellingModel.url,
                        typeBannerCrossSelling = crossSellingModel.type
                    )
                }

                if(crossSellingModel.url.isNotEmpty()){
                    sendCrossSellingBannerOnShowAnalytic(crossSellingModel.type)
                }
            },
            {
                updateToErrorState(it)
            }
        )
    }

    // The label suffix is the product name that getAnalyticProductsByInd maps the banner type to.
    private fun sendCrossSellingBannerOnShowAnalytic(indProduct : String){
        val product = indProduct.getAnalyticProductsByInd()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                event = AnalyticEventModel("Navegacion"),
                label = EventLabel("MostrarBanner_Xselling_${product}")
            )
        )
    }

    fun onActionBudgetClicked() {
    }
    // Uses the banner type stored by getDataBannerCrossSelling for both the click event and the
    // target.
    fun manageCrossSellingClick(){
        checkDataState { state ->
            sendCrossSellingBannerOnClickAnalytic(state.typeBannerCrossSelling)
            loadCrossSellingBannerTargetUrl(state.typeBannerCrossSelling)
        }
    }

    private fun sendCrossSellingBannerOnClickAnalytic(indProduct : String){
        val product = indProduct.getAnalyticProductsByInd()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Home.profileAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = EventLabel("Banner_Xselling_${product}")
            )
        )
    }

    // Home, car and motorbike types fetch a token web URI for a fixed quote key and append
    // tracking parameters. Health and safe-and-go open fixed addresses directly, without a token.
    // Any other type does nothing.
    private fun loadCrossSellingBannerTargetUrl(type: String) {
        when(type) {
            CrossSellingPolicyType.TYPE_HOME.indType ->
                manageTransitionToWebBrowser(
                    "lCotiHogar",
                    "&utm_source=enruta&utm_medium=app&utm_content=hogar&app_client=APP&utm_campaign=app_appenruta_h_"
                )
            CrossSellingPolicyType.TYPE_CAR.indType ->
                manageTransitionToWebBrowser(
                    "lCotiCoches",
                    "&utm_source=enruta&utm_medium=app&utm_content=coche&app_client=APP&utm_campaign=app_appenruta_c_"
                )
            CrossSellingPolicyType.TYPE_MOTO.indType ->
                manageTransitionToWebBrowser(
                    "lCotiMotos",
                    "&utm_source=enruta&utm_medium=app&utm_content=moto&app_client=APP&utm_campaign=app_appenruta_m_"
                )
            CrossSellingPolicyType.TYPE_HEALTH.indType ->
                goToWebBrowser("https://www.insurer.example/?utm_source=enruta&utm_medium=app&utm_content=salud&utm_campaign=app_appenruta_s_5.2.0")
            CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType ->
                goToWebBrowser("https://www.insurer.example/safe-and-go?utm_source=enruta&utm_medium=app&utm_content=hogar&utm_campaign=app_appenruta_x_5.2.0")
        }
    }

    // The policy ref is sent empty, and type carries the quote key. On failure the browser still
    // opens, with an empty URL.
    private fun manageTransitionToWebBrowser(type: String, params: String) {
        executeSessionUseCaseWithException(
            {
                val model = GetUriTokenWebUseCase.Input("", type)
                val uriTokenWeb = getUriTokenWebUseCase.execute(model)

                navigate(
                    Navigation.GoWebBrowser(uriTokenWeb.addRenewParamsFromContact(params))
                )
            },
            {
                navigate(Navigation.GoWebBrowser(""))
            }
        )
    }

    private fun goToWebBrowser(url: String) {
        navigate(Navigation.GoWebBrowser(url))
    }

    // Sends nothing when getTagLabelByModel returns null.
    private fun sendShowC3N3Analytic(policeModel: PoliceModel, c3n3: C3N3Model?){
        val analyticTagLabel = getTagLabelByModel(policeModel, c3n3)
        analyticTagLabel?.let {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Home.mainAnalytic(
                    event = AnalyticEventModel("Navegacion"),
                    label = EventLabel(analyticTagLabel)
                )
            )
        }
    }

    // cancelled splits the labels into a non-renewal family and a cancellation family. Within each
    // family, PENDING, isReceived() and CONFIRMED with or without pending receipts pick one label.
    // Example: CONFIRMED, not cancelled, with pending receipts gives
    // Aviso_NoRenovacionConfirmada_ReciboPendiente. A null c3n3, or a state matching none of
    // these, gives null.
    private fun getTagLabelByModel(policeModel: PoliceModel, c3n3: C3N3Model?):String?{
        var analyticTagLabel: String? = null
        if (c3n3 != null) {
            analyticTagLabel = when {
                c3n3.state == C3N3Model.C3N3State.PENDING && !c3n3.cancelled ->
                    "Aviso_SolicitudNoRenovacionPendiente_Doc"
                c3n3.isReceived() && !c3n3.cancelled ->
                    "Aviso_SolicitudNoRenovacionPendiente"
                c3n3.state == C3N3Model.C3N3State.CONFIRMED && !policeModel.hasPendingReceipts && !c3n3.cancelled ->
                    "Aviso_NoRenovacionConfirmada"
                c3n3.state == C3N3Model.C3N3State.CONFIRMED && policeModel.hasPendingReceipts && !c3n3.cancelled ->
                    "Aviso_NoRenovacionConfirmada_ReciboPendiente"

                c3n3.state == C3N3Model.C3N3State.PENDING && c3n3.cancelled ->
                    "Aviso_SolicitudCancelacionPendiente_Doc"
                c3n3.isReceived() && c3n3.cancelled ->
                    "Aviso_SolicitudCancelacionPendiente"
                c3n3.state == C3N3Model.C3N3State.CONFIRMED && !policeModel.hasPendingReceipts && c3n3.cancelled ->
                    "Aviso_CancelacionConfirmada"
                c3n3.state == C3N3Model.C3N3State.CONFIRMED && policeModel.hasPendingReceipts && c3n3.cancelled ->
                    "Aviso_CancelacionConfirmada_ReciboPendiente"
                else -> null
            }
        }
        return analyticTagLabel
    }

    // Same _home name that the error, motorbike-pending and C3N3 analytics use.
    override fun baseScreenName(): String = "_home"

    // REFRESH_USER_GENERAL and REFRESH_SUMA are result codes handled in onResultListenerSetup.
    // SHOW_TUTORIAL and TOW_DEEP_LINK tag alternative states.
    companion object {
        const val REFRESH_USER_GENERAL = 14
        const val REFRESH_SUMA = 321
        const val SHOW_TUTORIAL = 34
        const val TOW_DEEP_LINK = 35

        const val DIALOG_LOADING = 123
        private const val PLATFORM = "Android"
        const val DIALOG_EXIT = 456
    }
}
