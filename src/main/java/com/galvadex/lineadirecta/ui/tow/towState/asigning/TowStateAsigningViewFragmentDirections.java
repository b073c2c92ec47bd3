/*
 * Exposes the one argument-free action that leads from the assigning-state screen back to home, as
 * an ActionOnlyNavDirections around its action id.
 */
package com.galvadex.lineadirecta.ui.tow.towState.asigning;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowStateAsigningViewFragmentDirections {
  private TowStateAsigningViewFragmentDirections() {
  }

  /**
   * Ignoring the returned value has no effect; it must be passed to navigate.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionTowStateAsigningViewFragmentToHomeViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towStateAsigningViewFragment_to_homeViewFragment);
  }
}
