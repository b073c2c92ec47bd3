/*
 * Offers three argument-free navigation actions from the reservation summary screen, each built as
 * a new ActionOnlyNavDirections that wraps one action id from R. Callers hand the result to
 * NavController.navigate, which resolves the id against the current destination, so these work
 * only while that screen is the one showing.
 */
package com.galvadex.lineadirecta.ui.tow.towReservationResume;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowReservationResumeViewFragmentDirections {
  /**
   * Private so that the class serves only as a holder of static factories and is never
   * instantiated.
   */
  private TowReservationResumeViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowReservationResumeViewFragmentToTowCalendarReservationViewFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towReservationResumeViewFragment_to_towCalendarReservationViewFragment2);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowReservationResumeViewFragmentToTowEfiViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towReservationResumeViewFragment_to_towEfiViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowReservationResumeViewFragmentToTowNoEfiViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towReservationResumeViewFragment_to_towNoEfiViewFragment);
  }
}
