/*
 * Static factories returning argument-free ActionOnlyNavDirections for the two navigation actions
 * tied to the penalties screen, with each call creating a new instance.
 */
package com.galvadex.lineadirecta.ui.penalty.penalties;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class PenaltiesViewFragmentDirections {
  /**
   * Private constructor keeps the class static-only.
   */
  private PenaltiesViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPenaltySelectorPoliceToPenaltiesViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_penaltySelectorPolice_to_penaltiesViewFragment);
  }

  @NonNull
  public static NavDirections actionPenaltiesViewFragmentToNavigationCoverages() {
    return new ActionOnlyNavDirections(R.id.action_penaltiesViewFragment_to_navigation_coverages);
  }
}
