/*
 * Common view operations that any presenter can call on a screen.
 */
package com.renladex.haemophilia.base

interface MvpView {
    fun showLoading()

    fun hideLoading()

    fun showToast(message: String)

    fun netWorkConnected(): Boolean

    fun hidekeyboard()
}
