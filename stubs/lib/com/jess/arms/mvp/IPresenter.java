// Stand-in for the MVPArms framework's IPresenter (com.jess.arms), written from this app's callers.
package com.jess.arms.mvp;

/** The screen's presenter; the base screens call onDestroy when they are destroyed. */
public interface IPresenter {
    void onDestroy();
}
