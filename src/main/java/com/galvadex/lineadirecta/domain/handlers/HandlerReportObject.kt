/*
 * Gathers the values of a multi-part report in one mutable object: police, location, date,
 * vehicle, damages for both sides, images, injuries and authority. Every property is a var with a
 * default, so the object can start empty and be filled step by step. clear() puts most properties
 * back to their defaults so the same instance can be reused for a new report. As a data class,
 * equals, hashCode and copy cover every constructor property.
 */
package com.galvadex.lineadirecta.domain.handlers

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.model.AuthorityTypeModel
import com.galvadex.lineadirecta.domain.model.CheckBoxesTypeModel
import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.DamagesAddImageModel
import com.galvadex.lineadirecta.domain.model.DriverTypeModel
import com.galvadex.lineadirecta.domain.model.FriendlyTypeModel
import com.galvadex.lineadirecta.domain.model.ImageTagModel
import com.galvadex.lineadirecta.domain.model.InjuredTypeModel
import com.galvadex.lineadirecta.domain.model.LiableTypeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.SpinnerTypeModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import java.util.GregorianCalendar

/**
 * copy() is shallow, so a copy shares the same HashMap and list instances as the original until a
 * property is reassigned.
 */
data class HandlerReportObject (
        var police: PoliceModel? = null,
        var location: MapLocation? = null,
        var date: String = "",
        var dateCalendar: GregorianCalendar = GregorianCalendar(),
        var oneVehicle: Boolean = false,
        var fullAdress: String = "",
        /**FRIENDLY**/
        var imageFriendlyPart: List<String> = emptyList(),

        /**LIABLE**/
        var selectedLiable: LiableTypeModel? = null,

        /**DRIVER**/
        var driver: DriverTypeModel? = null,

        var friendlyPart: FriendlyTypeModel? = null,
        var selectedOptionManoeuvreOther: SpinnerTypeModel? = null,
        var spinnerOptions: List<SpinnerTypeModel>? = null,
        /**FRIENDLY -> VEHICLE**/
        var selectedVehicleType: VehicleTypeModel? = null,
        var isProfessionVehicle: Boolean? = null,
        var brand: String = "",
        var selectedModel: String? = "",
        var plate: String = "",
        var company: String ="",
        var companyForeign: String ="",
        var isForeignPlate: Boolean? = null,
        var knownCompany: ContraryModel.KnowCompany? = null,
        /**FRIENDLY -> DAMAGES**/
        var frontList: List<DamageOptionModel> = emptyList(),
        var rearList: List<DamageOptionModel> = emptyList(),
        var otherList: List<DamageOptionModel> = emptyList(),
        var frontContraryList: List<DamageOptionModel> = emptyList(),
        var rearContraryList: List<DamageOptionModel> = emptyList(),
        var otherContraryList: List<DamageOptionModel> = emptyList(),
        var imagePersonalList: List<DamagesAddImageModel>  = emptyList(),
        var comment: String = "",
        var contraryComment: String = "",
        /**IMAGES PERSONAL**/
        var imagesPersonal: HashMap<ImageTagModel,String>? = HashMap(),
        var imagesContrary: HashMap<ImageTagModel,String>? = HashMap(),
        /**INJURES**/
        var selectedInjured: InjuredTypeModel? = null,
        var injuredKind: HashMap<CheckBoxesTypeModel,Boolean> = HashMap(),
        /**AUTHORITY**/
        var selectedAuthority: AuthorityTypeModel? = null,
        var informationAddedText: String = "",
        var selectedOptionManoeuvre: SpinnerTypeModel? = null
) {
    // Resets properties by assigning new values rather than mutating the old ones. Each value
    // matches its constructor default, so a cleared object equals a fresh one except for
    // dateCalendar. dateCalendar is not touched here, so it keeps the last calendar set while date
    // goes back to empty.
    fun clear() {
        police = null
        location = null
        date = ""
        oneVehicle = false
        fullAdress = ""
        imageFriendlyPart =  emptyList()
        selectedLiable = null
        driver = null
        friendlyPart = null
        selectedOptionManoeuvreOther = null
        spinnerOptions = null
        selectedVehicleType = null
        isProfessionVehicle = null
        brand = ""
        // Reset to "" rather than null, matching its default even though the type allows null.
        selectedModel = ""
        plate = ""
        isForeignPlate = null
        company = ""
        companyForeign = ""
        knownCompany = null
        frontList = emptyList()
        rearList = emptyList()
        otherList = emptyList()
        frontContraryList = emptyList()
        rearContraryList = emptyList()
        otherContraryList = emptyList()
        imagePersonalList = emptyList()
        comment  = ""
        contraryComment  = ""
        // These are new maps, not cleared ones, so a map someone fetched earlier, or shared
        // through copy(), keeps its old entries.
        imagesPersonal = HashMap()
        imagesContrary = HashMap()
        selectedInjured = null
        // injuredKind also gets a new map, so earlier checkbox states never leak into the next
        // report.
        injuredKind = HashMap()
        selectedAuthority = null
        informationAddedText = ""
        selectedOptionManoeuvre = null
    }
}
