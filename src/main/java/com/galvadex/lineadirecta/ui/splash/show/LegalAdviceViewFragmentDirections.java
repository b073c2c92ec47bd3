/*
 * Exposes the navigation actions available from the legal advice screen. It defines no local
 * action ids and imports no R class, so every factory forwards directly to the same-named
 * GraphMainDirections method. The screen can therefore reach only graph-wide destinations such as
 * login, expired session, documentation, the poll screens, home dashboard, the Suma flows and the
 * error screen. Each factory takes no parameters and holds no state.
 */
package com.galvadex.lineadirecta.ui.splash.show;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;

public class LegalAdviceViewFragmentDirections {
  /**
   * Private constructor keeps the class static-only.
   */
  private LegalAdviceViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // GraphMainDirections alone decides the returned NavDirections, including its action id and
    // arguments; change the action there, not here.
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
