/*
 * Screen state for choosing a contact email and phone: both lists default to empty, and each
 * selection stays null until one is picked.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.change_data

import com.galvadex.lineadirecta.domain.model.ListaMailsContacto
import com.galvadex.lineadirecta.domain.model.ListaTelefonoContacto

import es.babel.easymvvm.core.state.EmaBaseState

data class DigitalSignChangeDataState(val mailList: List<ListaMailsContacto> = emptyList(),
                                      val phoneList: List<ListaTelefonoContacto> = emptyList(),
                                      val mailSelected: ListaMailsContacto? = null,
                                      val phoneSelected: ListaTelefonoContacto? = null
) : EmaBaseState
