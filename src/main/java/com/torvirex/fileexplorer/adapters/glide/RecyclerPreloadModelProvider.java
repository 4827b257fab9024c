/*
 * Builds one drawable request up front, with resource disk caching and a circle or center crop. It
 * then clones that request for each icon, so every load gets its own copy of those settings.
 */
package com.torvirex.fileexplorer.adapters.glide;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvirex.fileexplorer.GlideApp;
import com.torvirex.fileexplorer.GlideRequest;
import com.torvirex.fileexplorer.GlideRequests;
import com.torvirex.fileexplorer.adapters.data.IconDataParcelable;

import java.util.List;

/** Builds the Glide requests for a list's icons, a thumbnail or a resource each. */
public class RecyclerPreloadModelProvider {
    private final GlideRequest<Drawable> request;

    public RecyclerPreloadModelProvider(@Nullable Fragment fragment, List<IconDataParcelable> urisToLoad,
                                        boolean isCircled, Activity activity) {
        GlideRequests requests = GlideApp.with(activity);
        // RESOURCE writes the decoded result to disk, so a repeat load can skip decoding.
        GlideRequest<Drawable> base = requests.asDrawable().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        request = isCircled ? base.circleCrop() : base.centerCrop();
    }

    /** null when the icon has nothing to load. */
    @Nullable
    public GlideRequest<Drawable> getPreloadRequestBuilder(IconDataParcelable iconData) {
        if (iconData == null) return null;
        // Cloning keeps load from setting the model on the shared request. A file icon loads its
        // path; any other type loads its image resource.
        if (iconData.type == IconDataParcelable.IMAGE_FROMFILE) return request.clone().load(iconData.path);
        return request.clone().load(iconData.image);
    }
}
