// Stand-in for the MVPArms framework's App (com.jess.arms), written from this app's callers.
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/** Implemented by the Application: the screens and services take the AppComponent from it. */
public interface App {
    AppComponent getAppComponent();
}
