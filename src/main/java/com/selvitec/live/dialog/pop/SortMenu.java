package com.selvitec.live.dialog.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selvitec.live.R;

/**
 * Full-width menu. Both showPop variants do nothing while the menu is already showing.
 */
public class SortMenu extends PopupWindow {
	private View pop;

	public SortMenu(Context context) {
		pop = View.inflate(context, R.layout.pop_sort_menu, null);
		setContentView(pop);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 自动聚焦，点击空白处消失
		setFocusable(true);
		// 使得对话框外部点击能够关闭Popwindow
		setOutsideTouchable(true);
		// 设置自动刷新视图
		update();
		// 设置Popupwindow背景。这样就可以响应返回键事件等。
		setBackgroundDrawable(new BitmapDrawable());

		// Slides in with the tranLeft animation from WinAnimProxy.
		setAnimationStyle(WinAnimProxy.getAnim(WinAnimProxy.Type.tranLeft));

	}

	/**
	 * 显示在屏幕底部
	 */
	public void showPop() {
		if (isShowing() || pop == null) {
			return;
		}

		// Placed at the bottom of the screen with no offset, over the window of the activity that
		// made the menu (the menu's own view has no window yet).
		showAtLocation(((Activity) pop.getContext()).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 显示在指定控件下方
	 */
	public void showPop(View anchor, int x, int y) {
		if (isShowing() || anchor == null) {
			return;
		}

		showAsDropDown(anchor, x, y);
	}

	public void dismissPop() {
		dismiss();
	}

}
