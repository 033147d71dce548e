package app.feature.scan

import android.graphics.Bitmap
import android.graphics.Color
import androidx.camera.core.ImageProxy
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** A camera frame of a gray image (Y plane from the green channel): the device's stand-in. */
fun frame(bitmap: Bitmap): ImageProxy {
    val (w, h) = bitmap.width to bitmap.height
    val pixels = IntArray(w * h).also { bitmap.getPixels(it, 0, w, 0, 0, w, h) }
    val plane = proxy<ImageProxy.PlaneProxy>(
        mapOf("getBuffer" to ByteBuffer.wrap(ByteArray(w * h) { Color.green(pixels[it]).toByte() }), "getRowStride" to w),
    )
    return proxy(mapOf("getPlanes" to arrayOf(plane), "getWidth" to w, "getHeight" to h))
}

private inline fun <reified T> proxy(answers: Map<String, Any>): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answers[m.name] } as T
