/*
 * Gathers the navigation actions available from the remembered-login screen as static factories of
 * NavDirections. Six methods wrap a fixed R.id action in an ActionOnlyNavDirections holding no
 * arguments, covering routes such as the web view, home, legal text and the light login screen.
 * The remaining twelve delegate to GraphMainDirections with no change. Callers pass the result to
 * a NavController, which looks the action up from whichever destination is current at that moment.
 */
package com.galvadex.lineadirecta.ui.login.access.remember;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class RememberedLoginAccessViewFragmentDirections {
  /**
   * The constructor is private, so nothing creates instances, and the class serves only as a
   * holder of static factories.
   */
  private RememberedLoginAccessViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRememberedLoginViewFragmentToWebFragment() {
    return new ActionOnlyNavDirections(R.id.action_rememberedLoginViewFragment_to_webFragment);
  }

  @NonNull
  public static NavDirections actionRememberedLoginViewFragmentToHomeViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_rememberedLoginViewFragment_to_homeViewFragment);
  }

  @NonNull
  public static NavDirections actionRememberedLoginViewFragmentToLightLoginViewFragment() {
    // Moves from the remembered form to the light login screen. ActionOnlyNavDirections sends an
    // empty Bundle, so nothing typed on this screen is handed over by the directions themselves.
    return new ActionOnlyNavDirections(R.id.action_rememberedLoginViewFragment_to_lightLoginViewFragment);
  }

  @NonNull
  public static NavDirections actionRememberedLoginViewFragmentToLegalViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_rememberedLoginViewFragment_to_legalViewFragment);
  }

  @NonNull
  public static NavDirections actionRememberedLoginViewFragmentToTowSelectorViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_rememberedLoginViewFragment_to_towSelectorViewFragment);
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentToForgottenpassword() {
    // Reuses the action id that LightLoginAccessViewFragmentDirections uses for the same route, so
    // both classes produce directions with the identical R.id value.
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_to_forgottenpassword);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // Each method from here on forwards to GraphMainDirections, so what it returns, and whether it
    // carries arguments, is decided there.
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
  public static NavDirections actionGlobalDocumentsAndReceiptsViewFragment(
      ) {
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
  public static NavDirections actionGlobalLightLoginViewFragment(
      ) {
    return GraphMainDirections.actionGlobalLightLoginViewFragment();
  }

  @NonNull
  public static NavDirections actionGlobalError() {
    return GraphMainDirections.actionGlobalError();
  }
}
