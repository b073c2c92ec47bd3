/*
 * Lists the exits from the coverage contract resume screen as argument-free NavDirections. Targets
 * are the digital contact form, card payment, payer selection, payment confirmation, client data
 * editing and error feedback. Six methods each wrap one R.id action id in a new
 * ActionOnlyNavDirections. The seventh defers to NavigationCoveragesDirections. Callers pass the
 * result to NavController.navigate, which resolves the id from the current destination.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_resume;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationCoveragesDirections;
import com.galvadex.lineadirecta.R;

public class CoverageContractResumeViewFragmentDirections {
  /**
   * Private constructor; only the static methods are meant to be used.
   */
  private CoverageContractResumeViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCoverageContractResumeViewFragmentToFormContractDigitalContactFragment(
      ) {
    // Carries no arguments, so any data the form needs must reach it some other way, such as a
    // shared ViewModel.
    return new ActionOnlyNavDirections(R.id.action_coverageContractResumeViewFragment_to_formContractDigitalContactFragment);
  }

  @NonNull
  public static NavDirections actionCoverageContractResumeViewFragmentToPayRenovationCreditCardViewFragment3(
      ) {
    // The trailing 3 is part of the action id's name in R.id and must match it exactly.
    return new ActionOnlyNavDirections(R.id.action_coverageContractResumeViewFragment_to_payRenovationCreditCardViewFragment3);
  }

  @NonNull
  public static NavDirections actionManagementPaymentMethodsViewFragmentToSelectPayerViewFragment() {
    // The id's name starts with a different fragment, yet it is offered here; navigate fails with
    // IllegalArgumentException unless the action is reachable from wherever the controller
    // currently is.
    return new ActionOnlyNavDirections(R.id.action_managementPaymentMethodsViewFragment_to_selectPayerViewFragment);
  }

  @NonNull
  public static NavDirections actionCoverageContractResumeViewFragmentToNavigationPaymentConfirmation(
      ) {
    // Targets a nested graph id rather than a single fragment.
    return new ActionOnlyNavDirections(R.id.action_coverageContractResumeViewFragment_to_navigation_payment_confirmation);
  }

  @NonNull
  public static NavDirections actionCoverageContractResumeViewFragmentToNavigationClientDataEdit(
      ) {
    // Also aims at a nested graph, for client data editing.
    return new ActionOnlyNavDirections(R.id.action_coverageContractResumeViewFragment_to_navigation_client_data_edit);
  }

  @NonNull
  public static NavDirections actionCoverageContractResumeViewFragmentToRenovationErrorFeedbackViewFragment5(
      ) {
    // Equality of ActionOnlyNavDirections depends only on the action id, so two calls give equal
    // objects.
    return new ActionOnlyNavDirections(R.id.action_coverageContractResumeViewFragment_to_renovationErrorFeedbackViewFragment5);
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentSelf() {
    // Shared with the sibling coverage classes through NavigationCoveragesDirections.
    return NavigationCoveragesDirections.actionClientDataEditContactViewFragmentSelf();
  }
}
