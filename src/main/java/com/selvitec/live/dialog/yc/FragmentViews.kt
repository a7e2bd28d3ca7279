package com.selvitec.live.dialog.yc

import android.support.v4.app.Fragment
import android.view.View

/** Fragment.requireView() of later fragment libraries, which the served support-fragment 28.0.0 lacks (HnTaoGoodsDialog calls it). */
internal fun Fragment.requireView(): View = view ?: throw IllegalStateException("$this has no view now")
