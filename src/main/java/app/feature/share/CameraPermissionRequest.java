package app.feature.share;

import androidx.activity.compose.ManagedActivityResultLauncher;

/**
 * Coroutine body that asks for the CAMERA runtime permission once per run. The grant or refusal
 * comes back through the launcher's callback, not here.
 */
public final class CameraPermissionRequest extends sd.i_2 implements zd.e {
    public final ManagedActivityResultLauncher $launcher;

    public CameraPermissionRequest(ManagedActivityResultLauncher managedActivityResultLauncher, qd.d_2 continuation) {
        super(2, continuation);
        this.$launcher = managedActivityResultLauncher;
    }

    @Override
    public final qd.d_2 create(Object value, qd.d_2 continuation) {
        return new CameraPermissionRequest(this.$launcher, continuation);
    }

    @Override // zd.e
    public final Object invoke(Object scope, Object continuation) {
        return ((CameraPermissionRequest) create(scope, (qd.d_2) continuation)).invokeSuspend(md.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        rd.a suspended = rd.a.COROUTINE_SUSPENDED;
        be.a.B(result);
        this.$launcher.launch("android.permission.CAMERA");
        return md.x_2.a;
    }
}
