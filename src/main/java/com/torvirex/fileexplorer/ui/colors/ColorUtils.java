/*
 * Tints the background of a file-type icon by mapping an integer type code to a color resource,
 * and falls back to a color supplied by the caller for any code not listed. The two colorizeIcons
 * overloads share the same mapping except for code -1. The GradientDrawable overload sets the
 * color directly. The Drawable overload goes through setColor, which handles three drawable kinds
 * and leaves any other drawable unchanged.
 */
package com.torvirex.fileexplorer.ui.colors;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;

import com.torvirex.file.explorer.R;
import com.torvirex.fileexplorer.utils.Utils;

public class ColorUtils {
    /**
     * Changes the given shape in place. colorDef is a color value that has already been resolved,
     * not a resource id, because it is passed straight to setColor.
     */
    public static void colorizeIcons(Context ctx, int type, GradientDrawable shape, int colorDef) {
        switch (type) {
            case 0:
                shape.setColor(Utils.getColor(ctx, R.color.apk_item));
                break;
            case 1:
                shape.setColor(Utils.getColor(ctx, R.color.audio_item));
                break;
            // Codes 14 and 8 fall through to the same video color.
            case 14:
            case 8:
                shape.setColor(Utils.getColor(ctx, R.color.video_item));
                break;
            case 3:
                shape.setColor(Utils.getColor(ctx, R.color.code_item));
                break;
            case 13:
                shape.setColor(Utils.getColor(ctx, R.color.text_item));
                break;
            case 9:
                shape.setColor(Utils.getColor(ctx, R.color.pdf_item));
                break;
            case 4:
                shape.setColor(Utils.getColor(ctx, R.color.archive_item));
                break;
            // Here -1 uses generic_item, whereas the Drawable overload gives -1 color_bg_ext.
            case -1:
                shape.setColor(Utils.getColor(ctx, R.color.generic_item));
                break;
            // Any unlisted code, for example 2 or 5, gets colorDef unchanged.
            default:
                shape.setColor(colorDef);
                break;
        }
    }

    /**
     * A ShapeDrawable is colored through its Paint. A drawable of any other type, or null, fails
     * every instanceof check, so the call does nothing.
     */
    public static void setColor(Drawable resBg, int color) {
        if (resBg instanceof ShapeDrawable) {
            ((ShapeDrawable) resBg).getPaint().setColor(color);
        } else if (resBg instanceof GradientDrawable) {
            ((GradientDrawable) resBg).setColor(color);
        } else if (resBg instanceof ColorDrawable){
            ((ColorDrawable) resBg).setColor(color);
        }
    }

    /**
     * Uses the same code-to-color mapping as the GradientDrawable overload, so a change to one
     * mapping usually needs the matching change in the other.
     */
    public static void colorizeIcons(Context ctx, int type, Drawable bg, int colorDef) {
        switch (type) {
            case 0:
                setColor(bg, Utils.getColor(ctx, R.color.apk_item));
                break;
            case 1:
                setColor(bg, Utils.getColor(ctx, R.color.audio_item));
                break;
            case 14:
            case 8:
                setColor(bg, Utils.getColor(ctx, R.color.video_item));
                break;
            case 3:
                setColor(bg, Utils.getColor(ctx, R.color.code_item));
                break;
            case 13:
                setColor(bg, Utils.getColor(ctx, R.color.text_item));
                break;
            case 9:
                setColor(bg, Utils.getColor(ctx, R.color.pdf_item));
                break;
            case 4:
                setColor(bg, Utils.getColor(ctx, R.color.archive_item));
                break;
            case -1:
                setColor(bg, Utils.getColor(ctx, R.color.color_bg_ext));
                break;
            default:
                setColor(bg, colorDef);
                break;
        }
    }

}
