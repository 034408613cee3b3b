package com.zenrino.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.zenrino.app.BaseApplication;

import java.util.Locale;

/**
 * The app's language and version.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The two-letter language code of the device locale, e.g. "en"; "en" when unknown.
     */
    public static String getAppLanguage() {
        String lang = Locale.getDefault().getLanguage();
        return lang == null || lang.isEmpty() ? "en" : lang.toLowerCase(Locale.ENGLISH);
    }

    /**
     * The language id that keys localised config strings; the same two-letter code.
     */
    public static String getAppLanguageId() {
        return getAppLanguage();
    }

    /**
     * Language and country, e.g. "en-GB".
     */
    public static String getAppLanguageIso() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country == null || country.isEmpty() ? getAppLanguage() : getAppLanguage() + "-" + country;
    }

    /**
     * versionName of the installed package, or "" when it cannot be read.
     */
    public static String getAppVersion() {
        try {
            Context context = BaseApplication.instance();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName() {
        try {
            Context context = BaseApplication.instance();
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            return label != null ? label.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }
}
