/*
 * Navigation directions for the police detail screen, where each method wraps one R.id action id
 * in a new ActionOnlyNavDirections with no arguments. Callers hand the result to a NavController,
 * which resolves the id against the current destination and its enclosing graphs. An action
 * therefore only works while a destination or graph that declares it is current; otherwise
 * navigate fails with an IllegalArgumentException.
 */
package com.galvadex.lineadirecta.ui.police;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class PoliceDetailFragmentDirections {
  /**
   * Private constructor, since the class only holds static factories.
   */
  private PoliceDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToManagementHomeViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_managementHomeViewFragment);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToManagementMotorViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_managementMotorViewFragment);
  }

  @NonNull
  public static NavDirections actionPoliceDetailToAdditionalCoverageList() {
    return new ActionOnlyNavDirections(R.id.action_police_detail_to_additional_coverage_list);
  }

  /**
   * This id begins with managementMotorViewFragment rather than policeDetailFragment, so it
   * resolves only when the current destination or its graph declares that action.
   */
  @NonNull
  public static NavDirections actionManagementMotorViewFragmentToNavigationPenalties() {
    return new ActionOnlyNavDirections(R.id.action_managementMotorViewFragment_to_navigation_penalties);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToNavigationTow() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_navigation_tow);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToNavigationReports() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_navigation_reports);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToNavigationReportsManagement() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_navigation_reports_management);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToEditPoliceViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_editPoliceViewFragment);
  }

  /**
   * Self action: navigating with it goes to the same destination again, subject to whatever pop
   * options the action declares in the graph.
   */
  @NonNull
  public static NavDirections actionPoliceDetailFragmentSelf() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_self);
  }

  /**
   * The id starts with action_to rather than a source name, but it still resolves only when
   * reachable from the current destination.
   */
  @NonNull
  public static NavDirections actionToTowReserveDetailViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_towReserveDetailViewFragment);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToVerificationInformationViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_verificationInformationViewFragment);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToNavigationTowState() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_navigation_tow_state);
  }

  /**
   * The numeric suffixes are part of the R.id field names and must match them exactly, or the
   * class will not compile.
   */
  @NonNull
  public static NavDirections actionPoliceDetailFragmentToTowEfiViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_towEfiViewFragment2);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToTowStateNoEfiViewFragment3() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_towStateNoEfiViewFragment3);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToTowStateFinishedViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_towStateFinishedViewFragment2);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToTowReservationResumeViewFragment3() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_towReservationResumeViewFragment3);
  }

  /**
   * Each call returns a new object, so results can be kept or dropped freely; none carry
   * arguments, so a target expecting arguments receives none from these.
   */
  @NonNull
  public static NavDirections actionPoliceDetailFragmentToNavigationRenewal() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_navigation_renewal);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToReceiptsFragment2() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_receiptsFragment2);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToRejectFragment() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_rejectFragment);
  }

  @NonNull
  public static NavDirections actionPoliceDetailFragmentToNavigationContractCoverages() {
    return new ActionOnlyNavDirections(R.id.action_policeDetailFragment_to_navigation_contract_coverages);
  }
}
