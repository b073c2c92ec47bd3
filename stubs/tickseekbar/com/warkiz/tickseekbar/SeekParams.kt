// Stand-in for the TickSeekBar widget library (com.warkiz.tickseekbar, not served by any registry): only the members this app calls.
package com.warkiz.tickseekbar

/**
 * What a [TickSeekBar] reports to its [OnSeekChangeListener]: the progress it now shows.
 */
class SeekParams(val progress: Int)
