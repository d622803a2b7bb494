/*
 * Pairs an Android View with a tag name string and has no behaviour of its own.
 */
package com.lorrabex.scan.retrofit.response;

import android.view.View;

public class ProjectTagInteractor {

    public View view;
    public String tagName;
}
