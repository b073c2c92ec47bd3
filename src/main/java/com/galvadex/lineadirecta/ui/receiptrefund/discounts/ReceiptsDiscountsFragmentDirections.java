/*
 * Supplies the navigation actions for the receipts discounts screen. Each method returns the
 * NavDirections that GraphMainDirections builds for the action of the same name. No state is kept,
 * so calls may come in any order, and a caller passes the result to a NavController to move.
 * Because nothing here builds an action itself, a change to a destination or its arguments is made
 * in GraphMainDirections, and these methods follow it.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.discounts;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;

public class ReceiptsDiscountsFragmentDirections {
  /**
   * Private, so the class only holds static factory methods and is never instantiated.
   */
  private ReceiptsDiscountsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // The result is returned without being wrapped or altered, so it is exactly what the main
    // graph gives for this action.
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
    // The name speaks of documentation screens, yet it is offered from this class like the other
    // actions, by way of the main graph.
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
