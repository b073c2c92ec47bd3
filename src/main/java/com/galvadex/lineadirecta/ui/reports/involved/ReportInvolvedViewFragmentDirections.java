/*
 * Supplies two argument-free NavDirections out of the report involved screen, one to its selector
 * screen and one on to the damages screen. The selector's own directions class holds the matching
 * action back here, so the two screens can move back and forth.
 */
package com.galvadex.lineadirecta.ui.reports.involved;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportInvolvedViewFragmentDirections {
  private ReportInvolvedViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportInvolvedViewFragmentToReportInvolvedSelectorViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_reportInvolvedViewFragment_to_reportInvolvedSelectorViewFragment);
  }

  @NonNull
  public static NavDirections actionReportInvolvedViewFragmentToDamagesFragment() {
    return new ActionOnlyNavDirections(R.id.action_reportInvolvedViewFragment_to_damagesFragment);
  }
}
