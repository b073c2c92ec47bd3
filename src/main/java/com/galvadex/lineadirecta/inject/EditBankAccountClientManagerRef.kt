/*
 * Names ClientManager as a TypeReference so EditBankAccountViewModelFactory can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ClientManager
import org.kodein.di.TypeReference

class EditBankAccountClientManagerRef : TypeReference<ClientManager>() {

}
