/*
 * Wraps the single action from the report detail screen to the report involved screen as
 * NavDirections with an empty argument bundle, ready for NavController.navigate.
 */
package com.galvadex.lineadirecta.ui.reports.detail;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportDetailViewFragmentDirections {
  private ReportDetailViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportDetailViewFragmentToReportInvolvedViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_reportDetailViewFragment_to_reportInvolvedViewFragment);
  }
}
