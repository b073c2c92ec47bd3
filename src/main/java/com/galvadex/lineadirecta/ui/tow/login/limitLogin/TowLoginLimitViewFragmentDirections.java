/*
 * Exposes navigation factories for the login-limit screen, none of which points at a destination
 * of its own. All twelve methods forward to GraphMainDirections and return its NavDirections
 * unchanged, so only the main graph's global actions are reachable through this class. It holds no
 * state.
 */
package com.galvadex.lineadirecta.ui.tow.login.limitLogin;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;

public class TowLoginLimitViewFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private TowLoginLimitViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // To change what a global action does, edit GraphMainDirections or the graph rather than this
    // forwarding call. Methods with the same name exist in the other Directions classes that share
    // these actions.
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
