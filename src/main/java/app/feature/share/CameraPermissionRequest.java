/*
 * A coroutine body that asks for the camera runtime permission by launching the given
 * activity-result launcher with the camera permission string. It has no suspension point, so one
 * resume runs it to the end.
 */
package app.feature.share;

import androidx.activity.compose.ManagedActivityResultLauncher;

public final class CameraPermissionRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The caller owns this launcher, and its result callback handles grant or denial; this class
     * never sees the outcome.
     */
    public final ManagedActivityResultLauncher $launcher;

    public CameraPermissionRequest(ManagedActivityResultLauncher managedActivityResultLauncher, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$launcher = managedActivityResultLauncher;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the launcher carries over into the new instance; the value argument is ignored.
        return new CameraPermissionRequest(this.$launcher, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraPermissionRequest) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine resumed with a failure, this rethrows it before any permission request
        // is made.
        kotlin.ResultKt.throwOnFailure(result);
        this.$launcher.launch("android.permission.CAMERA");
        return kotlin.Unit.INSTANCE;
    }
}
