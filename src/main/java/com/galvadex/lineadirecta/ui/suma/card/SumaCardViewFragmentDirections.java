/*
 * Builds the four actions leaving the Suma card screen, each as an ActionOnlyNavDirections around
 * an R.id action id, so none of the targets receives arguments.
 */
package com.galvadex.lineadirecta.ui.suma.card;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class SumaCardViewFragmentDirections {
  /**
   * Private constructor: the class only holds static factories.
   */
  private SumaCardViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSumaCardViewFragment3ToSumaAcumulatedDiscountViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_sumaCardViewFragment3_to_sumaAcumulatedDiscountViewFragment);
  }

  @NonNull
  public static NavDirections actionSumaCardViewFragment3ToSumaHistoricViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_sumaCardViewFragment3_to_sumaHistoricViewFragment);
  }

  /**
   * This action's target id, navigation_suma_register, differs in form from the fragment-named
   * targets of the other three.
   */
  @NonNull
  public static NavDirections actionSumaCardViewFragment3ToNavigationSumaRegister() {
    return new ActionOnlyNavDirections(R.id.action_sumaCardViewFragment3_to_navigation_suma_register);
  }

  @NonNull
  public static NavDirections actionSumaCardViewFragment3ToSumaProgramViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_sumaCardViewFragment3_to_sumaProgramViewFragment2);
  }
}
