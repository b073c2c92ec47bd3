/*
 * Gathers the navigation actions of the settings screen as parameterless static factories
 * returning NavDirections. The legal view and forgotten password actions are local: each wraps its
 * action id in an ActionOnlyNavDirections with an empty argument bundle. Every other factory
 * forwards to GraphMainDirections. Settings can thus reach the shared destinations, such as login,
 * expired session, the poll screens, documents and error, with the same actions the other screens
 * use.
 */
package com.galvadex.lineadirecta.ui.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class SettingsViewFragmentDirections {
  /**
   * Private: no instances, only static access.
   */
  private SettingsViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsViewFragmentToLegalViewFragment() {
    // Built anew on each call from the action id alone, so no data is attached for the legal view.
    return new ActionOnlyNavDirections(R.id.action_settingsViewFragment_to_legalViewFragment);
  }

  @NonNull
  public static NavDirections actionSettingsViewFragmentToForgottenPassword() {
    // Like the legal action it passes no arguments, so the forgotten password screen receives no
    // value from settings.
    return new ActionOnlyNavDirections(R.id.action_settingsViewFragment_to_forgotten_password);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // Pure delegation from here to the end of the class.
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
