// Stand-in for the TickSeekBar widget library (com.warkiz.tickseekbar, not served by any registry): only the members this app calls.
package com.warkiz.tickseekbar

/**
 * Told when a [TickSeekBar] is touched, dragged and released.
 */
interface OnSeekChangeListener {
    /** Called when the user touches the bar and whenever its progress changes. */
    fun onSeeking(seekParams: SeekParams?)

    fun onStartTrackingTouch(seekBar: TickSeekBar?)

    fun onStopTrackingTouch(seekBar: TickSeekBar?)
}
