// Stands in for the maker's init API server, which can't be had here. On the loopback address and
// a free port it answers GET /init?appKey=<key> with that key's entry of the JSON file it is given
// ({ "<app key>": <init response> }), and 404 when the file holds no entry for the key.
package droom.daro.initapi

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

class InitApiServer(private val configFile: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The value for the DARO_INIT_API_URL meta-data entry. */
    val baseUrl: String
        get() = "http://${server.address.hostString}:${server.address.port}"

    init {
        server.createContext("/init") { exchange ->
            val appKey = URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty().substringAfter("appKey="), "UTF-8")
            val config = Json.parseToJsonElement(configFile.readText()).jsonObject[appKey]
            val body = config?.toString()?.toByteArray() ?: ByteArray(0)
            exchange.sendResponseHeaders(if (config == null) 404 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
