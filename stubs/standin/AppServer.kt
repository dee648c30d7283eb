// Stand-in for the app's server: answers the app's requests from the data in data.json.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

object AppServer {
    // Starts a server on a free port and returns its base URL.
    fun start(dataPath: String = "stubs/standin/data.json"): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        val site = Site(JsonParser.parseString(File(dataPath).readText()).asJsonObject, File(dataPath).resolveSibling("files"), base)
        server.createContext("/", site::handle)
        server.start()
        return base
    }
}

// A refusal: answered with code "0" and the message.
private class No(message: String) : Exception(message)

private class Site(val data: JsonObject, val dir: File, val base: String) {
    val claims = HashMap<String, String>() // "giftId uid" -> code

    val games get() = data.objs("games")

    fun JsonObject.s(key: String): String = get(key)?.asString ?: ""

    fun JsonObject.objs(key: String) = getAsJsonArray(key).map { it.asJsonObject }

    fun handle(ex: HttpExchange) {
        val q = (ex.requestURI.rawQuery ?: "").split("&").map { it.split("=", limit = 2) }
            .associate { it[0] to URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }
        val path = ex.requestURI.path
        when {
            path.startsWith("/files/") -> file(ex, path.removePrefix("/files/"))
            path == "/h5" -> send(ex, 200, "text/html; charset=utf-8",
                "<html><body><h1>${find(q["gid"])?.s("name") ?: "游戏不存在"}</h1></body></html>".toByteArray())
            else -> send(ex, 200, "application/json; charset=utf-8", reply(path, q).toString().toByteArray())
        }
    }

    fun reply(path: String, q: Map<String, String>): JsonObject = try {
        when (path) {
            "/config" -> ok(JsonObject().apply { add("data", data["tabs"]); add("sy", data["sy"]); add("h5", data["h5"]) })
            "/home" -> home(q["type"]?.toIntOrNull(), q["tab"]?.toIntOrNull(), q["p"]?.toIntOrNull() ?: 0)
            "/games" -> ok(arr(list(q["list"])))
            "/game" -> ok(row(game(q["gid"]), 0))
            "/login" -> ok(data.objs("users").firstOrNull { it.s("name") == q["name"] && it.s("password") == q["password"] }?.get("uid")
                ?: throw No("用户名或密码错误"))
            "/gifts" -> ok(gifts())
            "/gift" -> ok(gift(q["id"], q["uid"]))
            "/update" -> ok(update(q["versionCode"]?.toIntOrNull() ?: 0))
            else -> throw No("没有该接口")
        }
    } catch (e: No) {
        result("0", e.message!!)
    }

    fun result(code: String, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
    }

    fun ok(d: JsonElement) = result("1", "").apply { add("data", d) }

    fun arr(l: List<JsonElement>) = JsonArray().apply { l.forEach { add(it) } }

    fun find(gid: String?) = games.firstOrNull { it.s("gid") == gid }

    fun game(gid: String?) = find(gid) ?: throw No("游戏不存在")

    // A game as the app gets it: URLs made absolute and its row type set.
    fun row(g: JsonObject, itemType: Int) = g.deepCopy().apply {
        listOf("icon", "image", "down_url").filter { has(it) }.forEach { addProperty(it, base + s(it)) }
        addProperty("itemType", itemType)
    }

    fun ranked(l: List<JsonObject>) = l.sortedByDescending { it.s("number").toLong() }

    fun notices(l: List<JsonObject>) = l.filter { it.s("shangjia") != "" }.map { row(it, 1) }

    fun list(name: String?) = when (name) {
        "all" -> games.map { row(it, 0) }
        "rank" -> ranked(games).map { row(it, 0) }
        "server" -> notices(games)
        else -> throw No("没有该列表")
    }

    // Page p (size 3) of l, led by head; p in the answer is the next page.
    fun page(l: List<JsonObject>, p: Int, head: List<JsonObject> = listOf()) = JsonObject().apply {
        add("list", arr(head + l.drop(p * 3).take(3)))
        addProperty("p", p + 1)
        addProperty("max_p", maxOf(l.size - 1, 0) / 3)
    }

    fun home(type: Int?, tab: Int?, p: Int): JsonObject {
        if (data.objs("tabs").none { it["type"].asInt == type }) throw No("没有该分类")
        val mine = games.filter { it["cat"].asInt == type }
        val tabs = listOf(ranked(mine).map { row(it, 0) }, mine.sortedByDescending { it.s("date") }.map { row(it, 0) }, notices(mine))
        val home = result("1", "")
        if (tab != null) return home.apply { add("data", arr(listOf(page(tabs.getOrNull(tab) ?: throw No("没有该列表"), p)))) }
        home.add("banner", arr(mine.filter { it.has("image") }.map { g ->
            JsonObject().apply { addProperty("image", base + g.s("image")); add("gid", g["gid"]) }
        }))
        home.add("news", data["news"])
        home.add("jingpin", arr(mine.filter { it.has("jp") }.map { row(it, 0) }))
        // Page 0 of popular starts with the shortcut row and an ad for the top game.
        val head = listOf(JsonObject().apply { addProperty("itemType", 3) }) + ranked(mine).take(1).map { row(it, 2) }
        home.add("data", arr(tabs.mapIndexed { i, l -> page(l, 0, if (i == 0) head else listOf()) }))
        return home
    }

    fun gifts() = arr(data.objs("gifts").map { e ->
        val g = row(game(e.s("gid")), 0)
        val list = e.objs("list").map { it.deepCopy().apply { remove("codes") } }
        JsonObject().apply {
            listOf("gid", "icon", "name", "biaoqian").forEach { add(it, g[it] ?: JsonArray()) }
            addProperty("lb_num", list.size)
            add("list", arr(list))
        }
    })

    // The user's code for the gift: the one already claimed, else the first nobody has.
    fun gift(id: String?, uid: String?): JsonElement {
        if (data.objs("users").none { it.s("uid") == uid }) throw No("请先登录")
        val gift = data.objs("gifts").flatMap { it.objs("list") }.firstOrNull { it.s("id") == id } ?: throw No("礼包不存在")
        return JsonPrimitive(claims.getOrPut("$id $uid") {
            gift["codes"].asJsonArray.map { it.asString }.firstOrNull { it !in claims.values } ?: throw No("礼包已领完")
        })
    }

    fun update(versionCode: Int): JsonElement {
        val app = data["app"].asJsonObject
        if (app["versionCode"].asInt <= versionCode) throw No("已是最新版本")
        return JsonObject().apply {
            listOf("new_version", "versionCode", "update_log").forEach { add(it, app[it]) }
            addProperty("apk_file_url", "$base/files/app.apk")
        }
    }

    // Apks are generated bytes of the app's size, from the Range start if asked; other names come from dir.
    fun file(ex: HttpExchange, name: String) {
        if (!name.endsWith(".apk")) {
            val f = File(dir, name)
            return if (f.isFile) send(ex, 200, "image/png", f.readBytes()) else send(ex, 404, "text/plain", "not found".toByteArray())
        }
        val size = data["app"].asJsonObject["size"].asInt
        val from = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.substringBefore("-")?.toInt()
        val start = from ?: 0
        if (from != null) ex.responseHeaders.add("Content-Range", "bytes $start-${size - 1}/$size")
        send(ex, if (from != null) 206 else 200, "application/octet-stream", ByteArray(size - start) { ((start + it) % 251).toByte() })
    }

    fun send(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
