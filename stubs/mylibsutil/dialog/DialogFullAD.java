// Replacement for mylibsutil's loading dialog shown before a full-screen ad (the library is not
// served).
package mylibsutil.dialog;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

public class DialogFullAD {
    public static AlertDialog showLoadingDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity))
                .setCancelable(false).create();
        if (!activity.isFinishing()) dialog.show();
        return dialog;
    }

    public static void dismissDialog(Activity activity, AlertDialog dialog) {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
    }
}
