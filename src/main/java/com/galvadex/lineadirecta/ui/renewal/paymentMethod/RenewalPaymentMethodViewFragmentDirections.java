/*
 * Supplies navigation directions from the renewal payment method screen: bank account selection or
 * addition, renewing or paying by card, fractional payment, refund amount, error feedback and
 * payer selection, plus the renewal graph's shared web view route. All but the last are built here
 * as argument-free actions, with a new object on each call. Passing one to a NavController fails
 * with an exception unless that action id is reachable from the current destination.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationRenewalDirections;
import com.galvadex.lineadirecta.R;

public class RenewalPaymentMethodViewFragmentDirections {
  private RenewalPaymentMethodViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFromRenewalPayToSelectBankAccount() {
    return new ActionOnlyNavDirections(R.id.action_from_renewal_pay_to_select_bank_account);
  }

  @NonNull
  public static NavDirections actionFromRenewalPayToAddBankAccount() {
    return new ActionOnlyNavDirections(R.id.action_from_renewal_pay_to_add_bank_account);
  }

  @NonNull
  public static NavDirections actionFromRenewalPayToRenewByCard() {
    return new ActionOnlyNavDirections(R.id.action_from_renewal_pay_to_renew_by_card);
  }

  @NonNull
  public static NavDirections actionFromRenewalPayToPayCreditCard() {
    return new ActionOnlyNavDirections(R.id.action_from_renewal_pay_to_pay_credit_card);
  }

  @NonNull
  public static NavDirections actionRenewalToFractionalPaymentViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_renewal_to_fractionalPaymentViewFragment);
  }

  @NonNull
  public static NavDirections actionRenewalPaymentMethodReceiptToRefundAmount() {
    return new ActionOnlyNavDirections(R.id.action_renewal_payment_method_receipt_to_refund_amount);
  }

  @NonNull
  public static NavDirections actionRenewalPaymentMethodViewFragmentToRenovationErrorFeedbackViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_renewalPaymentMethodViewFragment_to_renovationErrorFeedbackViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementPaymentMethodsViewFragmentToSelectPayerViewFragment(
      ) {
    // The id takes its name from the payment methods management screen, yet this class offers it,
    // so the navigation graph must define it wherever this screen sits.
    return new ActionOnlyNavDirections(R.id.action_managementPaymentMethodsViewFragment_to_selectPayerViewFragment);
  }

  @NonNull
  public static NavDirections fragmentToWebViewFragment() {
    return NavigationRenewalDirections.fragmentToWebViewFragment();
  }
}
