/*
 * Lists the navigation actions reachable from the forgotten-password screen as static
 * NavDirections factories. One method, the route back to login, wraps its own action id in an
 * ActionOnlyNavDirections with no arguments. Every other method forwards unchanged to
 * GraphMainDirections, giving the same twelve global actions that the light and remembered login
 * direction classes expose.
 */
package com.galvadex.lineadirecta.ui.login.access.passwordforgotten;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class PasswordForgottenViewFragmentDirections {
  /**
   * No instances can be made, because the constructor is private and every member is static.
   */
  private PasswordForgottenViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionForgottenpasswordTologin() {
    // The returned object carries only this id and an empty Bundle, so any data the login screen
    // needs must reach it some way other than through these directions.
    return new ActionOnlyNavDirections(R.id.action_forgottenpassword_tologin);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // Forwarding keeps a single definition of the global action, and this method adds only an
    // alias on this class. Whatever GraphMainDirections returns is passed back unchanged.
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
