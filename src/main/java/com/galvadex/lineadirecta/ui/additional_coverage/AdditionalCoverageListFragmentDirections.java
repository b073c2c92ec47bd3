/*
 * Gives a single argument-free NavDirections that a NavController follows from the additional
 * coverage list to the coverages destination.
 */
package com.galvadex.lineadirecta.ui.additional_coverage;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class AdditionalCoverageListFragmentDirections {
  /**
   * The private constructor keeps the class static-only.
   */
  private AdditionalCoverageListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAdditionalCoverageListToNavigationCoverages() {
    // A new ActionOnlyNavDirections is built on each call, holding only this action id and an
    // empty argument bundle.
    return new ActionOnlyNavDirections(R.id.action_additionalCoverageList_to_navigation_coverages);
  }
}
