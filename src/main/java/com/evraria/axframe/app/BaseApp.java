/*
 * Holds app-wide settings in static fields: a Builder collects the Application and display values,
 * and build() copies them into the statics, after which getAppContext() and the public fields can
 * be read anywhere.
 */
package com.evraria.axframe.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

@SuppressWarnings("ALL")
public class BaseApp {
    public static int BACKGROUND_COLOR;
    public static int ACCENT_COLOR;
    public static int PRIMARY_DARK_COLOR;
    public static long MIN_CLICK_DELAY_TIME;
    @SuppressLint("StaticFieldLeak")
    private static Application mApplication;

    /**
     * Only reached from build(); the instance is discarded, so the static writes are the whole
     * effect, and each build overwrites every field, including with defaults for values not set on
     * that Builder.
     */
    private BaseApp(Builder builder) {
        mApplication = builder.mApplication;
        MIN_CLICK_DELAY_TIME = builder.minClickDelayTime;
        PRIMARY_DARK_COLOR = builder.primaryDarkColor;
        BACKGROUND_COLOR = builder.backgroundColor;
        ACCENT_COLOR = builder.accentColor;

    }

    public static Builder newBuilder() {
        return new BaseApp.Builder();
    }

    public static Context getAppContext() {
        // Until a build that called init with a non-null Application, this throws instead of
        // returning a context.
        if (mApplication == null) {
            throw new NullPointerException("please init axframe");
        }
        return mApplication.getApplicationContext();
    }

    public static class Builder {
        Application mApplication;
        /**
         * These defaults are ARGB ints used when the matching setter is not called.
         */
        int primaryDarkColor = 0xffffffff;
        int backgroundColor = 0xfff6f5f5;
        int accentColor = 0xff00a6c7;
        long minClickDelayTime = 500;

        public Builder init(Application application) {
            mApplication = application;
            return this;
        }
        public Builder setPrimaryDarkColor(int primaryDarkColor) {
            this.primaryDarkColor = primaryDarkColor;
            return this;
        }
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }
        public Builder setAccentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }
        public Builder setMinClickDelayTime(int minClickDelayTime) {
            this.minClickDelayTime = minClickDelayTime;
            return this;
        }
        public void build() {
            new BaseApp(this);
        }
    }
}
