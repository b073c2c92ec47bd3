// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.extra

/**
 * App-wide store of results keyed by code, and of the receivers waiting for them. A result stays
 * stored until a receiver for its code takes it.
 */
internal object EmaResultHandler {

    private class Receiver(val ownerId: String, val code: Int, val block: (EmaResultModel) -> Unit)

    private val results = LinkedHashMap<Int, EmaResultModel>()
    private val receivers = ArrayList<Receiver>()

    @Synchronized
    fun addResult(result: EmaResultModel) {
        results[result.code] = result
    }

    @Synchronized
    fun addReceiver(ownerId: String, code: Int, block: (EmaResultModel) -> Unit) {
        receivers.removeAll { it.ownerId == ownerId && it.code == code }
        receivers.add(Receiver(ownerId, code, block))
    }

    @Synchronized
    fun removeReceivers(ownerId: String) {
        receivers.removeAll { it.ownerId == ownerId }
    }

    /**
     * Hands the stored results to the receivers of this owner, in the order they were registered,
     * removing them from the store.
     */
    fun notifyResults(ownerId: String) {
        val delivered = synchronized(this) {
            receivers.filter { it.ownerId == ownerId }.mapNotNull { receiver ->
                results.remove(receiver.code)?.let { receiver to it }
            }
        }
        delivered.forEach { (receiver, result) -> receiver.block(result) }
    }
}
