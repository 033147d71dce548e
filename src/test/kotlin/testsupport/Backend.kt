/*
 * Keeps at most one server running: start always stops the previous one first, and stop does
 * nothing when none is running.
 */
package testsupport

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import server.BackendServer

// Runs the backend's replacement on a free loopback port and points the app at it ("backend.url").
object Backend {
    private var server: HttpServer? = null

    fun start(file: File = File("stubs/data.json")): String {
        stop()
        // Port 0 lets the system pick a free port, and the chosen port is read back from the
        // server's address to build the URL.
        val started = BackendServer.start(0, file)
        server = started
        val url = "http://${InetAddress.getLoopbackAddress().hostAddress}:${started.address.port}/"
        System.setProperty("backend.url", url)
        return url
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
