package com.tellerel.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast

class NetworkUtil {
    fun checkNetworkState(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected = manager.activeNetworkInfo?.isConnected == true
        if (!connected) Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show()
        return connected
    }
}
