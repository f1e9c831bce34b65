package com.solrivo.touchepasmonphone;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin of the app, so that Verrouiller may lock the screen
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
