/*
 * Screen state for choosing an email: the client's personal data, an empty model by default, and
 * the chosen contact email, null by default.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail

import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import es.babel.easymvvm.core.state.EmaBaseState

data class SelectEmailState(
    val clientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel = ResponseClientDataMyPersonalDataModel(),
    val itemSelected : ListaMailsContacto? = null
) : EmaBaseState
