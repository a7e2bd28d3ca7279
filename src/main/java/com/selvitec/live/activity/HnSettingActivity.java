/*
 * Shows and changes the signed-in user's settings. mBean holds the user, first from the "bean"
 * extra and then refreshed from /user/profile/index on every onResume; showBind and the bind row
 * both read it. mSetting holds the server's Y/N switches, and each toggle row sends the flipped
 * value and redraws from the reply. mVersion is read once from the package and compared with the
 * server's latest version, quietly on open and again when the update row is tapped. The cache row
 * measures and empties getCacheDir, and logging out clears the stored token and uid before opening
 * login.
 */
package com.selvitec.live.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.HnBaseApplication;
import com.hn.library.base.BaseActivity;
import com.hn.library.global.HnConstants;
import com.hn.library.http.HnHttpUtils;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.model.HnLoginBean;
import com.hn.library.model.HnLoginModel;
import com.hn.library.utils.HnPrefUtils;
import com.hn.library.utils.HnToastUtils;
import com.hn.library.view.CommDialog;
import com.loopj.android.http.RequestParams;
import com.selvitec.live.R;
import com.selvitec.live.activity.bindPhone.HnFirstBindPhoneActivity;
import com.selvitec.live.activity.bindPhone.HnHaveBindPhoneActivity;
import com.selvitec.live.model.HnUserSettingModel;
import com.selvitec.live.model.HnVersionModel;

import java.io.File;
import java.util.Locale;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;

/**
 * 设置, opened from the Me page with HnConstants.Intent.DATA (uid) and "bean" (the user shown
 * there): change password, the bound phone (bind or change), the cache (size and clearing), the
 * version (and a newer one to download), log out.
 */
public class HnSettingActivity extends BaseActivity {

    RelativeLayout rlPwd;
    RelativeLayout rlTixing;
    TextView tvHint;
    TextView tvCarch;
    RelativeLayout rlCache;
    RelativeLayout rlAbout;
    TextView userExitTv;
    TextView mTvV;
    ImageView mIvUpData;
    RelativeLayout mRlHelp;
    RelativeLayout mRlBind;
    RelativeLayout mRlPrivate;
    RelativeLayout mRlMsg;
    TextView mTvBind;
    TextView mTvPrivate;
    View mViewPrivate;
    View mViewBlack;
    RelativeLayout mRlBlack;

    /**
     * Null until it is passed in or loaded; every reader checks for null and treats it as no bound
     * phone.
     */
    private HnLoginBean mBean;
    /**
     * Null until the first /user/setting/index reply; the toggle rows do nothing before then.
     */
    private HnUserSettingModel.DBean mSetting;
    /**
     * Stays empty if the package version cannot be read; newer then treats it as 0.
     */
    private String mVersion = "";

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(getString(R.string.setting_title));
        mBean = (HnLoginBean) getIntent().getSerializableExtra("bean");
        try {
            mVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            mTvV.setText("V" + mVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // The version text is blank and mVersion stays "", so any server version with a
            // non-zero part counts as newer.
            mTvV.setText("");
        }
    }

    @Override
    public void getInitData() {
        showBind();
        tvCarch.setText(formatSize(sizeOf(getCacheDir())));
        // With no key, the request only fetches the current switches to display them.
        setting(null, null);
        // false means only the update badge changes; no toast appears and no page opens.
        checkVersion(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone may have been bound or changed on the screens this one opens.
        HnHttpUtils.postRequest("/user/profile/index", null, TAG, new HnResponseHandler<HnLoginModel>(this, HnLoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                // A reply without d keeps the previous user and bind text.
                if (model.getD() == null) return;
                mBean = model.getD();
                showBind();
            }

            // Errors are ignored here, and the bind row keeps its last value.
            @Override
            public void hnErr(int errCode, String msg) {
            }
        });
    }

    private void showBind() {
        String phone = mBean == null ? null : mBean.getPhone();
        // Shows the phone itself when one is bound, otherwise the unbound text.
        mTvBind.setText(TextUtils.isEmpty(phone) ? getString(R.string.setting_unbind) : phone);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tixing://开播提醒
                // Sends the opposite of the value last received; for example, live_remind "Y" is
                // posted as "N".
                if (mSetting != null) setting("live_remind", mSetting.getLive_remind());
                break;
            case R.id.mRlMsg://消息设置
                if (mSetting != null) setting("msg_remind", mSetting.getMsg_remind());
                break;
            case R.id.mTvPrivate://隐私
                if (mSetting != null) setting("is_private", mSetting.getIs_private());
                break;
            case R.id.mRlBlack://黑名单
                openActivity(HnBlackListActivity.class);
                break;
            case R.id.rl_pwd://修改密码
                openActivity(HnChangePwdActivity.class);
                break;
            case R.id.mRlBind://绑定手机
                // With no phone, the first-bind screen opens; a bound phone is passed under
                // HnConstants.Intent.DATA to the change screen.
                String phone = mBean == null ? null : mBean.getPhone();
                if (TextUtils.isEmpty(phone)) {
                    openActivity(HnFirstBindPhoneActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(HnConstants.Intent.DATA, phone);
                    openActivity(HnHaveBindPhoneActivity.class, bundle);
                }
                break;
            case R.id.rl_cache://清除缓存
                // Deletes everything inside the cache directory but not the directory itself, then
                // measures again, so files that failed to delete still count in the new size.
                deleteIn(getCacheDir());
                tvCarch.setText(formatSize(sizeOf(getCacheDir())));
                HnToastUtils.showToastShort(getString(R.string.setting_cache_cleared));
                break;
            case R.id.mRlHelp://帮助
                HnWebActivity.luncher(this, getString(R.string.setting_help), com.hn.library.global.HnUrl.getBaseUrl() + "/user/help/index", "help");
                break;
            case R.id.mRlUpData://检查更新
                checkVersion(true);
                break;
            case R.id.rl_about://关于我们
                HnWebActivity.luncher(this, getString(R.string.setting_about), com.hn.library.global.HnUrl.getBaseUrl() + "/user/about/index", "about");
                break;
            case R.id.user_exit_tv://退出登录
                CommDialog.newInstance(this).setTitle(getString(R.string.setting_exit))
                        .setContent(getString(R.string.setting_exit_sure))
                        .setLeftText(getString(R.string.cancel_text)).setRightText(getString(R.string.sure_text))
                        .setClickListen(new CommDialog.TwoSelDialog() {
                            // Only the right button logs out; the left one does nothing more.
                            @Override
                            public void leftClick() {
                            }

                            @Override
                            public void rightClick() {
                                logout();
                            }
                        }).show();
                break;
        }
    }

    /** Forgets the token and the user, then asks for a new login. */
    private void logout() {
        // The stored login values are set to empty strings rather than removed.
        HnPrefUtils.setString("TOKEN", "");
        HnPrefUtils.setString("UID", "");
        JPushInterface.setAlias(this, 0, "");
        HnBaseApplication.setmUserBean(null);
        // Login opens before this screen finishes; other open screens are not closed here.
        openActivity(HnLoginActivity.class);
        finish();
    }

    /**
     * The user's on/off settings on the server (开播提醒, 消息设置, 隐私), shown in their rows; a key
     * given is turned from its current value to the other first.
     */
    private void setting(String key, String current) {
        RequestParams params = new RequestParams();
        // Any value other than "Y", including null, is flipped to "Y".
        if (key != null) params.put(key, "Y".equals(current) ? "N" : "Y");
        HnHttpUtils.postRequest("/user/setting/index", params, TAG, new HnResponseHandler<HnUserSettingModel>(this, HnUserSettingModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() == null) return;
                mSetting = model.getD();
                // All three rows are redrawn from the server reply, not from the value that was
                // sent.
                tvHint.setText(onOff(mSetting.getLive_remind()));
                ((TextView) findViewById(R.id.mTvMsg)).setText(onOff(mSetting.getMsg_remind()));
                mTvPrivate.setText(onOff(mSetting.getIs_private()));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToastUtils.showToastShort(msg);
            }
        });
    }

    /**
     * Asks for the latest version: the badge shows when it is newer than this app's; a tap opens
     * its download address, or says the app is up to date.
     */
    private void checkVersion(final boolean tapped) {
        HnHttpUtils.postRequest("/user/app/version", null, TAG, new HnResponseHandler<HnVersionModel>(this, HnVersionModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getD() == null) return;
                // For example, server 1.10 against app 1.9 gives true, and the badge shows.
                boolean newer = newer(model.getD().getVersion_name(), mVersion);
                mIvUpData.setVisibility(newer ? View.VISIBLE : View.GONE);
                // A quiet check stops here, after updating the badge.
                if (!tapped) return;
                if (newer) {
                    HnWebActivity.luncher(HnSettingActivity.this, getString(R.string.setting_update), model.getD().getDownload_url(), "update");
                } else {
                    HnToastUtils.showToastShort(getString(R.string.setting_up_to_date));
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Failures stay silent on the quiet check and show a toast only after a tap.
                if (tapped) HnToastUtils.showToastShort(msg);
            }
        });
    }

    /** Whether dotted version a is newer than b, part by part as numbers (1.10 > 1.9, 1.0.0 = 1.0). */
    private static boolean newer(String a, String b) {
        // String.valueOf turns null into "null", whose single part is not numeric and so counts as
        // 0.
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = part(x, i), q = part(y, i);
            // The first differing part decides. For 1.10 against 1.9, 1 equals 1 and then 10 > 9,
            // so the result is true; equal versions run out of parts and return false.
            if (p != q) return p > q;
        }
        return false;
    }

    private static int part(String[] version, int i) {
        // Missing parts, and parts that are not 1 to 9 digits, read as 0. So "1.0-beta" counts as
        // 1.0, and parseInt cannot overflow.
        return i < version.length && version[i].matches("\\d{1,9}") ? Integer.parseInt(version[i]) : 0;
    }

    private String onOff(String value) {
        // Anything but "Y", including null, reads as off.
        return getString("Y".equals(value) ? R.string.setting_on : R.string.setting_off);
    }

    /**
     * Walks the tree recursively; null or a missing file gives 0, and a directory that listFiles
     * cannot read counts as empty.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteIn(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteIn(child);
            // Each child is emptied before it is deleted, because File.delete fails on a non-empty
            // directory; failures are not reported.
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        // Shows bytes as mebibytes with two decimals and a US decimal point; for example, 1572864
        // bytes gives "1.50M".
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }
}
