package com.tellerel.core.dao

import com.tellerel.core.beans.AppConfig

class GlobalVariables {
    fun isSy() = config?.sy == 1
    fun isH5() = config?.h5 == 1

    companion object {
        var config: AppConfig? = null
        var uid: String? = null
    }
}
