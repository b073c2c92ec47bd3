/*
 * Gives the documentation info screen two argument-free routes: on to the verification form
 * through its own action id, or the verification review graph's self action forwarded from
 * GraphVerificationReviewDirections.
 */
package com.galvadex.lineadirecta.ui.verification.info.documentation;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphVerificationReviewDirections;
import com.galvadex.lineadirecta.R;

public class VerificationDocumentationInfoViewFragmentDirections {
  private VerificationDocumentationInfoViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationDocumentationInfoViewFragmentToVerificationFormViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationDocumentationInfoViewFragment_to_verificationFormViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGraphVerificationReviewSelf() {
    return GraphVerificationReviewDirections.actionGraphVerificationReviewSelf();
  }
}
