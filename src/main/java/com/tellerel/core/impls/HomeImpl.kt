package com.tellerel.core.impls

import com.tellerel.core.beans.Home
import com.tellerel.core.listeners.ResultListener

// Both calls give success(Home) whatever its code; the caller shows message when code != "1".
class HomeImpl {
    fun home(type: Int, listener: ResultListener) {
        Http.get("/home?type=$type", listener) { Http.gson.fromJson(it, Home::class.java) }
    }

    // tab is the bottom tab (0 popular, 1 newest, 2 upcoming), p the page.
    fun home(type: Int, tab: Int, p: Int, listener: ResultListener) {
        Http.get("/home?type=$type&tab=$tab&p=$p", listener) { Http.gson.fromJson(it, Home::class.java) }
    }
}
