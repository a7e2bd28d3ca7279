// Build glue standing in for the Kotlin Android Extensions' view cache (gone from current Kotlin):
// like the plugin, a synthetic view of an activity is looked up once and then kept, so it stays the
// same view even after the code takes it out of its layout.
package kotlinx.android.synthetic

import android.app.Activity
import android.util.SparseArray
import android.view.View
import java.util.WeakHashMap

/**
 * Weak keys: an activity's table goes once nothing else holds the activity.
 */
private val caches = WeakHashMap<Activity, SparseArray<View>>()

@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.cachedView(id: Int): T {
    val cache = caches.getOrPut(this) { SparseArray() }
    // A cached view wins; only a found view is stored, so a miss is searched again on the next
    // call.
    return (cache.get(id) ?: findViewById<View>(id)?.also { cache.put(id, it) }) as T
}
