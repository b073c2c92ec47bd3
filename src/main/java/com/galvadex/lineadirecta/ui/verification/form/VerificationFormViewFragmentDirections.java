/*
 * Offers the verification form's exits: forward to the photo confirmation, back to the
 * distributor, and the review graph's self action. The first two are built as
 * ActionOnlyNavDirections without arguments.
 */
package com.galvadex.lineadirecta.ui.verification.form;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphVerificationReviewDirections;
import com.galvadex.lineadirecta.R;

public class VerificationFormViewFragmentDirections {
  private VerificationFormViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationFormViewFragmentToVerificationPhotoConfirmViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationFormViewFragment_to_verificationPhotoConfirmViewFragment);
  }

  /**
   * Returning to the distributor uses an action id separate from the distributor's own outgoing
   * actions, so both directions must exist in the graph.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionVerificationFormViewFragmentToVerificationDistributorViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationFormViewFragment_to_verificationDistributorViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGraphVerificationReviewSelf() {
    return GraphVerificationReviewDirections.actionGraphVerificationReviewSelf();
  }
}
