/*
 * Supplies argument-free NavDirections for every action out of the report vehicles form. The
 * targets are location search, documents and receipts, the opened-report warning, add damages,
 * report detail, and the receipts and receipts refunds destinations. Each method returns a new
 * ActionOnlyNavDirections that holds only its action id, so the target receives an empty argument
 * bundle.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.form;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportVehiclesFragmentDirections {
  private ReportVehiclesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToReportTwoVehiclesSearchLocationFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_reportTwoVehiclesSearchLocationFragment);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToDocumentsAndReceiptsViewFragment3() {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_documentsAndReceiptsViewFragment3);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToReportOpenedWarningFragment2() {
    // Actions out of the warning screen live in its own directions class, and two of them reuse
    // ids from this class.
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_reportOpenedWarningFragment2);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToDamagesAddFragment() {
    // Shares its id with ReportOpenedWarningFragmentDirections, so either class can be used to
    // reach the add-damages screen.
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_damagesAddFragment);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToReportDetailViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_reportDetailViewFragment);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToNavigationReceiptsRefunds() {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_navigation_receipts_refunds);
  }

  @NonNull
  public static NavDirections actionReportTwoVehiclesFragmentToNavigationReceipts() {
    return new ActionOnlyNavDirections(R.id.action_reportTwoVehiclesFragment_to_navigation_receipts);
  }
}
