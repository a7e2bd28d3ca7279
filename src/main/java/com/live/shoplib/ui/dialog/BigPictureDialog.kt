/*
 * Shows a full-screen, black-backed picture viewer that opens on one given picture of a list of
 * image URLs and closes when the outer layout is tapped. The secondary constructor stores the list
 * and start index in the arguments bundle, the two getters read them back, and onViewCreated hands
 * them to the banner layout with auto-play turned off.
 */
package com.live.shoplib.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.hn.library.banner.HnBannerLayout
import com.live.shoplib.R

class BigPictureDialog() :
    DialogFragment() {
    /**
     * Both getters re-read the arguments bundle on each access, so they need the secondary
     * constructor, or some other setter of these keys, to have filled arguments first.
     */
    private val pics: List<String> get() = arguments.getStringArrayList("pics")
    private val position: Int get() = arguments.getInt("position")

    /**
     * Keeping the values in arguments rather than in fields lets a recreated instance, built
     * through the no-argument constructor, find them again.
     */
    constructor(pics: List<String>, position: Int) : this() {
        arguments = Bundle().apply {
            putStringArrayList("pics", ArrayList(pics))
            putInt("position", position)
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.black)))
        val outMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // Setting both width and height to MATCH_PARENT makes the window fill the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View.inflate(activity, R.layout.dialog_big_picture, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = this.view!!
        root.findViewById<HnBannerLayout>(R.id.bannerLayout).setAutoPlay(false)
        root.findViewById<HnBannerLayout>(R.id.bannerLayout).setPosition(position)
        root.findViewById<HnBannerLayout>(R.id.bannerLayout).setViewUrls(pics)
        root.findViewById<LinearLayout>(R.id.ll_outside).setOnClickListener {
            dismiss()
        }
    }
}
