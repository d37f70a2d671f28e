/*
 * Callback for an async load: onStart at once, then onSuccess or onFailure.
 */
package io.virtualapp.util;

import android.net.Uri;

public interface ImageCallback<T> {

    void onStart(Uri uri);

    void onSuccess(Uri uri, T data);

    void onFailure(Uri uri, Throwable throwable);
}
