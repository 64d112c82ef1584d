/*
 * Defines the callbacks that the presenter invokes after a successful home or logout request.
 */
package com.renladex.haemophilia.home

import com.renladex.haemophilia.base.MvpView
import com.renladex.haemophilia.home.model.HomeSuccessResponse

interface IHomeView : MvpView {
    fun onSuccess(homeResponse: HomeSuccessResponse)
    fun onLogoutSuccess()
}
