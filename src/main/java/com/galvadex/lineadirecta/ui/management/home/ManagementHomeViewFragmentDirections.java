/*
 * Collects the navigation actions available from the management home screen as static factories.
 * Each factory returns a new ActionOnlyNavDirections that carries one R.id action and an empty
 * argument bundle. A caller passes the result to NavController.navigate, which looks up the id on
 * the current destination in the navigation graph. The targets include receipts, refunds, payment
 * methods, capital coverages, loan editing, policy selection and renewal.
 */
package com.galvadex.lineadirecta.ui.management.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class ManagementHomeViewFragmentDirections {
  /**
   * The constructor is private because the class only holds static factories and is never
   * instantiated.
   */
  private ManagementHomeViewFragmentDirections() {
  }

  /**
   * Unlike the other actions here, this id is named after homeDashboardViewFragment. The graph
   * must still define R.id.action_homeDashboardViewFragment_to_promotionsViewFragment on the
   * destination that calls this factory.
   */
  @NonNull
  public static NavDirections actionHomeDashboardViewFragmentToPromotionsViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeDashboardViewFragment_to_promotionsViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToReceiptsFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_receiptsFragment);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToManagementMotorPersonIncludedViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_managementMotorPersonIncludedViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToManagementCapitalCoveragesViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_managementCapitalCoveragesViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToManagementPaymentMethodsViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_managementPaymentMethodsViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToManagementHomeFullDetailViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_managementHomeFullDetailViewFragment);
  }

  /**
   * If the current destination does not own this action id, NavController.navigate throws
   * IllegalArgumentException instead of ignoring the call.
   */
  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToSelectPolice() {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_selectPolice);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToNavigationReceiptsRefunds() {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_navigation_receipts_refunds);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToNavigationReceipts() {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_navigation_receipts);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToEditLoanDataViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_editLoanDataViewFragment);
  }

  @NonNull
  public static NavDirections actionManagementHomeViewFragmentToNavigationRenewal() {
    return new ActionOnlyNavDirections(R.id.action_managementHomeViewFragment_to_navigation_renewal);
  }
}
