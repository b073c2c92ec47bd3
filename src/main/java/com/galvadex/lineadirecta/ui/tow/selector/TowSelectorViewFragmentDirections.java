/*
 * Offers the selector screen's two exits, to the calendar reservation screen or into the tow
 * navigation, both as argument-free ActionOnlyNavDirections built from R ids.
 */
package com.galvadex.lineadirecta.ui.tow.selector;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowSelectorViewFragmentDirections {
  private TowSelectorViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowSelectorViewFragment3ToTowCalendarReservationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towSelectorViewFragment3_to_towCalendarReservationViewFragment);
  }

  @NonNull
  public static NavDirections actionTowSelectorViewFragment3ToNavigationTow() {
    // Returns a fresh object on every call; nothing is cached or shared.
    return new ActionOnlyNavDirections(R.id.action_towSelectorViewFragment3_to_navigation_tow);
  }
}
