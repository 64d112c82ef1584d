/*
 * View contract for the contact screen: the shared MvpView calls plus success and error results.
 */
package com.renladex.haemophilia.contactus

import com.renladex.haemophilia.base.MvpView
import com.renladex.haemophilia.contactus.model.ContactSuccessResponse

interface IContactUsView : MvpView {
    fun onSuccess(contactResponse: ContactSuccessResponse)

    fun onError()
}
