// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_search_article that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_search_article

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.seldarel.marquee.FlowTagLayout
import com.selvitec.live.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
val Activity.flowLayout: FlowTagLayout get() = findViewById(R.id.flowLayout)
val Activity.mSearchEt: EditText get() = findViewById(R.id.mSearchEt)
val Activity.search_tv_cancel: TextView get() = findViewById(R.id.search_tv_cancel)
val Activity.search_tv: TextView get() = findViewById(R.id.search_tv)
val Activity.tvDelete: TextView get() = findViewById(R.id.tvDelete)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.rl_delete_history: RelativeLayout get() = findViewById(R.id.rl_delete_history)
