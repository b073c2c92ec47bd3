/*
 * Kodein type token that keeps ClientDataEditContactNavigator's generic type at runtime.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.contact

import org.kodein.di.TypeReference

class ClientDataEditContactNavigatorTypeReference: TypeReference<ClientDataEditContactNavigator>()
