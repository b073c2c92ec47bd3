// Stand-in for the Android support library's android.support.v4.util.SparseArrayCompat (not in the build),
// which material-calendarview 1.4.3 uses as a day cache: the androidx collection under the support name.
package android.support.v4.util

/** The support SparseArrayCompat: put and get of the androidx collection. */
class SparseArrayCompat<E> : androidx.collection.SparseArrayCompat<E>()
