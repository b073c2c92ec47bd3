/*
 * Names PhoneListManager as a TypeReference for the lookup in PaymentMethodsViewModelFactory.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import org.kodein.di.TypeReference

class PaymentMethodsPhoneListManagerRef : TypeReference<PhoneListManager>() {

}
