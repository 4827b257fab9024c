// Replacement for mylibsutil's toast helper (the library is not served); the Application calls
// init.
package mylibsutil.util;

import android.content.Context;
import android.widget.Toast;

public class T {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(int resId) {
        show(appContext.getString(resId));
    }

    public static void show(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }
}
