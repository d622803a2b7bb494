/*
 * An Android input filter that refuses any inserted text containing a comma.
 */
package com.lorrabex.scan.mvp.presenter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CommaFilter implements InputFilter {

    final FactoryOperationPresenter presenter;

    CommaFilter(FactoryOperationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern pattern = Pattern.compile("[,]");
        Matcher matcher = pattern.matcher(source.toString());
        // Returning an empty string drops the whole insertion, so pasting a,b inserts nothing,
        // while returning null keeps the text as typed.
        if (matcher.find()) {
            return "";
        }
        return null;
    }
}
