/*
 * View callbacks for login, adding a success hook to the MvpView ones.
 */
package com.renladex.haemophilia.login

import com.renladex.haemophilia.base.MvpView
import com.renladex.haemophilia.login.model.LoginSuccessResponse

interface ILoginView : MvpView {
    fun onSuccess(loginResponse : LoginSuccessResponse)
}
