/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to that
 * function.
 */
package com.galvadex.lineadirecta.ui.home

import androidx.lifecycle.Observer

internal class HomeViewFragmentObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
