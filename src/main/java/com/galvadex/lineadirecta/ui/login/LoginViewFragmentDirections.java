/*
 * Builds the navigation requests available from the login screen as NavDirections objects that
 * callers pass to NavController.navigate. The methods near the top wrap action ids from R.id in
 * ActionOnlyNavDirections, giving a request with that id and an empty argument Bundle. The later
 * methods forward unchanged to GraphMainDirections for actions shared with other screens. No
 * fields exist, so results depend only on the method called.
 */
package com.galvadex.lineadirecta.ui.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

@SuppressWarnings("all")
public class LoginViewFragmentDirections {
  /**
   * Private so that the class is used only through its static factories.
   */
  private LoginViewFragmentDirections() {
  }

  /**
   * No arguments travel with any of these local actions, so a destination that needs input must
   * obtain it from somewhere other than this request's Bundle.
   */
  @NonNull
  public static NavDirections actionLoginViewFragmentToLightLoginViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_LoginViewFragment_to_lightLoginViewFragment);
  }

  @NonNull
  public static NavDirections actionLoginViewFragmentToRememberedLoginViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_LoginViewFragment_to_rememberedLoginViewFragment);
  }

  @NonNull
  public static NavDirections actionLoginViewFragmentToWebFragment() {
    return new ActionOnlyNavDirections(R.id.action_LoginViewFragment_to_webFragment);
  }

  @NonNull
  public static NavDirections actionLoginViewFragmentToPictureVerificationLoginViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_LoginViewFragment_to_pictureVerificationLoginViewFragment);
  }

  @NonNull
  public static NavDirections actionLoginViewFragmentToTowLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_LoginViewFragment_to_towLoginFragment);
  }

  /**
   * This action id starts with an all lower-case loginviewfragment, unlike the capitalised
   * LoginViewFragment ids around it, and the method name follows that spelling, so searches must
   * use the exact casing.
   */
  @NonNull
  public static NavDirections actionLoginviewfragmentToFirstLogin() {
    return new ActionOnlyNavDirections(R.id.action_loginviewfragment_to_first_login);
  }

  /**
   * This id is also spelled with a lower-case loginViewFragment. It is a separate action from
   * actionGlobalHomeDashboardViewFragment below, so the two may go through different action
   * entries.
   */
  @NonNull
  public static NavDirections actionLoginViewFragmentToHomeViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginViewFragment_to_homeViewFragment);
  }

  /**
   * Every method from here on returns whatever GraphMainDirections builds, so the login screen
   * shares these actions with the home dashboard and web view classes.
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
