/*
 * Lists the three argument-free exits from the no-EFI tow state screen: to its map view, to the
 * EFI view and to the finished state. Each is a new ActionOnlyNavDirections around one R.id
 * action.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowStateNoEfiViewFragmentDirections {
  private TowStateNoEfiViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowStateNoEfiViewFragmentToTowStateNoEfiMapViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towStateNoEfiViewFragment_to_towStateNoEfiMapViewFragment);
  }

  /**
   * The trailing digits belong to the action id in R and must match it exactly; if that id is
   * renamed, this line no longer compiles.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionTowStateNoEfiViewFragmentToTowEfiViewFragment3() {
    return new ActionOnlyNavDirections(R.id.action_towStateNoEfiViewFragment_to_towEfiViewFragment3);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowStateNoEfiViewFragmentToTowStateFinishedViewFragment4() {
    return new ActionOnlyNavDirections(R.id.action_towStateNoEfiViewFragment_to_towStateFinishedViewFragment4);
  }
}
