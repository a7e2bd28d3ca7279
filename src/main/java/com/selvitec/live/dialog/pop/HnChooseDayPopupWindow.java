/*
 * A popup offering seven fixed day counts (0, 5, 10, 15, 30, 60 and 90) that reports the tapped
 * count as a string to a listener and then closes itself. The constructor inflates the layout and
 * routes every option to this window's onClick. It then sets the size, focus and outside-touch
 * behaviour. Each dismissal, whether from an option tap or from a touch outside, reaches the
 * listener's dismissLis through the inner dismiss listener. Both callbacks read the listener field
 * when they fire, so a listener set after showing still takes effect.
 */
package com.selvitec.live.dialog.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hn.library.utils.HnDimenUtil;
import com.selvitec.live.R;
import com.selvitec.live.utils.HnUiUtils;

public class HnChooseDayPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Inflated content view; it is kept only while the option views are wired and then handed to
     * setContentView.
     */
    private View parentView;
    /**
     * May be null; each callback checks it before use, so the popup works without a listener.
     */
    private OnItemClickListener listener;

    public HnChooseDayPopupWindow(Context context) {
        super(context);
        initView(context);
        setPopConfig();
    }


    private void initView(Context context) {
        parentView = View.inflate(context, R.layout.popup_window_choose_day, null);
        parentView.findViewById(R.id.mTv0).setOnClickListener(this);
        parentView.findViewById(R.id.mTv5).setOnClickListener(this);
        parentView.findViewById(R.id.mTv10).setOnClickListener(this);
        parentView.findViewById(R.id.mTv15).setOnClickListener(this);
        parentView.findViewById(R.id.mTv30).setOnClickListener(this);
        parentView.findViewById(R.id.mTv60).setOnClickListener(this);
        parentView.findViewById(R.id.mTv90).setOnClickListener(this);
        setContentView(parentView);
    }

    /**
     * Maps the tapped view's id to its day string, for example mTv30 gives "30". The dismiss after
     * the switch runs for every click, including an unmatched id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTv0:
                if (listener != null) {
                    listener.itemClick("0");
                }
                break;
            case R.id.mTv10:
                if (listener != null) {
                    listener.itemClick("10");
                }
                break;
            case R.id.mTv15:
                if (listener != null) {
                    listener.itemClick("15");
                }
                break;
            case R.id.mTv30:
                if (listener != null) {
                    listener.itemClick("30");
                }
                break;
            case R.id.mTv5:
                if (listener != null) {
                    listener.itemClick("5");
                }
                break;
            case R.id.mTv60:
                if (listener != null) {
                    listener.itemClick("60");
                }
                break;
            case R.id.mTv90:
                if (listener != null) {
                    listener.itemClick("90");
                }
                break;
            default:
                break;
        }
        // Runs after the item callback, so the listener sees itemClick("30") before dismissLis
        // when mTv30 is tapped.
        dismiss();
    }

    private void setPopConfig() {
        // Fixed width of 172 dp turned into pixels with the application context, for example 344
        // px at a density of 2.0. The height follows the content.
        this.setWidth(HnDimenUtil.dp2px(HnUiUtils.getContext(), 172));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        setOnDismissListener(new poponDismissListener());
        // An empty background drawable lets the outside-touch and back-key dismissal set above
        // take effect.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public void showUp(View v) {
        // Drops below the anchor and shifts up by 16 dp, so the popup overlaps the anchor's bottom
        // edge.
        this.showAsDropDown(v, 0, -HnDimenUtil.dp2px(HnUiUtils.getContext(), 16));
    }

    /**
     * Inner (non-static) class, so it reads the outer listener field at dismissal time.
     */
    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {
            if (listener != null) {
                listener.dismissLis();
            }
        }

    }

    /**
     * Replaces any earlier listener; passing null stops both callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * itemClick receives one of the seven day strings, and dismissLis is called on every
     * dismissal.
     */
    public interface OnItemClickListener {
        void itemClick(String str);

        void dismissLis();
    }

}
