/*
 * Exposes the three actions leaving the capital coverages management screen, each returned as an
 * ActionOnlyNavDirections built from a fixed R.id with no arguments. Nothing is shared between
 * calls: each returns a new object, which a NavController resolves from the screen that is current
 * when navigate() runs.
 */
package com.galvadex.lineadirecta.ui.management.coverages.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ManagementCapitalCoveragesHomeViewFragmentDirections {
  /**
   * The constructor is private, so no instances exist and callers use only the static methods.
   */
  private ManagementCapitalCoveragesHomeViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManagementCapitalCoveragesViewFragmentToEditCapitalCoveragesViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementCapitalCoveragesViewFragment_to_editCapitalCoveragesViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementCapitalCoveragesViewFragmentToNavigationCoverages(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementCapitalCoveragesViewFragment_to_navigation_coverages);
  }

  @NonNull
  public static NavDirections actionManagementCapitalCoveragesViewFragmentToNavigationAdditionalCoverage(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementCapitalCoveragesViewFragment_to_navigation_additional_coverage);
  }
}
