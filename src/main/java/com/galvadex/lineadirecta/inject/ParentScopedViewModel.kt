package com.galvadex.lineadirecta.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.kodein.di.KodeinAware
import org.kodein.di.direct
import org.kodein.di.generic.instance

/**
 * The view model of the parent fragment, shared with this child. It is looked up under the key the
 * parent's screen stores it with (the class name); if the parent has none yet, it is built from
 * this fragment's container and stored in the parent, so both end up with the same object.
 */
inline fun <reified VM : ViewModel> Fragment.parentScopedFragmentViewModel(): Lazy<VM> = lazy {
    val fragment = this
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast((fragment as KodeinAware).kodein.direct.instance<VM>())!!
    }
    ViewModelProvider(requireParentFragment(), factory).get(VM::class.java.name, VM::class.java)
}
