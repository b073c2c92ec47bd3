/*
 * Supplies factory methods that turn navigation action resource ids into NavDirections objects for
 * a NavController. Each method builds a fresh ActionOnlyNavDirections around one fixed id, so the
 * result carries no arguments and the destination receives an empty bundle. The class holds no
 * state, and the methods can be called in any order. Which screen opens is decided by the
 * navigation graph that defines each id, not here.
 */
package com.galvadex.lineadirecta;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class GraphMainDirections {
  /**
   * Private, so the class is only a holder of static methods and is never instantiated.
   */
  private GraphMainDirections() {
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_expiredSessionViewFragment);
  }

  @NonNull
  public static NavDirections actionToLoginViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_loginViewFragment);
  }

  @NonNull
  public static NavDirections actionToPollValorationFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_pollValorationFragment);
  }

  /**
   * Like every method here, it takes no parameters. Navigating with the result throws an
   * IllegalArgumentException if this action cannot be reached from the current destination.
   */
  @NonNull
  public static NavDirections actionDocumentationSelectorViewFragmentToDocumentationDetailViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_documentationSelectorViewFragment_to_documentationDetailViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalDocumentsAndReceiptsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_documentsAndReceiptsViewFragment);
  }

  @NonNull
  public static NavDirections actionToNavigationDocumentation() {
    return new ActionOnlyNavDirections(R.id.action_to_navigation_documentation);
  }

  @NonNull
  public static NavDirections actionGlobalPollValorationFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_pollValorationFragment);
  }

  @NonNull
  public static NavDirections actionGlobalHomeDashboardViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_homeDashboardViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSuma() {
    return new ActionOnlyNavDirections(R.id.action_global_navigation_suma);
  }

  @NonNull
  public static NavDirections actionGlobalNavigationSumaRegister() {
    return new ActionOnlyNavDirections(R.id.action_global_navigation_suma_register);
  }

  @NonNull
  public static NavDirections actionGlobalLightLoginViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_lightLoginViewFragment);
  }

  @NonNull
  public static NavDirections actionGlobalError() {
    return new ActionOnlyNavDirections(R.id.action_global_error);
  }
}
