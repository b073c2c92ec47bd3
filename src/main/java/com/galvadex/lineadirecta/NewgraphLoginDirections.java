/*
 * Provides one static method that wraps a fixed action id in an ActionOnlyNavDirections, so the
 * navigation it triggers passes no arguments.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NewgraphLoginDirections {
  private NewgraphLoginDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalClientDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_clientDataFragment);
  }
}
