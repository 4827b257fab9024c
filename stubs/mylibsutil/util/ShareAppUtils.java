// Replacement for mylibsutil's ShareAppUtils (the library is not served): share sheets for a file.
package mylibsutil.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareAppUtils {
    private static ShareAppUtils instance;

    public static ShareAppUtils getInstance() {
        if (instance == null) instance = new ShareAppUtils();
        return instance;
    }

    public void shareImageMore(Activity activity, String path) {
        share(activity, path, "image/*");
    }

    public void shareVideoMore(Activity activity, String path) {
        share(activity, path, "video/*");
    }

    private void share(Activity activity, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
