/*
 * Shows the signed-in user's payment QR code and lets the user save that card as an image in the
 * gallery. getInitData asks the server for the pay code. On success it fills in the avatar and
 * nickname and draws a QR code from code_type and the local user_id. Tapping tvSave renders llPic
 * to a bitmap, writes it to DCIM/Camera on a new thread, and posts a result code to the handler.
 * The handler toasts on the main thread and makes the button clickable again.
 */
package com.selvitec.live.activity.yc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.FrescoImageView;
import com.selvitec.live.HnApplication;
import com.selvitec.live.R;
import com.live.shoplib.bean.HnPayCodeModel;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Des:   我的收款码
 */

public class HnMyReceiptActivity extends BaseActivity {
    @BindView(R.id.fivAvatar)
    FrescoImageView fivAvatar;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.ivQrcode)
    ImageView ivQrcode;
    @BindView(R.id.llPic)
    LinearLayout llPic;
    @BindView(R.id.tvSave)
    TextView tvSave;
    /**
     * Holds the last QR image from createQRcode; saving does not use it, because it draws the
     * whole llPic card instead.
     */
    private Bitmap bitmap;
    private Handler handler;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_receipt;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setShowSubTitle(false);
        // Results of the background save arrive here. 0 means there was no bitmap, 1 saved and 2
        // the file could not be written. Each re-enables tvSave, which onClick disabled.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        HnToastUtils.showToastShort("图片不存在");
                        tvSave.setClickable(true);
                        break;
                    case 1:
                        HnToastUtils.showToastShort("图片保存成功");
                        tvSave.setClickable(true);
                        break;
                    case 2:
                        HnToastUtils.showToastShort("图片保存失败");
                        tvSave.setClickable(true);
                        break;
                }
            }
        };
    }

    /**
     * 生成二维码
     *
     * @param generateContent
     */
    private void createQRcode(String generateContent) {
        Bitmap logoBm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon);
        // Width and height both come from dp_160 converted to pixels, so the code is square, and
        // the app icon is passed in as the logo. If creation returns null, the ImageView keeps
        // whatever it showed before.
        bitmap = CodeCreator.createQRCode(generateContent, getResources().getDimensionPixelOffset(R.dimen.dp_160), getResources().getDimensionPixelOffset(R.dimen.dp_160), logoBm);
        if (bitmap != null) {
            ivQrcode.setImageBitmap(bitmap);
        }
    }

    @Override
    public void getInitData() {
        HnHttpUtils.getRequest("/user/recharge/createPayCode", null, TAG, new HnResponseHandler<HnPayCodeModel>(HnPayCodeModel.class) {
            @Override
            public void hnSuccess(String message) {
                // When the response has no d payload, nothing is filled in and no message is
                // shown; only hnErr shows a toast.
                if (model.getD() != null) {
                    fivAvatar.setImageURI(model.getD().getUser_avatar());
                    tvNick.setText(model.getD().getUser_nickname());
                    // The user id comes from the app's cached user, not from the response. For
                    // example, code_type 1 and user 42 encode the text "code_type=1&user_id=42".
                    createQRcode("code_type=" + model.getD().getCode_type() + "&user_id=" + HnApplication.getmUserBean().getUser_id());
                }
            }

            @Override
            public void hnErr(int errCode, String message) {
                HnToastUtils.showToastShort(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call returns.
        ButterKnife.bind(this);
    }

    /**
     * 保存bitmap到本地
     */
    private void saveBitmap2Gallery(Bitmap bmp, String picName) {
        // One message is obtained and sent exactly once on every path: what 0 for a null bitmap, 2
        // when the file cannot be opened, 1 after the broadcast.
        Message message = Message.obtain();
        if (bmp == null) {
            message.what = 0;
            handler.sendMessage(message);
            return;
        }
        File file = null;
        // 系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        FileOutputStream fos = null;
        try {
            // picName is the millisecond clock as text, giving a name such as 1234567890123.png;
            // two saves in the same millisecond would share a name.
            file = new File(galleryPath, picName + ".png");
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not affect the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            message.what = 2;
            handler.sendMessage(message);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 其次把文件插入到系统图库
        MediaStore.Images.Media.insertImage(getContentResolver(),
                bmp, null, null);
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // file is non-null here, because the only branch that leaves it null returns first.
        // Broadcasting its URI asks the media scanner to index the new file.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        message.what = 1;
        handler.sendMessage(message);
    }

    /**
     * view转bitmap
     */
    public Bitmap viewConversionBitmap(View v) {
        // If v has not been laid out yet, w or h is 0, and Bitmap.createBitmap throws
        // IllegalArgumentException.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        /** 如果不设置canvas画布为白色，则生成透明 */
        v.draw(c);
        return bmp;
    }

    @OnClick(R.id.tvSave)
    public void onClick() {
        // Disabling the button keeps repeated taps from starting overlapping saves; every result
        // code sent to the handler re-enables it.
        tvSave.setClickable(false);
        // llPic is drawn here on the main thread; only the file is written on the worker thread.
        final Bitmap picture = viewConversionBitmap(llPic);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The file name is the current time in milliseconds.
                saveBitmap2Gallery(picture, System.currentTimeMillis() + "");
            }
        }).start();
    }
}
