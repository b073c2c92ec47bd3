/*
 * Offers two argument-free actions from the Suma tutorial screen, one to the police selector and
 * one straight to the accept-conditions screen, each wrapping its R.id action in an
 * ActionOnlyNavDirections.
 */
package com.galvadex.lineadirecta.ui.suma.tutorial;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class SumaTutorialViewFragmentDirections {
  /**
   * Not instantiable; only the static factories are used.
   */
  private SumaTutorialViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSumaTutorialViewFragment2ToSumaPoliceSelectorViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_sumaTutorialViewFragment2_to_sumaPoliceSelectorViewFragment2);
  }

  @NonNull
  public static NavDirections actionSumaTutorialViewFragment2ToSumaAcceptsConditionsViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_sumaTutorialViewFragment2_to_sumaAcceptsConditionsViewFragment);
  }
}
