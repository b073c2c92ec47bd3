/*
 * Forwards the hire-insurance tab's shared navigation actions to GraphMainDirections, returning
 * each NavDirections it produces unchanged for a NavController to follow. Owning no state and
 * taking no parameters, every factory is independent of the others and of call order. Any change
 * to a target or argument belongs in GraphMainDirections, since these methods add nothing.
 */
package com.galvadex.lineadirecta.ui.tabbar.hireinsurance;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;

public class HireInsuranceViewFragmentDirections {
  /**
   * Private constructor blocks instantiation of this static-only class.
   */
  private HireInsuranceViewFragmentDirections() {
  }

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

  /**
   * The source-to-destination name refers to documentation screens, yet the call is the same plain
   * forward as the rest.
   */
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

  /**
   * Sits beside actionGlobalNavigationSuma as a separate action with its own GraphMainDirections
   * method; the two are not substitutes.
   */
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
