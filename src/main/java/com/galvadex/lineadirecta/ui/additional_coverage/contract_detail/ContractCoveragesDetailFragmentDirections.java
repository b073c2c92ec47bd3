/*
 * Offers the navigation actions that start from the contract coverages detail screen. Two of them
 * build argument-free actions from ids in R.id. The third reuses the shared
 * NavigationCoveragesDirections action so it matches the rest of that graph.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationCoveragesDirections;
import com.galvadex.lineadirecta.R;

public class ContractCoveragesDetailFragmentDirections {
  /**
   * Private so the class stays a holder of static factory methods.
   */
  private ContractCoveragesDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionContractCoveragesViewFragmentToCoverageContractResumeViewFragment(
      ) {
    // NavController.navigate looks this id up from the current destination and throws
    // IllegalArgumentException if no such action is reachable there.
    return new ActionOnlyNavDirections(R.id.action_contractCoveragesViewFragment_to_coverageContractResumeViewFragment);
  }

  @NonNull
  public static NavDirections actionContractCoveragesViewFragmentToContractCoveragesMoreDetailFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_contractCoveragesViewFragment_to_contractCoveragesMoreDetailFragment);
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentSelf() {
    // Delegates instead of building its own object, so it returns whatever the shared graph-level
    // method returns.
    return NavigationCoveragesDirections.actionClientDataEditContactViewFragmentSelf();
  }
}
