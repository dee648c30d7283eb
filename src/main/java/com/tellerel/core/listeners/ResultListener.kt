package com.tellerel.core.listeners

interface ResultListener {
    fun success(bean: Any)
    fun error(error: String)
}
