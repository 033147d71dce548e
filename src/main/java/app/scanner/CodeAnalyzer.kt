/*
 * Decodes QR codes on each CameraX frame using ZXing. The first plane is read as a grayscale image
 * whose row width is the plane's row stride, cropped to the frame's width and height. Frames with
 * no readable code yield null and are skipped. The image is closed on every path, which CameraX
 * requires before it delivers the next frame, and onCode runs only after that close.
 */
package app.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/** Decodes a QR code from each frame's luminance (Y) plane and hands its text to onCode. */
class CodeAnalyzer(private val onCode: (String) -> Unit) : ImageAnalysis.Analyzer {
    private val reader = QRCodeReader()

    override fun analyze(image: ImageProxy) {
        val code = try {
            val plane = image.planes[0]
            // Rewinding starts the copy at the buffer's beginning, whatever position earlier reads
            // left behind.
            val buffer = plane.buffer.apply { rewind() }
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(
                bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false,
            )
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null // no readable QR code in this frame
        } finally {
            image.close()
        }
        code?.let(onCode)
    }
}
