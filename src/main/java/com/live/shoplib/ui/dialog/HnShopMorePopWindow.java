/*
 * Shows a drop-down popup menu of shop actions and passes the chosen item to a PopupClickListener
 * as a position code. The constructor inflates the layout, wires every item to the shared onClick,
 * and creates the PopupWindow. Show anchors the popup below a view. Each click reports its code
 * when a listener is set, then dismisses the popup. dismiss clears the window, so an instance can
 * be shown only once.
 */
package com.live.shoplib.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hn.library.base.BaseActivity;
import com.live.shoplib.R;

public class HnShopMorePopWindow implements View.OnClickListener {
    /**
     * When false, both the service row and its text are hidden, so the service item can never be
     * clicked.
     */
    private boolean isShowService;
    private BaseActivity activity;
    private PopupWindow window;
    private View view;
    private TextView tvReceipt;
    private TextView tvScan;
    private TextView tvReport;
    private TextView tvMsg, tvService;
    private LinearLayout llService;

    private PopupClickListener listener;

    public void setClickListener(PopupClickListener listener) {
        this.listener = listener;
    }

    public HnShopMorePopWindow(BaseActivity activity, boolean isShowService) {
        this.activity = activity;
        this.isShowService = isShowService;
        initView();
    }

    private void initView() {
        view = activity.getLayoutInflater().inflate(R.layout.popup_shop_more, null);
        tvReceipt = (TextView) view.findViewById(R.id.tvReceipt);
        tvScan = (TextView) view.findViewById(R.id.tvScan);
        tvReport = (TextView) view.findViewById(R.id.tvReport);
        tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        llService = (LinearLayout) view.findViewById(R.id.llService);
        tvService = (TextView) view.findViewById(R.id.tvService);
        tvMsg.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvReceipt.setOnClickListener(this);
        tvScan.setOnClickListener(this);
        tvService.setOnClickListener(this);
        llService.setVisibility(isShowService ? View.VISIBLE : View.GONE);
        tvService.setVisibility(isShowService ? View.VISIBLE : View.GONE);
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches close the popup. A background drawable is also set, which PopupWindow
        // needs on older Android versions for that to work.
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources()
                .getColor(R.color.transparent)));
    }

    /**
     * Shows the popup below v, shifted by x and y pixels. It must not be called after dismiss,
     * because window is then null.
     */
    public void Show(View v, int x, int y) {
        window.showAsDropDown(v, x, y);
    }

    /**
     * Safe to call twice: the null check skips the second call after window has been cleared.
     */
    public void dismiss() {
        if (window != null) {
            window.dismiss();
            window = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Position codes are 0 for scan, 1 for receipt, 2 for report, 3 for service and 4 for
        // message. They do not follow the order of the branches below.
        int id = v.getId();
        // 扫一扫
        if (id == R.id.tvScan) {
            if (listener != null) {
                listener.clickPosition(0);
            }
            dismiss();
        }
        // 商品投诉
        else if (id == R.id.tvReport) {
            if (listener != null) {
                listener.clickPosition(2);
            }
            dismiss();
        }
        // 下单后如何买单
        else if (id == R.id.tvReceipt) {
            if (listener != null) {
                listener.clickPosition(1);
            }
            dismiss();
        } else if (id == R.id.tvMsg) {
            if (listener != null) {
                listener.clickPosition(4);
            }
            dismiss();
        } else if (id == R.id.tvService) {
            if (listener != null) {
                listener.clickPosition(3);
            }
            dismiss();
        }
    }

    public interface PopupClickListener {
        void clickPosition(int pos);
    }
}
