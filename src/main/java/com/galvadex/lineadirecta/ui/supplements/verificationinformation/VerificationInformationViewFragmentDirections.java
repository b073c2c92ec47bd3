/*
 * Maps the verification information screen to its four outgoing actions, returning each as an
 * ActionOnlyNavDirections around its R.id action with an empty argument bundle.
 */
package com.galvadex.lineadirecta.ui.supplements.verificationinformation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class VerificationInformationViewFragmentDirections {
  private VerificationInformationViewFragmentDirections() {
  }

  /**
   * The review and non-review verification actions differ only by id; choosing the wrong factory
   * sends navigation to the other target.
   */
  @NonNull
  public static NavDirections actionVerificationInformationViewFragmentToGraphVerificationReview(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationInformationViewFragment_to_graphVerificationReview);
  }

  @NonNull
  public static NavDirections actionVerificationInformationViewFragmentToGraphVerification() {
    return new ActionOnlyNavDirections(R.id.action_verificationInformationViewFragment_to_graphVerification);
  }

  @NonNull
  public static NavDirections actionVerificationInformationViewFragmentToNavigationAppointmentUpdate(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationInformationViewFragment_to_navigation_appointment_update);
  }

  /**
   * The trailing 2 belongs to the action id, so the method name and the R.id entry must both keep
   * it.
   */
  @NonNull
  public static NavDirections actionVerificationInformationViewFragmentToAppointmentUpdateErrorMessageViewFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationInformationViewFragment_to_appointmentUpdateErrorMessageViewFragment2);
  }
}
