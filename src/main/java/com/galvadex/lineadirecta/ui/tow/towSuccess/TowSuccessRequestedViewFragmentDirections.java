/*
 * Supplies the one argument-free action from the tow-requested success screen to the reservation
 * summary, as ActionOnlyNavDirections over its own id.
 */
package com.galvadex.lineadirecta.ui.tow.towSuccess;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowSuccessRequestedViewFragmentDirections {
  private TowSuccessRequestedViewFragmentDirections() {
  }

  /**
   * Mirrors the changed-success screen's action but uses a separate id, because an action is
   * looked up from the screen that fires it.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionTowSuccessRequestedViewFragmentToTowReservationResumeViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towSuccessRequestedViewFragment_to_towReservationResumeViewFragment);
  }
}
