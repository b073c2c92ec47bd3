/*
 * Provides NavDirections for leaving the front/rear damage screen. One local action back toward
 * the add-damages screen is built with empty arguments. Three global damages actions are delegated
 * to NavigationDirections, the same three the add and other damage screens expose.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationDirections;
import com.galvadex.lineadirecta.R;

public class DamagesFrontRearFragmentDirections {
  private DamagesFrontRearFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDamagesFrontFragmentToDamagesAddFragment() {
    return new ActionOnlyNavDirections(R.id.action_damagesFrontFragment_to_damagesAddFragment);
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
    // Because it delegates, any change to this global action in NavigationDirections applies here
    // as well.
    return NavigationDirections.actionGlobalDamagesFragmentBack();
  }
}
