/*
 * Activity base that hides the soft keyboard when the user touches outside the focused EditText.
 * Each touch is checked against the EditText's bounds and against any registered exception views.
 * If it falls outside both, focus moves to the focusable content root, and the root's focus
 * listener hides the keyboard. Exception views are held weakly, so they do not keep destroyed
 * views alive.
 */
package com.lorrabex.scan.mvp2.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditActivity<T extends IPresenter> extends BaseActivity<T> {
    private View layout;

    //点击在这些view内时,不让当前edittext失去焦点
    private List<WeakReference<View>> exceptionalViews;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // This runs after each setContentView, so the content root is ready before any touch
        // arrives; it is made focusable so it can take focus away from an EditText.
        layout = findViewById(android.R.id.content);
        layout.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        //防止edittext重新获取焦点
        layout.requestFocus();
        layout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
               //根布局获得焦点时,收起软键盘
                if (hasFocus && KeyboardUtils.isSoftInputVisible(BaseEditActivity.this)) {
                    KeyboardUtils.hideSoftInput(BaseEditActivity.this);
                }
            }


        });
    }


    /**
     * 点击在edittext及例外区域之外时,让根布局获取焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // The check runs only while an EditText holds focus, and the event is always passed on, so
        // the touch still reaches its target.
        if (v instanceof EditText && isOutOfEditText(v, ev) && isOutOfExceptionToHideKeyboard(ev)) {
            layout.requestFocus();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOutOfEditText(View view, MotionEvent ev) {
        int[] leftTop = {0, 0};
        view.getLocationInWindow(leftTop);
        int left = leftTop[0],
                top = leftTop[1],
                bottom = top + view.getHeight(),
                right = left + view.getWidth();
        // Bounds come from the window location plus the view's size, and edges count as outside: a
        // view at left 100 with width 200 contains x 150, but x 100 and x 300 are outside.
        return !(ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom);
    }

    private boolean isOutOfExceptionToHideKeyboard(MotionEvent ev) {
        if (exceptionalViews != null) {
            // Returns false as soon as the touch is inside any live view; every live view is
            // checked.
            for (final WeakReference<View> exceptionalViewWR : exceptionalViews) {
                View exceptionalView = exceptionalViewWR.get();
                if (exceptionalView != null) {
                    int[] leftTop = {0, 0};
                    exceptionalView.getLocationInWindow(leftTop);
                    int left = leftTop[0],
                            top = leftTop[1],
                            bottom = top + exceptionalView.getHeight(),
                            right = left + exceptionalView.getWidth();
                    if (ev.getX() > left && ev.getX() < right
                            && ev.getY() > top && ev.getY() < bottom) {
                        return false;
                    }
                }
            }
            // With no live views, or no list, this returns true, so focus moves and the
            // keyboard is hidden.
            return true;
        }
        return true;
    }

    /**
     * Views already in the list, compared by identity with live references, are skipped; views
     * from the first call are all added as given.
     */
    public void addViewsToHideKeyboardException(View... views) {
        if (exceptionalViews == null) {
            exceptionalViews = new ArrayList<>();
            for (View view : views) {
                exceptionalViews.add(new WeakReference<>(view));
            }
        } else {
            for (View view : views) {
                boolean isExist = false;
                for (final WeakReference<View> viewWR : exceptionalViews) {
                    View v = viewWR.get();
                    if (v == view) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    exceptionalViews.add(new WeakReference<>(view));
                }
            }
        }
    }
   
}
