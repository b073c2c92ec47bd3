/*
 * Collects what the documentation screen needs for one policy and then navigates there. It picks a
 * renewal indicator from the policy type, fetches the documents to upload and then the documents
 * to sign, one suspending call after the other, and trims some codes for home renewals. It reads
 * reference, renewal number and type from thisApply, but the state code and renewal flag from
 * police. An exception from any call leaves the function before navigation.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestDocumentsListModel
import com.galvadex.lineadirecta.domain.model.RequestGetDocumentsToSignModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.documentation.detail.DocumentationDetailState

suspend fun HomeDashboardViewModel.getListOfDocumentSteps(
	thisApply: PoliceModel, police: PoliceModel
) {
	// The `when` has no else branch, so a new policy type will not compile until it gets a branch
	// here. The result is sent as renovationBatch.
	val renewalIndicator = when (thisApply.type) {
		PoliceModel.Type.CAR, PoliceModel.Type.MOTORBIKE -> getMotorInsurance(thisApply)
		PoliceModel.Type.HOME -> getHomeInsurance(thisApply)
	}
	val listOfDocument = listOfDocumentToUploadUseCase.execute(
		RequestDocumentsListModel(
			polRef = thisApply.ref,
			renovationNumber = thisApply.numsecRenov,
			renovationBatch = renewalIndicator,
			vehicleIndex = when (thisApply.type) {
				// CAR has no branch of its own here and falls through to else, so it is sent as
				// "C".
				PoliceModel.Type.MOTORBIKE -> "M"
				PoliceModel.Type.HOME -> "H"
				else -> "C"
			},
			state = police.stateCode
		)
	)
	
	val documentsToSignResponse = getDocumentsToSignUseCase.execute(
		RequestGetDocumentsToSignModel(
			polRef = thisApply.ref,
			numSecRenov = thisApply.numsecRenov
		)
	)
	
	// Home renewals leave these document codes out of the list
	if (police.indRenew
		&& thisApply.type == PoliceModel.Type.HOME
	) {
		// The safe call leaves a null list as null rather than turning it into an empty one.
		listOfDocument.listaDocsOtros = listOfDocument.listaDocsOtros?.filter {
			(it.codigoDocumento != "000006" &&
				it.codigoDocumento != "000007" &&
				it.codigoDocumento != "000014")
		}
	}
	
	// Only the first item from checkPolicesHowManyLDA is used, and it becomes the detail state's
	// police field in place of thisApply or police.
	val listOfIBANList = checkPolicesHowManyLDA().first()
	
	navigate(
		HomeNavigator.Navigation.NavigationDocumentation(
			DocumentationDetailState(
				police = listOfIBANList,
				beanListadoDocumentos = listOfDocument,
				documentsToSign = documentsToSignResponse.documentsToSign
			)
		)
	)
}
