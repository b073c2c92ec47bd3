/*
 * Exposes the navigation actions available from the receipt selector screen as static,
 * parameterless factories returning NavDirections. Two factories wrap local action ids, whose
 * resource names start from the home dashboard, in an ActionOnlyNavDirections with no arguments,
 * one per receipt destination. The rest, including the documentation detail action, forward
 * unchanged to GraphMainDirections. Graph-wide targets such as login, expired session, error and
 * home dashboard therefore resolve to the same actions here as on other screens.
 */
package com.galvadex.lineadirecta.ui.selector.receipts;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class ReceiptSelectorViewFragmentDirections {
  /**
   * Not instantiable; only the static factories are used.
   */
  private ReceiptSelectorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToReceiptViewFragment() {
    // Each call returns a fresh action with no arguments, so the receipt screen gets no bundle
    // entries from this route.
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_receiptViewFragment);
  }

  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToOnlyreceiptViewFragment() {
    // Same shape as the previous factory but with the onlyreceipt action id; choosing the wrong
    // one changes the destination, not the arguments.
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_onlyreceiptViewFragment);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // Delegation starts here: these factories add nothing to the GraphMainDirections result.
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
