/*
 * Sets up account recovery by scanning. It registers a single ScannerConfig and the ScanController
 * view model, and adds the scan route. ScanScreen asks for the camera permission once when it
 * enters composition. The status text follows the answer and ScanState.busy. Once permission is
 * granted, it hands the camera provider future, lifecycle owner, controller, shared ScanState and
 * result handler to CameraOrChapterLambda, whose factory builds the camera view.
 */
package app.feature.scan

import android.content.Context
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.core.util.ResultHandler
import app.feature.share.CameraOrChapterLambda
import app.feature.share.CameraPermissionRequest
import app.feature.share.ScanState
import app.navigation.AppNavigator
import app.scan.ScanController
import app.scanner.ScannerConfig
import core.TitleBar
import kotlinx.coroutines.CoroutineScope
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import route.Destination

val scanModule = module {
    single { ScannerConfig() }
    viewModelOf(::ScanController)
}

fun NavGraphBuilder.scanDestinations() {
    composable(Destination.Scan.route) { ScanScreen() }
}

/** Recovers the account: scans an ID card's QR code with the camera and signs in with it. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ScanScreen(controller: ScanController = koinViewModel(), navigator: AppNavigator = koinInject()) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val state = remember { ScanState() }
    // Remembered so one handler, bound to this composition's coroutine scope and to navigating up,
    // survives recomposition.
    val handler = remember { ResultHandler(context, scope, navigator::navigateUp) }
    // Null means the user has not answered yet: the aiming hint shows but no camera view.
    var granted by remember { mutableStateOf<Boolean?>(null) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted = it }
    // Keyed on Unit, the request runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { (CameraPermissionRequest(launcher, null) as suspend CoroutineScope.() -> Unit)() }
    Column(Modifier.fillMaxSize()) {
        TitleBar("找回帳號", onBackClick = navigator::navigateUp)
        // A denial wins over busy, and busy wins over the default aiming hint.
        val text = when {
            granted == false -> "需要相機權限才能掃描身份卡"
            state.busy -> "登入中…"
            else -> "請將身份卡的 QR 碼對準鏡頭"
        }
        Text(text, Modifier.padding(16.dp), color = Color.White)
        if (granted == true) {
            // remember keeps one factory, and so one camera provider request, across
            // recompositions.
            val factory = remember {
                CameraOrChapterLambda(ProcessCameraProvider.getInstance(context), lifecycleOwner, controller, state, handler)
            }
            // The factory is cast to the (Context) -> View shape that AndroidView calls once to
            // create its view.
            AndroidView(factory = factory as (Context) -> View, modifier = Modifier.fillMaxSize())
        }
    }
}
