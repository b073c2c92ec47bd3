/*
 * Provides the single argument-free action from the EFI tow view to the reports navigation, as an
 * ActionOnlyNavDirections that wraps that id.
 */
package com.galvadex.lineadirecta.ui.tow.towState.towEfi;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowEfiViewFragmentDirections {
  private TowEfiViewFragmentDirections() {
  }

  /**
   * Returns a new object on every call, with no arguments attached.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionTowRoutingViewFragmentToNavigationReports() {
    return new ActionOnlyNavDirections(R.id.action_towRoutingViewFragment_to_navigation_reports);
  }
}
