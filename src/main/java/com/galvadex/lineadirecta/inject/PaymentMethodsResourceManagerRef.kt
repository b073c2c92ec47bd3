/*
 * Names ResourceManager as a TypeReference for the lookup in PaymentMethodsViewModelFactory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import org.kodein.di.TypeReference

class PaymentMethodsResourceManagerRef : TypeReference<ResourceManager>() {

}
