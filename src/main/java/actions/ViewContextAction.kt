/*
 * Turns a view into a gallery image on a tap. Invoking the object acts only for kind 6, and every
 * other kind does nothing. For kind 6 it draws the view into a bitmap on the main thread, moves to
 * the IO dispatcher to store it as a PNG in MediaStore, and then shows a success or failure
 * message. save inserts the gallery entry first and writes the bytes second, and it removes the
 * entry again if writing fails.
 */
package actions

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import errors.ErrorFormatter
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import message.Messages

/** Kind 6: saves a picture of the view to the gallery (MediaStore) and tells the user the outcome. */
class ViewContextAction(
    private val scope: CoroutineScope,
    private val view: View,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Main: the view is drawn and the message shown on the main thread whatever the scope's dispatcher.
            6 -> scope.launch(Dispatchers.Main) {
                // The message comes out of the try/catch. A CancellationException is rethrown so
                // that a cancelled scope ends the coroutine instead of being reported as a failed
                // save.
                val text = try {
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    // Inserting into MediaStore and compressing both block, so they run on IO. Any
                    // exception they throw reaches the catch above.
                    withContext(Dispatchers.IO) { save(bitmap) }
                    "圖片已保存到相簿"
                } catch (e: Exception) {
                    // A view not laid out yet (no size), no storage or no permission.
                    if (e is CancellationException) throw e
                    "圖片保存失敗:" + ErrorFormatter.describe(e)
                }
                // Runs after either branch, so the user always sees exactly one message unless the
                // coroutine was cancelled.
                Messages.show(context, text)
            }
        }
    }

    private fun save(bitmap: Bitmap) {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            // The file name carries the current time in milliseconds, so separate saves get
            // distinct names.
            put(MediaStore.Images.Media.DISPLAY_NAME, "id-card-${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // insert returns null when the provider refuses the row. Turning that into an IOException
        // lets the caller report it like any other failure.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("MediaStore refused the image")
        // If opening or writing the stream fails, the entry already inserted is deleted so no
        // empty image is left in the gallery, and the exception is rethrown so the caller still
        // reports the failure.
        try {
            val out = resolver.openOutputStream(uri) ?: throw IOException("no stream for $uri")
            // use closes the stream even when compress throws. PNG is lossless, so the quality
            // value of 100 has no effect.
            out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            resolver.delete(uri, null, null)
            throw e
        }
    }
}
