/*
 * Base bottom sheet fragment that inflates getLayoutId, binds views and creates a presenter with
 * the host activity as context. Once the activity exists, it finds the sheet container around the
 * content, clears its background, sets the peek height and then calls initDate. The stored
 * behavior backs hide and show, and the presenter is destroyed with the fragment.
 */
package com.lorrabex.scan.mvp2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseBottomSheetDialogFragment<T extends IPresenter> extends BottomSheetDialogFragment {
    private View view;
    private Unbinder unbinder;
    public T presenter;

    private BottomSheetBehavior<View> behavior;
    private View bottomSheet;

    public BaseBottomSheetDialogFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // setPresenter must return non-null, since this line, onResume and onDestroy call the
        // presenter without a check.
        presenter = setPresenter();
        presenter.setContext(getActivity());
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog.getWindow() != null) {
            // The inflated view's parent is the container the dialog wrapped it in; its behavior
            // controls dragging and state.
            bottomSheet = (View) view.getParent();
            bottomSheet.setBackgroundResource(R.color.transparent);
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
        }
        dialog.setCancelable(true);
        initDate();
    }

    public abstract void initDate();

    public abstract T setPresenter();

    public abstract int getLayoutId();

    /**
     * Two thirds of the screen height, rounded up by integer division: 1920 gives 1920 - 640 =
     * 1280, and 1000 gives 1000 - 333 = 667.
     */
    protected int getPeekHeight() {
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        return windowHeight - windowHeight / 3;
    }

    public void showMsg(String string) {
        ToastUtils.showShort(string);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setContext(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public BottomSheetBehavior<View> getBehavior() {
        return behavior;
    }

    public View getBottomSheetContainer() {
        return bottomSheet;
    }

    /**
     * hide and show need behavior, which is set only in onActivityCreated when the dialog has a
     * window.
     */
    public void hide() {
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void show() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
