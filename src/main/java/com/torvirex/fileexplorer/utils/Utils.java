/*
 * Static helpers for the screens. They scale view sizes from a 1080 px wide design to the device,
 * look up colours, find storage volume folders across API levels, format dates, open a share
 * chooser and check whether an activity is still alive. The three resizeView overloads each fill
 * in a default and end in the four-argument one.
 */
package com.torvirex.fileexplorer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageVolume;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.UUID;

/** Helpers shared by the screens: sizes from the 1080 px design, colours, dates and sharing. */
public class Utils {
    /**
     * Width the design sizes are measured against; a designWidth of 1080 fills the whole screen
     * width.
     */
    private static final int DESIGN_WIDTH = 1080;

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /** A square of designWidth px of the 1080 px wide design, scaled to the screen. */
    public static void resizeView(View view, int designWidth) {
        resizeView(view, designWidth, 0);
    }

    /** designHeight 0 keeps the view square. */
    public static void resizeView(View view, int designWidth, int designHeight) {
        resizeView(view, designWidth, designHeight, false);
    }

    /** In landscape the design width maps to the screen's shorter side. */
    public static void resizeView(View view, int designWidth, int designHeight, boolean isLandScape) {
        // The system metrics describe the whole display, not the window the view sits in.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screen = isLandScape ? Math.min(metrics.widthPixels, metrics.heightPixels) : metrics.widthPixels;
        // Multiplying before dividing keeps precision in integer math. Example: a 720 px screen
        // with designWidth 540 and designHeight 300 gives width 720*540/1080 = 360 and height
        // 300*360/540 = 200, which keeps the design's aspect ratio.
        int width = screen * designWidth / DESIGN_WIDTH;
        int height = designHeight == 0 ? width : designHeight * width / designWidth;
        // The view must already have layout params, or setting the width throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static String randomKey() {
        return UUID.randomUUID().toString();
    }

    public static File getVolumeDirectory(StorageVolume volume) {
        // getDirectory exists from API 30. Older releases reach the hidden getPathFile by
        // reflection, and any reflection failure surfaces as an IllegalStateException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return volume.getDirectory();
        try {
            return (File) StorageVolume.class.getMethod("getPathFile").invoke(volume);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String convertTimeToDate(long time) {
        // time is milliseconds since the epoch. It is shown with a medium date and a short time in
        // the default locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }

    public static void shareFileMore(Context context, Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content uri without holding a permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a context that is not an activity needs a new task, or
        // startActivity throws.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static boolean onCheckActivityIsFinished(Activity activity) {
        // A null activity counts as finished too.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
