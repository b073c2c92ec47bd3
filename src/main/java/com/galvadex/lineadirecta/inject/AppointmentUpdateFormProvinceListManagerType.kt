/*
 * Captures ProvinceListManager as a generic TypeReference for the form binding's manager lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ProvinceListManager

import org.kodein.di.TypeReference

class AppointmentUpdateFormProvinceListManagerType :
    TypeReference<ProvinceListManager>()
