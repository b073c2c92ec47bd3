/*
 * Routes the additional-coverage contract flow: from the coverage list to its extra detail or the
 * contract resume, from the resume to the contact form, address edit, card payment or payer
 * selection, and on to payment confirmation or error feedback. Each Navigation subtype holds the
 * input state for its target, and its navigateWith casts the navigator to
 * CoverageContractNavigator and calls one private method; a subtype handed to another navigator
 * throws ClassCastException. Forward moves pass an action id and addInputState(state) to
 * navigateWithAction. The confirmation and error screens each have two methods that differ only in
 * the action id, one starting from the contact form and one from the resume.
 */
package com.galvadex.lineadirecta.navigation

import androidx.navigation.NavController

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info.ContractCoveragesMoreDetailState
import com.galvadex.lineadirecta.ui.additional_coverage.contract_resume.CoverageContractResumeState
import com.galvadex.lineadirecta.ui.additional_coverage.form_contact.FormContractDigitalContactState
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerState
import com.galvadex.lineadirecta.ui.paymentConfirmation.PaymentConfirmationViewState
import com.galvadex.lineadirecta.ui.renewal.payRenovationCreditCard.PayRenovationCreditCardState
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackState

import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

class CoverageContractNavigator(
  override val navController: NavController
): BaseNavigator<CoverageContractNavigator.Navigation>() {

  /**
   * Moves from the coverage list to the resume, passing the resume's state as its input.
   */
  private fun toContractResume(coverageContractResumeState: CoverageContractResumeState) {
    navigateWithAction(
      R.id.action_contractCoveragesViewFragment_to_coverageContractResumeViewFragment,
      addInputState(coverageContractResumeState)
    )
  }

  /**
   * Opens the digital-contact form from the resume with the form's state.
   */
  private fun toContractCoverageDigitalContact(formContractDigitalContactState: FormContractDigitalContactState){
    navigateWithAction(
      R.id.action_coverageContractResumeViewFragment_to_formContractDigitalContactFragment,
      addInputState(formContractDigitalContactState)
    )
  }

  /**
   * Targets navigation_client_data_edit, per the action id, rather than a single fragment, handing
   * over the contact state.
   */
  private fun toOtherAddressViewFragment(state: ClientDataEditContactState){
    navigateWithAction(
      R.id.action_coverageContractResumeViewFragment_to_navigation_client_data_edit,
      addInputState(state)
    )
  }

  /**
   * Opens the renewal credit-card screen from the resume, reusing PayRenovationCreditCardState as
   * the input for changing the payment method.
   */
  private fun navigateToEditPaymentMethod(state: PayRenovationCreditCardState) {
    navigateWithAction(
      R.id.action_coverageContractResumeViewFragment_to_payRenovationCreditCardViewFragment3,
      addInputState(state)
    )
  }

  /**
   * Pops down to contractCoveragesViewFragment with inclusive true, so that screen is removed as
   * well and the one beneath it shows; e.g. [X, contractCoverages, resume] becomes [X]. If
   * contractCoveragesViewFragment is not on the stack, nothing is popped.
   */
  private fun backToContractCoverageDetailScreen() {
    navController.popBackStack(
      R.id.contractCoveragesViewFragment,
      true
    )
  }

  /**
   * Its action id names managementPaymentMethodsViewFragment as the starting screen, unlike the
   * other forward moves here, which start from coverage screens.
   */
  private fun goToSelectPayer(state: SelectPayerState) {
    navigateWithAction(
      R.id.action_managementPaymentMethodsViewFragment_to_selectPayerViewFragment,
      addInputState(state)
    )
  }

  /**
   * Confirmation reached through the action starting at formContractDigitalContactFragment;
   * goToConfirmationScreenFromResume is the variant starting at the resume.
   */
  private fun goToConfirmationScreen(state: PaymentConfirmationViewState) {
    navigateWithAction(
      R.id.action_formContractDigitalContactFragment_to_navigation_payment_confirmation2,
      addInputState(state)
    )
  }

  private fun goToConfirmationScreenFromResume(state: PaymentConfirmationViewState) {
    navigateWithAction(
      R.id.action_coverageContractResumeViewFragment_to_navigation_payment_confirmation,
      addInputState(state)
    )

  }

  /**
   * Error feedback reached through the action starting at the contact form;
   * goToErrorScreenFromResume uses the one starting at the resume.
   */
  private fun goToErrorScreen(state: RenovationErrorFeedbackState) {
    navigateWithAction(
      R.id.action_formContractDigitalContactFragment_to_renovationErrorFeedbackViewFragment5,
      addInputState(state)
    )
  }

  private fun goToErrorScreenFromResume(state: RenovationErrorFeedbackState) {
    navigateWithAction(
      R.id.action_coverageContractResumeViewFragment_to_renovationErrorFeedbackViewFragment5,
      addInputState(state)
    )
  }

  /**
   * Opens the extra coverage detail from the coverage list with its state.
   */
  private fun goToMoreAdditionalInfo(state: ContractCoveragesMoreDetailState) {
    navigateWithAction(
      R.id.action_contractCoveragesViewFragment_to_contractCoveragesMoreDetailFragment,
      addInputState(state)
    )
  }

  /**
   * Every subtype is a class carrying one state, except
   * NavigateBackToContractCoverageDetailScreen, which is an object because the pop needs no
   * argument.
   */
  sealed class Navigation: EmaNavigationState {
    class NavigateToContractResume(
      private val coverageContractResumeState: CoverageContractResumeState
    ): Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).toContractResume(coverageContractResumeState)
      }
    }

    class NavigateToContractCoverageDigitalContact (
      private val formContractDigitalContactState: FormContractDigitalContactState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).toContractCoverageDigitalContact(formContractDigitalContactState)
      }
    }

    class NavigateToOtherAddressDataView(private val state: ClientDataEditContactState): Navigation(){
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).toOtherAddressViewFragment(state)
      }
    }

    class NavigateToEditPaymentMethod(
      private val state: PayRenovationCreditCardState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).navigateToEditPaymentMethod(state)
      }
    }

    class NavigateToSelectPayer(
      private val state: SelectPayerState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).goToSelectPayer(state)
      }
    }

    object NavigateBackToContractCoverageDetailScreen : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).backToContractCoverageDetailScreen()
      }
    }

    /**
     * Pairs with NavigateToConfirmationScreenFromResume; the two carry the same state type and
     * differ only in which action id they lead to.
     */
    class NavigateToConfirmationScreen(
      private val state: PaymentConfirmationViewState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).goToConfirmationScreen(state)
      }
    }

    class NavigateToConfirmationScreenFromResume(
      private val state: PaymentConfirmationViewState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).goToConfirmationScreenFromResume(state)
      }
    }


    /**
     * Pairs with NavigateToErrorScreenFromResume in the same way, both carrying
     * RenovationErrorFeedbackState.
     */
    class NavigateToErrorScreen(
      private val state: RenovationErrorFeedbackState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).goToErrorScreen(state)
      }
    }

    class NavigateToErrorScreenFromResume(
      private val state: RenovationErrorFeedbackState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).goToErrorScreenFromResume(state)
      }
    }

    class NavigateToMoreAdditionalInfo(
      private val state: ContractCoveragesMoreDetailState
    ) : Navigation() {
      override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
        (navigator as CoverageContractNavigator).goToMoreAdditionalInfo(state)
      }
    }
  }
}
