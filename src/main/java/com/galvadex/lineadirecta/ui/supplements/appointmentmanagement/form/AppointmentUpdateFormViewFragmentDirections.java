/*
 * Lists the three navigation actions from the appointment update form: to location search, to an
 * error message and to a calendar. Each returns a fresh ActionOnlyNavDirections holding only its
 * R.id action, so any data the next screen needs cannot travel in these directions.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galvadex.lineadirecta.R;

public class AppointmentUpdateFormViewFragmentDirections {
  /**
   * Private so the class is only used through its static methods.
   */
  private AppointmentUpdateFormViewFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAppointmentUpdateFormViewFragmentToAppointmentSearchLocationViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_appointmentUpdateFormViewFragment_to_appointmentSearchLocationViewFragment);
  }

  @NonNull
  public static NavDirections actionAppointmentUpdateFormViewFragmentToAppointmentUpdateErrorMessageViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_appointmentUpdateFormViewFragment_to_appointmentUpdateErrorMessageViewFragment);
  }

  @NonNull
  public static NavDirections actionAppointmentUpdateFormViewFragmentToAppointmentUpdateCalendarViewFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_appointmentUpdateFormViewFragment_to_appointmentUpdateCalendarViewFragment);
  }
}
