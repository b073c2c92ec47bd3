/*
 * Provides the navigation exits from the digital contact form. Two argument-free actions lead to
 * payment confirmation or error feedback. A third is shared and comes from
 * NavigationCoveragesDirections.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.form_contact;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationCoveragesDirections;
import com.galvadex.lineadirecta.R;

public class FormContractDigitalContactFragmentDirections {
  /**
   * Blocks instances; the class holds only static factories.
   */
  private FormContractDigitalContactFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFormContractDigitalContactFragmentToNavigationPaymentConfirmation2(
      ) {
    // Leads to a nested confirmation graph; the trailing 2 belongs to the id name.
    return new ActionOnlyNavDirections(R.id.action_formContractDigitalContactFragment_to_navigation_payment_confirmation2);
  }

  @NonNull
  public static NavDirections actionFormContractDigitalContactFragmentToRenovationErrorFeedbackViewFragment5(
      ) {
    // Passes no arguments, so the error screen cannot learn the failure from this object.
    return new ActionOnlyNavDirections(R.id.action_formContractDigitalContactFragment_to_renovationErrorFeedbackViewFragment5);
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentSelf() {
    // Delegates, so the result equals what the graph-level method returns.
    return NavigationCoveragesDirections.actionClientDataEditContactViewFragmentSelf();
  }
}
