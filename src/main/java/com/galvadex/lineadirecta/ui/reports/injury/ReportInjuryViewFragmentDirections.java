/*
 * Supplies two argument-free NavDirections out of the injury report screen, one to the reports
 * management destination and one to the poll valoration screen. Callers pass either one to
 * NavController.navigate.
 */
package com.galvadex.lineadirecta.ui.reports.injury;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportInjuryViewFragmentDirections {
  private ReportInjuryViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportInjuryViewFragmentToNavigationReportsManagement() {
    return new ActionOnlyNavDirections(R.id.action_reportInjuryViewFragment_to_navigation_reports_management);
  }

  @NonNull
  public static NavDirections actionReportInjuryViewFragmentToPollValorationFragment2() {
    // The target receives no arguments from this action.
    return new ActionOnlyNavDirections(R.id.action_reportInjuryViewFragment_to_pollValorationFragment2);
  }
}
