package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.base.BaseActivity
import com.galvadex.lineadirecta.data.manager.biometric.BiometricV23Manager
import com.galvadex.lineadirecta.data.manager.biometric.BiometricV28Manager
import com.galvadex.lineadirecta.data.utils.isBiometricPromptEnabled
import com.galvadex.lineadirecta.domain.manager.BiometricManager
import com.galvadex.lineadirecta.widget.BiometricDialog
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Every binding closes over this one activity, so the module must be rebuilt for each activity
 * instance. Singletons here live as long as the container this module is imported into, not for
 * the whole app. Binding the same type and tag twice without override makes Kodein reject the
 * container when it is built.
 */
fun injectionActivityModule(activity: BaseActivity) = Kodein.Module("ActivityModule") {

    // Singleton view models are shared by every screen that retrieves them from this container.
    // State left by one screen is still there for the next.
    bind<RegisterViewModel>() with singleton {
        RegisterViewModel(instance())
    }

    bind<LoginViewModel>() with singleton {
        LoginViewModel(instance(), instance(), instance())
    }

    bind<PasswordRememberViewModel>() with singleton {
        PasswordRememberViewModel(instance(), instance())
    }

    bind<RenewalListViewModel>() with singleton {
        RenewalListViewModel(instance(), instance(), instance(), instance())
    }

    bind<RenewalItemViewModel>() with singleton {
        RenewalItemViewModel(instance())
    }

    bind<CoverageViewModel>() with singleton {
        CoverageViewModel(instance(), instance())
    }

    bind<MyCarsViewModel>() with singleton {
        MyCarsViewModel(instance(), instance(), instance())
    }

    bind<MyCarViewModel>() with singleton {
        MyCarViewModel(instance())
    }

    bind<MainViewModel>() with singleton {
        MainViewModel(instance())
    }

    bind<NotificationsViewModel>() with singleton {
        NotificationsViewModel(instance())
    }

    bind<DeviceViewModel>() with singleton {
        DeviceViewModel(instance())
    }

    bind<AttentionViewModel>() with singleton {
        AttentionViewModel(instance(), instance())
    }

    bind<RunTowTruckViewModel>() with singleton {
        RunTowTruckViewModel(instance(), instance(), instance())
    }

    bind<FAQsViewModel>() with singleton {
        FAQsViewModel(instance())
    }

    bind<FAQViewModel>() with singleton {
        FAQViewModel()
    }

    bind<PasswordViewModel>() with singleton {
        PasswordViewModel(instance(), instance())
    }

    bind<TutorialViewModel>() with singleton {
        TutorialViewModel(instance())
    }

    bind<SynchronizeViewModel>() with singleton {
        SynchronizeViewModel(instance(), instance(), instance())
    }

    bind<ClientNumberViewModel>() with singleton {
        ClientNumberViewModel(instance(), instance())
    }

    bind<ClientCodeViewModel>() with singleton {
        ClientCodeViewModel(instance(), instance(), instance(), instance())
    }

    bind<InsuranceViewModel>() with singleton {
        InsuranceViewModel(instance(), instance(), instance())
    }

    bind<MonkFormViewModel>() with singleton {
        MonkFormViewModel(instance(), instance())
    }

    bind<MonkReportViewModel>() with singleton {
        MonkReportViewModel()
    }

    bind<MBVotePromoterViewModel>() with singleton {
        MBVotePromoterViewModel(instance(), instance())
    }

    bind<TowAwayInfoViewModel>() with singleton {
        TowAwayInfoViewModel(instance())
    }

    bind<MBTowCarViewModel>() with singleton {
        MBTowCarViewModel(instance(), instance())
    }

    bind<MBDeliverCarValoracionViewModel>() with singleton {
        MBDeliverCarValoracionViewModel(instance(), instance())
    }

    bind<MBDeliverCarFinishViewModel>() with singleton {
        MBDeliverCarFinishViewModel(instance(), instance())
    }

    bind<TowCarCouponViewModel>() with singleton {
        TowCarCouponViewModel(instance(), instance())
    }

    bind<MBDeliverCarFilesViewModel>() with singleton {
        MBDeliverCarFilesViewModel(instance(), instance())
    }

    bind<MBCarServiceNoViewModel>() with singleton {
        MBCarServiceNoViewModel(instance())
    }

    bind<MBDeliverCarGarageViewModel>() with singleton {
        MBDeliverCarGarageViewModel(instance(), instance())
    }

    bind<MBCurrentCarAtGarageServiceViewModel>() with singleton {
        MBCurrentCarAtGarageServiceViewModel(instance(), instance())
    }

    bind<MBDeliverCarValetParkingViewModel>() with singleton {
        MBDeliverCarValetParkingViewModel(instance(), instance())
    }

    bind<MonkDeliverCarMapViewModel>() with singleton {
        MonkDeliverCarMapViewModel(instance(), instance())
    }

    bind<MonkActiveReportViewModel>() with singleton {
        MonkActiveReportViewModel(instance(), instance())
    }

    bind<RemotionViewModel>() with singleton {
        RemotionViewModel(instance(), instance(), instance())
    }

    bind<SignatureViewModel>() with singleton {
        SignatureViewModel(instance(), instance())
    }

    // A provider rather than a singleton, so every dialog built below gets the fragment manager
    // the activity has at that moment.
    bind<FragmentManager>() with provider { activity.supportFragmentManager }

    // The tag appears twice: once as the Kodein binding tag and once as a constructor argument. A
    // lookup must pass the same string to resolve this binding, and each lookup builds a new
    // dialog. When renaming a tag, change both copies together.
    bind<SimpleDialog>("KODEIN_TAG_DIALOG_SIMPLE") with provider { SimpleDialog(instance(), instance(), "KODEIN_TAG_DIALOG_SIMPLE") }
    bind<UnknownErrorBottomDialog>("KODEIN_TAG_DIALOG_UNKNOWN_ERROR") with provider { UnknownErrorBottomDialog(instance(), instance(), "KODEIN_TAG_DIALOG_UNKNOWN_ERROR") }
    bind<CancelCoverageDialog>("KODEIN_TAG_DIALOG_CANCEL_COVERAGE") with provider { CancelCoverageDialog(instance(), instance(), "KODEIN_TAG_DIALOG_CANCEL_COVERAGE") }
    bind<SimpleVerticalDialog>("KODEIN_TAG_DIALOG_SIMPLE_VERTICAL") with provider { SimpleVerticalDialog(instance(), instance(), "KODEIN_TAG_DIALOG_SIMPLE_VERTICAL") }
    bind<LoadingDialog>("KODEIN_TAG_DIALOG_LOADING") with provider { LoadingDialog(instance(), "KODEIN_TAG_DIALOG_LOADING") }
    bind<FingerprintDialog>("KODEIN_TAG_DIALOG_FINGERPRINT") with provider { FingerprintDialog(instance(), "KODEIN_TAG_DIALOG_FINGERPRINT") }
    bind<SliderMiniatureDialog>("KODEIN_TAG_DIALOG_SLIDER") with provider { SliderMiniatureDialog(instance(), instance(), instance(), "KODEIN_TAG_DIALOG_SLIDER") }
    bind<InfoDialog>("KODEIN_TAG_DIALOG_INFO") with provider { InfoDialog(instance(), "KODEIN_TAG_DIALOG_INFO") }
    bind<PhoneDialog>("KODEIN_TAG_DIALOG_PHONE") with provider { PhoneDialog(instance(), instance(), "KODEIN_TAG_DIALOG_PHONE") }
    bind<PhoneSupplementDialog>("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS") with provider { PhoneSupplementDialog(instance(), instance(), "KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS") }
    bind<PromotionsDialog>("KODEIN_TAG_DIALOG_PROMOTIONS") with provider { PromotionsDialog(instance(), instance(), "KODEIN_TAG_DIALOG_PROMOTIONS") }
    bind<PaycheckDialog>("KODEIN_TAG_DIALOG_PAYCHECK") with provider { PaycheckDialog(instance(), instance(), "KODEIN_TAG_DIALOG_PAYCHECK") }
    bind<LocationDialog>("KODEIN_TAG_DIALOG_LOCATION") with provider { LocationDialog(instance(), "KODEIN_TAG_DIALOG_LOCATION") }
    bind<TowHowToChangeDialog>("KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE") with provider { TowHowToChangeDialog(instance(), instance(), "KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE") }
    bind<TowChooseWorkshopDialog>("KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP") with provider { TowChooseWorkshopDialog(instance(), instance(), "KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP") }
    bind<TowChangeBatteryDialog>("KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY") with provider { TowChangeBatteryDialog(instance(), instance(), instance(), "KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY") }
    bind<AttentionDialog>("KODEIN_TAG_DIALOG_ATTENTION") with provider { AttentionDialog(instance(), instance(), "KODEIN_TAG_DIALOG_ATTENTION") }
    bind<SelectorDialog>("KODEIN_TAG_DIALOG_SELECTOR") with provider { SelectorDialog(instance(), instance(), instance(), instance(), "KODEIN_TAG_DIALOG_SELECTOR") }
    bind<ReportDialog>("KODEIN_TAG_DIALOG_REPORT") with provider { ReportDialog(instance(), instance(), instance(), instance(), instance(), "KODEIN_TAG_DIALOG_REPORT") }
    bind<PaymentDialog>("KODEIN_TAG_DIALOG_PAYMENT") with provider { PaymentDialog(instance(), "KODEIN_TAG_DIALOG_PAYMENT") }
    bind<AcceptDialog>("KODEIN_TAG_DIALOG_ACCEPT") with provider { AcceptDialog(instance(), "KODEIN_TAG_DIALOG_ACCEPT") }
    bind<AcceptDocumentationDialog>("KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION") with provider { AcceptDocumentationDialog(instance(), "KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION") }
    bind<RenewalDialog>("KODEIN_TAG_DIALOG_RENEWAL") with provider { RenewalDialog(instance(), instance(), instance(), "KODEIN_TAG_DIALOG_RENEWAL") }
    bind<LegalAdviceDialog>("KODEIN_TAG_DIALOG_LEGAD_ADVICE") with provider { LegalAdviceDialog(instance(), "KODEIN_TAG_DIALOG_LEGAD_ADVICE") }
    bind<DigitalSignDialog>("KODEIN_TAG_DIALOG_DIGITAL_SIGN") with provider { DigitalSignDialog(instance(), instance(), instance(), "KODEIN_TAG_DIALOG_DIGITAL_SIGN") }
    bind<SumaDialog>("KODEIN_TAG_DIALOG_SUMA") with provider { SumaDialog(instance(), "KODEIN_TAG_DIALOG_SUMA") }
    bind<CepsaDialog>("KODEIN_TAG_DIALOG_CEPSA") with provider { CepsaDialog(instance(), "KODEIN_TAG_DIALOG_CEPSA") }
    bind<ChangeAppDialog>("KODEIN_TAG_DIALOG_CHANGE_APP") with provider { ChangeAppDialog(instance(), "KODEIN_TAG_DIALOG_CHANGE_APP") }
    // Bound with provider, unlike the view models above, so each retrieval gets a fresh instance
    // and no state is shared between callers.
    bind<SignerViewModel>() with provider { SignerViewModel(instance()) }

    // The binding tag is only used for lookup here. The constructor receives just one resolved
    // dependency.
    bind<TimeOutDialog>("KODEIN_TAG_DIALOG_TIMEOUT") with provider { TimeOutDialog(instance()) }
    bind<CreditsViewModel>() with provider { CreditsViewModel(instance(), instance(), instance()) }
    bind<AddCardViewModel>() with provider { AddCardViewModel(instance(), instance(), instance()) }
    bind<DeleteViewModel>() with provider { DeleteViewModel(instance()) }
    bind<ERDAccessViewModel>() with provider { ERDAccessViewModel(instance(), instance(), instance(), instance()) }
    // Bound without a tag, so it is resolved by type alone. Its constructor receives no tag
    // string.
    bind<RemotionSimpleDialog>() with provider { RemotionSimpleDialog(instance(), instance(), instance()) }
    bind<DeleteCreditCardDialog>("KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD") with provider { DeleteCreditCardDialog(instance(), instance(), "KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD") }
    bind<WebViewModel>() with provider { WebViewModel() }
    // The implementation is picked only once, on first retrieval, because the binding is a
    // singleton. If the biometric prompt is not enabled, the fallback gets its own BiometricDialog
    // built on the same activity. Changes to the result of isBiometricPromptEnabled after that
    // first call are never seen.
    bind<BiometricManager>() with singleton {
        if (isBiometricPromptEnabled(activity)) {
            BiometricV28Manager(activity)
        } else {
            BiometricV23Manager(activity, BiometricDialog(activity))
        }
    }

    // Navigation
    bind<BaseActivity>() with singleton { activity }
    // navController is read from the activity on first retrieval and then cached for the life of
    // the container. Anything bound later that takes a NavController gets that first reference.
    bind<NavController>() with singleton { activity.navController }
    // These navigation view models are singletons built from the container's own bindings. Their
    // dependencies are resolved on first retrieval and kept for the life of the container.
    bind<NavigationViewModel>() with singleton { NavigationViewModel(instance(), instance()) }
    bind<LoginErrorViewModel>() with singleton { LoginErrorViewModel(instance(), instance()) }
    bind<RenewErrorViewModel>() with singleton { RenewErrorViewModel(instance(), instance()) }
    bind<ClientCodeFirstViewModel>() with singleton { ClientCodeFirstViewModel(instance(), instance()) }
    bind<NoOptionsViewModel>() with singleton { NoOptionsViewModel(instance(), instance()) }
    bind<TimeOutViewModel>() with singleton { TimeOutViewModel(instance(), instance()) }
}
