/*
 * Builds argument-free NavDirections for the actions that leave the damages screen, one toward the
 * injury report and two toward the add-damages screen. Callers hand the result to
 * NavController.navigate, which resolves the action id against the current destination.
 */
package com.galvadex.lineadirecta.ui.reports.damages;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class DamagesFragmentDirections {
  /**
   * The private constructor means the class only groups static factories.
   */
  private DamagesFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDamagesFragmentToReportInjuryViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_damagesFragment_to_reportInjuryViewFragment);
  }

  @NonNull
  public static NavDirections actionDamagesFragmentToDamagesAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_damagesFragment_to_damagesAddFragment);
  }

  @NonNull
  public static NavDirections actionDamagesFragmentToDamagesAddFragmentAlone() {
    return new ActionOnlyNavDirections(R.id.action_damagesFragment_to_damagesAddFragmentAlone);
  }
}
