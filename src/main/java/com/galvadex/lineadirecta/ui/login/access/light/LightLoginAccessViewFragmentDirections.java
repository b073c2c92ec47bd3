/*
 * Supplies the navigation actions the light login screen can fire, as static factories returning
 * NavDirections that a NavController navigates with. Six methods wrap a fixed R.id action in an
 * ActionOnlyNavDirections, which carries that id and an empty argument Bundle. The other twelve
 * forward to GraphMainDirections, so graph-wide actions can also be reached through this class. No
 * state is shared: each call builds or fetches its own directions object, and no method takes
 * arguments.
 */
package com.galvadex.lineadirecta.ui.login.access.light;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class LightLoginAccessViewFragmentDirections {
  /**
   * Private, so the class is used only through its static methods and holds no instance state.
   */
  private LightLoginAccessViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentToWebFragment() {
    // navigate() looks this id up from the destination that is current when it runs and then from
    // its parent graphs. If neither an action nor a destination with that id is found from there,
    // it throws IllegalArgumentException, so call it only while this screen is showing.
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_to_webFragment);
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentToHomeViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_to_homeViewFragment);
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentToLegalViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_to_legalViewFragment);
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentToForgottenpassword() {
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_to_forgottenpassword);
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentToTutorialViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_to_tutorialViewFragment);
  }

  @NonNull
  public static NavDirections actionLightLoginViewFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_lightLoginViewFragment_self);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // From here down, each method only forwards to GraphMainDirections, so the object returned and
    // any arguments it carries are decided there. Changing a global action means changing
    // GraphMainDirections, not this class.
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
