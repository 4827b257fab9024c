// Replacement for mylibsutil's ExtraUtils (the library is not served): locale, display, image,
// permission, media-scan and intent helpers.
package mylibsutil.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.Locale;

public class ExtraUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String getCurrentCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getCurrentLocale() {
        return Locale.getDefault().getLanguage();
    }

    public static DisplayMetrics getDisplayInfo() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static void displayImage(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }

    public static void displayImageWithCorner(Context context, ImageView view, String path) {
        Glide.with(context).load(path).transform(new RoundedCorners(16)).into(view);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void removeGlobalOnLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static boolean isPermissionAllow(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /** Explains a denied permission and offers to ask again. */
    public static void showDenyDialog(Activity activity, String permission, int requestCode, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage("This permission is needed: " + permission)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> requestPermission(activity, permission, requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Reminds that the permission can only be granted from the app's settings now. */
    public static void showRememberDialog(Activity activity, DialogInterface.OnClickListener onSettings,
                                          DialogInterface.OnClickListener onCancel, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setMessage("Grant the permission in the app settings to go on.")
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, onSettings)
                .setNegativeButton(android.R.string.cancel, onCancel)
                .show();
    }

    public static void openAppSettings(Context context, String packageName) {
        UtilLib.openAppSettings(context, packageName);
    }

    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void openMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void feedBack(Context context, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            T.show(e.getMessage());
        }
    }
}
