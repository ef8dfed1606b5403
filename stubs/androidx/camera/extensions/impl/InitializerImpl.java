/*
 * Stand-in for the camera vendor's extensions library, which a phone supplies and the JVM host
 * lacks. It reports that this device has no camera extensions.
 */
package androidx.camera.extensions.impl;

import android.content.Context;

import java.util.concurrent.Executor;

public class InitializerImpl {
    /** The vendor library could not be initialized on this device. */
    public static final int ERROR_INITIALIZER_FAILED = 1;

    private InitializerImpl() {
    }

    public static void init(String version, Context context,
            OnExtensionsInitializedCallback callback, Executor executor) {
        executor.execute(() -> callback.onFailure(ERROR_INITIALIZER_FAILED));
    }

    public static void deinit(OnExtensionsDeinitializedCallback callback, Executor executor) {
        executor.execute(callback::onSuccess);
    }

    public interface OnExtensionsInitializedCallback {
        void onSuccess();

        void onFailure(int error);
    }

    public interface OnExtensionsDeinitializedCallback {
        void onSuccess();

        void onFailure(int error);
    }
}
