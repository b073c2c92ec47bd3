/*
 * Supplies argument-free NavDirections for leaving the report opened warning screen, including
 * actions whose ids name other screens as their source. NavController.navigate throws
 * IllegalArgumentException when it cannot resolve such an id from the current destination.
 */
package com.galvadex.lineadirecta.ui.reports.opened;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportOpenedWarningFragmentDirections {
  private ReportOpenedWarningFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToReportDetailViewFragment() {
    // Uses the same action id that ReportVehiclesFragmentDirections returns under this name, so
    // both classes navigate the same way.
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_reportDetailViewFragment);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToDamagesAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_damagesAddFragment);
  }

  @NonNull
  public static NavDirections actionReportOpenedWarningFragmentToNavigationReportsManagement() {
    return new ActionOnlyNavDirections(R.id.action_reportOpenedWarningFragment_to_navigation_reports_management);
  }

  @NonNull
  public static NavDirections actionCustomGoBack() {
    // No screen appears in this action id's name, so where it leads is set entirely by the
    // navigation graph.
    return new ActionOnlyNavDirections(R.id.action_custom_go_back);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToNavigationReceipts() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_navigation_receipts);
  }
}
