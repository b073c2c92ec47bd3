/*
 * Drives the client's home screen. It renders each HomeState from the view model into a greeting
 * header, a paged carousel of insurance cards, the SUMA and ConducTop cards, a profile drop-down
 * menu and one warning card about verification. onInitializedWithToolbarsManagement stores the
 * view model in vm, wires the click listeners and the page listener, and starts observing the
 * toolbars state; until then every vm?. call does nothing. onNormal redraws the whole screen on
 * every state. It rebuilds the carousel only when the carousel is empty or the state asks for it,
 * and it picks the warning card through an ordered chain of verification checks. Alternative
 * states show the tutorial, hand a deep link to the parent dashboard or show loading dialogs, and
 * a MotorbikePendingVerificationException is turned into an info dialog.
 */
package com.galvadex.lineadirecta.ui.home

import android.app.Application
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.webkit.SslErrorHandler
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.data.utils.RegexUtils
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.exception.verification.MotorbikePendingVerificationException
import com.galvadex.lineadirecta.domain.fromHHmmsstoTimeInFormatHHmm
import com.galvadex.lineadirecta.domain.fromYYYYMMDDtoTimeInFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.AppointmentVerificationStatus
import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.PoliceHiredModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleCarModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleMotorbikeModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.isVisible
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HomeToolbarsState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceCarViewFragment
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceHomeViewFragment
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceMotorbikeViewFragment
import com.galvadex.lineadirecta.ui.home.cards.HomeInsuranceNewHireViewFragment
import com.galvadex.lineadirecta.ui.poll.PollValorationState
import com.galvadex.lineadirecta.ui.poll.PreviousScreen
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState
import com.galvadex.lineadirecta.ui.widget.View.Widget
import com.galvadex.lineadirecta.utils.fromHtml
import com.galvadex.lineadirecta.widget.HTMLTextView
import com.galvadex.lineadirecta.widget.ViewPagerAdapterHome
import com.galvadex.lineadirecta.widget.banner.BannerView
import com.galvadex.lineadirecta.widget.photo_verification_warning.WarningMessageModel
import com.galvadex.lineadirecta.widget.photo_verification_warning.WarningMessageView
import com.google.android.material.tabs.TabLayout
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import org.kodein.di.generic.instance
import kotlin.math.roundToInt

/**
 * Also acts as a HomeDashboardPage, so a dashboard parent can reach it through getFragment and
 * updateData.
 */
class HomeViewFragment : BaseToolbarsFragment<HomeState, HomeViewModel, HomeNavigator.Navigation>(),
                                HomeDashboardPage {
    override val layoutId: Int = R.layout.fragment_home
    /**
     * Uses the fully qualified HomeState class name as the input state key, which keeps the key
     * unique to this state type.
     */
    override val inputStateKey: String = HomeState::class.java.name

    /**
     * Both properties are resolved lazily from Kodein on first access through by instance().
     */
    override val viewModelSeed: HomeViewModel by instance()
    override val navigator: HomeNavigator by instance()

    /**
     * All four dialog providers share one type, so the Kodein tag alone selects which binding each
     * field gets. onNormal hides all four at the end of every normal render.
     */
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val infoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_INFO")
    private val documentInfoDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_ACCEPT")
    private val closeSessionDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_SIMPLE")

    private val resourceManager: ResourceManager by instance()

    /**
     * Handed to BannerView.loadBanner, which uses it for the cross-selling banner's SSL errors.
     */
    private val sslErrorHandler: (SslErrorHandler) -> Unit by instance()
    private val adobeNotificationManager: AdobeNotificationManager by instance()
    private val application: Application by instance()
    /**
     * Supplies the phone number shown in the motorbike pending-verification dialog.
     */
    private val phonesManager: PhoneListManager by instance()

    /**
     * Only a ClientModel is accepted and any other value is ignored. Before
     * onInitializedWithToolbarsManagement has stored vm, the assignment does nothing because vm is
     * still null.
     */
    override fun updateData(data: Any?) {
        (data as? ClientModel)?.let {
            vm?.user = it
        }
    }

    /**
     * Stays null until onInitializedWithToolbarsManagement runs. Every use goes through vm?., so
     * calls made earlier are skipped instead of failing.
     */
    internal var vm: HomeViewModel? = null

    var listener: ViewPager.OnPageChangeListener? = null

    /**
     * Returns this fragment itself, so a HomeDashboardPage holder can host it directly.
     */
    override fun getFragment(): Fragment = this

    /**
     * Order matters: vm is set before setupButtons and setupViewPagerChangeListener, and both of
     * those call requireView(), so this must run after the fragment's view exists.
     */
    override fun onInitializedWithToolbarsManagement(viewModel: HomeViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // The observation is tied to this fragment as lifecycle owner, so toolbar updates stop
        // when the fragment is destroyed.
        mainToolbarViewModel.observableState.observe(this, Observer(::onObserveToolbars))
        this.vm = viewModel
        // The lambda reads mainToolbarsVm.pollQuestions and requestPoll each time it is invoked,
        // not when it is assigned. pollItems is null whenever pollQuestions is null at that
        // moment.
        viewModel.actionNavigate = {
            navigate(BaseNavigator.NavigationBase.PollValoration(PollValorationState(
                    previousScreen = PreviousScreen.CLOSE_SESSION,
                    pollItems = mainToolbarsVm.pollQuestions?.listPoll,
                    requestGetPollFormModel = mainToolbarsVm.requestPoll)))
        }
        setupButtons(viewModel)
        setupViewPagerChangeListener(viewModel)
    }

    /**
     * Maps alternative state types to UI actions. Any type other than the three listed, including
     * unknown ones, falls through to the insurances loading dialog, which also hides the header.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            HomeViewModel.SHOW_TUTORIAL -> vm?.showTutorial()
            HomeViewModel.TOW_DEEP_LINK -> onActionTowDeepLink()
            HomeViewModel.DIALOG_LOADING -> showLoadingDialog()
            else -> {
                showLoadingInsurancesDialog()
            }
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * Sends the server-error analytic first, then lets the base class handle the error state.
     */
    override fun onStateError(error: Throwable) {
        vm?.onServerErrorAnalyticHome(error)
        super.onStateError(error)
    }

    /**
     * Returns true (handled) only for MotorbikePendingVerificationException, which gets its own
     * dialog. All other errors return false and go to the default handling.
     */
    override fun onError(error: Throwable): Boolean {
        if (error is MotorbikePendingVerificationException) {
            showCallCenterMotorbikeDialog(error)
            return true
        }
        return false
    }

    /**
     * Every listener receives the same view model, and requireView() throws if the view is not
     * created yet. The SUMA button and the SUMA amount area share one listener type, so both lead
     * to the same action.
     */
    private fun setupButtons(viewModel: HomeViewModel) {
        requireView().findViewById<ConstraintLayout>(R.id.clHomeSuma)
            .setOnClickListener(ActionBudgetClickListener(viewModel))
        requireView().findViewById<ConstraintLayout>(R.id.clHomeHeader)
            .setOnClickListener(ActionInitialsClickListener(viewModel))
        requireView().findViewById<TextView>(R.id.tvHomeProfileClientData)
            .setOnClickListener(ActionPersonalDataClickListener(viewModel))

        requireView().findViewById<TextView>(R.id.tvHomeUserName)?.let {
            // Any exception thrown while registering the global layout listener is swallowed, and
            // the name view then simply gets no layout callback.
            runCatching {
                it.viewTreeObserver.addOnGlobalLayoutListener(HomeViewFragmentGlobalLayoutListener(it, this))
            }
        }

        requireView().findViewById<View>(R.id.vHomeShadow)
            .setOnClickListener(ActionFocusOutMenuClickListener(viewModel))
        requireView().findViewById<TextView>(R.id.tvHomeProfileSettings)
            .setOnClickListener(ActionSettingsClickListener(viewModel))
        requireView().findViewById<TextView>(R.id.tvHomeProfileTutorial)
            .setOnClickListener(ActionTutorialClickListener(viewModel))
        requireView().findViewById<TextView>(R.id.tvHomeProfileSUMAProgram)
            .setOnClickListener(ActionSumaProgramClickListener(viewModel))
        // Besides the view model, the close-session listener gets the toolbars view model and the
        // close-session dialog.
        requireView().findViewById<TextView>(R.id.tvHomeProfileCloseSession)
            .setOnClickListener(ActionCloseSessionClickListener(viewModel, mainToolbarsVm, closeSessionDialog))

        requireView().findViewById<View>(R.id.vHomeSumaRegister).setOnClickListener(
            ActionSummaRegisterClickListener(viewModel))
        requireView().findViewById<Button>(R.id.btnHomeCardSuma).setOnClickListener(
            ActionSumaCardClickListener(viewModel))
        requireView().findViewById<View>(R.id.vHomeSumaAmount).setOnClickListener(
            ActionSumaCardClickListener(viewModel))
    }

    /**
     * Non-Normal toolbar states are ignored. An expanded tab bar always forces the profile menu
     * closed, while a collapsed one leaves the menu as it is.
     */
    private fun onObserveToolbars(state: EmaState<HomeToolbarsState>) {
        if (state is EmaState.Normal) {
            vm?.onActionTabBarExpanded(state.data.tabbarModel.expanded)
            if (state.data.tabbarModel.expanded) { showProfileMenu(false) }
        }
    }

    /**
     * Selections are forwarded only while the pager has an adapter, so callbacks that arrive while
     * no adapter is set never reach the view model.
     */
    private fun setupViewPagerChangeListener(vm: HomeViewModel) {
        requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    if (requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).adapter != null) {
                        vm.onActionPageScrolled(position)
                    }
                }
            }
        )
    }

    /**
     * Sizes the carousel from the screen width. For a 1080 px wide screen, pageMargin is 324,
     * pageSide is 756 and newHeight is round(529.2) = 529. The pager gets 162 px padding on each
     * side, so the neighbouring cards show at the edges.
     */
    private fun setupViewPagerAdapter(model: HomeState) {
        // Counts the pages of the current adapter, or 0 when none is set yet. The value is taken
        // before any rebuild, so the delayed branch below uses the old count.
        val numPages = requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).adapter?.count ?: 0
        val resources = requireContext().resources
        val pageMargin = resources.displayMetrics.widthPixels * 0.3f
        val pageSide = resources.displayMetrics.widthPixels * 0.7f
        val newHeight = (pageSide * 0.7f).roundToInt()

        // Because numPages > 0 already holds whenever the first test fails, this reduces to:
        // rebuild when there are no pages, when forceUpdate is set, or when moveToCurrentItem is
        // set.
        if (numPages <= 0 || (model.forceUpdate && numPages > 0) || (model.moveToCurrentItem && numPages > 0)) {
            if (model.forceUpdate) {
                // The current item is read before the adapter is replaced, so the view model gets
                // the position that was showing before the refresh.
                vm?.forceRefreshSuccess(requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).currentItem)
            }
            requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).apply {
                val params: ViewGroup.LayoutParams = layoutParams
                params.height = newHeight
                layoutParams = params
            }
            // A fresh adapter is created on every rebuild from the pages of the current state,
            // using the child fragment manager so the cards are children of this fragment.
            val adapter = ViewPagerAdapterHome(childFragmentManager, generateInsurancePages(model), vm = vm)
            requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).adapter = adapter

            val offsetPx = resources.getDimension(R.dimen.space_viewpager_transformation)

            requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).setPadding(
                pageMargin.toInt() / 2,
                0,
                pageMargin.toInt() / 2,
                0
            )
            // Integer division on the truncated dimension: a 30.7 px dimension becomes 30, and 30
            // / 4 = 7 px between pages.
            requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).pageMargin =
                (offsetPx.toInt() / 4)
            // Without this, the padded side areas would clip the adjacent cards instead of drawing
            // them.
            requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).clipToPadding =
                false
            // Binds the tab indicator to the pager with auto-refresh on, so the indicator follows
            // adapter changes.
            requireView().findViewById<TabLayout>(R.id.tbHomeInsurance).setupWithViewPager(
                requireView().findViewById<ViewPager>(R.id.vpHomeInsurance), true
            )
        } else {
            // No rebuild was needed. After 500 ms, if the view still exists, the pager is on page
            // 0 and there is more than one page, the tab indicator is scrolled to 1 and straight
            // back to 0. The view?. check covers a view destroyed during the delay.
            Handler().postDelayed({
                view?.findViewById<ViewPager>(R.id.vpHomeInsurance)?.let {
                    if (it.currentItem == 0 && numPages > 1) {
                        requireView().findViewById<TabLayout>(R.id.tbHomeInsurance).setScrollPosition(
                            1, 0f, true
                        )
                        requireView().findViewById<TabLayout>(R.id.tbHomeInsurance).setScrollPosition(
                            0, 0f, true
                        )
                    }
                }
            }, 500)
        }

        // With a single policy or a target of page 0, the position is reported to the view model
        // directly. Otherwise setting currentItem lets the page listener report it. Either way,
        // the view model is then told the move was handled.
        if (model.moveToCurrentItem) {
            if (model.clientModel.polices.size == 1 || model.currentItem == 0) {
                vm?.onActionPageScrolled(model.currentItem)
            } else {
                requireView().findViewById<ViewPager>(R.id.vpHomeInsurance).currentItem = model.currentItem
            }
            vm?.onMoveToCurrentItem()
        }
    }

    /**
     * Builds one card per policy model, chosen by its type. Each cast must match the declared
     * type, or a ClassCastException is thrown. A non-empty list gets a new-hire card appended, so
     * [CAR, HOME] yields 3 pages, while an empty list yields no pages at all.
     */
    private fun generateInsurancePages(model: HomeState): Array<Fragment> {
        return model.insuranceHomeModel.map {
            when (it.type) {
                PoliceModel.Type.CAR -> HomeInsuranceCarViewFragment.newInstance(it as PoliceVehicleCarModel)
                PoliceModel.Type.MOTORBIKE -> HomeInsuranceMotorbikeViewFragment.newInstance(it as PoliceVehicleMotorbikeModel)
                PoliceModel.Type.HOME -> HomeInsuranceHomeViewFragment.newInstance(it as PoliceHomeModel)
            }
        }.toMutableList().let {
            if (it.isNotEmpty()) {
                it.add(HomeInsuranceNewHireViewFragment.newInstance(PoliceHiredModel()))
            }
            it
        }.toTypedArray()
    }

    /**
     * Acts only when the requested state differs from the current visibility. Opening shows the
     * shadow and slides the menu in from one full height above over 560 ms. Closing hides the menu
     * and shadow at once, with no animation.
     */
    private fun showProfileMenu(expanded: Boolean) {
        if (expanded && requireView().findViewById<View>(R.id.layoutHomeProfileMenu).visibility !=
                View.VISIBLE) {
            requireView().findViewById<View>(R.id.layoutHomeProfileMenu).visibility = View.VISIBLE
            showShadow()
            animateTranslation(-1f, 0f)
        }
        if (!expanded && requireView().findViewById<View>(R.id.layoutHomeProfileMenu).visibility
                == View.VISIBLE) {
            requireView().findViewById<View>(R.id.layoutHomeProfileMenu).visibility = View.GONE
            hideShadow()
        }
    }

    /**
     * Redraws the whole screen from the state on every call. Views not touched by the branch taken
     * keep whatever visibility an earlier state gave them.
     */
    override fun onNormal(data: HomeState) {
        requireView().findViewById<TextView>(R.id.tvHomeUserGreeting).text = data.greeting
        val clientModel = data.clientModel
        setupViewPagerAdapter(data)

        // With an empty full name, both the name text and the greeting's visibility stay as they
        // were.
        clientModel.toPresentationModel(resourceManager).fullName.run {
            if (this.isNotEmpty()) {
                requireView().findViewById<TextView>(R.id.tvHomeUserName).text = this
                requireView().findViewById<TextView>(R.id.tvHomeUserGreeting).visibility =
                    View.VISIBLE
            }
        }
        // isSuma is checked first and overrides sumaStatus. When signing is pending, only the menu
        // entry and the amount area are hidden. An empty accumulated amount is shown as "0,00 €".
        // A sumaStatus outside the three listed leaves the SUMA views unchanged.
        if (data.isSuma) {
            if (data.isPendingSignSuma) {
                requireView().findViewById<TextView>(R.id.tvHomeProfileSUMAProgram).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.vHomeSumaAmount).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvHomeProfileSUMAProgram).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.vHomeProfileSUMAProgram).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.vHomeSumaRegister).visibility = View.GONE
                requireView().findViewById<View>(R.id.vHomeSumaAmount).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvHomeCardSumaAmountPrice).text =
                    if (data.sumaDiscountAcumulatedMoney!="") data.sumaDiscountAcumulatedMoney else "0,00 €"
            }
        } else if (data.sumaStatus == SumaStatus.UNQUALIFIED) {
            requireView().findViewById<View>(R.id.vHomeSumaRegister).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvHomeProfileSUMAProgram).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.vHomeProfileSUMAProgram).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.vHomeSumaAmount).visibility = View.GONE
        } else if (data.sumaStatus == SumaStatus.READY) {
            requireView().findViewById<View>(R.id.vHomeSumaRegister).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvHomeProfileSUMAProgram).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.vHomeProfileSUMAProgram).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.vHomeSumaAmount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvHomeCardSumaAmountPrice).text =
                if (data.sumaDiscountAcumulatedMoney!="") data.sumaDiscountAcumulatedMoney else "0,00 €"
        } else if (data.sumaStatus == SumaStatus.UNSIGNED) {
            requireView().findViewById<View>(R.id.vHomeSumaRegister).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvHomeProfileSUMAProgram).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.vHomeProfileSUMAProgram).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.vHomeSumaAmount).visibility = View.GONE
        }

        // These listeners are re-registered on each render, so each click closure uses the data of
        // the latest state.
        requireView().findViewById<ImageView>(R.id.conductTopDetailsGooglePlay).setOnClickListenerForNavigation {
            // When isGmsAvailable(context) is false, the click does nothing.
            if (isGmsAvailable(context)) {
                vm?.navigateToConductTOPStore()
            }
        }

        requireView().findViewById<View>(R.id.lyConducTopDetails).setOnClickListenerForNavigation {
            if (!data.isPlayStore) {
                vm?.navigateToConductTopStoreLandingPage()
            } else {
                vm?.navigateToConductTopGiftCards()
            }
        }

        requireView().findViewById<View>(R.id.lyConducTopRegistration).setOnClickListenerForNavigation {
            vm?.navigateToConducTopRegistration()
        }

        // Without ConducTop, the registration card appears only when indOfertUbi is set; otherwise
        // both cards are hidden. With ConducTop, the details card appears, and isPlayStore chooses
        // between the short description with the store image and the accumulated amounts with the
        // voucher.
        if (!data.isConductTop) {
            if (data.conducTopStatusModel.indOfertUbi) {
                requireView().findViewById<View>(R.id.lyConducTopRegistration).visibility =  View.VISIBLE
                requireView().findViewById<View>(R.id.lyConducTopDetails).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.lyConducTopDetails).visibility = View.GONE
                requireView().findViewById<View>(R.id.lyConducTopRegistration).visibility = View.GONE
            }
        } else {
            requireView().findViewById<View>(R.id.lyConducTopDetails).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.lyConducTopRegistration).visibility = View.GONE
            if (!data.isPlayStore) {
                requireView().findViewById<TextView>(R.id.tvConductTopDetailsCardDescription).setText(
                    getString(R.string.conducttop_card_description_short))
                requireView().findViewById<TextView>(R.id.tvConductTopDetailsCardAcumulatedMoney).visibility = View.GONE
                requireView().findViewById<HTMLTextView>(R.id.tvConductTopDetailsCardAcumulated).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.conductTopDetailsGooglePlay).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.clConducTopDetailsVoucher).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.conductTopDetailsGooglePlay).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvConductTopDetailsCardDescription).setText(
                    getString(R.string.home_card2_conducTop_description))
                requireView().findViewById<HTMLTextView>(R.id.tvConductTopDetailsCardAcumulated).text =
                        RegexUtils.fromHtml(getString(R.string.home_card2_conducTop_acumulated,
                    data.conductTopDiscountAcumulatedSince))
                requireView().findViewById<TextView>(R.id.tvConductTopDetailsCardAcumulatedMoney).text = data.conductTopDiscountAcumulatedMoney
                // The gift amount string is compared with "0". For display it goes through Float
                // to Int, so "15.0" becomes 15 and then "15".
                if (data.conductTopRecentGiftAmmount != 0.toString()) {
                    requireView().findViewById<View>(R.id.clConducTopDetailsVoucher).visibility = View.VISIBLE
                    requireView().findViewById<HTMLTextView>(R.id.tvConductTop2CardDiscount).text =
                            RegexUtils.fromHtml(getString(R.string.home_card2_conducTop_discount,
                        data.conductTopRecentGiftAmmount?.toFloat()?.toInt()?.toString()))
                }
            }
        }
        // Opens or closes the profile menu to match the state, using the change-only rule of
        // showProfileMenu.
        showProfileMenu(data.expandedProfileMenu)
        // Restores the header that showLoadingInsurancesDialog hides.
        requireView().findViewById<ConstraintLayout>(R.id.clHomeHeader).visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the indicator's space in the layout when it is not
        // shown.
        requireView().findViewById<TabLayout>(R.id.tbHomeInsurance).visibility = if (data.pageIndicatorVisibility) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        requireView().findViewById<TextView>(R.id.tvHomeUserGreeting).text = data.greeting
        // Inserts the version into the version string resource's format.
        requireView().findViewById<TextView>(R.id.tvHomeVersion).text = String.format(
            resources.getString(
                R.string.home_dropdown_version
            ), data.version
        )

        // The warning card is set up before the dialogs are hidden. Hiding them here closes any
        // loading dialog opened by onAlternative once a normal state arrives. cleanStates is then
        // sent to the view model.
        setupWarningMessageCard(data)
        loadingDialog.hide()
        infoDialog.hide()
        closeSessionDialog.hide()
        documentInfoDialog.hide()
        vm?.cleanStates()
        // The banner is made visible and loaded only when a URL is present. An empty URL leaves
        // its current visibility unchanged.
        if (data.urlBannerCrossSelling.isNotEmpty()) {
            requireView().findViewById<BannerView>(R.id.webViewBanner).isVisible(true)
            requireView().findViewById<BannerView>(R.id.webViewBanner).loadBanner(data.urlBannerCrossSelling,
                    sslErrorHandler, {
                vm?.manageCrossSellingClick()
            })
        }
        // Home screen widgets are refreshed on every normal render.
        Widget.updateAllWidgets(requireContext())
        // The hire-insurance click is passed to the dashboard parent, and then the state is reset
        // through the view model. If the parent is not a HomeDashboardViewFragment, only the reset
        // happens.
        if (data.isHireInsuranceCardClicked) {
            (parentFragment as? HomeDashboardViewFragment)?.onHomeCardHireInsuranceClicked()
            vm?.updateHireInsuranceState()
        }
    }

    /**
     * Does nothing when the parent is not a HomeDashboardViewFragment.
     */
    private fun onActionTowDeepLink() {
        (parentFragment as? HomeDashboardViewFragment)?.onActionTowDeeplink()
    }

    /**
     * First hides the card, then applies the first matching rule in order: C3N3 info for a policy
     * of the same company, in-person verification, photo verification, and otherwise the general
     * verification card. In the C3N3 branch, a null current policy leaves the card hidden.
     */
    private fun setupWarningMessageCard(data: HomeState) {
        setupWarningMessage(null)
        val currentPolice = data.getCurrentPolice()
        when {
            data.hasC3N3Info()
                    && !data.isDifferentCompany(currentPolice) -> currentPolice?.let { model ->
                setupWarningMessage(vm?.getC3N3WarningModel(model))
            }
            data.isInPersonVerification() -> setupInPersonVerificationCardData(data)
            data.isPhotoVerification() -> {
                // A supplement under photo verification gets the photo warning directly, plus the
                // finished analytic when it is FINISHED. Without a supplement verification, it
                // falls back to the general card.
                if (data.supplementVerification.verificationType !=
                    PoliceModel.VerificationType.NO_VERIFICATION) {
                    setupWarningMessage(vm?.getPhotoVerificationWarningModel(requireContext(), data))
                    if (data.supplementVerification.verificationType
                            == PoliceModel.VerificationType.FINISHED) {
                        vm?.sendAnalyticVerificationFinished()
                    }
                } else {
                    setupVerificationCardData(data)
                }
            }
            else -> setupVerificationCardData(data)
        }
    }

    /**
     * Reports which verification stage was shown, where FINISHED also sends the finished analytic,
     * and then always sets the photo warning model. Other types report nothing.
     */
    private fun setupVerificationCardData(data: HomeState) {
        when (data.verificationType) {
            PoliceModel.VerificationType.ENABLE_SOON -> vm?.on15DaysShowed()
            PoliceModel.VerificationType.PENDING -> vm?.onHowVerifyShowed()
            PoliceModel.VerificationType.RETRY -> vm?.onUploadError()
            PoliceModel.VerificationType.CLAIM -> vm?.onNeedReupload()
            PoliceModel.VerificationType.FINISHED -> {
                vm?.onVerificationShowed()
                vm?.sendAnalyticVerificationFinished()
            }
            else -> {
            }
        }
        setupWarningMessage(vm?.getPhotoVerificationWarningModel(requireContext(), data))
    }

    /**
     * The four in-person setup methods below share one shape. NO_VERIFICATION uses the generic
     * texts and opens the VERIFICATION screen; otherwise the supplement type chooses between
     * vehicle-change and coverage-change texts and screens. Any other supplement type sets
     * nothing, so the card stays hidden from the earlier clear.
     */
    private fun setupPictureVerificationAccess(data: HomeState) {
        when (data.supplementVerification.verificationType) {
            PoliceModel.VerificationType.NO_VERIFICATION -> {
                setCardData(R.string.supplement_verification_button_enable_soon,
                    getString(R.string.presential_verification_nb_pending_appointment_out)) {
                    vm?.onVerificationInformationClicked(VerificationInformationViewState
                        .ScreenType.VERIFICATION)
                }
                vm?.setAppointmentMessage(
                    getString(R.string.verification_presential_verification_nb_pending_appointment_out)
                )
            }
            else -> {
                when (data.supplementVerification.supplementType) {
                    PoliceModel.SupplementType.CAR_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_cc_pending_appointment_out,
                                data.vehicleDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VEHICLE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_cc_pending_appointment_out)
                        )
                        vm?.sendWillCallYouAnalytics()
                    }
                    PoliceModel.SupplementType.COVERAGE_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_sc_pending_appointment_out,
                                data.insuranceDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.COVERAGE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_sc_pending_appointment_out)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same shape for a verification without an appointment date. The generic case uses the finish
     * button label.
     */
    private fun setupNonVerifiedVerification(data: HomeState) {
        when (data.supplementVerification.verificationType) {
            PoliceModel.VerificationType.NO_VERIFICATION -> {
                setCardData(R.string.supplement_verification_button_finish,
                    getString(R.string.presential_verification_nb_pending_appointment_in)) {
                    vm?.onVerificationInformationClicked(VerificationInformationViewState
                        .ScreenType.VERIFICATION)
                }
                vm?.setAppointmentMessage(
                    getString(R.string.verification_presential_verification_nb_pending_appointment_in)
                )
            }
            else -> {
                when (data.supplementVerification.supplementType) {
                    PoliceModel.SupplementType.CAR_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_cc_pending_appointment_in,
                                data.vehicleDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VEHICLE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_cc_pending_appointment_in)
                        )
                        vm?.sendWillCallYou48Analytics()
                    }
                    PoliceModel.SupplementType.COVERAGE_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_sc_pending_appointment_in,
                                data.insuranceDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.COVERAGE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_sc_pending_appointment_in)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same shape for the expert-assigned stage, with no analytics sent.
     */
    private fun setupPendingAppointment(data: HomeState) {
        when (data.supplementVerification.verificationType) {
            PoliceModel.VerificationType.NO_VERIFICATION -> {
                setCardData(R.string.supplement_verification_button_enable_soon,
                    getString(R.string.presential_verification_nb_expert_assigned)) {
                    vm?.onVerificationInformationClicked(VerificationInformationViewState
                        .ScreenType.VERIFICATION)
                }
                vm?.setAppointmentMessage(
                    getString(R.string.verification_presential_verification_nb_expert_assigned)
                )
            }
            else -> {
                when (data.supplementVerification.supplementType) {
                    PoliceModel.SupplementType.CAR_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_cc_expert_assigned,
                                data.vehicleDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VEHICLE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_cc_expert_assigned)
                        )
                    }
                    PoliceModel.SupplementType.COVERAGE_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_sc_expert_assigned,
                                data.insuranceDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.COVERAGE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_sc_expert_assigned)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Same shape for a closed appointment. Only the vehicle-change case sends the
     * reserved-appointment analytic.
     */
    private fun setupPendingVerification(data: HomeState) {
        when (data.supplementVerification.verificationType) {
            PoliceModel.VerificationType.NO_VERIFICATION -> {
                setCardData(R.string.supplement_verification_button_finish,
                    getString(R.string.presential_verification_nb_closed_appointment)) {
                    vm?.onVerificationInformationClicked(VerificationInformationViewState
                        .ScreenType.VERIFICATION)
                }
                vm?.setAppointmentMessage(
                    getString(R.string.verification_presential_verification_nb_closed_appointment)
                )
            }
            else -> {
                when (data.supplementVerification.supplementType) {
                    PoliceModel.SupplementType.CAR_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_cc_closed_appointment,
                                data.vehicleDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VEHICLE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_cc_closed_appointment)
                        )
                        vm?.sendReservedAppointmentAnalytics()
                    }
                    PoliceModel.SupplementType.COVERAGE_CHANGE -> {
                        setCardData(R.string.supplement_verification_button_enable_soon,
                            getString(R.string.presential_verification_sc_closed_appointment,
                                data.insuranceDescription)) {
                            vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.COVERAGE_CHANGE)
                        }
                        vm?.setAppointmentMessage(
                            getString(R.string.verification_presential_verification_sc_closed_appointment)
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * For NO_VERIFICATION, policeSelected must be a valid index into insuranceHomeModel, or the
     * lookup throws. The supplement cases format the appointment date and hour through the helpers
     * below.
     */
    private fun setupVerifiedAppointment(data: HomeState) {
        when (data.supplementVerification.verificationType) {
            PoliceModel.VerificationType.NO_VERIFICATION -> {
                setCardData(R.string.supplement_verification_button_enable_soon,
                    getString(R.string.presential_verification_nb_verification_ok_2,
                        data.insuranceHomeModel[data.policeSelected].dateVigor,
                        data.insuranceHomeModel[data.policeSelected].hourPol)) {
                    vm?.onVerificationInformationClicked(VerificationInformationViewState
                        .ScreenType.VERIFICATION)
                }
                vm?.setAppointmentMessage(
                    getString(R.string.presential_verification_nb_verification_ok_2,
                        data.insuranceHomeModel[data.policeSelected].dateVigor,
                        data.insuranceHomeModel[data.policeSelected].hourPol)
                )
            }
            else -> when (data.supplementVerification.supplementType) {
                PoliceModel.SupplementType.CAR_CHANGE -> {
                    setCardData(R.string.supplement_verification_button_enable_soon,
                        getString(R.string.presential_verification_cc_verification_ok,
                            data.vehicleDescription, getUIAppointmentDate(
                                data.supplementVerification.datePol),
                            getUIAppointmentHour(data.supplementVerification.hourPol))) {
                        vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.VEHICLE_CHANGE)
                    }
                    vm?.setAppointmentMessage(
                        getString(R.string.verification_presential_verification_sc_verification_ok,
                            getUIAppointmentDate(data.supplementVerification.datePol),
                            getUIAppointmentHour(data.supplementVerification.hourPol))
                    )
                }
                PoliceModel.SupplementType.COVERAGE_CHANGE -> {
                    setCardData(R.string.supplement_verification_button_enable_soon,
                        getString(R.string.presential_verification_sc_verification_ok,
                            data.insuranceDescription, getUIAppointmentDate(
                                data.supplementVerification.datePol),
                            getUIAppointmentHour(data.supplementVerification.hourPol))) {
                        vm?.onVerificationInformationClicked(VerificationInformationViewState.ScreenType.COVERAGE_CHANGE)
                    }
                    vm?.setAppointmentMessage(
                        getString(R.string.verification_presential_verification_sc_verification_ok,
                            getUIAppointmentDate(data.supplementVerification.datePol),
                            getUIAppointmentHour(data.supplementVerification.hourPol))
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * && binds tighter than ||. The first clause covers the three statuses when the date is empty
     * or "0001-01-01", and the second covers WITHOUT_PROCESS with any other date. Together they
     * make WITHOUT_PROCESS true for every date.
     */
    private fun isNonVerifiedVerification(data: HomeState) =
        (data.statusVerification == AppointmentVerificationStatus.WITHOUT_PROCESS
                || data.statusVerification == AppointmentVerificationStatus.VERIFICATION_PENDING
                || data.statusVerification == AppointmentVerificationStatus.NOT_VERIFIED)
                && (data.appointmentDate.isEmpty() || data.appointmentDate == "0001-01-01")
                || (data.statusVerification == AppointmentVerificationStatus.WITHOUT_PROCESS
                && data.appointmentDate != "0001-01-01")

    /**
     * An empty date is not equal to "0001-01-01", so the date clause passes for every value. The
     * result depends only on APPOINTMENT_PENDING together with an hour that is empty or
     * "00.00.00".
     */
    private fun isPendingAppointment(data: HomeState) =
        data.statusVerification ==
                AppointmentVerificationStatus.APPOINTMENT_PENDING
                && (data.appointmentDate.isNotEmpty() || data.appointmentDate != "0001-01-01")
                && (data.appointmentHour.isEmpty() || data.appointmentHour == "00.00.00")

    /**
     * Both clauses pass for any string, so only the VERIFICATION_PENDING status decides. It is
     * reached only when isNonVerifiedVerification has already returned false.
     */
    private fun isPendingVerification(data: HomeState) =
        data.statusVerification ==
                AppointmentVerificationStatus.VERIFICATION_PENDING
                && (data.appointmentDate.isNotEmpty() || data.appointmentDate != "0001-01-01")
                && (data.appointmentHour.isNotEmpty() || data.appointmentHour != "00.00.00")

    /**
     * The first match wins. A non-empty picture-access date overrides every status check, and when
     * nothing matches, the card stays hidden from the earlier clear.
     */
    private fun setupInPersonVerificationCardData(data: HomeState) {
        when {
            data.datePictureVerificationAccess.isNotEmpty() -> setupPictureVerificationAccess(data)
            isNonVerifiedVerification(data) -> setupNonVerifiedVerification(data)
            isPendingAppointment(data) -> setupPendingAppointment(data)
            isPendingVerification(data) -> setupPendingVerification(data)
            data.statusVerification == AppointmentVerificationStatus.VERIFIED -> setupVerifiedAppointment(
                    data)
        }
    }

    /**
     * Both helpers only delegate to the domain format converters, turning a YYYYMMDD date and an
     * HHmmss time into display form.
     */
    private fun getUIAppointmentDate(appointmentDate: String): String =
            appointmentDate.fromYYYYMMDDtoTimeInFormatDDMMYYYY()

    private fun getUIAppointmentHour(appointmentHour: String): String =
            appointmentHour.fromHHmmsstoTimeInFormatHHmm()

    /**
     * Wraps the button text, the HTML-decoded description (empty when null) and the click action
     * into a lambda object and gives it to the view model. When vm is null or checkDataState
     * returns null, the warning card is hidden instead.
     */
    private fun setCardData(@StringRes button: Int?, description: String?,
                            buttonListener: (() -> Unit)? = null) {

        if (vm?.checkDataState(HomeViewFragmentSetCardDataLambda(this, button, description?.fromHtml() ?: "",
                buttonListener)) == null) {
            setupWarningMessage(null)
        }
    }

    /**
     * Translates only on Y, in multiples of the view's own height, so -1 to 0 slides the menu down
     * from one height above into place.
     */
    private fun animateTranslation(initialValue: Float, targetValue: Float) {
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, initialValue,
            Animation.RELATIVE_TO_SELF, targetValue
        )
        anim.duration = 560
        requireView().findViewById<View>(R.id.layoutHomeProfileMenu).startAnimation(anim)
    }

    /**
     * Sends the pending-motorbike analytic with the error description, then shows the dialog.
     * Cancel and back both call onActionDialogAccepted, and the listener is set before show so
     * neither event is missed.
     */
    private fun showCallCenterMotorbikeDialog(error: MotorbikePendingVerificationException) {
        vm?.sendAnalyticMotorbikePending(error.description)
        infoDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                vm?.onActionDialogAccepted()
            }

            override fun onBackPressed() {
                vm?.onActionDialogAccepted()
            }
        })
        infoDialog.show(
            data = InfoDialogData(
                getString(R.string.picture_verification_denied_for_bike_title),
                getString(R.string.picture_verification_denied_for_bike_message,
                    phonesManager.getPhone(PhoneListEnum.POLIZAS_MOTOR_UPSS)),
                ResourcesCompat.getDrawable(resources, R.drawable.ic_alert, requireActivity().theme),
                80,
                proportionWidth = 0.9f)
        )
    }

    /**
     * The shadow is the area whose click, set in setupButtons, closes the menu. It is shown and
     * hidden together with the profile menu.
     */
    private fun showShadow() {
        requireView().findViewById<View>(R.id.vHomeShadow).visibility = View.VISIBLE
    }

    private fun hideShadow() {
        requireView().findViewById<View>(R.id.vHomeShadow).visibility = View.GONE
    }

    private fun showLoadingDialog() {
        loadingDialog.show(data = LoadingDialogData(title = getString(R.string.dialog_loading_title)))
    }

    /**
     * The header stays hidden until the next onNormal shows it again.
     */
    private fun showLoadingInsurancesDialog() {
        requireView().findViewById<ConstraintLayout>(R.id.clHomeHeader).visibility = View.GONE
        loadingDialog.show(
            data = LoadingDialogData(
                title = getString(R.string.dialog_loading_title),
                message = getString(R.string.dialog_loading_message_insurances)
            )
        )
    }

    /**
     * Internal so that HomeViewFragmentSetCardDataLambda, which receives this fragment, can fill
     * the card. A null model hides the card, and a non-null one sets it up and then shows it.
     */
    internal fun setupWarningMessage(data: WarningMessageModel?) {
        if (data != null) {
            requireView().findViewById<WarningMessageView>(R.id.cvPhotoVerificationWarningContainer)
                    .setup(data)
            requireView().findViewById<WarningMessageView>(R.id.cvPhotoVerificationWarningContainer)
                    .isVisible(true)
        } else {
            requireView().findViewById<WarningMessageView>(R.id.cvPhotoVerificationWarningContainer)
                    .isVisible(false)
        }
    }
}
