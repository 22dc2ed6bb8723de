// Stand-in for the news site's REST API (ApiService), which can't be had here: a small HTTP server on
// 127.0.0.1 that computes every answer from a JSON data file, read again on each request.
package newsserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class NewsServer(private val dataFile: File, port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** Each form posted to register, in order. */
    val registrations: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        @Suppress("UNCHECKED_CAST")
        val data = json.fromJson(dataFile.readText()) as Map<String, List<Map<String, Any?>>>
        val query = form(exchange.requestURI.rawQuery)
        val path = exchange.requestURI.path.trim('/')
        val posts = data.getValue("posts")
        val result: Any? = when (path) {
            "categories" -> data["categories"]
            "posts" -> page(posts.filter { query["cat"]?.toDouble() in it["categories"] as List<*> }, query).map { news(it, posts) }
            "search" -> posts.filter { post ->
                listOf(post["title"], post["content"]).any { (it as String?)?.contains(query["s"].orEmpty(), true) == true }
            }.map { news(it, posts) }
            "video_categories" -> data["video_categories"]
            "app_video" -> page(data.getValue("videos").filter { query["cat"] == null || query["cat"]?.toDouble() == it["cat"] }, query)
            "app_league" -> data["competition"]
            "app_deleg" -> data["delegation"]
            "app_pages" -> data["grassroots"]
            "banners" -> data["banners"]
            "register" -> form(exchange.requestBody.reader().readText()).also { registrations.add(it) }.let { mapOf("registered" to true) }
            else -> posts.find { path == "posts/" + (it["id"] as Double).toInt() }?.let { news(it, posts) }
        }
        val body = (if (result == null) "{\"error\":\"not found\"}" else json.toJson(result)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (result == null) 404 else 200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** Ten items a page, by the 1-based page parameter; past the end, an empty list. */
    private fun page(items: List<Map<String, Any?>>, query: Map<String, String>) =
        items.drop(((query["page"]?.toInt() ?: 1) - 1) * PAGE_SIZE).take(PAGE_SIZE)

    /** A post as the API gives it: its related ids become short related items. */
    private fun news(post: Map<String, Any?>, posts: List<Map<String, Any?>>) = post + ("related" to
        (post["related"] as List<*>).mapNotNull { id -> posts.find { it["id"] == id } }.map {
            mapOf("id" to it["id"], "title" to it["title"], "image" to it["featured_image"],
                "published" to it["published"], "category" to it["category"])
        })

    private fun form(encoded: String?): Map<String, String> = encoded.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { pair -> pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } } }

    companion object {
        const val PAGE_SIZE = 10
    }
}
