/*
 * Explains a permission over the screen that asks for it. It finishes the first time its window
 * gets focus back after losing it, or on a tap anywhere. The title and text come from the extras
 * set by start.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;

/**
 * Why a permission is asked for, shown over the asking screen while the system asks; it closes when
 * the system question is answered (focus comes back) or on a tap.
 */
public class PermissionExplanationActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Needed because the window also gains focus when it first opens; without this flag that first
     * focus would finish the screen at once. The system dialog takes focus away, and focus
     * returning means it was answered.
     */
    private boolean lostFocus;

    public static void start(Activity activity, String title, String text) {
        activity.startActivity(new Intent(activity, PermissionExplanationActivity.class)
                .putExtra("title", title)
                .putExtra("text", text));
    }

    @Override
    public int getResId() {
        return R.layout.activity_permission_explanation;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    public void initFragment() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvText.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            lostFocus = true;
        } else if (lostFocus) {
            finish();
        }
    }

    @OnClick(R.id.fl_root)
    public void onClick(View view) {
        finish();
    }
}
