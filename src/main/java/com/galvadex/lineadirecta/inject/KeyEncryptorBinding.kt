package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.security.KeyEncryptor

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * KeyEncryptor keeps its key in the app's storage, so it is given the Context from the container.
 */
internal object KeyEncryptorBinding : (NoArgSimpleBindingKodein<*>) -> KeyEncryptor {

  override fun invoke(kodein: NoArgSimpleBindingKodein<*>) = KeyEncryptor(kodein.instance())

}
