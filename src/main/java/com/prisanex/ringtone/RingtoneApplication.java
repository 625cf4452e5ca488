package com.prisanex.ringtone;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco has to be ready before any SimpleDraweeView is inflated.
 */
public class RingtoneApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
