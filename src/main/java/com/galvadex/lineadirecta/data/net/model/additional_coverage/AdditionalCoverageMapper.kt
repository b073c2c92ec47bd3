package com.galvadex.lineadirecta.data.net.model.additional_coverage

import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.toDecimalCurrency
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageItemModel
import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.additional_coverages.RequestAdditionalCoverageModel

/**
 * Returns Any since the two request classes share no declared supertype; only the detailed one
 * carries coverage codes.
 */
fun RequestAdditionalCoverageModel.toDataModel(detailedCoverages: Boolean): Any {
    return if (detailedCoverages) {
        RequestContractAdditionalCoverageApi(
            policeReference = this.policeReference,
            varNumber = this.varNumber,
            renovationNumber = this.renovationNumber,
            vehicleIndex = this.policeType.getIndVehicle(),
            company = this.company,
            language = this.language,
            coverages = this.coverages
        )
    } else {
        RequestAdditionalCoverageApi(
            policeReference = this.policeReference,
            varNumber = this.varNumber,
            renovationNumber = this.renovationNumber,
            vehicleIndex = this.policeType.getIndVehicle(),
            company = this.company,
            language = this.language,
        )
    }
}

fun ResponseAdditionalCoverageApi.toDomainModel(
    detailedCoverages: Boolean,
    isHome: Boolean
): List<AdditionalCoverageModel> {
    if (detailedCoverages) {
        // Keeps each coverage's position in the full response, used for home keys and
        // recommendation.
        val indexedCoverages = coverages?.mapIndexed { index, it -> index to it }
        // Home coverages each get their own group, keyed by their position
        val groupedCoverages = indexedCoverages
            ?.groupBy { indexedCoverage ->
                if (isHome) {
                    // Each pair holds a distinct index, so indexOf finds this pair: three home
                    // coverages give keys "0", "1", "2".
                    indexedCoverages.indexOf(indexedCoverage).toString()
                } else indexedCoverage.second.category ?: ""
            }?.toList()
        // Home ids sort as integers so "10" follows "9"; other groups sort by category,
        // uncategorised ones under "".
        return groupedCoverages?.map { (category, additionalCoverageGroup) ->
            val categoryInfo = additionalCoverageGroup.firstOrNull()?.second
            AdditionalCoverageModel(
                id = category,
                title = categoryInfo?.categoryName.orEmpty(),
                description = categoryInfo?.categoryDescription.orEmpty(),
                items = additionalCoverageGroup.map { (index, item) ->
                    item.toDomainModel(recommended = index in 0..1)
                },
                isHome = isHome
            )
        }.orEmpty().let { models ->
            if (isHome) models.sortedBy { it.id.toInt() } else models.sortedBy { it.id }
        }
    } else {
        // An empty or null list still yields one model with empty fields and no items.
        return listOf(
            AdditionalCoverageModel(
                id = coverages?.firstOrNull()?.code.orEmpty(),
                title = coverages?.firstOrNull()?.title.orEmpty(),
                description = coverages?.firstOrNull()?.description.orEmpty(),
                items = coverages?.mapIndexed { index, item ->
                    item.toDomainModel(recommended = index in 0..1)
                }.orEmpty()
            )
        )
    }
}

fun ResponseAdditionalCoverageItemApi.toDomainModel(recommended: Boolean): AdditionalCoverageItemModel {
    // Only html and image paths get this base; the other two URLs pass through unchanged.
    val baseUrl = if (isPenelope()) {
        "https://www.brand-two.example"
    } else {
        "https://www.brand-one.example"
    }

    return AdditionalCoverageItemModel(
        id = this.code.orEmpty(),
        url = baseUrl + this.html.orEmpty(),
        title = this.title.orEmpty(),
        detailTitle = this.detailTitle.orEmpty(),
        description = this.description.orEmpty(),
        recommended = recommended,
        imgUrl = baseUrl + this.image.orEmpty(),
        knowMoreUrl = this.knowMoreHtml.orEmpty(),
        additionalInfoUrl = this.additionalInfoHtml.orEmpty(),
        amount = parseAmount(this.price.orEmpty())
    )
}

fun parseAmount(amount: String): String {
    // Zero such as "0.00" and empty text give "0€"; non-numeric text is not zero, so it still
    // reaches toDecimalCurrency.
    return if (amount.toDoubleOrNull() != 0.0 && amount.isNotEmpty()) {
        amount.toDecimalCurrency(
            withoutSpace = true
        )
    } else {
        "0€"
    }
}
