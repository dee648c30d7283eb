package com.tellerel.core.impls

import com.tellerel.core.beans.AppConfig
import com.tellerel.core.beans.UpdateAppBean
import com.tellerel.core.listeners.ResultListener

object AppImpl {
    fun config(listener: ResultListener) {
        Http.get("/config", listener) { it.data<AppConfig>() }
    }

    // success gets the user's uid.
    fun login(name: String, password: String, listener: ResultListener) {
        Http.get("/login?name=${Http.enc(name)}&password=${Http.enc(password)}", listener) { it.data<String>() }
    }

    fun updateApp(versionCode: Int, listener: ResultListener) {
        Http.get("/update?versionCode=$versionCode", listener) { it.data<UpdateAppBean>() }
    }
}
