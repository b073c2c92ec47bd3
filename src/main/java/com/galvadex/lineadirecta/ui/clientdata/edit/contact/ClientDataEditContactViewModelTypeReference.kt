/*
 * Kodein type token that keeps ClientDataEditContactViewModel's generic type at runtime.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import org.kodein.di.TypeReference

class ClientDataEditContactViewModelTypeReference: TypeReference<ClientDataEditContactViewModel>()
