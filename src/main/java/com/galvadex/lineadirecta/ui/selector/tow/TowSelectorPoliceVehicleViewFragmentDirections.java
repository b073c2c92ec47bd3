/*
 * Lists the navigation actions the tow selector screen can take, as static factories returning
 * NavDirections. Three local actions lead to the tow form, the default tow reservation view and
 * the reservation resume view. Each wraps its action id in an ActionOnlyNavDirections, so nothing
 * is passed to those screens through navigation arguments. The remaining factories forward to
 * GraphMainDirections, which keeps graph-wide destinations shared with the other screens'
 * directions classes.
 */
package com.galvadex.lineadirecta.ui.selector.tow;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class TowSelectorPoliceVehicleViewFragmentDirections {
  /**
   * Private to keep the class a holder of static factories only.
   */
  private TowSelectorPoliceVehicleViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowSelectorToTowFormFragment() {
    return new ActionOnlyNavDirections(R.id.action_towSelector_to_towFormFragment);
  }

  @NonNull
  public static NavDirections actionTowSelectorToTowReserveDefaultViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towSelector_to_towReserveDefaultViewFragment);
  }

  @NonNull
  public static NavDirections actionTowSelectorViewFragmentToTowReservationResumeViewFragment2() {
    // The id must exist in R.id under exactly this name, trailing 2 included, or this line stops
    // compiling.
    return new ActionOnlyNavDirections(R.id.action_towSelectorViewFragment_to_towReservationResumeViewFragment2);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // Forwarded actions: each returns the GraphMainDirections result unchanged, so they behave the
    // same from every screen that exposes them.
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
