/*
 * Provides the one navigation action out of the legal view, to the home activity, as an
 * ActionOnlyNavDirections that carries no arguments.
 */
package com.galvadex.lineadirecta.ui.splash.legal;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class LegalViewFragmentDirections {
  private LegalViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLegalViewFragmentToHomeViewActivity() {
    return new ActionOnlyNavDirections(R.id.action_legalViewFragment_to_homeViewActivity);
  }
}
