/*
 * Wraps the one action from the involved selector screen back to the report involved screen as
 * NavDirections without arguments. It is the counterpart of that screen's action into the
 * selector.
 */
package com.galvadex.lineadirecta.ui.reports.involved.selector;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ReportInvolvedSelectorViewFragmentDirections {
  private ReportInvolvedSelectorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionReportInvolvedSelectorViewFragmentToReportInvolvedViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_reportInvolvedSelectorViewFragment_to_reportInvolvedViewFragment);
  }
}
