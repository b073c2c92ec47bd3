/*
 * Provides NavDirections for leaving the other-damage screen. A local action leads to the
 * add-damages screen with no arguments. The three global damages actions simply forward to
 * NavigationDirections, matching the front/rear damage screen's set.
 */
package com.galvadex.lineadirecta.ui.reports.damages.other;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationDirections;
import com.galvadex.lineadirecta.R;

public class DamagesOtherFragmentDirections {
  private DamagesOtherFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDamagesOtherFragmentToDamagesAddFragment() {
    // If this action id cannot be resolved from the current destination, NavController.navigate
    // throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_damagesOtherFragment_to_damagesAddFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDamagesFragment() {
    return NavigationDirections.actionGlobalDamagesFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDamagesFragment2() {
    return NavigationDirections.actionGlobalDamagesFragment2();
  }

  @NonNull
  public static NavDirections actionGlobalDamagesFragmentBack() {
    return NavigationDirections.actionGlobalDamagesFragmentBack();
  }
}
