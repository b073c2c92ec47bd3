package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeleteEmailModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataDeletePhoneModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.RequestClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.RequestPayWithSavedCardModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataRoadsModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataTownsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseProvinceListModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

// Suspend calls that fetch payment cards, client data, provinces and deletions
// from the LDA API and map the results to domain models.
class ApiLdaRepository @Inject constructor() : LdaRepository {

    /**
     * Field-injected after construction. Calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var ldaApi: LdaAPI

	override suspend fun getPaymentCards(requestGetReceiptListModel: RequestGetCardListModel): ResponsePaymentCardsModel {

		// The !! on each of these three fields throws NullPointerException before any request is
		// sent, so numsecRenov, numsecVar and polRef must all be set. Each value is sent as a
		// text/plain body.
		val NUM_SEC_RENOV = requestGetReceiptListModel.numsecRenov!!.toRequestBody("text/plain".toMediaType())
		val NUM_SEC_VAR = requestGetReceiptListModel.numsecVar!!.toRequestBody("text/plain".toMediaType())
		val POL_REF = requestGetReceiptListModel.polRef!!.toRequestBody("text/plain".toMediaType())

		return ldaApi.getListPaymentCards(
			NUM_SEC_RENOV, NUM_SEC_VAR, POL_REF
		).await().toDomainModel()
	}

	override suspend fun payWithSavedCard(requestPayWithSavedCardModel: RequestPayWithSavedCardModel) {
		// The response body is discarded. Only completion of await matters here.
		ldaApi.payWithSavedCard(requestPayWithSavedCardModel.toDomainModel()).await()
    }

	override suspend fun getClientDataTowns(requestClientDataTownsModel: RequestClientDataTownsModel): ResponseClientDataTownsModel {
		val requestApi = requestClientDataTownsModel.toDataModel()
		return ldaApi.getClientDataTowns(requestApi.codProvincia, requestApi.poblacion).await().toDomainModel()
    }

	override suspend fun getClientDataRoads(requestClientDataRoadsModel: RequestClientDataRoadsModel): ResponseClientDataRoadsModel {
		val requestApi = requestClientDataRoadsModel.toDataModel()
		// Only these three fields of the converted request reach the API.
		return ldaApi.getClientDataRoads(requestApi.codProvincia, requestApi.codPoblacion, requestApi.via).await().toDomainModel()
    }

	override suspend fun getProvinceList(): ResponseProvinceListModel {
		return ldaApi.obtainProvinces().await().toDataModel()
    }

	override suspend fun getClientDataMyPersonalData(): ResponseClientDataMyPersonalDataModel {
		return ldaApi.getClientDataMyPersonalData().await().toDomainModel()
    }

	override suspend fun getClientDataDeleteEmail(requestClientDataDeleteEmailModel: RequestClientDataDeleteEmailModel): Boolean {
		val requestApi = requestClientDataDeleteEmailModel.toDataModel()
		// This call never returns false. It returns true only once await returns, so a caller
		// cannot tell from the value alone whether anything was deleted.
		ldaApi.getClientDataDeleteEmail(requestApi.mailNumSec).await()
		return true
	}

	override suspend fun getClientDataDeletePhone(requestClientDataDeletePhoneModel: RequestClientDataDeletePhoneModel): Boolean {
		val requestApi = requestClientDataDeletePhoneModel.toDataModel()
		// Same rule as the email deletion: the true result means only that await returned.
		ldaApi.getClientDataDeletePhone(requestApi.telefonoNumSec).await()
		return true
	}


	override suspend fun postDeleteContactDataPhone(phoneNumber: Int) {
		ldaApi.postDeleteContactDataPhone(phoneNumber).await()
	}
}
