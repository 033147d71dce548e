/*
 * Builds one of two callbacks from shared slots. Kind 0 takes a Context and returns a PreviewView
 * showing the back camera, with frames sent to a code analyzer that reports through a scan
 * callback. Any other kind takes a ChapterId and, when the stored node list is not empty, opens
 * that chapter in a coroutine and returns Unit. Each constructor fills the slots for its own kind,
 * and invoke casts them back by kind.
 */
package app.feature.share

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.callback.ScanResultCallback
import app.content.ChapterLoader
import app.core.util.ResultHandler
import app.data.chapter.ChapterId
import app.reader.ReaderController
import app.scan.ScanController
import app.scanner.CodeAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kind 0 builds a camera preview with barcode analysis; any other kind opens a chapter when the
 * chapter list is not empty.
 */
class CameraOrChapterLambda private constructor(
    private val kind: Int,
    private val futureOrNodes: Any?,
    private val ownerOrScope: Any?,
    private val controllerOrReader: Any?,
    private val handlerOrLoader: Function1<*, *>,
    private val stateOrBookId: Any?,
) : (Any?) -> Any? {

    /**
     * Camera form: the slots hold the provider future, the lifecycle owner, the scan controller,
     * the result handler and the scan state.
     */
    constructor(
        cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
        lifecycleOwner: LifecycleOwner,
        scanController: ScanController,
        scanState: ScanState,
        resultHandler: ResultHandler,
    ) : this(0, cameraProviderFuture, lifecycleOwner, scanController, resultHandler, scanState)

    /**
     * Chapter form: the slots hold the nodes, the coroutine scope, the reader, the loader and the
     * book id.
     */
    constructor(
        nodes: List<*>,
        coroutineScope: CoroutineScope,
        reader: ReaderController,
        loader: ChapterLoader,
        bookId: String,
    ) : this(1, nodes, coroutineScope, reader, loader, bookId)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                // In the camera form, the argument must be a Context; it is used both to build the
                // view and to get the main executor.
                val context = argument as Context
                val previewView = PreviewView(context)
                val preview = Preview.Builder().build()
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()
                // Links the preview use case to the view's surface, so frames drawn by the preview
                // appear in the returned view.
                preview.setSurfaceProvider(previewView.surfaceProvider)
                // Keep-only-latest drops frames that arrive while the analyzer is still busy, so
                // analysis lags by at most one frame instead of queueing.
                val imageAnalysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                // The analyzer runs on the main thread, so the scan callback is also called on it.
                val mainExecutor = ContextCompat.getMainExecutor(context)
                val callback = ScanResultCallback(
                    controllerOrReader as ScanController,
                    stateOrBookId as ScanState,
                    handlerOrLoader as ResultHandler,
                    8,
                )
                imageAnalysis.setAnalyzer(mainExecutor, CodeAnalyzer(callback))
                // get() waits for the provider future. If that or the binding throws, the stack
                // trace is printed and the view is still returned, with no camera bound.
                try {
                    (futureOrNodes as ListenableFuture<ProcessCameraProvider>).get()
                        .bindToLifecycle(ownerOrScope as LifecycleOwner, cameraSelector, preview, imageAnalysis)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return previewView
            }
            else -> {
                // The argument is cast before the list check, so a non-ChapterId argument throws
                // even when the list is empty.
                val chapterId = (argument as ChapterId).value
                // With an empty node list, nothing is launched and the call only returns Unit.
                if ((futureOrNodes as List<*>).isNotEmpty()) {
                    val loader = handlerOrLoader as ChapterLoader
                    val reader = controllerOrReader as ReaderController
                    val bookId = stateOrBookId as String
                    (ownerOrScope as CoroutineScope).launch {
                        // Runs in the given scope, so invoke returns before the chapter is opened.
                        reader.openChapter(loader, bookId, chapterId)
                    }
                }
                return Unit
            }
        }
    }
}
