/*
 * Builds a Kodein module for a screen: given a fragment, it first binds the fragment, its
 * activity, its child fragment manager, three managers and a map wrapper, then always binds two
 * use cases, a hardware manager, view models, navigators and dialog providers. Most binding bodies
 * pass bindingKodein to a builder in this package, and that builder does its own lookups; the rest
 * construct their class directly and fill each argument with instance(). No body runs while the
 * module is built. Each runs when its type, plus its tag for tagged dialogs, is looked up, so
 * calls on the fragment happen at lookup time.
 */
package com.galvadex.lineadirecta.inject

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.data.map.GoogleMap
import com.galvadex.lineadirecta.data.map.HuaweiMap
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.dialog.conductop.ConductTopQrCodeDialog
import com.galvadex.lineadirecta.dialog.delete_credit_card.DeleteCreditCardDialogProvider
import com.galvadex.lineadirecta.dialog.phone.editPersonal.PhoneDialogEditPersonal
import com.galvadex.lineadirecta.dialog.suma.SumaDialog
import com.galvadex.lineadirecta.dialog.verification.exitDialog.VerificationExitDialog
import com.galvadex.lineadirecta.dialog.verification.info.VerificationInfoDialog
import com.galvadex.lineadirecta.dialog.verification.photoAttachDialog.PhotoVerificationRequirementsDialog
import com.galvadex.lineadirecta.dialog.verification.photoVerificationDialog.PhotoVerificationErrorDialog
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.manager.DocumentationManager
import com.galvadex.lineadirecta.domain.manager.HardwareManager
import com.galvadex.lineadirecta.domain.manager.PermissionManager
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.usecase.CheckGPSEnabledUseCase
import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import com.galvadex.lineadirecta.navigation.AdditionalCoverageNavigator
import com.galvadex.lineadirecta.navigation.AdvantageNavigator
import com.galvadex.lineadirecta.navigation.CallUsErrorNavigator
import com.galvadex.lineadirecta.navigation.ConductTopNavigator
import com.galvadex.lineadirecta.navigation.ConfirmChangesNavigator
import com.galvadex.lineadirecta.navigation.CoverageContractNavigator
import com.galvadex.lineadirecta.navigation.DocuSignNavigator
import com.galvadex.lineadirecta.navigation.ExpiredSessionNavigator
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.navigation.PaymentConfirmationNavigator
import com.galvadex.lineadirecta.navigation.PenaltyNavigator
import com.galvadex.lineadirecta.navigation.PromotionsNavigator
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.navigation.RenewalNavigator
import com.galvadex.lineadirecta.navigation.ReportDocumentationNavigator
import com.galvadex.lineadirecta.navigation.ReportInjuryNavigator
import com.galvadex.lineadirecta.navigation.ReportManagementDetailNavigator
import com.galvadex.lineadirecta.navigation.ReportSummaryNavigator
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.navigation.SumaNavigator
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.navigation.UpdateDocumentationNavigator
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info.ContractCoveragesMoreDetailViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.CoverageContractResumeViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageViewModel
import com.galvadex.lineadirecta.ui.additional_coverage.form_contact.FormContractDigitalContactViewModel
import com.galvadex.lineadirecta.ui.clientdata.ClientDataNavigator
import com.galvadex.lineadirecta.ui.clientdata.ClientDataViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.confirmaddress.ClientDataConfirmAddressViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.selector.ClientDataAddressSelectorViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.other.ClientDataEditOtherNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.other.ClientDataEditOtherViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.base.ClientDataEditPersonalBaseNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.ClientDataEditPersonalBonusViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalNavigator
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalViewModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary.ClientDataEditPersonalSummaryViewModel
import com.galvadex.lineadirecta.ui.conductop.conductopconfirmation.ConductTopConfirmationViewModel
import com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection.ConductTopPoliceSelectionViewModel
import com.galvadex.lineadirecta.ui.conductop.giftCards.ConductTopGiftCardViewModel
import com.galvadex.lineadirecta.ui.conductop.registration.ConductTopRegistrationViewModel
import com.galvadex.lineadirecta.ui.conductop.storelandingpage.ConductStoreLandingPageViewModel
import com.galvadex.lineadirecta.ui.documentation.attach.IncludeDocumentationToSendViewModel
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.DigitalSignNavigator
import com.galvadex.lineadirecta.ui.documentation.digital_sign.change_data.DigitalSignChangeDataViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.error.DigitalSignErrorViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.form.DigitalSignFormViewModel
import com.galvadex.lineadirecta.ui.documentation.digital_sign.success.DigitalSignSuccessViewModel
import com.galvadex.lineadirecta.ui.documentation.download.DocumentationDownloadViewModel
import com.galvadex.lineadirecta.ui.documentation.send.DocumentationSendViewModel
import com.galvadex.lineadirecta.ui.documentreceipt.DocumentsAndReceiptsViewModel
import com.galvadex.lineadirecta.ui.docusign.DocusignViewModel
import com.galvadex.lineadirecta.ui.error.CallUsErrorViewModel
import com.galvadex.lineadirecta.ui.expiredsession.ExpiredSessionViewModel
import com.galvadex.lineadirecta.ui.home.HomeDashboardViewModel
import com.galvadex.lineadirecta.ui.home.HomeViewModel
import com.galvadex.lineadirecta.ui.home.web.WebViewModel
import com.galvadex.lineadirecta.ui.login.LoginViewModel
import com.galvadex.lineadirecta.ui.login.access.light.LightLoginAccessViewModel
import com.galvadex.lineadirecta.ui.login.access.passwordforgotten.PasswordForgottenViewModel
import com.galvadex.lineadirecta.ui.login.access.remember.RememberedLoginAccessViewModel
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestViewModel
import com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData.OtherContactDataViewModel
import com.galvadex.lineadirecta.ui.management.coverages.home.ManagementCapitalCoveragesHomeViewModel
import com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages.EditCapitalCoveragesViewModel
import com.galvadex.lineadirecta.ui.management.coverages.motor.ManagementCapitalCoveragesMotorViewModel
import com.galvadex.lineadirecta.ui.management.home.ManagementHomeViewModel
import com.galvadex.lineadirecta.ui.management.home.editLoanData.EditLoanDataViewModel
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorNavigator
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorViewModel
import com.galvadex.lineadirecta.ui.management.motor.edit.ManagementMotorEditViewModel
import com.galvadex.lineadirecta.ui.management.payment.ManagementPaymentMethodsViewModel
import com.galvadex.lineadirecta.ui.management.payment.addPaymentData.AddBankAccountViewModel
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountSuccessfulViewModel
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountViewModel
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerViewModel
import com.galvadex.lineadirecta.ui.management.persons.ManagementInsuredPersonsViewModel
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewModel
import com.galvadex.lineadirecta.ui.penalty.detail.PenaltyDetailViewModel
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesViewModel
import com.galvadex.lineadirecta.ui.penalty.selectionpolice.PenaltySelectorPoliceViewModel
import com.galvadex.lineadirecta.ui.police.PoliceDetailViewModel
import com.galvadex.lineadirecta.ui.police.edit.EditPoliceViewModel
import com.galvadex.lineadirecta.ui.police.edit.success.EditPoliceSuccessViewModel
import com.galvadex.lineadirecta.ui.poll.PollValorationViewModel
import com.galvadex.lineadirecta.ui.promotions.PromotionsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.discounts.ReceiptsDiscountsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.payments.PayWithCardViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.receipts.ReceiptsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.refunds.RefundsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsViewModel
import com.galvadex.lineadirecta.ui.refundamount.RefundAmountViewModel
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewModel
import com.galvadex.lineadirecta.ui.renewal.amazonAdvantage.AmazonAdvantageViewModel
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewModel
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab.AmountsAndReceiptsDetailTabViewModel
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.receiptstab.AmountsAndReceiptsReceiptsTabViewModel
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.home.MyRenovationCapitalCoveragesHomeViewModel
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor.MyRenovationCapitalCoveragesMotorViewModel
import com.galvadex.lineadirecta.ui.renewal.card.RenewalCardPagerViewModel
import com.galvadex.lineadirecta.ui.renewal.cepsaAdvantage.CepsaAdvantageViewModel
import com.galvadex.lineadirecta.ui.renewal.cepsacheck.CepsaCheckViewModel
import com.galvadex.lineadirecta.ui.renewal.corteingles.advantage.AdvantageViewModel
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail.SelectEmailViewModel
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard.SendGiftCardViewModel
import com.galvadex.lineadirecta.ui.renewal.fractionalPayment.FractionalPaymentViewModel
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardViewModel
import com.galvadex.lineadirecta.ui.renewal.paymentMethod.RenewalPaymentMethodViewModel
import com.galvadex.lineadirecta.ui.renewal.receipts.ReceiptsViewModel as RenewalReceiptsViewModel
import com.galvadex.lineadirecta.ui.renewal.refund.RefundViewModel
import com.galvadex.lineadirecta.ui.renewal.rejectedreceipt.RejectedReceiptViewModel
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackViewModel
import com.galvadex.lineadirecta.ui.reports.ReportTypeNavigator
import com.galvadex.lineadirecta.ui.reports.ReportTypeViewModel
import com.galvadex.lineadirecta.ui.reports.damages.DamagesNavigator
import com.galvadex.lineadirecta.ui.reports.damages.DamagesViewModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddNavigator
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddViewModel
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.DamagesFrontRearNavigator
import com.galvadex.lineadirecta.ui.reports.damages.frontrear.DamagesFrontRearViewModel
import com.galvadex.lineadirecta.ui.reports.damages.other.DamagesOtherNavigator
import com.galvadex.lineadirecta.ui.reports.damages.other.DamagesOtherViewModel
import com.galvadex.lineadirecta.ui.reports.detail.ReportDetailNavigator
import com.galvadex.lineadirecta.ui.reports.detail.ReportDetailViewModel
import com.galvadex.lineadirecta.ui.reports.documentation.ReportDocumentationViewModel
import com.galvadex.lineadirecta.ui.reports.injury.ReportInjuryViewModel
import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedNavigator
import com.galvadex.lineadirecta.ui.reports.involved.ReportInvolvedViewModel
import com.galvadex.lineadirecta.ui.reports.involved.selector.ReportInvolvedSelectorNavigator
import com.galvadex.lineadirecta.ui.reports.involved.selector.ReportInvolvedSelectorViewModel
import com.galvadex.lineadirecta.ui.reports.managementdetail.ReportManagementDetailViewModel
import com.galvadex.lineadirecta.ui.reports.opened.ReportOpenedWarningNavigator
import com.galvadex.lineadirecta.ui.reports.opened.ReportOpenedWarningViewModel
import com.galvadex.lineadirecta.ui.reports.summary.ReportSummaryViewModel
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesNavigator
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesViewModel
import com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation.ReportVehiclesSearchLocationViewModel
import com.galvadex.lineadirecta.ui.selector.documentation.DocumentationSelectorViewModel
import com.galvadex.lineadirecta.ui.selector.receipts.ReceiptSelectorViewModel
import com.galvadex.lineadirecta.ui.selector.report.ReportSelectorViewModel
import com.galvadex.lineadirecta.ui.selector.tow.TowSelectorPoliceVehicleViewModel
import com.galvadex.lineadirecta.ui.settings.SettingsViewModel
import com.galvadex.lineadirecta.ui.splash.SplashViewModel
import com.galvadex.lineadirecta.ui.splash.legal.LegalViewModel
import com.galvadex.lineadirecta.ui.splash.show.LegalAdviceViewModel
import com.galvadex.lineadirecta.ui.splash.tutorial.TutorialViewModel
import com.galvadex.lineadirecta.ui.suma.acceptsConditions.SumaAcceptsConditionsViewModel
import com.galvadex.lineadirecta.ui.suma.acumulateddiscount.SumaAcumulatedDiscountViewModel
import com.galvadex.lineadirecta.ui.suma.card.SumaCardViewModel
import com.galvadex.lineadirecta.ui.suma.history.SumaHistoricViewModel
import com.galvadex.lineadirecta.ui.suma.policeSelector.SumaPoliceSelectorViewModel
import com.galvadex.lineadirecta.ui.suma.program.SumaProgramViewModel
import com.galvadex.lineadirecta.ui.suma.tutorial.SumaTutorialViewModel
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.calendar.AppointmentUpdateCalendarViewModel
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form.AppointmentUpdateFormViewModel
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message.AppointmentUpdateErrorMessageViewModel
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.searchlocation.AppointmentSearchLocationViewModel
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewModel
import com.galvadex.lineadirecta.ui.tabbar.hireinsurance.HireInsuranceViewModel
import com.galvadex.lineadirecta.ui.tow.login.TowLoginViewModel
import com.galvadex.lineadirecta.ui.tow.login.limitLogin.TowLoginLimitViewModel
import com.galvadex.lineadirecta.ui.tow.map.MapLocationViewModel
import com.galvadex.lineadirecta.ui.tow.map.TowMapViewModel
import com.galvadex.lineadirecta.ui.tow.reserveDetail.TowReserveDetailViewModel
import com.galvadex.lineadirecta.ui.tow.routing.TowRoutingViewModel
import com.galvadex.lineadirecta.ui.tow.searchlocation.TowSearchLocationViewModel
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorViewModel
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationViewModel
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormLocationViewModel
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormRequestViewModel
import com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest.TowRequestingViewModel
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewModel
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningViewModel
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedViewModel
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiViewModel
import com.galvadex.lineadirecta.ui.tow.towState.noefi.map.TowStateNoEfiMapViewModel
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiViewModel
import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessChangedViewModel
import com.galvadex.lineadirecta.ui.tow.towSuccess.TowSuccessRequestedViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorViewModel
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormViewModel
import com.galvadex.lineadirecta.ui.verification.info.documentation.VerificationDocumentationInfoViewModel
import com.galvadex.lineadirecta.ui.verification.info.inside.VerificationInsideInfoViewModel
import com.galvadex.lineadirecta.ui.verification.info.outside.VerificationOutsideInfoViewModel
import com.galvadex.lineadirecta.ui.verification.intro.VerificationIntroViewModel
import com.galvadex.lineadirecta.ui.verification.login.PictureVerificationLoginMessageViewModel
import com.galvadex.lineadirecta.ui.verification.login.PictureVerificationLoginViewModel
import com.galvadex.lineadirecta.ui.verification.photo_confirm.VerificationPhotoConfirmViewModel
import com.galvadex.lineadirecta.ui.verification.result.error.VerificationResultErrorViewModel
import com.galvadex.lineadirecta.ui.verification.result.success.VerificationResultSuccessViewModel
import com.galvadex.lineadirecta.ui.verification.upload.VerificationUploadViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.navigator.EmaBaseNavigator

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Screen-level bindings, imported into each fragment's container on top of its activity's. The view
 * models, navigators and dialog providers are built anew for each retrieval; the managers that hold
 * the fragment are built once per fragment. Where the activity binds the same type, the screen's
 * binding wins.
 */
fun generateFragmentModule(fragment: Fragment? = null): Kodein.Module = Kodein.Module(name = "FragmentModule", allowSilentOverride = true) {

    // Without a fragment these come from the enclosing container (the parent fragment's).
    if (fragment != null) {
        // The lambda returns the captured fragment, so every lookup yields that same object even
        // though it is bound with provider rather than singleton. The module, and any container
        // built from it, keeps a reference to the fragment for as long as it is itself kept.
        bind<Fragment>() with provider { fragment }
        // requireActivity runs at each lookup rather than when the module is built, so the binding
        // can be declared before the fragment is attached. A lookup made while the fragment has no
        // activity throws IllegalStateException. Each lookup returns the activity the fragment is
        // attached to at that moment.
        bind<Activity>() with provider { fragment.requireActivity() }
        // The screen's dialogs go on its own fragment manager: they leave with the screen.
        bind<FragmentManager>() with provider { fragment.childFragmentManager }
        // With singleton, the DocumentManager is made at its first lookup in a container built
        // from this module and reused afterwards. The binding class receives bindingKodein, so it
        // can reach the Fragment and Activity bound just above in the same container.
        bind<DocumentManager>() with singleton { ContextDocumentManagerBinding(bindingKodein) }
        // Same lifetime rule as DocumentManager: built once, on first lookup. A second fragment
        // that calls generateFragmentModule gets a new module, and so its own instance.
        bind<DocumentationManager>() with singleton { ContextDocumentationManagerBinding(bindingKodein) }
        // Every lookup in this container, from the first one on, returns one shared
        // PermissionManager instead of building a new one.
        bind<PermissionManager>() with singleton { ContextPermissionManagerBinding(bindingKodein) }
        // Bound with provider, so the services check and the choice of implementation run again on
        // every lookup, and every lookup builds a new wrapper. Both implementations receive the
        // fragment itself, not its context.
        bind<Map>() with provider {
            // isGmsAvailable picks the branch: true gives GoogleMap, false gives HuaweiMap, and
            // there is no third outcome. requireContext throws IllegalStateException if the
            // fragment is not attached when the map is looked up.
            if (fragment.requireContext().isGmsAvailable()) GoogleMap(fragment) else HuaweiMap(fragment)
        }
    }

    // Built on the activity (hardware, biometric prompt), so they cannot live in the app module.
    bind<CheckGPSEnabledUseCase>() with provider { CheckGPSEnabledUseCaseBinding(bindingKodein) }
    // This sits outside the fragment check, so the binding exists even when no fragment is passed;
    // its dependencies then come from whatever the enclosing container provides. Unlike the
    // singleton managers above, a provider binding builds a new HardwareManager on every lookup.
    bind<HardwareManager>() with provider { ContextHardwareManagerBinding(bindingKodein) }
    // Each lookup builds a new IsFingerPrintAvailableUseCase; nothing is cached between lookups in
    // this module.
    bind<IsFingerPrintAvailableUseCase>() with provider { IsFingerPrintAvailableUseCaseBinding(bindingKodein) }

    // View models
    bind<AddBankAccountViewModel>() with provider { AddBankAccountViewModelBinding(bindingKodein) }
    // Each view model binding has the same shape: a provider whose lambda passes bindingKodein to
    // a builder named after the view model. Every lookup calls that builder again, and the builder
    // resolves the view model's dependencies from the current container.
    bind<AdditionalCoverageViewModel>() with provider { AdditionalCoverageViewModelBinding(bindingKodein) }
    // Kodein matches these bindings on the exact declared type. Code that asks for a superclass or
    // interface of AdvantageViewModel will not reach this binding.
    bind<AdvantageViewModel>() with provider { AdvantageViewModelBinding(bindingKodein) }
    bind<AmazonAdvantageViewModel>() with provider { AmazonAdvantageViewModelBinding(bindingKodein) }
    bind<AmountsAndReceiptsDetailTabViewModel>() with provider { AmountsAndReceiptsDetailTabViewModelBinding(bindingKodein) }
    // Builders ending in Factory, Binding or Provider are all called the same way, with
    // bindingKodein as the only argument. The suffix does not change how Kodein stores or resolves
    // the binding.
    bind<AmountsAndReceiptsReceiptsTabViewModel>() with provider { AmountsAndReceiptsReceiptsTabViewModelFactory(bindingKodein) }
    bind<AmountsAndReceiptsViewModel>() with provider { AmountsAndReceiptsViewModelBinding(bindingKodein) }
    // The order of these bindings has no effect on lookup. Kodein resolves requests against the
    // finished container, so a builder may depend on a binding declared further down, or in
    // another imported module.
    bind<AppointmentSearchLocationViewModel>() with provider { AppointmentSearchLocationViewModelBinding(bindingKodein) }
    bind<AppointmentUpdateCalendarViewModel>() with provider { AppointmentUpdateCalendarViewModelBinding(bindingKodein) }
    bind<AppointmentUpdateErrorMessageViewModel>() with provider { AppointmentUpdateErrorMessageViewModelBinding(bindingKodein) }
    bind<AppointmentUpdateFormViewModel>() with provider { AppointmentUpdateFormViewModelBinding(bindingKodein) }
    // CallUsErrorViewModelFactory() is called with no arguments, and its result is then invoked
    // with bindingKodein. Whatever that first call returns must be callable with bindingKodein and
    // must yield a CallUsErrorViewModel. The same two-step form recurs below for other view
    // models, a navigator and several dialog providers.
    bind<CallUsErrorViewModel>() with provider { CallUsErrorViewModelFactory()(bindingKodein) }
    bind<CepsaAdvantageViewModel>() with provider { CepsaAdvantageViewModelBinding(bindingKodein) }
    bind<CepsaCheckViewModel>() with provider { CepsaCheckViewModelBinding(bindingKodein) }
    // clientDataAddressSelectorBinding starts in lower case but is called like the other builders.
    // It must accept bindingKodein and return something assignable to
    // ClientDataAddressSelectorViewModel, or the binding does not compile.
    bind<ClientDataAddressSelectorViewModel>() with provider { clientDataAddressSelectorBinding(bindingKodein) }
    bind<ClientDataConfirmAddressViewModel>() with provider { ClientDataConfirmAddressViewModelBinding(bindingKodein) }
    bind<ClientDataEditContactViewModel>() with provider { ClientDataEditContactViewModelFactory(bindingKodein) }
    bind<ClientDataEditOtherAddViewModel>() with provider { ClientDataEditOtherAddViewModelFactory(bindingKodein) }
    bind<ClientDataEditOtherViewModel>() with provider { ClientDataEditOtherViewModelFactory(bindingKodein) }
    // Another two-step builder: it is constructed with no arguments, then invoked with
    // bindingKodein. The next binding uses the same form.
    bind<ClientDataEditPersonalBonusViewModel>() with provider { ClientDataEditPersonalBonusViewModelFactory()(bindingKodein) }
    bind<ClientDataEditPersonalSummaryViewModel>() with provider { ClientDataEditPersonalSummaryViewModelFactory()(bindingKodein) }
    bind<ClientDataEditPersonalViewModel>() with provider { ClientDataEditPersonalViewModelFactory(bindingKodein) }
    bind<ClientDataViewModel>() with provider { ClientDataViewModelFactory(bindingKodein) }
    bind<ConductStoreLandingPageViewModel>() with provider { ConductStoreLandingPageViewModelBinding(bindingKodein) }
    // Two-step form again. Dropping the empty parentheses would pass bindingKodein to the first
    // call instead, which compiles only if that call accepts it.
    bind<ConductTopConfirmationViewModel>() with provider { ConductTopConfirmationViewModelFactory()(bindingKodein) }
    bind<ConductTopGiftCardViewModel>() with provider { ConductTopGiftCardViewModelBinding(bindingKodein) }
    bind<ConductTopPoliceSelectionViewModel>() with provider { ConductTopPoliceSelectionViewModelFactory()(bindingKodein) }
    bind<ConductTopRegistrationViewModel>() with provider { ConductTopRegistrationViewModelBinding(bindingKodein) }
    // If a builder asks bindingKodein for a type that no container in the chain binds, the failure
    // appears when this view model is looked up, not when generateFragmentModule runs.
    bind<ConfirmChangesRequestViewModel>() with provider { ConfirmChangesRequestViewModelBinding(bindingKodein) }
    bind<ContractCoveragesDetailViewModel>() with provider { ContractCoveragesDetailViewModelBinding(bindingKodein) }
    bind<ContractCoveragesMoreDetailViewModel>() with provider { ContractCoveragesMoreDetailViewModelBinding(bindingKodein) }
    bind<CoverageContractResumeViewModel>() with provider { CoverageContractResumeViewModelBinding(bindingKodein) }
    // When generateFragmentModule is called without a fragment, view models like this one still
    // get a binding. Any Fragment, Activity or FragmentManager their builders need must then come
    // from the enclosing container.
    bind<DamagesAddViewModel>() with provider { DamagesAddViewModelBinding(bindingKodein) }
    bind<DamagesFrontRearViewModel>() with provider { DamagesFrontRearViewModelFactory(bindingKodein) }
    // DamagesOtherProvider is a builder whose name ends in Provider. It is unrelated to Kodein's
    // provider function on the same line, which only makes the builder run on every lookup.
    bind<DamagesOtherViewModel>() with provider { DamagesOtherProvider(bindingKodein) }
    // Two lookups of DamagesViewModel from one screen each call DamagesViewModelFactory. Sharing
    // one instance between them depends on the caller, not on this binding.
    bind<DamagesViewModel>() with provider { DamagesViewModelFactory(bindingKodein) }
    bind<DigitalSignChangeDataViewModel>() with provider { DigitalSignChangeDataViewModelFactory(bindingKodein) }
    bind<DigitalSignErrorViewModel>() with provider { DigitalSignErrorViewModelFactory(bindingKodein) }
    bind<DigitalSignFormViewModel>() with provider { DigitalSignFormViewModelBinding(bindingKodein) }
    bind<DigitalSignSuccessViewModel>() with provider { DigitalSignSuccessViewModelBinding(bindingKodein) }
    // Provider-suffixed builder, called with bindingKodein like the Binding and Factory builders
    // around it.
    bind<DocumentationDetailViewModel>() with provider { DocumentationDetailViewModelProvider(bindingKodein) }
    bind<DocumentationDownloadViewModel>() with provider { DocumentationDownloadViewModelFactory(bindingKodein) }
    bind<DocumentationSelectorViewModel>() with provider { DocumentationSelectorViewModelBinding(bindingKodein) }
    bind<DocumentationSendViewModel>() with provider { DocumentationSendViewModelBinding(bindingKodein) }
    bind<DocumentsAndReceiptsViewModel>() with provider { DocumentsAndReceiptsViewModelBinding(bindingKodein) }
    // Lower-case builder name, same call shape. Its result must be assignable to
    // DocusignViewModel.
    bind<DocusignViewModel>() with provider { docusignViewModelBinding(bindingKodein) }
    bind<EditBankAccountSuccessfulViewModel>() with provider { EditBankAccountSuccessfulViewModelBinding(bindingKodein) }
    // EditBankAccountViewModelFactory receives bindingKodein and does its own lookups; the binding
    // passes nothing else.
    bind<EditBankAccountViewModel>() with provider { EditBankAccountViewModelFactory(bindingKodein) }
    bind<EditCapitalCoveragesViewModel>() with provider { EditCapitalCoveragesViewModelFactory(bindingKodein) }
    bind<EditLoanDataViewModel>() with provider { EditLoanDataViewModelBinding(bindingKodein) }
    bind<EditPoliceSuccessViewModel>() with provider { EditPoliceSuccessViewModelBinding(bindingKodein) }
    bind<EditPoliceViewModel>() with provider { EditPoliceViewModelBinding(bindingKodein) }
    bind<ExpiredSessionViewModel>() with provider { ExpiredSessionViewModelFactory(bindingKodein) }
    // Two-step form: FormContractDigitalContactViewModelFactory() first, then the result is called
    // with bindingKodein.
    bind<FormContractDigitalContactViewModel>() with provider { FormContractDigitalContactViewModelFactory()(bindingKodein) }
    bind<FractionalPaymentViewModel>() with provider { FractionalPaymentViewModelFactory(bindingKodein) }
    bind<HireInsuranceViewModel>() with provider { HireInsuranceViewModelBinding(bindingKodein) }
    // A Provider-named builder for the dashboard. It sits beside the two-step HomeViewModel
    // binding, which shows that builder styles are mixed even within one area.
    bind<HomeDashboardViewModel>() with provider { HomeDashboardViewModelProvider(bindingKodein) }
    // Two-step form. HomeViewModelFactory() must return something callable with bindingKodein that
    // yields a HomeViewModel.
    bind<HomeViewModel>() with provider { HomeViewModelFactory()(bindingKodein) }
    bind<IncludeDocumentationToSendViewModel>() with provider { IncludeDocumentationToSendViewModelBinding(bindingKodein) }
    bind<LegalAdviceViewModel>() with provider { LegalAdviceViewModelFactory(bindingKodein) }
    bind<LegalViewModel>() with provider { LegalViewModelFactory(bindingKodein) }
    bind<LightLoginAccessViewModel>() with provider { LightLoginAccessViewModelFactory(bindingKodein) }
    bind<LoginViewModel>() with provider { LoginViewModelBinding(bindingKodein) }
    bind<ManagementCapitalCoveragesHomeViewModel>() with provider { ManagementCapitalCoveragesHomeViewModelFactory(bindingKodein) }
    // The builder's name drops the Management prefix that the view model has. The pairing is fixed
    // only by this line, so renaming either side means changing this binding.
    bind<ManagementCapitalCoveragesMotorViewModel>() with provider { CapitalCoveragesMotorViewModelFactory(bindingKodein) }
    // ManagementHomeBinding's name leaves out ViewModel. Only the declared type,
    // ManagementHomeViewModel, is the key that lookups use.
    bind<ManagementHomeViewModel>() with provider { ManagementHomeBinding(bindingKodein) }
    // Same naming pattern as the line above: the key is ManagementInsuredPersonsViewModel,
    // whatever the builder is called.
    bind<ManagementInsuredPersonsViewModel>() with provider { ManagementInsuredPersonsBinding(bindingKodein) }
    bind<ManagementMotorEditViewModel>() with provider { ManagementMotorEditViewModelFactory(bindingKodein) }
    bind<ManagementMotorViewModel>() with provider { ManagementMotorViewModelFactory(bindingKodein) }
    // The key type starts with Management but the builder does not. Lookups must ask for
    // ManagementPaymentMethodsViewModel.
    bind<ManagementPaymentMethodsViewModel>() with provider { PaymentMethodsViewModelFactory(bindingKodein) }
    bind<MapLocationViewModel>() with provider { MapLocationViewModelBinding(bindingKodein) }
    bind<MyRenovationCapitalCoveragesHomeViewModel>() with provider { MyRenovationCapitalCoveragesHomeViewModelBinding(bindingKodein) }
    bind<MyRenovationCapitalCoveragesMotorViewModel>() with provider { MyRenovationCapitalCoveragesMotorViewModelBinding(bindingKodein) }
    bind<OtherContactDataViewModel>() with provider { OtherContactDataViewModelBinding(bindingKodein) }
    bind<PasswordForgottenViewModel>() with provider { PasswordForgottenViewModelBinding(bindingKodein) }
    // Lower-case builder name, same call with bindingKodein.
    bind<PayRenovationCreditCardViewModel>() with provider { payRenovationCreditCardViewModelBinding(bindingKodein) }
    bind<PayWithCardViewModel>() with provider { PayWithCardViewModelFactory(bindingKodein) }
    bind<PaymentConfirmationViewModel>() with provider { PaymentConfirmationViewModelFactory(bindingKodein) }
    bind<PenaltiesViewModel>() with provider { PenaltiesViewModelBinding(bindingKodein) }
    bind<PenaltyDetailViewModel>() with provider { PenaltyDetailViewModelBinding(bindingKodein) }
    bind<PenaltySelectorPoliceViewModel>() with provider { PenaltySelectorPoliceViewModelBinding(bindingKodein) }
    bind<PictureVerificationLoginMessageViewModel>() with provider { PictureVerificationLoginMessageViewModelBinding(bindingKodein) }
    bind<PictureVerificationLoginViewModel>() with provider { PictureVerificationLoginViewModelBinding(bindingKodein) }
    // Provider-suffixed builder. Each lookup of PoliceDetailViewModel calls it anew.
    bind<PoliceDetailViewModel>() with provider { PoliceDetailViewModelProvider(bindingKodein) }
    bind<PollValorationViewModel>() with provider { PollValorationViewModelBinding(bindingKodein) }
    bind<PromotionsViewModel>() with provider { PromotionsViewModelFactory(bindingKodein) }
    bind<ReceiptSelectorViewModel>() with provider { ReceiptSelectorViewModelBinding(bindingKodein) }
    bind<ReceiptsDiscountsViewModel>() with provider { ReceiptsDiscountsViewModelBinding(bindingKodein) }
    bind<ReceiptsRefundViewModel>() with provider { ReceiptsRefundViewModelFactory(bindingKodein) }
    // This ReceiptsViewModel is the one imported from ui.receiptrefund.receipts. It is a different
    // class from the renewal receipts view model on the next line, so the two keys never clash.
    bind<ReceiptsViewModel>() with provider { ReceiptsViewModelFactory(bindingKodein) }
    // RenewalReceiptsViewModel is an import alias for ui.renewal.receipts.ReceiptsViewModel. The
    // alias is needed because Kotlin cannot import two classes with the same simple name
    // unaliased. Kodein keys on the real class, so callers may ask for either name they have
    // imported.
    bind<RenewalReceiptsViewModel>() with provider { RenewalReceiptsViewModelFactory(bindingKodein) }
    bind<RefundAmountViewModel>() with provider { RefundAmountViewModelFactory(bindingKodein) }
    bind<RefundViewModel>() with provider { RefundViewModelBinding(bindingKodein) }
    bind<RefundsViewModel>() with provider { RefundsViewModelFactory(bindingKodein) }
    bind<RejectedReceiptViewModel>() with provider { RejectedReceiptViewModelBinding(bindingKodein) }
    // RememberedLoginProvider builds RememberedLoginAccessViewModel. The builder's name is not
    // derived from the view model's, so searching by the view model's name will not find it.
    bind<RememberedLoginAccessViewModel>() with provider { RememberedLoginProvider(bindingKodein) }
    // Lower-case builder, same contract: it takes bindingKodein and returns a
    // RenewalCardPagerViewModel.
    bind<RenewalCardPagerViewModel>() with provider { renewalCardPagerViewModelBinding(bindingKodein) }
    bind<RenewalDashboardViewModel>() with provider { RenewalDashboardViewModelBinding(bindingKodein) }
    bind<RenewalPaymentMethodViewModel>() with provider { RenewalPaymentMethodViewModelBinding(bindingKodein) }
    bind<RenovationErrorFeedbackViewModel>() with provider { RenovationErrorFeedbackViewModelFactory(bindingKodein) }
    bind<ReportDetailViewModel>() with provider { ReportDetailViewModelBinding(bindingKodein) }
    // Lower-case builder whose name leaves out ViewModel. The key is ReportDocumentationViewModel.
    bind<ReportDocumentationViewModel>() with provider { reportDocumentationBinding(bindingKodein) }
    // ReportInjuryProvider builds ReportInjuryViewModel. It is a Provider-named builder, unrelated
    // to Kodein's provider.
    bind<ReportInjuryViewModel>() with provider { ReportInjuryProvider(bindingKodein) }
    // Lower-case builder for the selector view model, called with bindingKodein.
    bind<ReportInvolvedSelectorViewModel>() with provider { reportInvolvedSelectorBinding(bindingKodein) }
    bind<ReportInvolvedViewModel>() with provider { ReportInvolvedViewModelBinding(bindingKodein) }
    bind<ReportManagementDetailViewModel>() with provider { ReportManagementDetailViewModelBinding(bindingKodein) }
    bind<ReportOpenedWarningViewModel>() with provider { ReportOpenedWarningViewModelBinding(bindingKodein) }
    bind<ReportSelectorViewModel>() with provider { ReportSelectorViewModelBinding(bindingKodein) }
    // Lower-case builder. reportSummaryBinding must return something assignable to
    // ReportSummaryViewModel.
    bind<ReportSummaryViewModel>() with provider { reportSummaryBinding(bindingKodein) }
    bind<ReportTypeViewModel>() with provider { ReportTypeViewModelFactory(bindingKodein) }
    // Lower-case builder for the search-location view model in the reports flow. A separate
    // TowSearchLocationViewModel has its own binding below.
    bind<ReportVehiclesSearchLocationViewModel>() with provider { reportVehiclesSearchLocationBinding(bindingKodein) }
    bind<ReportVehiclesViewModel>() with provider { ReportVehiclesViewModelFactory(bindingKodein) }
    bind<SelectEmailViewModel>() with provider { SelectEmailViewModelFactory(bindingKodein) }
    bind<SelectPayerViewModel>() with provider { SelectPayerViewModelBinding(bindingKodein) }
    // Lower-case builder, same call shape as its Factory and Binding neighbours.
    bind<SendGiftCardViewModel>() with provider { sendGiftCardViewModelBinding(bindingKodein) }
    bind<SettingsViewModel>() with provider { SettingsViewModelBinding(bindingKodein) }
    // Provider-suffixed builder for the splash view model, called on each lookup.
    bind<SplashViewModel>() with provider { SplashViewModelProvider(bindingKodein) }
    bind<SumaAcceptsConditionsViewModel>() with provider { SumaAcceptsConditionsViewModelFactory(bindingKodein) }
    bind<SumaAcumulatedDiscountViewModel>() with provider { SumaAcumulatedDiscountViewModelBinding(bindingKodein) }
    bind<SumaCardViewModel>() with provider { SumaCardViewModelBinding(bindingKodein) }
    bind<SumaHistoricViewModel>() with provider { SumaHistoricViewModelBinding(bindingKodein) }
    bind<SumaPoliceSelectorViewModel>() with provider { SumaPoliceSelectorViewModelFactory(bindingKodein) }
    bind<SumaProgramViewModel>() with provider { SumaProgramViewModelFactory(bindingKodein) }
    bind<SumaTutorialViewModel>() with provider { SumaTutorialViewModelFactory(bindingKodein) }
    bind<TowCalendarReservationViewModel>() with provider { TowCalendarReservationViewModelBinding(bindingKodein) }
    bind<TowEfiViewModel>() with provider { TowEfiViewModelFactory(bindingKodein) }
    bind<TowFormLocationViewModel>() with provider { TowFormLocationViewModelBinding(bindingKodein) }
    bind<TowFormRequestViewModel>() with provider { TowFormRequestViewModelFactory(bindingKodein) }
    bind<TowLoginLimitViewModel>() with provider { TowLoginLimitViewModelBinding(bindingKodein) }
    bind<TowLoginViewModel>() with provider { TowLoginViewModelBinding(bindingKodein) }
    // Provider-suffixed builder. Each lookup of TowMapViewModel calls it again.
    bind<TowMapViewModel>() with provider { TowMapViewModelProvider(bindingKodein) }
    bind<TowRequestingViewModel>() with provider { TowRequestingViewModelBinding(bindingKodein) }
    bind<TowReservationResumeViewModel>() with provider { TowReservationResumeViewModelFactory(bindingKodein) }
    bind<TowReserveDetailViewModel>() with provider { TowReserveDetailViewModelBinding(bindingKodein) }
    bind<TowRoutingViewModel>() with provider { TowRoutingViewModelBinding(bindingKodein) }
    bind<TowSearchLocationViewModel>() with provider { TowSearchLocationViewModelBinding(bindingKodein) }
    bind<TowSelectorPoliceVehicleViewModel>() with provider { TowSelectorPoliceVehicleViewModelBinding(bindingKodein) }
    bind<TowSelectorViewModel>() with provider { TowSelectorViewModelBinding(bindingKodein) }
    // Lower-case builder for the assigning-state view model, called with bindingKodein.
    bind<TowStateAsigningViewModel>() with provider { towStateAsigningViewModelBinding(bindingKodein) }
    bind<TowStateFinishedViewModel>() with provider { TowStateFinishedViewModelFactory(bindingKodein) }
    bind<TowStateNoEfiMapViewModel>() with provider { TowStateNoEfiMapViewModelFactory(bindingKodein) }
    bind<TowStateNoEfiViewModel>() with provider { TowStateNoEfiViewModelFactory(bindingKodein) }
    bind<TowSuccessChangedViewModel>() with provider { TowSuccessChangedViewModelFactory(bindingKodein) }
    bind<TowSuccessRequestedViewModel>() with provider { TowSuccessRequestedViewModelFactory(bindingKodein) }
    bind<TutorialViewModel>() with provider { TutorialViewModelBinding(bindingKodein) }
    bind<VerificationDistributorViewModel>() with provider { VerificationDistributorViewModelBinding(bindingKodein) }
    bind<VerificationDocumentationInfoViewModel>() with provider { VerificationDocumentationInfoViewModelBinding(bindingKodein) }
    bind<VerificationFormViewModel>() with provider { VerificationFormViewModelBinding(bindingKodein) }
    bind<VerificationInformationViewModel>() with provider { VerificationInformationViewModelBinding(bindingKodein) }
    bind<VerificationInsideInfoViewModel>() with provider { VerificationInsideInfoViewModelBinding(bindingKodein) }
    // Two-step form: VerificationIntroViewModelFactory() is constructed, then invoked with
    // bindingKodein. It is the only verification view model here built this way.
    bind<VerificationIntroViewModel>() with provider { VerificationIntroViewModelFactory()(bindingKodein) }
    bind<VerificationOutsideInfoViewModel>() with provider { VerificationOutsideInfoViewModelBinding(bindingKodein) }
    bind<VerificationPhotoConfirmViewModel>() with provider { VerificationPhotoConfirmViewModelBinding(bindingKodein) }
    bind<VerificationResultErrorViewModel>() with provider { VerificationResultErrorViewModelBinding(bindingKodein) }
    bind<VerificationResultSuccessViewModel>() with provider { VerificationResultSuccessViewModelBinding(bindingKodein) }
    bind<VerificationUploadViewModel>() with provider { VerificationUploadViewModelFactory(bindingKodein) }
    bind<WebViewModel>() with provider { WebViewModelBinding(bindingKodein) }
    // Last view model binding. Like every one above it, it uses provider, so this module keeps no
    // view model instance between lookups.
    bind<WebViewReceiptsViewModel>() with provider { WebViewReceiptsViewModelFactory(bindingKodein) }

    // Navigators: NavController comes from the activity module, Activity from above
    bind<AdvantageNavigator>() with provider { AdvantageNavigatorFactory(bindingKodein) }
    // Navigator bindings follow the view-model pattern: a provider whose body calls a builder with
    // bindingKodein, so each lookup calls the builder again.
    bind<CallUsErrorNavigator>() with provider { CallUsErrorNavigatorBinding(bindingKodein) }
    bind<ClientDataAddressSelectorNavigator>() with provider { ClientDataAddressSelectorNavigatorFactory(bindingKodein) }
    bind<ClientDataEditContactNavigator>() with provider { ClientDataEditContactNavigatorFactory(bindingKodein) }
    bind<ClientDataEditOtherAddNavigator>() with provider { ClientDataEditOtherAddNavigatorBinding(bindingKodein) }
    bind<ClientDataEditOtherNavigator>() with provider { ClientDataEditOtherNavigatorFactory(bindingKodein) }
    // The base personal-data navigator and the form navigator on the next line are separate keys.
    // A request for one never returns the other's binding, even if one type extends the other.
    bind<ClientDataEditPersonalBaseNavigator>() with provider { ClientDataEditPersonalBaseNavigatorBinding(bindingKodein) }
    bind<ClientDataEditPersonalNavigator>() with provider { ClientDataEditPersonalNavigatorBinding(bindingKodein) }
    bind<ClientDataNavigator>() with provider { ClientDataNavigatorFactory(bindingKodein) }
    bind<ConductTopNavigator>() with provider { ConductTopNavigatorBinding(bindingKodein) }
    bind<DamagesAddNavigator>() with provider { DamagesAddNavigatorBinding(bindingKodein) }
    bind<DamagesFrontRearNavigator>() with provider { DamagesFrontRearNavigatorBinding(bindingKodein) }
    bind<DamagesNavigator>() with provider { DamagesNavigatorBinding(bindingKodein) }
    bind<DamagesOtherNavigator>() with provider { DamagesOtherNavigatorBinding(bindingKodein) }
    bind<DigitalSignNavigator>() with provider { DigitalSignNavigatorBinding(bindingKodein) }
    bind<DocuSignNavigator>() with provider { DocuSignNavigatorBinding(bindingKodein) }
    bind<ExpiredSessionNavigator>() with provider { ExpiredSessionNavigatorBinding(bindingKodein) }
    // Two-step form: HomeNavigatorBinding() is created first, then invoked with bindingKodein. It
    // is the only navigator here built this way.
    bind<HomeNavigator>() with provider { HomeNavigatorBinding()(bindingKodein) }
    bind<LoginNavigator>() with provider { LoginNavigatorBinding(bindingKodein) }
    bind<ManagementMotorNavigator>() with provider { ManagementMotorNavigatorFactory(bindingKodein) }
    bind<ManagementNavigator>() with provider { ManagementNavigatorBinding(bindingKodein) }
    bind<PaymentConfirmationNavigator>() with provider { PaymentConfirmationNavigatorFactory(bindingKodein) }
    bind<PenaltyNavigator>() with provider { PenaltyNavigatorBinding(bindingKodein) }
    bind<PromotionsNavigator>() with provider { PromotionsNavigatorBinding(bindingKodein) }
    bind<ReceiptsRefundNavigator>() with provider { ReceiptsRefundNavigatorFactory(bindingKodein) }
    // RenewalNavigatorFactory also backs the EmaBaseNavigator<RenewalNavigator.Navigation> binding
    // below. Each key calls the builder separately, so the two lookups get separate calls.
    bind<RenewalNavigator>() with provider { RenewalNavigatorFactory(bindingKodein) }
    bind<ReportDetailNavigator>() with provider { ReportDetailNavigatorBinding(bindingKodein) }
    bind<ReportDocumentationNavigator>() with provider { ReportDocumentationNavigatorBinding(bindingKodein) }
    bind<ReportInjuryNavigator>() with provider { ReportInjuryNavigatorBinding(bindingKodein) }
    bind<ReportInvolvedNavigator>() with provider { ReportInvolvedNavigatorBinding(bindingKodein) }
    bind<ReportInvolvedSelectorNavigator>() with provider { ReportInvolvedSelectorNavigatorBinding(bindingKodein) }
    bind<ReportManagementDetailNavigator>() with provider { ReportManagementDetailNavigatorBinding(bindingKodein) }
    bind<ReportOpenedWarningNavigator>() with provider { ReportOpenedWarningNavigatorBinding(bindingKodein) }
    bind<ReportTypeNavigator>() with provider { ReportTypeNavigatorBinding(bindingKodein) }
    bind<ReportVehiclesNavigator>() with provider { ReportVehiclesNavigatorBinding(bindingKodein) }
    // SplashNavigatorFactory is called with bindingKodein on each lookup of SplashNavigator.
    bind<SplashNavigator>() with provider { SplashNavigatorFactory(bindingKodein) }
    bind<SumaNavigator>() with provider { SumaNavigatorBinding(bindingKodein) }
    bind<SupplementsNavigator>() with provider { SupplementsNavigatorBinding(bindingKodein) }
    bind<UpdateDocumentationNavigator>() with provider { UpdateDocumentationNavigatorBinding(bindingKodein) }
    bind<VerificationNavigator>() with provider { VerificationNavigatorBinding(bindingKodein) }
    // Kodein's generic bind keeps the full type, type argument included, as the key. This binding
    // therefore answers only requests for EmaBaseNavigator whose argument is exactly
    // RenewalNavigator.Navigation. The factory's result must be assignable to this type as well as
    // to RenewalNavigator.
    bind<EmaBaseNavigator<RenewalNavigator.Navigation>>() with provider { RenewalNavigatorFactory(bindingKodein) }
    // Built directly instead of through a builder. Each instance() resolves one constructor
    // argument by its declared parameter type, from the container at lookup time. A new
    // constructor parameter needs another instance() here, and its type must be bound somewhere in
    // the container chain.
    bind<TowNavigator>() with provider { TowNavigator(instance(), instance()) }
    // One argument, resolved by type. If no container binds that type, the lookup fails at runtime
    // with Kodein's NotFoundException rather than at compile time.
    bind<AdditionalCoverageNavigator>() with provider { AdditionalCoverageNavigator(instance()) }
    // Two constructor arguments, each resolved separately by its parameter type on every lookup.
    bind<ConfirmChangesNavigator>() with provider { ConfirmChangesNavigator(instance(), instance()) }
    // One constructor argument resolved by type, with a new navigator on every lookup.
    bind<CoverageContractNavigator>() with provider { CoverageContractNavigator(instance()) }
    // Only the generic base type is bound, with ReportSummaryNavigator.Navigation as its argument.
    // A request for ReportSummaryNavigator itself finds no binding in this module, so callers must
    // ask for BaseNavigator<ReportSummaryNavigator.Navigation>.
    bind<BaseNavigator<ReportSummaryNavigator.Navigation>>() with provider { ReportSummaryNavigator(instance(), instance()) }

    // Dialog providers, looked up by tag as EmaDialogProvider
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_ACCEPT") with provider { AcceptDialogProviderBinding(bindingKodein) }
    // Every binding in this group has the type EmaDialogProvider and differs only by tag, so a
    // lookup must give both. An untagged request for EmaDialogProvider matches none of them, and a
    // tag with no binding makes the lookup throw.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_ACCEPT_DOCUMENTATION") with provider { AcceptDocumentationDialogProviderFactory(bindingKodein) }
    // Tags are plain strings compared exactly. Case and spelling at the lookup site must match
    // these literals character for character.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_ATTENTION") with provider { AttentionDialogProviderBinding(bindingKodein) }
    // Two-step form: CancelCoverageDialogProviderBinding() is constructed, then invoked with
    // bindingKodein.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_CANCEL_COVERAGE") with provider { CancelCoverageDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_CEPSA") with provider { CepsaDialogProviderFactory(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_CHANGE_APP") with provider { ChangeAppDialogProviderFactory(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_DIGITAL_SIGN") with provider { DigitalSignDialogProviderFactory(bindingKodein) }
    // Two-step form again; the same applies to several dialog providers below.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_FINGERPRINT") with provider { FingerprintDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_INFO") with provider { InfoDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_LEGAD_ADVICE") with provider { LegalAdviceDialogProviderFactory(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_LOADING") with provider { LoadingDialogProviderBinding()(bindingKodein) }
    // Each tag maps to exactly one builder. Two lookups with the same tag each call that builder
    // again.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_LOCATION") with provider { LocationDialogProviderBinding(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_PAYCHECK") with provider { PaycheckDialogProviderBinding(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_PAYMENT") with provider { PaymentDialogProviderBinding(bindingKodein) }
    // Two-step form. The phone dialog for supplements on the next line has its own tag and
    // builder.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_PHONE") with provider { PhoneDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_PHONE_SUPLEMENTS") with provider { PhoneDialogSuplementsProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_PROMOTIONS") with provider { PromotionsDialogProviderBinding(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_RENEWAL") with provider { RenewalDialogProviderFactory(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_REPORT") with provider { ReportDialogProviderBinding(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_SELECTOR") with provider { SelectorDialogProviderBinding(bindingKodein) }
    // Two-step form, like the vertical variant and the slider provider that follow.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_SIMPLE") with provider { SimpleDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_SIMPLE_VERTICAL") with provider { SimpleVerticalDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_SLIDER") with provider { SliderDialogProviderBinding()(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_TIMEOUT") with provider { TimeOutDialogProviderFactory(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY") with provider { TowChangeBatteryDialogProviderBinding(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP") with provider { TowChooseWorkshopDialogProviderBinding(bindingKodein) }
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE") with provider { TowHowToChangeDialogProviderBinding(bindingKodein) }
    // Two-step form for the unknown-error provider.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_UNKNOWN_ERROR") with provider { UnknownErrorDialogProviderBinding()(bindingKodein) }
    // Built directly with one argument resolved by type. It is reachable only as EmaDialogProvider
    // under this tag, not by asking for DeleteCreditCardDialogProvider.
    bind<EmaDialogProvider>("KODEIN_TAG_DIALOG_DELETE_CREDIT_CARD") with provider { DeleteCreditCardDialogProvider(instance()) }

    // Dialog providers looked up by their own type
    bind<PhoneDialogEditPersonal.Provider>() with provider { PhoneDialogEditPersonalProviderFactory(bindingKodein) }
    // These keys are the dialogs' nested Provider types, so callers get the specific Provider type
    // back rather than the shared EmaDialogProvider.
    bind<PhotoVerificationErrorDialog.Provider>() with provider { PhotoVerificationErrorDialogProviderFactory(bindingKodein) }
    bind<PhotoVerificationRequirementsDialog.Provider>() with provider { PhotoVerificationRequirementsDialogProviderFactory(bindingKodein) }
    // Unlike its neighbours this binding carries a tag, so it is found only when both
    // SumaDialog.Provider and KODEIN_TAG_DIALOG_SUMA are given. An untagged request for
    // SumaDialog.Provider finds no binding in this module.
    bind<SumaDialog.Provider>("KODEIN_TAG_DIALOG_SUMA") with provider { SumaDialogProviderFactory(bindingKodein) }
    // The nested Provider is constructed directly, with one argument resolved by type at lookup.
    // The two bindings below use the same form.
    bind<ConductTopQrCodeDialog.Provider>() with provider { ConductTopQrCodeDialog.Provider(instance()) }
    // One argument resolved by type, with a new Provider on each lookup.
    bind<VerificationExitDialog.Provider>() with provider { VerificationExitDialog.Provider(instance()) }
    // Last binding in the module. It has the same single-argument, by-type construction as the one
    // above.
    bind<VerificationInfoDialog.Provider>() with provider { VerificationInfoDialog.Provider(instance()) }
}
