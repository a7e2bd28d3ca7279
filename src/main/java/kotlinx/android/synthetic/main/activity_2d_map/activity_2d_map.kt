// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_2d_map that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_2d_map

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps2d.MapView
import com.hn.library.view.FrescoImageView
import com.selvitec.live.R
import kotlinx.android.synthetic.cachedView

/**
 * The types are unchecked: cachedView casts whatever view the id finds, so each type here has to
 * match the view the layout holds.
 */
val Activity.mMapView: MapView get() = cachedView(R.id.mMapView)
val Activity.fivAvatar: FrescoImageView get() = cachedView(R.id.fivAvatar)
val Activity.tvLoc: TextView get() = cachedView(R.id.tvLoc)
val Activity.tvName: TextView get() = cachedView(R.id.tvName)
val Activity.rlBack: RelativeLayout get() = cachedView(R.id.rlBack)
/**
 * Keyed by id alone, so on one activity any property elsewhere with the same id returns this same
 * view.
 */
val Activity.tvDistance: TextView get() = cachedView(R.id.tvDistance)
