/*
 * Lists the navigation actions reachable from the motor management screen as static factories,
 * each creating a new ActionOnlyNavDirections from one R.id action with no arguments. Callers hand
 * the object to a NavController, which looks up the id on the current destination, so each factory
 * works only where the graph declares that action. The destinations cover receipts, refunds,
 * included persons, coverages, payment methods, policy detail, editing, renewal, promotions,
 * verification and rejection.
 */
package com.galvadex.lineadirecta.ui.management.motor;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ManagementMotorViewFragmentDirections {
  private ManagementMotorViewFragmentDirections() {
  }

  /**
   * Every factory here allocates a new object per call and holds no shared state, so repeated
   * calls yield equivalent directions.
   */
  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToReceiptsFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_receiptsFragment);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToManagementMotorPersonIncludedViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_managementMotorPersonIncludedViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToManagementCapitalCoveragesMotorViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_managementCapitalCoveragesMotorViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToManagementPaymentMethodsViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_managementPaymentMethodsViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToDetailPolice() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_detailPolice);
  }

  /**
   * Editing is reached through its own action id, which is separate from the shared
   * R.id.action_to_confirm_changes that the edit screen then uses to move on.
   */
  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToManagementMotorEditViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_managementMotorEditViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToNavigationReceiptsRefunds() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_navigation_receipts_refunds);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToNavigationReceipts() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_navigation_receipts);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToNavigationRenewal() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_navigation_renewal);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToPromotionsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_promotionsViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToVerificationInformationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_verificationInformationViewFragment);
  }

  /**
   * This id starts from managementViewFragment rather than managementMotorViewFragment. The graph
   * must keep R.id.action_managementViewFragment_to_rejectFragment reachable from the calling
   * screen, or navigate throws IllegalArgumentException.
   */
  @NonNull
  public static NavDirections actionManagementViewFragmentToRejectFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementViewFragment_to_rejectFragment);
  }
}
