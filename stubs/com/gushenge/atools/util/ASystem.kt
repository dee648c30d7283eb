// Stand-in for gushenge atools ASystem.
package com.gushenge.atools.util

import android.content.Context

object ASystem {
    private fun info(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)
    fun getAppVersionCode(context: Context) = info(context).versionCode
    fun getAppVersionName(context: Context) = info(context).versionName.orEmpty()
}
