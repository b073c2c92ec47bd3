/*
 * Gives the inside info screen the same two routes as the documentation info screen, the
 * verification form and the review graph's self action, but with its own action id for the form.
 */
package com.galvadex.lineadirecta.ui.verification.info.inside;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphVerificationReviewDirections;
import com.galvadex.lineadirecta.R;

public class VerificationInsideInfoViewFragmentDirections {
  private VerificationInsideInfoViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationInsideInfoViewFragmentToVerificationFormViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationInsideInfoViewFragment_to_verificationFormViewFragment);
  }

  /**
   * Delegates unchanged and adds no arguments.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionGraphVerificationReviewSelf() {
    return GraphVerificationReviewDirections.actionGraphVerificationReviewSelf();
  }
}
