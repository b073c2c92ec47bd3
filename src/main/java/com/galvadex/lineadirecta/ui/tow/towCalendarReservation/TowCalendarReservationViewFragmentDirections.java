/*
 * Wraps the one action out of the calendar reservation screen, to the success screen, in an
 * ActionOnlyNavDirections, so the destination receives an empty argument Bundle from this call.
 */
package com.galvadex.lineadirecta.ui.tow.towCalendarReservation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class TowCalendarReservationViewFragmentDirections {
  private TowCalendarReservationViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTowCalendarReservationViewFragment2ToTowSuccessChangedViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_towCalendarReservationViewFragment2_to_towSuccessChangedViewFragment);
  }
}
