/*
 * Supplies the single navigation action out of this location-search screen: a static factory wraps
 * one action id in an ActionOnlyNavDirections with no arguments.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportVehiclesSearchLocationFragmentDirections {
  /**
   * Private so the class is used only through its static factory.
   */
  private ReportVehiclesSearchLocationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesSearchLocationFragmentToReportTwoVehiclesFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesSearchLocationFragment_to_reportTwoVehiclesFragment);
  }
}
