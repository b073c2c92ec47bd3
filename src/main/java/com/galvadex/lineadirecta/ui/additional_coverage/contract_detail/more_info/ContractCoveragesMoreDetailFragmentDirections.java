/*
 * Exposes one navigation action for the more-detail coverage screen by handing off to the shared
 * NavigationCoveragesDirections method.
 */
package com.galvadex.lineadirecta.ui.additional_coverage.contract_detail.more_info;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.NavigationCoveragesDirections;

public class ContractCoveragesMoreDetailFragmentDirections {
  private ContractCoveragesMoreDetailFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionClientDataEditContactViewFragmentSelf() {
    // No object is created here; the caller gets exactly the shared method's result.
    return NavigationCoveragesDirections.actionClientDataEditContactViewFragmentSelf();
  }
}
