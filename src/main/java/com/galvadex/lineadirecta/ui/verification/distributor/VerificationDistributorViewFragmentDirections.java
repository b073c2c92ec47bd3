/*
 * Holds the navigation choices of the verification distributor screen. Five argument-free actions
 * lead to the outside info, inside info, form, picture upload and documentation info screens, each
 * a new ActionOnlyNavDirections over an id from R. A sixth, the self action, is forwarded to
 * GraphVerificationReviewDirections. The inside info and documentation info screens lead on to the
 * form, which can return here.
 */
package com.galvadex.lineadirecta.ui.verification.distributor;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphVerificationReviewDirections;
import com.galvadex.lineadirecta.R;

public class VerificationDistributorViewFragmentDirections {
  private VerificationDistributorViewFragmentDirections() {
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationDistributorViewFragmentToOutsideInfoViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_verificationDistributorViewFragment_to_outsideInfoViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationDistributorViewFragmentToVerificationInsideInfoViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationDistributorViewFragment_to_verificationInsideInfoViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationDistributorViewFragmentToVerificationFormViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationDistributorViewFragment_to_verificationFormViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationDistributorViewFragmentToPictureVerificationVerificationUploadViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationDistributorViewFragment_to_pictureVerificationVerificationUploadViewFragment);
  }

  @CheckResult
  @NonNull
  public static NavDirections actionVerificationDistributorViewFragmentToVerificationDocumentationInfoViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_verificationDistributorViewFragment_to_verificationDocumentationInfoViewFragment);
  }

  /**
   * Forwards to the verification review graph's own self action unchanged; the same method appears
   * in the other verification directions classes.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionGraphVerificationReviewSelf() {
    return GraphVerificationReviewDirections.actionGraphVerificationReviewSelf();
  }
}
