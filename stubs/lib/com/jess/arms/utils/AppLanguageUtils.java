// Stand-in for com.jess.arms.utils.AppLanguageUtils (MVPArms fork helper, not served by a registry).
package com.jess.arms.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class AppLanguageUtils {

    /**
     * 切换应用语言，language 为 "zh" 或 "en"
     */
    public static void changeAppLanguage(Context context, String language) {
        Locale locale = "zh".equals(language) ? Locale.SIMPLIFIED_CHINESE : new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
