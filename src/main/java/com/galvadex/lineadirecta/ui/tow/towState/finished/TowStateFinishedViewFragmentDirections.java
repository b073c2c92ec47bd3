/*
 * Re-exports actions declared for the main navigation graph, so the finished-state screen can
 * reach them through its own directions class. Each method forwards straight to the
 * GraphMainDirections method of the same name and returns that result unchanged, adding no
 * arguments or state of its own. The class holds nothing and cannot be instantiated.
 */
package com.galvadex.lineadirecta.ui.tow.towState.finished;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;

public class TowStateFinishedViewFragmentDirections {
  private TowStateFinishedViewFragmentDirections() {
  }

  /**
   * Every method here is a pass-through, so changing where an action leads means editing the main
   * graph's directions, not this class.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    return GraphMainDirections.actionToExpiredSessionViewFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionToLoginViewFragment() {
    return GraphMainDirections.actionToLoginViewFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionToPollValorationFragment() {
    return GraphMainDirections.actionToPollValorationFragment();
  }

  /**
   * Keeps the documentation selector-to-detail name even though it is offered from this screen;
   * the call is forwarded unchanged.
   */
  @CheckResult
  @NonNull
  public static NavDirections actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment(
      ) {
    return GraphMainDirections.actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalDocumentsAndReceiptsViewFragment() {
    return GraphMainDirections.actionGlobalDocumentsAndReceiptsViewFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionToNavigationDocumentation() {
    return GraphMainDirections.actionToNavigationDocumentation();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalPollValorationFragment() {
    return GraphMainDirections.actionGlobalPollValorationFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalHomeDashboardViewFragment() {
    return GraphMainDirections.actionGlobalHomeDashboardViewFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalNavigationSuma() {
    return GraphMainDirections.actionGlobalNavigationSuma();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalNavigationSumaRegister() {
    return GraphMainDirections.actionGlobalNavigationSumaRegister();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalLightLoginViewFragment() {
    return GraphMainDirections.actionGlobalLightLoginViewFragment();
  }

  @CheckResult
  @NonNull
  public static NavDirections actionGlobalError() {
    return GraphMainDirections.actionGlobalError();
  }
}
