/*
 * Holds the client data state as a single value implementing EmaBaseState, covering the client
 * model, contact and personal fields, edit flags and policy account lists. Every property has a
 * default, so ClientDataState() builds an empty state with no arguments.
 */
package com.galvadex.lineadirecta.ui.clientdata

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto
import com.galvadex.lineadirecta.domain.model.bank.PoliceBankAccountModel
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalState
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Most properties are val and change only by building a new instance with copy. secondaryPhoneList
 * and secondaryEmailList are var and can be reassigned on an existing instance, which also changes
 * what its generated equals and hashCode return. Nullable fields default to non-null values, so
 * they hold null only when a caller passes it.
 */
data class ClientDataState(
    val client: ClientModel = ClientModel(),
    val showBankData: Boolean? = false,
    val name: String? = "",
    val birthday: String? = "",
    val document: String? = "",
    val editPersonal: Boolean? = false,
    val editPersonalModel: ClientDataEditPersonalState.EditPersonalModel = ClientDataEditPersonalState.EditPersonalModel(),
    val email: String? = "",
    val phone: String? = "",
    val landPhone: String? = "",
    val addressNotification: String? = "",
    val editContact: Boolean? = false,
    val swEmail: Boolean? = true,
    val swAddress: Boolean? = true,
    val swPhone: Boolean? = true,
    val listPolicesBank: List<PoliceBankAccountModel>? = emptyList(),
    val listPolicesCard: List<PoliceBankAccountModel>? = emptyList(),
    var secondaryPhoneList: List<ListaTelefonoContacto>? = emptyList(),
    var secondaryEmailList: List<ListaMailsContacto>? = emptyList(),
    val onlyHasCompanyPolices: Boolean = false,
    val pendingContract: Boolean = false,
) : EmaBaseState
