/*
 * Supplies the one navigation action leaving the report type screen, as argument-free
 * NavDirections for NavController.navigate.
 */
package com.galvadex.lineadirecta.ui.reports;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportTypeViewFragmentDirections {
  private ReportTypeViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportsTypeViewFragmentToReportTwoVehiclesFragment() {
    // A fresh object per call, and its argument bundle stays empty.
    return new ActionOnlyNavDirections(R.id.action_reportsTypeViewFragment_to_reportTwoVehiclesFragment);
  }
}
