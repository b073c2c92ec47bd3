/*
 * Builds, on each call, a new argument-free NavDirections holding one fixed action id for
 * NavController navigation; the class itself is never instantiated.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavigationCoveragesDirections {
  private NavigationCoveragesDirections() {
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_clientDataEditContactViewFragment_self);
  }
}
