/*
 * Makes a PopupWindow as wide as another view once that view has been laid out, using a global
 * layout listener that removes itself.
 */
package com.galrovel.android.sdk.user.utils;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public class PopupwindowHelper {

	/**
	 * window宽度取决于另一个view的宽度
	 * @param window
	 * @param relatedView
	 */
	public static void setViewWidthRelatedToOthers(final PopupWindow window, final View relatedView) {

		ViewTreeObserver observer = relatedView.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				// 这一步是关键，必须将观察者取消掉，不然尺寸不会改变
				ViewTreeObserver observer2 = relatedView.getViewTreeObserver();
				// Removing the listener first means the width is copied only on the first layout
				// pass; later size changes of relatedView are not followed.
				observer2.removeGlobalOnLayoutListener(this);
				window.setWidth(relatedView.getWidth());
			}
		});

	}
}
