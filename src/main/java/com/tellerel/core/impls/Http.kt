package com.tellerel.core.impls

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.tellerel.core.listeners.ResultListener
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

object Http {
    val server: String get() = System.getProperty("tellerel.server", "http://127.0.0.1:8080")
    val gson = Gson()

    fun enc(s: String?): String = URLEncoder.encode(s ?: "", "UTF-8")

    // GETs the path off the main thread; parse turns the reply into the bean given to success.
    fun get(path: String, listener: ResultListener, parse: (JsonObject) -> Any) {
        thread {
            val bean = try {
                val conn = URL(server + path).openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 10000
                parse(conn.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject })
            } catch (e: IOException) {
                Exception("网络错误")
            } catch (e: Exception) {
                e
            }
            Handler(Looper.getMainLooper()).post {
                if (bean is Exception) listener.error(bean.message ?: "网络错误") else listener.success(bean)
            }
        }
    }
}

// The reply's data as T when its code is "1"; otherwise its message is thrown.
inline fun <reified T : Any> JsonObject.data(): T =
    if (get("code")?.asString == "1") Http.gson.fromJson(get("data"), object : TypeToken<T>() {}.type)
    else throw Exception(get("message")?.asString)
