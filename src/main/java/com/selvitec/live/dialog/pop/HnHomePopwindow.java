/*
 * Wraps a PopupWindow, rather than extending it, to show a home "more" menu with four entries and
 * an optional new-message badge. The constructor stores the badge flag and builds the window at
 * once, so the flag fixes the badge for the life of the instance. A tap on an entry reports a
 * fixed position code to the listener and then dismisses. dismiss clears the window field, after
 * which the instance holds no window.
 */
package com.selvitec.live.dialog.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.hn.library.utils.HnBadgeView;
import com.selvitec.live.R;

public class HnHomePopwindow implements View.OnClickListener {

    private BaseActivity activity;
    /**
     * Final and read only in initView, so the badge state cannot change after construction.
     */
    private final boolean mHasNewMsg;

    public HnHomePopwindow(BaseActivity activity,boolean hasNewMsg) {
        this.activity = activity;
        mHasNewMsg = hasNewMsg;
        this.initView();
    }

    private TextView tvReceipt;
    private TextView tvScan;
    private TextView tvReport;
    private TextView tvMsg;
    private HnBadgeView tvNewMsg;
    private PopupWindow window;
    private View view;
    /**
     * Optional; each click branch checks it before calling.
     */
    private PopupClickListener listener;

    public void setClickListener(PopupClickListener listener) {
        this.listener = listener;
    }

    @SuppressWarnings("deprecation")
    private void initView() {
        view = activity.getLayoutInflater().inflate(R.layout.popup_home_more, null);
        tvReceipt = (TextView) view.findViewById(R.id
                .tvReceipt);
        tvScan = (TextView) view.findViewById(R.id.tvScan);
        tvReport = (TextView) view.findViewById(R.id.tvReport);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvNewMsg = (HnBadgeView) view.findViewById(R.id.tvNewMsg);

        // GONE rather than INVISIBLE, so a hidden badge also takes no layout space.
        if (mHasNewMsg){
            tvNewMsg.setVisibility(View.VISIBLE);
        }else{
            tvNewMsg.setVisibility(View.GONE);
        }


        tvMsg.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvReceipt.setOnClickListener(this);
        tvScan.setOnClickListener(this);

        window = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // A transparent background, together with outside touch, lets a touch outside the menu
        // close it. getColor(int) is the deprecated overload, which the method-level suppression
        // covers.
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color
                .transparent)));
    }

    /**
     * dx and dy are passed through unchanged as pixel offsets below the anchor.
     */
    public void Show(View view, int dx, int dy) {
        window.showAsDropDown(view, dx, dy);
    }

    /**
     * The null check makes repeated calls harmless; only the first one dismisses.
     */
    public void dismiss() {
        if (null != window) {
            window.dismiss();
            window = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Position codes do not follow the order in the code: scan 0, receipt 1, report 2, message
        // 3. Each branch dismisses after notifying.
        switch (v.getId()) {
            case R.id.tvReceipt:
                if (listener != null) {
                    listener.clickPosition(1);
                }
                dismiss();
                break;
            case R.id.tvScan:
                if (listener != null) {
                    listener.clickPosition(0);
                }
                dismiss();
                break;
            case R.id.tvReport:
                if (listener != null) {
                    listener.clickPosition(2);
                }
                dismiss();
                break;
            case R.id.tvMsg:
                if (listener != null) {
                    listener.clickPosition(3);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Receives one of the four position codes 0 to 3.
     */
    public interface PopupClickListener {
        void clickPosition(int position);
    }

}
