/*
 * Singleton holding at most one float button. showFloatView adds it to the content view of the
 * Activity in BaseInfo.gContext, and hideFloatView removes it and clears the reference so a later
 * show can add a new one. onDismiss and onResume tie these to the Activity lifecycle, the latter
 * only when BaseInfo.isShowFloatView is true.
 */
package com.tordaro.sdk.floatView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordaro.sdk.HbApi;
import com.tordaro.sdk.net.status.BaseInfo;

//悬浮球：占位用的纯色文字按钮，加在当前 Activity 的内容上，点击打开用户中心
public class FloatView {
    private static FloatView instance;
    private TextView floatView;

    public static synchronized FloatView getInstance() {
        if (instance == null) {
            instance = new FloatView();
        }
        return instance;
    }

    public void showFloatView() {
        final Activity activity = (Activity) BaseInfo.gContext;
        // A non-null floatView means one is already shown, so repeated calls never stack buttons;
        // a null context shows nothing.
        if (activity == null || floatView != null) {
            return;
        }
        floatView = new TextView(activity);
        floatView.setText("账号");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.rgb(0, 120, 215));
        // The padding is in pixels, so the button's size varies with screen density.
        floatView.setPadding(24, 24, 24, 24);
        floatView.setOnClickListener(v -> HbApi.getInstance().accountCenter(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void hideFloatView() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }

    //Activity onPause 时隐藏
    public void onDismiss() {
        hideFloatView();
    }

    //Activity onResume 时按设置重新显示
    public void onResume() {
        if (BaseInfo.isShowFloatView) {
            showFloatView();
        }
    }
}
