/*
 * Returns a NavDirections that carries one action id and no arguments, for passing to a
 * NavController; the private constructor blocks instantiation.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class GraphVerificationReviewDirections {
  private GraphVerificationReviewDirections() {
  }

  @NonNull
  public static NavDirections actionGraphVerificationReviewSelf() {
    return new ActionOnlyNavDirections(R.id.action_graphVerificationReview_self);
  }
}
