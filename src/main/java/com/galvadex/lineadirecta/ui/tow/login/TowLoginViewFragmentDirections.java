/*
 * Supplies static factories for the navigation steps out of the tow login screen. Each returns a
 * NavDirections that a caller hands to a NavController to move on. Ten of the methods wrap an R
 * action id in an ActionOnlyNavDirections, which carries no arguments. The other twelve forward to
 * GraphMainDirections, so actions declared for the whole main graph are reachable through this
 * class too. No state is kept, so calls may come in any order.
 */
package com.galvadex.lineadirecta.ui.tow.login;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.GraphMainDirections;
import com.galvadex.lineadirecta.R;

public class TowLoginViewFragmentDirections {
  /**
   * The private constructor stops instantiation, since every member is static.
   */
  private TowLoginViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowLoginViewFragmentToTowFormViewFragment() {
    // Each call builds a new ActionOnlyNavDirections whose argument Bundle is empty, so the target
    // destination receives nothing from here. The id must name an action reachable from the
    // current destination, or NavController.navigate throws IllegalArgumentException.
    return new ActionOnlyNavDirections(R.id.action_towLoginViewFragment_to_towFormViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLoginViewFragmentToLegalViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towLoginViewFragment_to_legalViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToNavigationTowRouting() {
    // If an action is renamed or removed from the graph resources, its R.id field disappears and
    // this reference stops compiling, so these methods must change together with the graph.
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_navigation_tow_routing);
  }

  @NonNull
  public static NavDirections actionToTowReserveDetailViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_to_towReserveDetailViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToNavigationTowState() {
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_navigation_tow_state);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToTowEfiViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_towEfiViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToTowStateNoEfiViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_towStateNoEfiViewFragment2);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToTowStateFinishedViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_towStateFinishedViewFragment);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToTowReservationResumeViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_towReservationResumeViewFragment2);
  }

  @NonNull
  public static NavDirections actionTowLoginFragmentToTowLimitLogin() {
    return new ActionOnlyNavDirections(R.id.action_towLoginFragment_to_towLimitLogin);
  }

  @NonNull
  public static NavDirections actionToExpiredSessionViewFragment() {
    // From here down each method only forwards to GraphMainDirections, so the returned directions
    // and any arguments they carry come from that class. The same forwarding set appears in the
    // other tow Directions classes that reach the main graph's global actions.
    return GraphMainDirections.actionToExpiredSessionViewFragment();
  }

  @NonNull
  public static NavDirections actionToLoginViewFragment() {
    return GraphMainDirections.actionToLoginViewFragment();
  }

  @NonNull
  public static NavDirections actionToPollValorationFragment() {
    // actionToPollValorationFragment and actionGlobalPollValorationFragment call different
    // GraphMainDirections methods, so one cannot replace the other without checking which action
    // each resolves to.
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
