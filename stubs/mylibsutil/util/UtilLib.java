// Replacement for mylibsutil's UtilLib (the library is not served): main-thread posting,
// background work, random draws, network state and touch feedback on views.
package mylibsutil.util;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mylibsutil.myinterface.IDoBackGround;
import mylibsutil.myinterface.IHandler;
import mylibsutil.myinterface.OnCustomClickListener;

public class UtilLib {
    private static UtilLib instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();
    private final Random random = new Random();

    public static synchronized UtilLib getInstance() {
        if (instance == null) instance = new UtilLib();
        return instance;
    }

    public void handlerDelay(IHandler handler, long delayMillis) {
        mainHandler.postDelayed(handler::doWork, delayMillis);
    }

    public void handlerDoWork(IHandler handler) {
        mainHandler.post(handler::doWork);
    }

    public void runOnUiMessage(IHandler handler) {
        mainHandler.post(handler::doWork);
    }

    public void runOnUiMessageDelay(IHandler handler, long delayMillis) {
        mainHandler.postDelayed(handler::doWork, delayMillis);
    }

    /** Runs the background part on a worker thread, then onCompleted on the main thread. */
    public void doBackGround(IDoBackGround work) {
        background.execute(() -> {
            work.onDoBackGround(false);
            mainHandler.post(work::onCompleted);
        });
    }

    /** A random index from min (included) to max (excluded). */
    public int getRandomIndex(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void openAppSettings(Context context, String packageName) throws ActivityNotFoundException {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setOnCustomTouchViewAlphaNotOther(View view, OnCustomClickListener listener) {
        setTouch(view, listener, false);
    }

    public void setOnCustomTouchViewScale(View view, OnCustomClickListener listener) {
        setTouch(view, listener, true);
    }

    public void setOnCustomTouchViewScaleNotOther(View view, OnCustomClickListener listener) {
        setTouch(view, listener, true);
    }

    /** The press animates the view; the click that follows reports to the listener. */
    @SuppressLint("ClickableViewAccessibility")
    private void setTouch(View view, OnCustomClickListener listener, boolean scale) {
        final MotionEvent[] last = new MotionEvent[1];
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            boolean down = action == MotionEvent.ACTION_DOWN;
            if (down || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (scale) v.animate().scaleX(down ? 0.9f : 1f).scaleY(down ? 0.9f : 1f).setDuration(100).start();
                else v.animate().alpha(down ? 0.5f : 1f).setDuration(100).start();
            }
            if (action == MotionEvent.ACTION_UP) last[0] = MotionEvent.obtain(event);
            return false;
        });
        view.setOnClickListener(v -> {
            MotionEvent event = last[0] != null ? last[0]
                    : MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            last[0] = null;
            listener.OnCustomClick(v, event);
        });
    }
}
