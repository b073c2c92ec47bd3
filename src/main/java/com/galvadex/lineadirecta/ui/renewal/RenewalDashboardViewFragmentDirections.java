/*
 * Lists the moves out of the renewal dashboard: advantages, amounts and receipts, coverages,
 * payment method and card screens, promotions and a web view. Every method except
 * fragmentToWebViewFragment wraps a fixed id from R in an ActionOnlyNavDirections and passes no
 * arguments. fragmentToWebViewFragment comes from NavigationRenewalDirections instead. No state is
 * kept, so calls may be made in any order.
 */
package com.galvadex.lineadirecta.ui.renewal;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class RenewalDashboardViewFragmentDirections {
  private RenewalDashboardViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToAdvantageViewFragment() {
    // An ActionOnlyNavDirections compares equal to another with the same action id, so two calls
    // here give distinct but equal objects.
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_advantageViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToAmountsAndReceiptsViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_amountsAndReceiptsViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToWebFragment2() {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_webFragment2);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToAmazonAdvantageViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_amazonAdvantageViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToCepsaAdvantageViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_cepsaAdvantageViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToMyRenovationCapitalCoveragesHomeViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_myRenovationCapitalCoveragesHomeViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToMyRenovationCapitalCoveragesMotorViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_myRenovationCapitalCoveragesMotorViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToConductTopViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_conductTopViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardToPayWithCardFragment() {
    // This id, like those behind the actionRenewalTo methods, uses a shorter prefix than the
    // renewalDashboardViewFragment form. Each method name mirrors its id as written.
    return new ActionOnlyNavDirections(R.id.action_renewalDashboard_to_payWithCardFragment);
  }

  @NonNull
  public static NavDirections actionRenewalToPromotionsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewal_to_promotionsViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToRenewalPaymentMethodViewFragment(
      ) {
    // AmountsAndReceiptsViewFragmentDirections builds its method of this name from the same id, so
    // both screens start the same action.
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_renewalPaymentMethodViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalToCardPagerViewFragment() {
    // This id is also shared with the method of the same name in
    // AmountsAndReceiptsViewFragmentDirections.
    return new ActionOnlyNavDirections(R.id.action_renewal_to_cardPagerViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalDashboardViewFragmentToPayRenovationCreditCardViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_renewalDashboardViewFragment_to_payRenovationCreditCardViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalToFractionalPaymentViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewal_to_fractionalPaymentViewFragment);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    // The same NavigationRenewalDirections call backs fragmentToWebViewFragment in the other
    // renewal screens' direction classes, so each of them reaches one shared action.
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
