/*
 * Supplies the one argument-free action from the tow-changed success screen to the reservation
 * summary, wrapping its action id in ActionOnlyNavDirections for NavController.navigate.
 */
package com.galvadex.lineadirecta.ui.tow.towSuccess;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowSuccessChangedViewFragmentDirections {
  private TowSuccessChangedViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowSuccessChangedViewFragmentToTowReservationResumeViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towSuccessChangedViewFragment_to_towReservationResumeViewFragment);
  }
}
