/*
 * Offers three static factories, each wrapping a different action id in a new
 * ActionOnlyNavDirections with no arguments, ready for NavController.navigate.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationDirections {
  private NavigationDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalDamagesFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_damagesFragment);
  }

  /**
   * Uses an id distinct from the method above; any difference in where it leads lies in the graph
   * that defines that id.
   */
  @NonNull
  public static NavDirections actionGlobalDamagesFragment2() {
    return new ActionOnlyNavDirections(R.id.action_global_damagesFragment2);
  }

  @NonNull
  public static NavDirections actionGlobalDamagesFragmentBack() {
    return new ActionOnlyNavDirections(R.id.action_global_damagesFragmentBack);
  }
}
