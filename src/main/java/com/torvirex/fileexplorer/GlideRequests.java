/*
 * Every load goes through asDrawable, which builds a fresh GlideRequest from the shared Glide
 * instance, this request manager and the stored context, then sets the model on it. Nothing is
 * kept between calls, so each load returns an independent request.
 */
package com.torvirex.fileexplorer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Starts the app's {@link GlideRequest}s for one screen's {@link RequestManager}. */
public class GlideRequests {
    private final RequestManager requestManager;
    private final Context context;

    GlideRequests(@NonNull RequestManager requestManager, @NonNull Context context) {
        this.requestManager = requestManager;
        this.context = context;
    }

    @NonNull
    public GlideRequest<Drawable> asDrawable() {
        return new GlideRequest<>(Glide.get(context), requestManager, Drawable.class, context);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return asDrawable().load(model);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    @NonNull
    public GlideRequest<Drawable> load(@Nullable String path) {
        return asDrawable().load(path);
    }

    /**
     * Cancels any pending load into the view through the same manager that started it, and
     * releases what that load holds.
     */
    public void clear(@NonNull View view) {
        requestManager.clear(view);
    }
}
