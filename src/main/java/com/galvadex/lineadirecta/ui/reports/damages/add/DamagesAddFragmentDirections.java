/*
 * Provides NavDirections for leaving the add-damages screen. Two local actions toward the
 * other-damage and front-damage screens are built here with empty arguments. Three global damages
 * actions are passed straight through from NavigationDirections. Routing those through the shared
 * class keeps their action ids identical to the ones the front/rear and other damage screens
 * expose.
 */
package com.galvadex.lineadirecta.ui.reports.damages.add;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationDirections;
import com.galvadex.lineadirecta.R;

public class DamagesAddFragmentDirections {
  private DamagesAddFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionDamagesAddFragmentToDamagesOtherFragment() {
    return new ActionOnlyNavDirections(R.id.action_damagesAddFragment_to_damagesOtherFragment);
  }

  @NonNull
  public static NavDirections actionDamagesAddFragmentToDamagesFrontFragment() {
    return new ActionOnlyNavDirections(R.id.action_damagesAddFragment_to_damagesFrontFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDamagesFragment() {
    // Returns whatever NavigationDirections builds, and adds no arguments here.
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
