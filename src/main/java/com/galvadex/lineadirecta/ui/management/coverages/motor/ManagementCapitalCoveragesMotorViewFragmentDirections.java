/*
 * Supplies static factories for the two navigation actions that leave the motor capital-coverages
 * screen, one to coverages and one to additional coverage. Each call builds a new
 * ActionOnlyNavDirections that holds only an R.id action and no arguments, which the caller passes
 * to a NavController.
 */
package com.galvadex.lineadirecta.ui.management.coverages.motor;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ManagementCapitalCoveragesMotorViewFragmentDirections {
  private ManagementCapitalCoveragesMotorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionManagementCapitalCoveragesMotorViewFragmentToNavigationCoverages(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementCapitalCoveragesMotorViewFragment_to_navigation_coverages);
  }

  @NonNull
  public static NavDirections actionManagementCapitalCoveragesMotorViewFragmentToNavigationAdditionalCoverage(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementCapitalCoveragesMotorViewFragment_to_navigation_additional_coverage);
  }
}
