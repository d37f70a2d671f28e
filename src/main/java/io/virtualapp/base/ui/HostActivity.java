package io.virtualapp.base.ui;

import android.app.Activity;

/**
 * The app's screens extend it; the ad displays are handed one.
 */
public class HostActivity extends Activity {
}
