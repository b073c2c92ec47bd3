/*
 * Supplies three argument-free NavDirections out of the report management detail screen, toward
 * its documentation, summary and police detail screens. Each method returns a new
 * ActionOnlyNavDirections holding only the action id, which NavController.navigate resolves from
 * the current destination.
 */
package com.galvadex.lineadirecta.ui.reports.managementdetail;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportManagementDetailViewFragmentDirections {
  private ReportManagementDetailViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportManagementDetailViewFragmentToReportDocumentationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_reportManagementDetailViewFragment_to_reportDocumentationViewFragment);
  }

  @NonNull
  public static NavDirections actionReportManagementDetailViewFragmentToReportSummaryViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_reportManagementDetailViewFragment_to_reportSummaryViewFragment);
  }

  @NonNull
  public static NavDirections actionReportManagementDetailViewFragmentToPoliceDetailFragment() {
    // The police detail screen receives an empty argument bundle from this action.
    return new ActionOnlyNavDirections(R.id.action_reportManagementDetailViewFragment_to_policeDetailFragment);
  }
}
