/*
 * Supplies the single navigation action out of the tow request screen as a NavDirections value
 * that carries only an action id and no arguments.
 */
package com.galvadex.lineadirecta.ui.tow.towForm.towFormRequest;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowRequestingViewFragmentDirections {
  private TowRequestingViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionTowRequestingViewFragmentToTowSuccessRequestedViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towRequestingViewFragment_to_towSuccessRequestedViewFragment);
  }
}
