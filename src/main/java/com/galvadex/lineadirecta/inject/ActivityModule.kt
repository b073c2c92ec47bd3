package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.base.BaseActivity
import com.galvadex.lineadirecta.data.manager.biometric.BiometricV23Manager
import com.galvadex.lineadirecta.data.manager.biometric.BiometricV28Manager
import com.galvadex.lineadirecta.data.utils.isBiometricPromptEnabled
import com.galvadex.lineadirecta.dialog.accept.AcceptDialog
import com.galvadex.lineadirecta.dialog.attention.AttentionDialog
import com.galvadex.lineadirecta.dialog.changeApp.ChangeAppDialog
import com.galvadex.lineadirecta.dialog.coverage.cancel.CancelCoverageDialog
import com.galvadex.lineadirecta.dialog.delete_credit_card.DeleteCreditCardDialog
import com.galvadex.lineadirecta.dialog.digital_sign.DigitalSignDialog
import com.galvadex.lineadirecta.dialog.documentation.AcceptDocumentationDialog
import com.galvadex.lineadirecta.dialog.info.InfoDialog
import com.galvadex.lineadirecta.dialog.legalAdvice.LegalAdviceDialog
import com.galvadex.lineadirecta.dialog.loading.LoadingDialog
import com.galvadex.lineadirecta.dialog.location.LocationDialog
import com.galvadex.lineadirecta.dialog.paycheck.PaycheckDialog
import com.galvadex.lineadirecta.dialog.payment.PaymentDialog
import com.galvadex.lineadirecta.dialog.phone.PhoneDialog
import com.galvadex.lineadirecta.dialog.promotions.PromotionsDialog
import com.galvadex.lineadirecta.dialog.renewal.RenewalDialog
import com.galvadex.lineadirecta.dialog.report.ReportDialog
import com.galvadex.lineadirecta.dialog.selector.SelectorDialog
import com.galvadex.lineadirecta.dialog.simple.SimpleDialog
import com.galvadex.lineadirecta.dialog.simple.vertical.SimpleVerticalDialog
import com.galvadex.lineadirecta.dialog.suma.SumaDialog
import com.galvadex.lineadirecta.dialog.timeout.TimeOutDialog
import com.galvadex.lineadirecta.dialog.tow.TowChangeBatteryDialog
import com.galvadex.lineadirecta.dialog.tow.TowChooseWorkshopDialog
import com.galvadex.lineadirecta.dialog.tow.TowHowToChangeDialog
import com.galvadex.lineadirecta.domain.manager.BiometricManager
import com.galvadex.lineadirecta.ui.home.web.WebViewModel
import com.galvadex.lineadirecta.ui.login.LoginViewModel
import com.galvadex.lineadirecta.ui.splash.tutorial.TutorialViewModel
import com.galvadex.lineadirecta.widget.BiometricDialog
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Builds a Kodein module around one activity; every binding that touches the activity captures
 * this instance, so a module built for one activity should not be imported for another. A
 * singleton binding here creates its value on first lookup in the container that imports the
 * module and reuses it after that.
 */
fun injectionActivityModule(activity: BaseActivity) = Kodein.Module("ActivityModule") {

    // Each instance() call resolves by the type of the matching constructor parameter, so all
    // twelve parameter types need a binding somewhere in the container, or the first lookup of
    // LoginViewModel fails.
    bind<LoginViewModel>() with singleton {
        LoginViewModel(
            instance(), instance(), instance(), instance(), instance(), instance(),
            instance(), instance(), instance(), instance(), instance(), instance()
        )
    }

    // Resolved once and shared like LoginViewModel, so every lookup in this container sees the
    // same tutorial state.
    bind<TutorialViewModel>() with singleton {
        TutorialViewModel(instance(), instance())
    }

    // A provider reads supportFragmentManager again on each lookup instead of keeping the first
    // value.
    bind<FragmentManager>() with provider { activity.supportFragmentManager }

    // A lookup must pass the same tag string to resolve one of these bindings, and each lookup
    // builds a new dialog.
    bind<SimpleDialog>("KODEIN_TAG_DIALOG_SIMPLE") with provider { SimpleDialog() }
    bind<CancelCoverageDialog>("KODEIN_TAG_DIALOG_CANCEL_COVERAGE") with provider { CancelCoverageDialog() }
    bind<SimpleVerticalDialog>("KODEIN_TAG_DIALOG_SIMPLE_VERTICAL") with provider { SimpleVerticalDialog() }
    bind<LoadingDialog>("KODEIN_TAG_DIALOG_LOADING") with provider { LoadingDialog() }
    bind<InfoDialog>("KODEIN_TAG_DIALOG_INFO") with provider { InfoDialog() }
    bind<PhoneDialog>("KODEIN_TAG_DIALOG_PHONE") with provider { PhoneDialog() }
    bind<PromotionsDialog>("KODEIN_TAG_DIALOG_PROMOTIONS") with provider { PromotionsDialog() }
    bind<PaycheckDialog>("KODEIN_TAG_DIALOG_PAYCHECK") with provider { PaycheckDialog() }
    bind<LocationDialog>("KODEIN_TAG_DIALOG_LOCATION") with provider { LocationDialog() }
    bind<TowHowToChangeDialog>("KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE") with provider { TowHowToChangeDialog() }
    bind<TowChooseWorkshopDialog>("KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP") with provider { TowChooseWorkshopDialog() }
    bind<TowChangeBatteryDialog>("KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY") with provider { TowChangeBatteryDialog() }
    bind<AttentionDialog>("KODEIN_TAG_DIALOG_ATTENTION") with provider { AttentionDialog() }
    bind<SelectorDialog>("KODEIN_TAG_DIALOG_SELECTOR") with provider { SelectorDialog() }
    bind<ReportDialog>("KODEIN_TAG_DIALOG_REPORT") with provider { ReportDialog() }
    bind<PaymentDialog>("KODEIN_TAG_DIALOG_PAYMENT") with provider { PaymentDialog() }
    bind<AcceptDialog>("KODEIN_TAG_DIALOG_ACCEPT") with provider { AcceptDialog() }
    bind<AcceptDocumentationDialog>("KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION") with provider { AcceptDocumentationDialog() }
    bind<RenewalDialog>("KODEIN_TAG_DIALOG_RENEWAL") with provider { RenewalDialog() }
    // Lookups must use this tag exactly as spelled here, since Kodein matches tags by equality.
    bind<LegalAdviceDialog>("KODEIN_TAG_DIALOG_LEGAD_ADVICE") with provider { LegalAdviceDialog() }
    bind<DigitalSignDialog>("KODEIN_TAG_DIALOG_DIGITAL_SIGN") with provider { DigitalSignDialog() }
    bind<SumaDialog>("KODEIN_TAG_DIALOG_SUMA") with provider { SumaDialog() }
    bind<ChangeAppDialog>("KODEIN_TAG_DIALOG_CHANGE_APP") with provider { ChangeAppDialog() }

    // The binding tag is only used for lookup here.
    bind<TimeOutDialog>("KODEIN_TAG_DIALOG_TIMEOUT") with provider { TimeOutDialog() }
    // Like the other dialogs, this is a new instance per lookup, so no state carries over from a
    // dialog that was shown earlier.
    bind<DeleteCreditCardDialog>("KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD") with provider { DeleteCreditCardDialog() }
    // Unlike the login and tutorial view models, this is a provider, so each lookup builds a new
    // WebViewModel and nothing is shared between the places that request one.
    bind<WebViewModel>() with provider { WebViewModel(instance()) }
    // The branch runs only on the first lookup; the chosen manager is then cached, so a later
    // change in what isBiometricPromptEnabled would return has no effect on this container.
    bind<BiometricManager>() with singleton {
        if (isBiometricPromptEnabled(activity)) {
            // When the check passes, this manager needs only the activity.
            BiometricV28Manager(activity)
        } else {
            // Otherwise it also gets a BiometricDialog built on the same activity, so callers get
            // one BiometricManager type whichever branch ran.
            BiometricV23Manager(activity, BiometricDialog(activity))
        }
    }

    // Navigation
    bind<BaseActivity>() with singleton { activity }
    // navController is read from the activity on first lookup and then reused, so it must already
    // be usable by then, and a later change to that property is not seen through this binding.
    bind<NavController>() with singleton { activity.navController }
}
