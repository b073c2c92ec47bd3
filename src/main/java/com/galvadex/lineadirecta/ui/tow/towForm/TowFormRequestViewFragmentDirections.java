/*
 * Holds the five exits from the tow request form: to calendar reservation, to the requesting
 * screen, to tow state, and through two separate actions to the location form. Every method wraps
 * one R action id in an ActionOnlyNavDirections with an empty argument Bundle and keeps nothing
 * between calls.
 */
package com.galvadex.lineadirecta.ui.tow.towForm;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowFormRequestViewFragmentDirections {
  private TowFormRequestViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowFormRequestViewFragmentToTowCalendarReservationViewFragment2(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towFormRequestViewFragment_to_towCalendarReservationViewFragment2);
  }

  @NonNull
  public static NavDirections actionTowFormRequestViewFragmentToTowRequestingViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_towFormRequestViewFragment_to_towRequestingViewFragment);
  }

  @NonNull
  public static NavDirections actionTowFormRequestViewFragmentToNavigationTowState() {
    return new ActionOnlyNavDirections(R.id.action_towFormRequestViewFragment_to_navigation_tow_state);
  }

  @NonNull
  public static NavDirections actionTowFormRequestViewFragmentToTowLocationFormFragment() {
    return new ActionOnlyNavDirections(R.id.action_towFormRequestViewFragment_to_towLocationFormFragment);
  }

  @NonNull
  public static NavDirections actionTowFormRequestViewFragmentToTowLocationFormFragment2() {
    // This method and the one above resolve to two different R action ids, so they are not
    // interchangeable even though their names differ only by the suffix. Both actions must stay
    // defined in the graph.
    return new ActionOnlyNavDirections(R.id.action_towFormRequestViewFragment_to_towLocationFormFragment2);
  }
}
