/*
 * Static factories for the promotions screen, each wrapping one R.id action in a new argument-free
 * ActionOnlyNavDirections for a NavController to follow.
 */
package com.galvadex.lineadirecta.ui.promotions;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class PromotionsViewFragmentDirections {
  /**
   * Private constructor, since only the static methods are meant to be used.
   */
  private PromotionsViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPromotionsViewFragmentToSumaCardViewFragment3() {
    return new ActionOnlyNavDirections(R.id.action_promotionsViewFragment_to_sumaCardViewFragment3);
  }

  @NonNull
  public static NavDirections actionPromotionsViewFragmentToDocusignViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_promotionsViewFragment_to_docusignViewFragment2);
  }

  @NonNull
  public static NavDirections actionPromotionsViewFragmentToCepsaCheckFragment() {
    return new ActionOnlyNavDirections(R.id.action_promotionsViewFragment_to_cepsaCheckFragment);
  }

  /**
   * The parameter list is empty even though it spans two lines; like the others, this action
   * passes no arguments to its target.
   */
  @NonNull
  public static NavDirections actionPromotionsViewFragmentToPayRenovationCreditCardViewFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_promotionsViewFragment_to_payRenovationCreditCardViewFragment2);
  }
}
