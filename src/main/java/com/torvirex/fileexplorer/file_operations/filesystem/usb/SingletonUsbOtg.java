/*
 * Keeps one shared holder for the OTG device's root Uri; the device counts as connected exactly
 * when that Uri is non-null.
 */
package com.torvirex.fileexplorer.file_operations.filesystem.usb;

import android.net.Uri;

/** The USB OTG device the user granted access to, if one is connected. */
public class SingletonUsbOtg {
    private static SingletonUsbOtg instance;
    private Uri usbOtgRoot;

    /**
     * Synchronized so concurrent first calls still create just one instance.
     */
    public static synchronized SingletonUsbOtg getInstance() {
        if (instance == null) instance = new SingletonUsbOtg();
        return instance;
    }

    public Uri getUsbOtgRoot() {
        return usbOtgRoot;
    }

    public boolean isDeviceConnected() {
        return usbOtgRoot != null;
    }
}
