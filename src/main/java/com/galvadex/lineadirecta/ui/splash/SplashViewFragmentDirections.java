/*
 * Holds the two navigation actions out of the splash screen, to the legal view or to the home
 * activity. Each is an ActionOnlyNavDirections built from its action id and carries no arguments.
 */
package com.galvadex.lineadirecta.ui.splash;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class SplashViewFragmentDirections {
  private SplashViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSplashViewFragmentToLegalViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashViewFragment_to_legalViewFragment);
  }

  @NonNull
  public static NavDirections actionSplashViewFragmentToHomeViewActivity() {
    return new ActionOnlyNavDirections(R.id.action_splashViewFragment_to_homeViewActivity);
  }
}
