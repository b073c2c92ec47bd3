/*
 * Maps the policy-management screens' navigation requests onto navigation-graph actions,
 * popBackStack calls, a dial intent and a browser launch. A caller builds one Navigation value
 * holding the next screen's state. Its navigateWith casts the navigator it receives to
 * ManagementNavigator and calls one private method. Most of those methods pass an action id and
 * the state, wrapped by addInputState, to navigateWithAction from BaseNavigator. A few Navigation
 * subclasses pick among several actions using a BankAccountFrom origin and a comeFromList flag.
 * Apart from constructor arguments, the only state is the NavController and Activity held by the
 * navigator.
 */
package com.galvadex.lineadirecta.navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.toWebBrowser
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.ContractCoveragesDetailState
import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageState
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState
import com.galvadex.lineadirecta.ui.error.CallUsErrorState
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState
import com.galvadex.lineadirecta.ui.management.coverages.home.ManagementCapitalCoverageHomeState
import com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages.EditCapitalCoveragesState
import com.galvadex.lineadirecta.ui.management.home.ManagementHomeState
import com.galvadex.lineadirecta.ui.management.home.editLoanData.EditLoanDataState
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorState
import com.galvadex.lineadirecta.ui.management.payment.ManagementPaymentMethodsState
import com.galvadex.lineadirecta.ui.management.payment.addPaymentData.EditPaymentDataState
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.BankAccountFrom
import com.galvadex.lineadirecta.ui.management.payment.edit_bank_account.EditBankAccountDataState
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState
import com.galvadex.lineadirecta.ui.management.persons.ManagementInsuredPersonsState
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesState
import com.galvadex.lineadirecta.ui.police.edit.EditPoliceState
import com.galvadex.lineadirecta.ui.police.edit.success.EditPoliceSuccessState
import com.galvadex.lineadirecta.ui.promotions.PromotionsState
import com.galvadex.lineadirecta.ui.receiptrefund.webView.WebViewReceiptsState
import com.galvadex.lineadirecta.ui.renewal.RenewalDashboardViewState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState
import com.galvadex.lineadirecta.ui.reports.ReportTypeState
import com.galvadex.lineadirecta.ui.reports.managementdetail.ReportManagementDetailState
import com.galvadex.lineadirecta.ui.supplements.verificationinformation.VerificationInformationViewState
import com.galvadex.lineadirecta.ui.tow.reserveDetail.TowReserveDetailState
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorState
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningState
import com.galvadex.lineadirecta.ui.tow.towState.finished.TowStateFinishedState
import com.galvadex.lineadirecta.ui.tow.towState.noefi.TowStateNoEfiState
import com.galvadex.lineadirecta.ui.tow.towState.towEfi.TowEfiState
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * navController overrides the BaseNavigator property and is also used directly by the two
 * popBackStack routes. activity is used only by the dial route and the browser route. The methods
 * below take no state of their own beyond these two.
 */
class ManagementNavigator(
    override val navController: NavController,
    private val activity: Activity
) :
    BaseNavigator<ManagementNavigator.Navigation>() {

    /**
     * Every subclass overrides navigateWith in the same way: it casts the navigator to
     * ManagementNavigator and calls a private method. Nested classes in Kotlin can call the outer
     * class's private members, so these values are the only way in from outside. Passing any other
     * navigator type makes the cast throw ClassCastException. Because the class is sealed, a when
     * over Navigation elsewhere can be exhaustive.
     */
    sealed class Navigation : EmaNavigationState {
        /**
         * Wraps ManagementHomeState for the action that starts at policeDetailFragment and leads
         * to managementHomeViewFragment.
         */
        class Home(private val managementHomeState: ManagementHomeState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toManagementHome(managementHomeState)
        }

        /**
         * Uses the same state type as Home, but starts from managementHomeViewFragment and opens
         * its full-detail screen.
         */
        class HomeDetail(private val managementHomeState: ManagementHomeState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toManagementHomeDetail(managementHomeState)
        }

        /**
         * Opens the motor management screen from police detail with the given state.
         */
        class Motor(private val managementMotorState: ManagementMotorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toManagementMotor(managementMotorState)
        }

        /**
         * Opens the additional-coverage list from police detail. The capital-coverage screens have
         * their own two variants further down.
         */
        class AdditionalCoverage(private val state: AdditionalCoverageState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toAdditionalCoverages(state)
        }


        /**
         * ToRenewal and RenewalFromHome carry the same state type. This one uses the action that
         * starts at policeDetailFragment, and RenewalFromHome uses the one that starts at
         * managementHomeViewFragment.
         */
        class ToRenewal(private val renewalDashboardViewState: RenewalDashboardViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toRenewal(renewalDashboardViewState)
        }

        /**
         * Carries no state, so the contract-coverages graph opens without input state.
         * NavigateToContractCoverage uses the same action id but adds a
         * ContractCoveragesDetailState.
         */
        object NavigateToContractCoverageDetail : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toContractCoverageDetail()
        }

        /**
         * Passes the police detail state itself to the reject-receipt screen, not a
         * screen-specific state.
         */
        class ToRejectReceipt(private val policeDetailState: PoliceDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toRejectReceipt(policeDetailState)
        }

        /**
         * Opens the included-persons screen from management home.
         */
        class InsuredPersonsFromHome(private val insuredPersonsState: ManagementInsuredPersonsState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toInsuredPersonsFromHome(insuredPersonsState)
        }

        /**
         * Opens the capital-coverages screen from management home. EditCapitalData later reuses
         * this same state type to build the edit screen's state.
         */
        class CapitalCoveragesFromHome(private val capitalCoveragesHomeState: ManagementCapitalCoverageHomeState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toCapitalCoveragesFromHome(
                    capitalCoveragesHomeState
                )
        }

        /**
         * DocumentationDetailState goes through the action whose id ends at selectPolice.
         */
        class DocumentationAndReceiptsFromHome(private val state: DocumentationDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toDocumentationAndReceiptsFromHome(state)
        }

        /**
         * ReceiptsFromHome and OnlyReceiptsFromHome both carry a ReceiptsRefundState. This one
         * targets navigation_receipts_refunds, and OnlyReceiptsFromHome targets
         * navigation_receipts.
         */
        class ReceiptsFromHome(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toReceiptsFromHome(selectorState)
        }

        class OnlyReceiptsFromHome(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toOnlyReceiptsFromHome(selectorState)
        }

        /**
         * Opens the payment-methods screen from management home. The bank-account and select-payer
         * routes below start from that screen.
         */
        class PaymentFromHome(private val paymentMethodsState: ManagementPaymentMethodsState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toPaymentFromHome(paymentMethodsState)
        }

        /**
         * Its action id starts at homeDashboardViewFragment, unlike the other FromHome routes,
         * which start at managementHomeViewFragment.
         */
        class PromotionsFromHome(private val state: PromotionsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toPromotionsFromHome(state)
        }

        class RenewalFromHome(private val state: RenewalDashboardViewState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toRenewalFromHome(state)
        }

        /**
         * Opens the verification-information screen from police detail.
         */
        class ToVerificationFromPolice(private val verificationInformationState: VerificationInformationViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toVerificationInformationFromPolice(
                    verificationInformationState
                )
        }

        /**
         * Its action id starts at managementMotorViewFragment, not at the police detail screen.
         */
        class PenaltiesFromPolice(private val state: PenaltiesState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toPenaltiesFromPolice(state)
        }

        /**
         * ReportTypeFromReportsCard and ReportManagementDetailsFromReportCard both start at
         * policeDetailFragment. They lead into two different report graphs: navigation_reports and
         * navigation_reports_management.
         */
        class ReportTypeFromReportsCard(private val state: ReportTypeState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toReportTypeFromReportsCard(state)
        }

        class ReportManagementDetailsFromReportCard(private val state: ReportManagementDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toReportManagementDetailsFromReportCard(state)
        }

        /**
         * Routes to toEditPoliceFromDetailCards, which opens the edit screen from police detail.
         */
        class EditPoliceFromDetails(private val state: EditPoliceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toEditPoliceFromDetailCards(state)
        }

        /**
         * Routes to goToEditLoadData, which starts at managementHomeViewFragment.
         */
        class EditLoanData(private val state: EditLoanDataState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToEditLoadData(state)
        }

        /**
         * EditPaymentData and EditPaymentDataFromPaymentMethods carry the same state. This one
         * starts at editBankAccountViewFragment, and the other starts at selectPayerFragment.
         */
        class EditPaymentData(private val state: EditPaymentDataState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToEditPaymentData(state)
        }

        /**
         * Chooses the success screen after a bank account is edited, based on origin. For example,
         * PAYMENT_METHOD uses the _successful_from_management action and
         * ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT uses _successful_from_upselling. Any other origin
         * uses the plain _successful action.
         */
        class EditBankAccountSuccessfulData(
            private val state: PaymentConfirmationViewState,
            private val origin: BankAccountFrom
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).apply {
                    // Inside apply, this is the cast navigator, so each branch calls that
                    // navigator's private method. Exactly one branch runs per call.
                    when (origin) {
                        BankAccountFrom.PAYMENT_METHOD -> this.goToEditBankAccountFromManagementSuccessful(
                            state
                        )

                        BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> this.goToEditBankAccountFromAdditionalCoverageSuccess(
                            state
                        )

                        else -> this.goToEditBankAccountSuccessful(state)
                    }
                }
            }
        }

        /**
         * Chooses the success screen after a bank account is added. comeFromList is read only in
         * the PAYMENT_METHOD branch. For example, PAYMENT_METHOD with comeFromList true uses
         * _successful_from_management_list, and with false uses _successful_from_management.
         * ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT uses _successful_from_upselling whatever the flag
         * is, and any other origin uses the plain _successful action.
         */
        class AddBankAccountSuccessfulData(
            private val state: PaymentConfirmationViewState,
            private val origin: BankAccountFrom,
            private val comeFromList: Boolean,
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).apply {
                    // Every action chosen here starts at addBankAccountViewFragment. The edit
                    // counterpart above uses actions that start at editBankAccountViewFragment.
                    when (origin) {
                        BankAccountFrom.PAYMENT_METHOD -> {
                            if (comeFromList) this.goToAddBankAccountFromManagementListSuccessful(
                                state
                            )
                            else this.goToAddBankAccountFromManagementSuccessful(state)
                        }

                        BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> this.goToAddBankAccountFromCoverageSuccessful(
                            state
                        )

                        else -> this.goToAddBankAccountSuccessful(state)
                    }
                }
            }
        }


        class EditPaymentDataFromPaymentMethods(private val state: EditPaymentDataState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToEditPaymentDataFromPaymentMethods(state)
        }

        /**
         * Opens the call-us error screen from the select-payer screen.
         */
        class CallUsErrorFromSelectPayer(private val state: CallUsErrorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToCallUsErrorFromSelectPayer(state)
        }

        /**
         * Opens the edit-bank-account screen from payment methods. Its success, TPV and
         * error-feedback routes start from there.
         */
        class EditBankAccount(private val state: EditBankAccountDataState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToEditBankAccount(state)
        }

        /**
         * Routes to goToSelectPayer, which opens the select-payer screen from payment methods with
         * the state as given.
         */
        class SelectPayerIsHolder(private val state: SelectPayerState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToSelectPayer(state)
        }

        /**
         * Uses action_to_confirm_changes, whose id names no source screen.
         */
        class ConfirmModifications(private val state: ConfirmChangesRequestState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToConfirmChangesRequest(state)
        }

        /**
         * Carries the capital-coverages home state, not the edit state. goToEditCapitalData copies
         * the needed fields into an EditCapitalCoveragesState.
         */
        class EditCapitalData(private val state: ManagementCapitalCoverageHomeState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).goToEditCapitalData(state)
        }

        /**
         * Delegates to navigateBack from BaseNavigator and carries no state.
         */
        object Back : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toBack()
        }

        /**
         * phone is public, unlike the private state fields of most siblings. It is placed after
         * tel: when the dial intent is built.
         */
        class GoToCall(val phone: String) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toIntentCall(phone)
        }

        /**
         * Opens the tow graph from police detail with the selector state.
         */
        class TowFormFromCard(private val state: TowSelectorState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toTowForm(state)
        }

        /**
         * Uses action_to_edit_police_success, whose id names no source screen.
         */
        class GoToEditPoliceSuccess(private val state: EditPoliceSuccessState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toEditPoliceSuccess(state)
            }
        }

        /**
         * Returns to an existing motor management screen by popping the back stack instead of
         * pushing a new one.
         */
        object GoToFragmentMotorDetail : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toFragmentDetailMotor()
            }
        }

        /**
         * Does the same as GoToFragmentMotorDetail, but for managementHomeViewFragment.
         */
        object GoToFragmentHomeDetail : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toFragmentDetailHome()
            }
        }

        /**
         * Carries the raw tow model and service key, not a ready-made state. toFragmentTowDetail
         * builds the TowReserveDetailState.
         */
        class GoToTowDetail(
            private val infoReserve: ResponseTowStateModel,
            private val pkService: String
        ) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toFragmentTowDetail(
                    infoReserve,
                    pkService
                )
            }
        }

        /**
         * Opens the receipts web view from payment management.
         */
        class GoToWebViewReceipts(private val webViewState: WebViewReceiptsState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toWebViewReceipts(webViewState)
            }
        }

        /**
         * The two TPV web-view routes share a state type but differ by source screen. This one
         * starts at editBankAccountViewFragment, and the next starts at
         * addBankAccountViewFragment.
         */
        class GoToWebViewCancelCardTPVFromEdit(private val webViewState: WebViewReceiptsState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).fromEditToWebCancelCardTPV(webViewState)
            }
        }

        class GoToWebViewCancelCardTPVFromAdd(private val webViewState: WebViewReceiptsState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).fromAddToWebCancelCardTPV(webViewState)
            }
        }

        /**
         * GoToReceipts and FromPoliceDetailtoReceipts both reach receiptsFragment. The first
         * starts at managementHomeViewFragment, and the second starts at rejectReceipt.
         */
        class GoToReceipts(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toReceipts(selectorState)
            }
        }

        class FromPoliceDetailtoReceipts(private val selectorState: ReceiptsRefundState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).fromPoliceDetailtoReceipts(selectorState)
            }
        }

        /**
         * url is public. The navigator passes it to the Activity browser extension rather than to
         * the navigation graph.
         */
        class GoWebBrowser(val url: String) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toWebBrowser(url)
            }
        }

        /**
         * Uses the police detail self-action, so the same screen is opened again with the new
         * state.
         */
        class DocumentsReloadScreen(private val state: PoliceDetailState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as ManagementNavigator).toReloadThis(state)
            }
        }

        /**
         * ToTowAssigning, ToTowNoEfi, ToTowEfi, ToTowFinished and ToTowReservation each open a
         * different tow-status screen from police detail. Each carries its own state type.
         */
        class ToTowAssigning(private val towStateAsigningState: TowStateAsigningState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toTowAssigning(towStateAsigningState)
        }

        class ToTowNoEfi(private val towStateNoEfiState: TowStateNoEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toTowNoEfi(towStateNoEfiState)
        }

        class ToTowEfi(private val towEfiState: TowEfiState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toTowEfi(towEfiState)
        }

        class ToTowFinished(private val towStateFinishedState: TowStateFinishedState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toTowFinished(towStateFinishedState)
        }

        class ToTowReservation(private val towReservationResumeViewState: TowReservationResumeViewState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                (navigator as ManagementNavigator).toTowReservation(towReservationResumeViewState)
        }

        /**
         * Follows the same origin and comeFromList rules as AddBankAccountSuccessfulData, but
         * chooses error-feedback screens. The else branch goes to the _renovation variant.
         */
        class NavigateToErrorFeedbackFromAdd(
            private val renovationErrorFeedbackState: RenovationErrorFeedbackState,
            private val comeFromList: Boolean,
            private val origin: BankAccountFrom
        ) : Navigation() {
            /**
             * with returns its last expression, so navigateWith returns whatever the chosen
             * branch's method returns.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    when (origin) {
                        BankAccountFrom.PAYMENT_METHOD -> {
                            if (comeFromList) this.toErrorFeedbackFromListAdd(
                                renovationErrorFeedbackState
                            )
                            else this.toErrorFeedbackFromAdd(renovationErrorFeedbackState)
                        }

                        BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> {
                            this.toErrorFeedbackFromAdditionalCoverageAdd(
                                renovationErrorFeedbackState
                            )
                        }

                        else -> {
                            this.toErrorFeedbackFromRenewal(renovationErrorFeedbackState)
                        }
                    }
                }
        }

        /**
         * Has no list flag. PAYMENT_METHOD calls toErrorFeedbackFromListEdit, whose action ends in
         * _from_management, and any origin other than the two named ones goes to
         * toErrorFeedbackFromEdit.
         */
        class NavigateToErrorFeedbackFromEdit(
            private val renovationErrorFeedbackState: RenovationErrorFeedbackState,
            private val origin: BankAccountFrom
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    when (origin) {
                        BankAccountFrom.PAYMENT_METHOD -> this.toErrorFeedbackFromListEdit(
                            renovationErrorFeedbackState
                        )

                        BankAccountFrom.ADDITIONAL_COVERAGE_EDIT_BANK_ACCOUNT -> this.toErrorFeedbackFromAdditionalCoverageEdit(
                            renovationErrorFeedbackState
                        )

                        else -> this.toErrorFeedbackFromEdit(renovationErrorFeedbackState)
                    }
                }
        }

        /**
         * Opens the contract-coverages graph from police detail with a state. It uses the same
         * action id as the state-less NavigateToContractCoverageDetail.
         */
        class NavigateToContractCoverage(private val contractCoveragesDetailState: ContractCoveragesDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    this.toContractCoverage(contractCoveragesDetailState)
                }
        }

        /**
         * The four capital-coverage routes pair a source and a target. The source is the motor or
         * home capital-coverages screen, and the target is the navigation_coverages or
         * navigation_additional_coverage graph.
         */
        class NavigateFromCapitalCoverageToContractCoverageMotor(private val contractCoveragesDetailState: ContractCoveragesDetailState) :
            Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    this.toContractCoverageFromCapitalCoverageMotor(contractCoveragesDetailState)
                }
        }

        class NavigateFromCapitalCoverageToAdditionalCoverageMotor(
            private val state: AdditionalCoverageState
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    this.toAdditionalCoveragesFromCapitalCoverageMotor(state)
                }
        }

        class NavigateFromCapitalCoverageToAdditionalCoverageHome(
            private val state: AdditionalCoverageState
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    this.toAdditionalCoveragesFromCapitalCoverageHome(state)
                }
        }

        class NavigateFromCapitalCoverageToContractCoverageHome(
            private val contractCoveragesDetailState: ContractCoveragesDetailState
        ) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) =
                with(navigator as ManagementNavigator) {
                    this.toContractCoverageFromCapitalCoverageHome(contractCoveragesDetailState)
                }
        }
    }

    /**
     * Passes PromotionsState through the homeDashboardViewFragment action. The no-argument
     * overload below uses the same action without input state.
     */
    private fun toPromotionsFromHome(state: PromotionsState) =
        navigateWithAction(
            R.id.action_homeDashboardViewFragment_to_promotionsViewFragment,
            addInputState(state)
        )

    /**
     * Starts at managementHomeViewFragment. fromPoliceDetailtoReceipts reaches the same
     * receiptsFragment through the rejectReceipt action.
     */
    private fun toReceipts(selectorState: ReceiptsRefundState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_receiptsFragment,
            addInputState(selectorState)
        )

    private fun fromPoliceDetailtoReceipts(selectorState: ReceiptsRefundState) =
        navigateWithAction(
            R.id.action_rejectReceipt_to_receiptsFragment,
            addInputState(selectorState)
        )

    /**
     * Uses a block body, so the result of navigateWithAction is dropped and the method returns
     * Unit.
     */
    private fun toTowForm(state: TowSelectorState) {
        navigateWithAction(R.id.action_policeDetailFragment_to_navigation_tow, addInputState(state))
    }

    private fun toEditPoliceSuccess(state: EditPoliceSuccessState) {
        navigateWithAction(R.id.action_to_edit_police_success, addInputState(state))
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in. The user still has to start the
     * call, so the CALL_PHONE permission is not needed. The phone string is placed after the tel:
     * scheme exactly as given.
     */
    private fun toIntentCall(phone: String) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * Delegates back navigation to BaseNavigator, so any pop behaviour is defined there.
     */
    private fun toBack() {
        navigateBack()
    }


    /**
     * Because activity is the explicit receiver, this resolves to the imported toWebBrowser
     * extension, not to this private member.
     */
    private fun toWebBrowser(url: String) {
        activity.toWebBrowser(url)
    }

    /**
     * Opens payment methods from management home with the given state.
     */
    private fun toPaymentFromHome(paymentMethodsState: ManagementPaymentMethodsState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_managementPaymentMethodsViewFragment,
            addInputState(paymentMethodsState)
        )

    private fun toCapitalCoveragesFromHome(capitalCoveragesHomeState: ManagementCapitalCoverageHomeState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_managementCapitalCoveragesViewFragment,
            addInputState(capitalCoveragesHomeState)
        )

    /**
     * Starts at policeDetailFragment, while toManagementHomeDetail below starts at
     * managementHomeViewFragment with the same state type.
     */
    private fun toManagementHome(managementHomeState: ManagementHomeState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_managementHomeViewFragment,
            addInputState(managementHomeState)
        )
    }

    private fun toManagementHomeDetail(managementHomeState: ManagementHomeState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_managementHomeFullDetailViewFragment,
            addInputState(managementHomeState)
        )


    /**
     * Opens the motor management screen from police detail.
     */
    private fun toManagementMotor(managementMotorState: ManagementMotorState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_managementMotorViewFragment,
            addInputState(managementMotorState)
        )
    }

    /**
     * Opens the additional-coverage list from police detail.
     */
    private fun toAdditionalCoverages(state: AdditionalCoverageState) {
        navigateWithAction(
            R.id.action_police_detail_to_additional_coverage_list,
            addInputState(state)
        )
    }

    /**
     * Enters the renewal graph from police detail. toRenewalFromHome enters it from management
     * home.
     */
    private fun toRenewal(renewalDashboardViewState: RenewalDashboardViewState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_navigation_renewal,
            addInputState(renewalDashboardViewState)
        )
    }

    /**
     * Calls navigateWithAction with only an action id and no input state.
     */
    private fun toContractCoverageDetail() {
        navigateWithAction(R.id.action_policeDetailFragment_to_navigation_contract_coverages)
    }

    /**
     * Hands the police detail state straight to the reject screen without converting it.
     */
    private fun toRejectReceipt(policeDetailState: PoliceDetailState) {
        navigateWithAction(R.id.action_policeDetailFragment_to_rejectFragment, addInputState(policeDetailState))

    }

    /**
     * Its action id ends at managementMotorPersonIncludedViewFragment even though it starts at
     * management home.
     */
    private fun toInsuredPersonsFromHome(insuredPersonsState: ManagementInsuredPersonsState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_managementMotorPersonIncludedViewFragment,
            addInputState(insuredPersonsState)
        )

    /**
     * Starts at managementMotorViewFragment and enters the penalties graph.
     */
    private fun toPenaltiesFromPolice(state: PenaltiesState) =
        navigateWithAction(
            R.id.action_managementMotorViewFragment_to_navigation_penalties,
            addInputState(state)
        )

    private fun toReportManagementDetailsFromReportCard(state: ReportManagementDetailState) =
        navigateWithAction(
            R.id.action_policeDetailFragment_to_navigation_reports_management,
            addInputState(state)
        )

    /**
     * Targets navigation_receipts_refunds. toOnlyReceiptsFromHome below targets
     * navigation_receipts with the same state type.
     */
    private fun toReceiptsFromHome(selectorState: ReceiptsRefundState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_navigation_receipts_refunds,
            addInputState(selectorState)
        )

    private fun toOnlyReceiptsFromHome(selectorState: ReceiptsRefundState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_navigation_receipts,
            addInputState(selectorState)
        )

    /**
     * The parameter is named data here, but it is the same DocumentationDetailState carried by
     * DocumentationAndReceiptsFromHome.
     */
    private fun toDocumentationAndReceiptsFromHome(data: DocumentationDetailState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_selectPolice,
            addInputState(data)
        )

    /**
     * Overload with no parameter that uses the promotions action without input state. Kotlin tells
     * it apart from the one-argument version by its parameter list.
     */
    private fun toPromotionsFromHome() =
        navigateWithAction(R.id.action_homeDashboardViewFragment_to_promotionsViewFragment)

    /**
     * Enters the reports graph from police detail.
     */
    private fun toReportTypeFromReportsCard(state: ReportTypeState) =
        navigateWithAction(
            R.id.action_policeDetailFragment_to_navigation_reports,
            addInputState(state)
        )

    /**
     * Opens the edit police screen from police detail.
     */
    private fun toEditPoliceFromDetailCards(state: EditPoliceState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_editPoliceViewFragment,
            addInputState(state)
        )
    }

    /**
     * The self-action keeps policeDetailFragment as the destination and hands it a fresh
     * PoliceDetailState.
     */
    private fun toReloadThis(state: PoliceDetailState) {
        navigateWithAction(R.id.action_policeDetailFragment_self, addInputState(state))
    }


    /**
     * Opens the edit loan data screen from management home.
     */
    private fun goToEditLoadData(state: EditLoanDataState) {
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_editLoanDataViewFragment,
            addInputState(state)
        )
    }

    /**
     * Starts at editBankAccountViewFragment. goToEditPaymentDataFromPaymentMethods reaches the
     * same target from the select-payer screen.
     */
    private fun goToEditPaymentData(state: EditPaymentDataState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_editPaymentDataViewFragment,
            addInputState(state)
        )
    }

    /**
     * The three edit-success methods differ only in action suffix: none, _from_management and
     * _from_upselling. EditBankAccountSuccessfulData picks among them by origin.
     */
    private fun goToEditBankAccountSuccessful(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_successful,
            addInputState(state)
        )
    }


    private fun goToEditBankAccountFromManagementSuccessful(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_successful_from_management,
            addInputState(state)
        )
    }

    private fun goToEditBankAccountFromAdditionalCoverageSuccess(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_successful_from_upselling,
            addInputState(state)
        )
    }

    /**
     * The four add-success methods add a _from_management_list variant to the edit set.
     * AddBankAccountSuccessfulData picks it only for PAYMENT_METHOD with comeFromList set.
     */
    private fun goToAddBankAccountSuccessful(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_successful,
            addInputState(state)
        )
    }


    private fun goToAddBankAccountFromManagementSuccessful(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_successful_from_management,
            addInputState(state)
        )
    }

    private fun goToAddBankAccountFromManagementListSuccessful(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_successful_from_management_list,
            addInputState(state)
        )
    }

    private fun goToAddBankAccountFromCoverageSuccessful(state: PaymentConfirmationViewState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_successful_from_upselling,
            addInputState(state)
        )
    }


    /**
     * Starts at selectPayerFragment and leads to the edit payment data screen.
     */
    private fun goToEditPaymentDataFromPaymentMethods(state: EditPaymentDataState) {
        navigateWithAction(
            R.id.action_selectPayerFragment_to_editPaymentDataViewFragment,
            addInputState(state)
        )
    }

    /**
     * Opens the call-us error screen from select payer.
     */
    private fun goToCallUsErrorFromSelectPayer(state: CallUsErrorState) {
        navigateWithAction(
            R.id.action_select_payer_to_call_us_error,
            addInputState(state)
        )
    }

    /**
     * Opens edit bank account from payment methods.
     */
    private fun goToEditBankAccount(state: EditBankAccountDataState) {
        navigateWithAction(
            R.id.action_managementPaymentMethodsViewFragment_to_editBankAccountViewFragment,
            addInputState(state)
        )
    }

    /**
     * Opens select payer from payment methods.
     */
    private fun goToSelectPayer(state: SelectPayerState) {
        navigateWithAction(
            R.id.action_managementPaymentMethodsViewFragment_to_selectPayerViewFragment,
            addInputState(state)
        )
    }

    /**
     * Opens the confirm-changes screen with the given state.
     */
    private fun goToConfirmChangesRequest(state: ConfirmChangesRequestState) {
        navigateWithAction(
            R.id.action_to_confirm_changes,
            addInputState(state)
        )
    }

    /**
     * Builds the edit screen's input from the capital-coverages home state by copying seven
     * fields. For example, polRef and coverageList in the home state become the same-named
     * arguments of EditCapitalCoveragesState.
     */
    private fun goToEditCapitalData(state: ManagementCapitalCoverageHomeState) {
        // Inside apply, unqualified names such as capitalModel and numsecVar are read from state.
        // Calls like navigateWithAction still resolve to the navigator.
        state.apply {
            navigateWithAction(
                R.id.action_managementCapitalCoveragesViewFragment_to_editCapitalCoveragesViewFragment,
                addInputState(
                    EditCapitalCoveragesState(
                        capitalModel = capitalModel,
                        coverageList = coverageList,
                        indValidations = indValidations,
                        polRef = polRef,
                        numsecVar = numsecVar,
                        numsecRenov = numsecRenov,
                        dateEntryVigor = dateEntryVigor
                    )
                )
            )
        }
    }

    /**
     * popBackStack with inclusive false removes the entries above managementHomeViewFragment and
     * leaves it on top. If that screen is not in the back stack, the call returns false and
     * nothing is popped. The result is ignored here.
     */
    private fun toFragmentDetailHome() {
        navController.popBackStack(R.id.managementHomeViewFragment, false)
    }

    /**
     * Same pop as toFragmentDetailHome, but the target kept on top is managementMotorViewFragment.
     */
    private fun toFragmentDetailMotor() {
        navController.popBackStack(R.id.managementMotorViewFragment, false)
    }

    /**
     * Builds the reserve-detail state here rather than in the Navigation class, so callers only
     * supply the model and the service key.
     */
    private fun toFragmentTowDetail(
        infoReserve: ResponseTowStateModel,
        pkService: String
    ) {
        // The three trailing constructor arguments are always false on this route. Only
        // infoReserve and pkService vary.
        navigateWithAction(
            R.id.action_to_towReserveDetailViewFragment, addInputState(
                TowReserveDetailState(
                    infoReserve,
                    pkService,
                    false,
                    false,
                    false
                )
            )
        )
    }


    /**
     * Opens the TPV web view from the edit-bank-account screen. fromAddToWebCancelCardTPV does the
     * same from the add screen.
     */
    private fun fromEditToWebCancelCardTPV(webViewState: WebViewReceiptsState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_tpv,
            addInputState(webViewState)
        )
    }

    private fun fromAddToWebCancelCardTPV(webViewState: WebViewReceiptsState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_tpv,
            addInputState(webViewState)
        )
    }

    /**
     * Starts at managementPayment and opens webReceiptsFragment.
     */
    private fun toWebViewReceipts(webViewState: WebViewReceiptsState) {
        navigateWithAction(
            R.id.action_managementPayment_to_webReceiptsFragment,
            addInputState(webViewState)
        )
    }

    /**
     * Enters the renewal graph from management home. The parameter is named selectorState but is a
     * RenewalDashboardViewState.
     */
    private fun toRenewalFromHome(selectorState: RenewalDashboardViewState) =
        navigateWithAction(
            R.id.action_managementHomeViewFragment_to_navigation_renewal,
            addInputState(selectorState)
        )

    /**
     * Opens verification information from police detail.
     */
    private fun toVerificationInformationFromPolice(state: VerificationInformationViewState) =
        navigateWithAction(
            R.id.action_policeDetailFragment_to_verificationInformationViewFragment,
            addInputState(
                state
            )
        )

    /**
     * Each tow-status screen has its own action from policeDetailFragment. The numeric suffixes on
     * the ids belong to the navigation graph.
     */
    private fun toTowAssigning(state: TowStateAsigningState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_navigation_tow_state,
            addInputState(state)
        )
    }

    private fun toTowNoEfi(towStateNoEfiState: TowStateNoEfiState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_towStateNoEfiViewFragment3,
            addInputState(towStateNoEfiState)
        )
    }

    private fun toTowEfi(towEfiState: TowEfiState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_towEfiViewFragment2,
            addInputState(towEfiState)
        )
    }

    private fun toTowFinished(towStateFinishedState: TowStateFinishedState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_towStateFinishedViewFragment2,
            addInputState(towStateFinishedState)
        )
    }

    private fun toTowReservation(towReservationResumeViewState: TowReservationResumeViewState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_towReservationResumeViewFragment3,
            addInputState(towReservationResumeViewState)
        )
    }

    /**
     * The four add-side error-feedback actions start at addBankAccountViewFragment.
     * NavigateToErrorFeedbackFromAdd selects one of them by origin and comeFromList.
     */
    private fun toErrorFeedbackFromAdd(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment3,
            addInputState(renovationErrorFeedbackState)
        )
    }

    private fun toErrorFeedbackFromListAdd(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment3_list,
            addInputState(renovationErrorFeedbackState)
        )
    }

    private fun toErrorFeedbackFromRenewal(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment3_renovation,
            addInputState(renovationErrorFeedbackState)
        )
    }

    private fun toErrorFeedbackFromAdditionalCoverageAdd(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_addBankAccountViewFragment_to_renovationErrorFeedbackViewFragment_from_upselling,
            addInputState(renovationErrorFeedbackState)
        )
    }

    /**
     * The three edit-side error-feedback actions start at editBankAccountViewFragment.
     * NavigateToErrorFeedbackFromEdit selects one of them by origin alone.
     */
    private fun toErrorFeedbackFromEdit(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_renovationErrorFeedbackViewFragment4,
            addInputState(renovationErrorFeedbackState)
        )
    }

    private fun toErrorFeedbackFromListEdit(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_renovationErrorFeedbackViewFragment_from_management,
            addInputState(renovationErrorFeedbackState)
        )
    }

    private fun toErrorFeedbackFromAdditionalCoverageEdit(renovationErrorFeedbackState: RenovationErrorFeedbackState) {
        navigateWithAction(
            R.id.action_editBankAccountViewFragment_to_renovationErrorFeedbackViewFragment_from_upselling,
            addInputState(renovationErrorFeedbackState)
        )
    }

    /**
     * Uses the same action as toContractCoverageDetail but passes input state.
     */
    private fun toContractCoverage(contractCoveragesDetailState: ContractCoveragesDetailState) {
        navigateWithAction(
            R.id.action_policeDetailFragment_to_navigation_contract_coverages,
            addInputState(contractCoveragesDetailState)
        )
    }

    /**
     * toContractCoverageFromCapitalCoverageMotor and toContractCoverageFromCapitalCoverageHome
     * reach navigation_coverages. They differ only in whether they start at the motor or the home
     * capital-coverages screen.
     */
    private fun toContractCoverageFromCapitalCoverageMotor(contractCoveragesDetailState: ContractCoveragesDetailState) {
        navigateWithAction(
            R.id.action_managementCapitalCoveragesMotorViewFragment_to_navigation_coverages,
            addInputState(contractCoveragesDetailState)
        )
    }

    private fun toContractCoverageFromCapitalCoverageHome(contractCoveragesDetailState: ContractCoveragesDetailState) {
        navigateWithAction(
            R.id.action_managementCapitalCoveragesViewFragment_to_navigation_coverages,
            addInputState(contractCoveragesDetailState)
        )
    }

    /**
     * toAdditionalCoveragesFromCapitalCoverageMotor and
     * toAdditionalCoveragesFromCapitalCoverageHome reach navigation_additional_coverage. They
     * differ only in their motor or home source screen.
     */
    private fun toAdditionalCoveragesFromCapitalCoverageMotor(state: AdditionalCoverageState) {
        navigateWithAction(
            R.id.action_managementCapitalCoveragesMotorViewFragment_to_navigation_additional_coverage,
            addInputState(state)
        )
    }

    private fun toAdditionalCoveragesFromCapitalCoverageHome(state: AdditionalCoverageState) {
        navigateWithAction(
            R.id.action_managementCapitalCoveragesViewFragment_to_navigation_additional_coverage,
            addInputState(state)
        )
    }

}
