package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import com.galvadex.lineadirecta.domain.model.ProvinceModel
import com.galvadex.lineadirecta.domain.model.RoadModel
import com.galvadex.lineadirecta.domain.model.TownModel
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactState.ClientDataEditContactStateStep

/**
 * Switching between street and post office box clears the road field, whose name holds the
 * street in one mode and the box number in the other.
 */
internal fun postalAddressChangedAction(postal: Boolean): (ClientDataEditContactState) -> ClientDataEditContactState = {
    if (it.postalAddress == postal) {
        it.copy(step = ClientDataEditContactStateStep.EDITING_ADDRESS)
    } else {
        it.copy(
            postalAddress = postal,
            addressRoadField = RoadModel(),
            step = ClientDataEditContactStateStep.EDITING_ADDRESS
        )
    }
}

/**
 * Result RESET_ADDRESS of the confirm address screen: the address typed so far is cleared.
 */
internal fun resultOneNormalStateAction(): (ClientDataEditContactState) -> ClientDataEditContactState = {
    it.copy(
        addressProvinceField = ProvinceModel(),
        addressCityField = TownModel(),
        addressRoadField = RoadModel(),
        addressNumberField = "",
        addressFloorField = "",
        addressDoorField = "",
        addressZipCodeField = "",
        addressZipCodeSuggested = "",
        addressAdditionalInfoField = "",
        step = ClientDataEditContactStateStep.EDITING_ADDRESS
    )
}

/**
 * A new province clears the town and road chosen under the old one.
 */
internal fun provinceResultStateAction(province: ProvinceModel): (ClientDataEditContactState) -> ClientDataEditContactState = {
    if (it.addressProvinceField.value == province.value) {
        it.copy(addressProvinceField = province, step = ClientDataEditContactStateStep.EDITING_ADDRESS)
    } else {
        it.copy(
            addressProvinceField = province,
            addressCityField = TownModel(),
            addressRoadField = RoadModel(),
            step = ClientDataEditContactStateStep.EDITING_ADDRESS
        )
    }
}

/**
 * A new town clears the road chosen under the old one.
 */
internal fun townResultStateAction(town: TownModel): (ClientDataEditContactState) -> ClientDataEditContactState = {
    if (it.addressCityField.code == town.code) {
        it.copy(addressCityField = town, step = ClientDataEditContactStateStep.EDITING_ADDRESS)
    } else {
        it.copy(
            addressCityField = town,
            addressRoadField = RoadModel(),
            step = ClientDataEditContactStateStep.EDITING_ADDRESS
        )
    }
}

/**
 * The road's zip code is kept as the suggested one and fills the zip code field when it is empty.
 */
internal fun roadResultStateAction(road: RoadModel): (ClientDataEditContactState) -> ClientDataEditContactState = {
    it.copy(
        addressRoadField = road,
        addressZipCodeSuggested = road.zipCode,
        addressZipCodeField = it.addressZipCodeField.ifEmpty { road.zipCode },
        step = ClientDataEditContactStateStep.EDITING_ADDRESS
    )
}

/**
 * The screen leaves editing before it is opened again with the reloaded data.
 */
internal fun reloadScreenResetAction(): (ClientDataEditContactState) -> ClientDataEditContactState = {
    it.copy(step = ClientDataEditContactStateStep.SHOW_FIELDS)
}
