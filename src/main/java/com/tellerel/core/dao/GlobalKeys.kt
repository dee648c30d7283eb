package com.tellerel.core.dao

object GlobalKeys {
    const val TYPE = "type"
    const val TITLE = "title"
    const val LINK = "link"
}
