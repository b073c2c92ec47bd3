/*
 * Wraps a single action id in an argument-free NavDirections; the class holds no state, and its
 * private constructor keeps it static-only.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class GraphVerificationDirections {
  private GraphVerificationDirections() {
  }

  @NonNull
  public static NavDirections actionGraphVerificationSelf() {
    return new ActionOnlyNavDirections(R.id.action_graphVerification_self);
  }
}
