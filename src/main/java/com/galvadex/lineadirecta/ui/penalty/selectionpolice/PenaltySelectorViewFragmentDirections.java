/*
 * Navigation directions for the penalty selector screen: one action is built here from an R.id
 * value, and the rest forward unchanged to GraphMainDirections. Forwarding keeps the ids and
 * construction of the shared main-graph actions in one place, so callers here reach them through
 * this class without importing the main graph's class. None of the methods take arguments, so no
 * values travel with any of these actions.
 */
package com.galvadex.lineadirecta.ui.penalty.selectionpolice;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class PenaltySelectorViewFragmentDirections {
  private PenaltySelectorViewFragmentDirections() {
  }

  /**
   * This is the only action in this class that references its own id rather than forwarding.
   */
  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToPenaltyDetail() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_penaltyDetail);
  }

  /**
   * From here on, each method returns whatever the same-named GraphMainDirections method returns,
   * so changing that class changes the behaviour here.
   */
  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    return GraphMainDirections.actionToExpiredSessionViewFragment();
  }

  @NonNull
  public static NavDirections actionToLoginViewFragment() {
    return GraphMainDirections.actionToLoginViewFragment();
  }

  @NonNull
  public static NavDirections actionToPollValorationFragment() {
    return GraphMainDirections.actionToPollValorationFragment();
  }

  @NonNull
  public static NavDirections actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment(
      ) {
    return GraphMainDirections.actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalDocumentsAndReceiptsViewFragment() {
    return GraphMainDirections.actionGlobalDocumentsAndReceiptsViewFragment();
  }

  @NonNull
  public static NavDirections actionToNavigationDocumentation() {
    return GraphMainDirections.actionToNavigationDocumentation();
  }

  @NonNull
  public static NavDirections actionGlobalPollValorationFragment() {
    return GraphMainDirections.actionGlobalPollValorationFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeDashboardViewFragment() {
    return GraphMainDirections.actionGlobalHomeDashboardViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSuma() {
    return GraphMainDirections.actionGlobalNavigationSuma();
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSumaRegister() {
    return GraphMainDirections.actionGlobalNavigationSumaRegister();
  }

  @NonNull
  public static NavDirections actionGlobalLightLoginViewFragment() {
    return GraphMainDirections.actionGlobalLightLoginViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalError() {
    return GraphMainDirections.actionGlobalError();
  }
}
