// Build glue standing in for the Kotlin Android Extensions' synthetic views (gone from current Kotlin):
// the views of layout activity_demand_list that the code reads, found by id on the activity.
package kotlinx.android.synthetic.main.activity_demand_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import android.widget.TextView
import com.hn.library.loadstate.HnLoadingLayout
import com.hn.library.refresh.PtrClassicFrameLayout
import com.selvitec.live.R

val Activity.ptr: PtrClassicFrameLayout get() = findViewById(R.id.ptr)
val Activity.rlv: RecyclerView get() = findViewById(R.id.rlv)
val Activity.mBoxAll: CheckBox get() = findViewById(R.id.mBoxAll)
val Activity.mTvAllMoney: TextView get() = findViewById(R.id.mTvAllMoney)
val Activity.tvDelete: TextView get() = findViewById(R.id.tvDelete)
val Activity.tvBuy: TextView get() = findViewById(R.id.tvBuy)
val Activity.mLoading: HnLoadingLayout get() = findViewById(R.id.mLoading)
