/*
 * Wraps Glide.with in a GlideRequests for the given Activity or Context. The Activity overload
 * ties loads to that screen; the Context overload ties them to whatever lifecycle Glide finds for
 * that context.
 */
package com.torvirex.fileexplorer;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/** Entry point to the app's Glide requests, tied to the lifecycle of the given screen. */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return new GlideRequests(Glide.with(activity), activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return new GlideRequests(Glide.with(context), context);
    }
}
