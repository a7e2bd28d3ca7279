package com.live.shoplib.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.live.shoplib.R

/**
 * Shows a centered confirm dialog at 80% of the screen width. Its confirm button calls an optional
 * ClickListener and then closes the dialog. Its cancel button only closes it. The listener is held
 * in a plain field, so it must be set on each instance before the user taps.
 */
class HnDeleteServiceDialog : DialogFragment() {
    private var listener: ClickListener? = null

    fun setOnClickListener(listener: ClickListener) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog
        val window: Window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // For example, a display 1080 px wide gives a width of (1080 * 0.8).toInt() = 864 px.
        params.width = (activity!!.windowManager.defaultDisplay.width * 0.8).toInt()
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity, R.layout.dialog_delete_service, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = this.view!!
        root.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            // With no listener set, confirm just dismisses, the same as cancel.
            if (listener != null) {
                listener!!.click()
            }
            dismiss()
        }
        root.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    /**
     * Implemented by the caller to act when the user confirms; click() runs before the dialog is
     * dismissed.
     */
    interface ClickListener {
        fun click()
    }
}
