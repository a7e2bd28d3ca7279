/*
 * A dialog shows a product card built from a GoodsDetailsModel.DEntity: a QR code with the app
 * icon, the cover image, the name and a price line. A long press on the card draws it into a
 * bitmap on the main thread and hands it to saveBitmap2Gallery on a new thread. That method writes
 * a PNG under DCIM/Camera, registers it with the media store and scanner, and reports success or
 * failure through toasts posted back to the UI thread.
 */
package com.live.shoplib.ui.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.hn.library.global.HnUrl
import com.hn.library.utils.HnToastUtils
import com.hn.library.view.FrescoImageView
import com.live.shoplib.R
import com.live.shoplib.util.StringUtil
import com.seldarel.marquee.bean.GoodsDetailsModel
import com.yzq.zxinglibrary.encode.CodeCreator

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class HnGoodsQrcodeDialog(
        /**
         * 定义变量[bean]为商品信息类型
         */
        private val bean: GoodsDetailsModel.DEntity) : DialogFragment() {

    /**
     * Step 1 首先重写[onStart]方法，对当前[DialogFragment]做一些初始化设置
     */
    override fun onStart() {
        //Step 1.1 调用[super.onStart]方法
        super.onStart()

        //Step 1.2 获取Dialog(当前[DialogFragment]所控制的[Dialog])
        val dialog = dialog!!

        //Step 1.3 获取[Dialog]的[Window]实例对象
        val window = dialog.window

        //Step 1.4 设置[Dialog]的背景色
        window!!.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))

        //Step 1.5 创建[DisplayMetrics]实例对象，用于获取当前Dialog的[DisplayMetrics]
        val dm = DisplayMetrics()

        //Step 1.6 获取[Activity]中的显示管理器(Wm)
        val windowManager = activity!!.windowManager

        //Step 1.7 给[dm]设置当前显示器的所有属性
        windowManager.defaultDisplay.getMetrics(dm)


        //Step 2 设置[Dialog]的显示效果
        //Step 2.1 给自变量[wl]设置当前[window]的[LayoutParams]属性值
        val wl = window.attributes

        //Step 2.2 设置[Dialog]的对齐位置属性为居中
        wl.gravity = Gravity.CENTER

        //Step 2.3 设置[Dialog]的宽度
        wl.width = (windowManager.defaultDisplay.width * 0.8).toInt()

        //Step 2.4 设置[Dialog]的高度包含自适应
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 设置显示位置
        window.attributes = wl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.dialog_goods_qrcode, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * region生成带图标二维码
         */
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.icon)
        // The QR content is the text strictly between the first and the last "￥"; for example,
        // "a￥123￥b" gives "123". Requiring more than one "￥" keeps the two indexes apart, since
        // with a single sign the start index would pass the end index and substring would throw.
        if (!TextUtils.isEmpty(bean.code_content) && StringUtil.countStr(bean.code_content!!, "￥") > 1) {
            var goodsId = bean.code_content!!.substring(bean.code_content!!.indexOf("￥") + 1, bean.code_content!!.lastIndexOf("￥"))
            // Both sides of the code use the dp78 dimension converted to pixels, and the icon
            // bitmap is passed as the logo. If the result is null, the ImageView keeps whatever
            // the layout gives it.
            val qrLogo = CodeCreator.createQRCode(goodsId, resources.getDimensionPixelOffset(R.dimen.dp78), resources.getDimensionPixelOffset(R.dimen.dp78), logo)
            if (qrLogo != null) {
                view.findViewById<ImageView>(R.id.ivQrcode).setImageBitmap(qrLogo)
            }
        }
        /**
         * endregion生成带图标二维码
         */

        // 获取屏幕宽度
        val metrics = DisplayMetrics()
        val wm = activity!!.windowManager
        wm.defaultDisplay.getMetrics(metrics)
        val w_screen = metrics.widthPixels

        // The cover height is set to 80% of the screen width in pixels, e.g. 1080 → 864, before
        // the image URI is set.
        view.findViewById<FrescoImageView>(R.id.fivCover).layoutParams.height = (w_screen * 0.8).toInt()
        view.findViewById<FrescoImageView>(R.id.fivCover).setImageURI(HnUrl.setImageUri(bean.goods!!.goods_img))
        view.findViewById<TextView>(R.id.tvName).text = bean.goods!!.goods_name
        try {
            // With both prices present, a price at or below the minimum shows only the minimum, as
            // in min "20" and price "20" giving "¥20". Otherwise a range is shown, as in min "9.9"
            // and price "19.9" giving "¥9.9~19.9". If either price is null, only the minimum is
            // shown.
            if (bean.goods!!.goods_price != null && bean.goods!!.goods_min_price != null) {
                if (bean.goods!!.goods_price.toFloat() <= bean.goods!!.goods_min_price.toFloat()) {
                    view.findViewById<TextView>(R.id.tvPrice).text = "¥" + bean.goods!!.goods_min_price
                } else {
                    view.findViewById<TextView>(R.id.tvPrice).text = "¥" + bean.goods!!.goods_min_price + "~" + bean.goods!!.goods_price
                }
            } else {
                view.findViewById<TextView>(R.id.tvPrice).text = "¥" + bean.goods!!.goods_min_price
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            view.findViewById<TextView>(R.id.tvPrice).text = "¥" + bean.goods!!.goods_min_price
        }
        // The card is drawn here on the main thread; only saving runs on a worker thread.
        // Returning false leaves the long click unconsumed.
        view.findViewById<View>(R.id.llBg).setOnLongClickListener {
            val bitmap = viewConversionBitmap(view.findViewById(R.id.llBg))
            Thread {
                saveBitmap2Gallery(bitmap, System.currentTimeMillis().toString())
            }.start()
            false
        }
    }



    /**
     * This method is called off the main thread, so each toast is posted with runOnUiThread. A
     * null bitmap only shows a toast and returns before any file is touched.
     */
    fun saveBitmap2Gallery(bitmap: Bitmap?, picName: String) {
        bitmap ?: let {
            activity?.runOnUiThread {
                HnToastUtils.showToastShort("图片不存在")
            }
            return
        }
        var bos: FileOutputStream? = null
        var file: File? = null
        // The file is <external storage>/DCIM/Camera/<picName>.png. The long-click handler passes
        // the current time in milliseconds as picName, so each save gets its own file name.
        val mBaseFolderPath = Environment.getExternalStorageDirectory().toString() +
                File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator
        try {
            file = File(mBaseFolderPath, "$picName.png")
            bos = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            activity?.runOnUiThread {
                HnToastUtils.showToastShort("图片保存失败")
            }
            return
        } finally {
            if (bos != null) {
                try {
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // After the file is written, the same bitmap is passed to MediaStore.insertImage, and a
        // media-scanner broadcast for the file's Uri asks the system to index the PNG.
        MediaStore.Images.Media.insertImage(activity?.contentResolver, bitmap, null, null)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(file)
        activity?.sendBroadcast(intent)
        activity?.runOnUiThread {
            HnToastUtils.showToastShort("图片保存成功")
        }
    }

    /**
     * This method renders a view into a new ARGB_8888 bitmap of the view's current size. It has to
     * be called after the view has been laid out, because Bitmap.createBitmap throws when the
     * width or height is 0. The long-click caller meets this because the card is already on
     * screen.
     */
    fun viewConversionBitmap(v: View): Bitmap {
        var w = v.width
        var h = v.height

        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)

        // Filling with white first makes any transparent areas of the view come out white in the
        // saved PNG instead of transparent.
        c.drawColor(Color.WHITE)
        v.layout(0, 0, w, h)
        v.draw(c)

        return bmp
    }

}
