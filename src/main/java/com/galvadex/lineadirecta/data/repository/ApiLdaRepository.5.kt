package com.galvadex.lineadirecta.data.repository

import com.galvadex.lineadirecta.data.net.LdaAPI
import com.galvadex.lineadirecta.data.net.model.toDataModel
import com.galvadex.lineadirecta.data.net.model.toDomainModel
import com.galvadex.lineadirecta.domain.exception.NotFoundException
import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.domain.model.RequestGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.RequestUpdateSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

class ApiLdaRepository : LdaRepository {

	/**
	 * Must be assigned before any method runs; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var ldaApi: LdaAPI

	override suspend fun getSumaStatus(requestSumaStatus: RequestGetSumaStatusDomainModel): ResponseGetSumaStatusDomainModel {
		// Only NotFoundException becomes UNSIGNED; any other failure from the call or the mapping
		// reaches the caller.
		try {
			val dataResponse = ldaApi.getSumaStatus(requestSumaStatus.toDataModel())
				.await()
			return dataResponse.toDomainModel()

		} catch (notFoundException: NotFoundException) {
			// No status found on the server: treat the user as not signed up
			return ResponseGetSumaStatusDomainModel(ResponseGetSumaStatusDomainModel.Status.UNSIGNED)
		}
	}

	override suspend fun updateSumaStatus(requestSumaStatus: RequestUpdateSumaStatusDomainModel) {
		ldaApi.updateSumaStatus(requestSumaStatus.toDataModel()).await()
	}

	/**
	 * These Boolean calls never return false: the result of await is discarded, so true means the
	 * call completed and any failure is thrown instead.
	 */
	override suspend fun getQRCode(): Boolean {
		ldaApi.getQRCode().await()
		return true
	}

	override suspend fun getCard(): Boolean {
		ldaApi.getCard().await()
		return true
	}

	override suspend fun getSumaInfo(): Boolean {
		ldaApi.getSumaInfo().await()
		return true
	}

	override suspend fun shareQRCode(): Boolean {
		ldaApi.shareQRCode().await()
		return true
	}

	override suspend fun getSelectedPolice(): Boolean {
		ldaApi.getSelectedPolice().await()
		return true
	}

	override suspend fun getTried(): Boolean {
		ldaApi.getTried().await()
		return true
	}

	override suspend fun joinProgram(): Boolean {
		ldaApi.joinProgram().await()
		return true
	}

	override suspend fun acceptSumaConditions(): Boolean {
		ldaApi.acceptSumaConditions().await()
		return true
	}

	override suspend fun noAcceptSumaConditions(): Boolean {
		ldaApi.noAcceptSumaConditions().await()
		return true
	}

	override suspend fun getDiscount(): Boolean {
		ldaApi.getDiscount().await()
		return true
	}

	/**
	 * Only the ip field of the model is sent.
	 */
	override suspend fun getEncryptedKey(loginEncryptedTokenModel: LoginEncryptedTokenModel): String {
		return ldaApi.getEncryptedKey(loginEncryptedTokenModel.ip).await()
	}
}
