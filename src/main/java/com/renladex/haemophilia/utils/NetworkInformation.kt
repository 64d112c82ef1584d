/*
 * Answers whether the device has a connected active network, asking the system
 * ConnectivityManager.
 */
package com.renladex.haemophilia.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkInformation {

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives false rather than null.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
