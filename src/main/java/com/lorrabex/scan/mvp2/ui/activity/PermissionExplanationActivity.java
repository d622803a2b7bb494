package com.lorrabex.scan.mvp2.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;

/**
 * 权限使用说明: a see-through page over the screen that asks for a permission, telling why it is
 * needed ("title", "text") while the system asks. It closes when tapped, or when it comes back to
 * the front after the system's question has gone.
 */
public class PermissionExplanationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;

    private boolean mCovered;

    public static void start(Activity activity, String title, String text) {
        activity.startActivity(new Intent(activity, PermissionExplanationActivity.class)
                .putExtra("title", title).putExtra("text", text));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int gerResId() {
        return R.layout.activity_permissionexplanation;
    }

    @Override
    public void initFragment() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvText.setText(getIntent().getStringExtra("text"));
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCovered = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCovered) finish();
    }

    @OnClick(R.id.ll_explanation)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
