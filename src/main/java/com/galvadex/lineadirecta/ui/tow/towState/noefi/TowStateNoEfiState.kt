/*
 * Holds the state of a tow-tracking screen and derives its display values: an arrival time window,
 * one address line, a Madrid check and visibility flags for the driver card and phone buttons. All
 * derived values are read-only and come from the constructor fields. Only the estimated minutes
 * are computed once per instance; the time window and the extra-time check both depend on them.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi

import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.capitalizeString
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.isZero
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateAddressModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.remove0Address
import com.galvadex.lineadirecta.domain.toDate

import es.babel.easymvvm.core.state.EmaBaseState

import java.util.Calendar

data class TowStateNoEfiState(
      val pkService: String = "",
      val cancelDialogShowed: Boolean = false,
      val reasonCancelTowSelected: SelectorDialogData.CancelCause = SelectorDialogData.CancelCause.OTHER_TOW,
      val address: ResponseTowStateAddressModel = ResponseTowStateAddressModel(),
      val tow: TowRoutingModel? = null,
      val encryptedStringToken: String = "",
      val polRef: String = "",
      val policeType: PoliceModel.Type = PoliceModel.Type.CAR,
      val logged: Boolean = true,
      val subProblem: String = "",
      val addressFromRequest: String = ""
) : EmaBaseState {
      /**
       * Set when the instance is built, so each copy with a new tow recomputes it; a null tow or
       * null timeLeft gives 0 minutes.
       */
      private val estimatedTimeOfArrival = tow?.timeLeft?.toInt() ?: 0

      /**
       * Uses the same minutes as the time window, so the extra-time message shows at 45 minutes
       * and above.
       */
      fun showExtraTimeMessage(): Boolean = estimatedTimeOfArrival >= 45

      val roundedTime: String
            get() {
                  // Parses initServiceDate with the pattern yyyy/MM/dd HH:mm:ss; a null tow or
                  // null date leaves programmedTime null.
                  val programmedTime = tow?.initServiceDate?.let { tow?.let { it.initServiceDate?.toDate("yyyy/MM/dd HH:mm:ss") } }
                  val date = Calendar.getInstance().also {
                        // Without a parsed service date, the window starts from the current time.
                        it.time = programmedTime ?: Calendar.getInstance().time
                        it.add(Calendar.MINUTE, estimatedTimeOfArrival)
                        // Round the arrival time to the nearest multiple of 5 minutes
                        val minutes = it.get(Calendar.MINUTE)
                        // Remainders 0–2 round down and 3–4 round up: minute 17 becomes 15, minute
                        // 18 becomes 20, and minute 58 becomes 00 of the next hour, because
                        // Calendar.add carries into the hour.
                        val remainder = minutes % 5
                        if (remainder < 3) {
                              it.add(Calendar.MINUTE, -remainder)
                        } else {
                              it.add(Calendar.MINUTE, 5 - remainder)
                        }
                  }

                  // Built unpadded, as in 9:5, then passed through dateTimeFormat with the
                  // patterns H:m and HH:mm on return.
                  val startTime = "${date.get(Calendar.HOUR_OF_DAY)}:${date.get(Calendar.MINUTE)}"
                  // The window always spans 10 minutes after the rounded start, for example 10:15h
                  // - 10:25h.
                  date.add(Calendar.MINUTE, 10)
                  val endTime = "${date.get(Calendar.HOUR_OF_DAY)}:${date.get(Calendar.MINUTE)}"

                  return "${startTime.dateTimeFormat("H:m", "HH:mm")}$HOUR - ${endTime.dateTimeFormat("H:m", "HH:mm")}$HOUR"
            }

      val address_2: String
            get() {
                  // A blank street falls back to addressFromRequest as it is. Otherwise the street
                  // is followed by the number, skipped if blank or isZero, then postcode, location
                  // and province, each only when non-blank and comma-separated.
                  val addressString = StringBuilder()
                  val number = address.number
                  if (address.address.isNotBlank()) {
                        addressString.append(address.address.remove0Address())
                        if (number.isNotBlank() && !number.isZero()) {
                              addressString.append(" $number")
                        }
                        if (address.cp.isNotBlank()) {
                              addressString.append(", ${address.cp}")
                        }
                        if (address.location.isNotBlank()) {
                              addressString.append(", ${address.location}")
                        }
                        if (address.province.isNotBlank()) {
                              addressString.append(", ${address.province}")
                        }
                  } else {
                        addressString.append(addressFromRequest)
                  }
                  return addressString.toString().capitalizeString() ?: ""
            }

      val isMadrid: Boolean
            get() {
                  // A case-insensitive substring match, so either field only has to contain
                  // Madrid.
                  return address.province.contains(other = NAME_MADRID, ignoreCase = true) ||
                        address.location.contains(other = NAME_MADRID, ignoreCase = true)
            }

      // Hidden only when the driver name or tow plate is present but blank and there is no tow provider
      val isDriverDataCardVisible: Boolean
            get() {
                  // A null tow or a null driverData makes every == true check false, so the card
                  // stays visible.
                  return !((tow?.driverData?.name?.isBlank() == true ||
                        tow?.driverData?.towPlate?.isBlank() == true) &&
                        tow?.towProvider?.isBlank() == true)
            }

      val isDriverDataAvailable: Boolean
            get() {
                  // Stricter than the card check above: plate and name must both be present and
                  // non-blank.
                  return !tow?.driverData?.towPlate.isNullOrBlank() && !tow?.driverData?.name.isNullOrBlank()
            }

      val isDriverPhoneButtonVisible: Boolean
            get() = !tow?.driverData?.towDriverPhone.isNullOrBlank()

      val isCompanyPhoneButtonVisible: Boolean
            get() = !tow?.phone.isNullOrBlank()

      companion object {
            const val NAME_MADRID = "Madrid"
            const val HOUR = "h"
      }
}
