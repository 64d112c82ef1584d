/*
 * View callback that receives fetched content, alongside the loading and toast hooks from MvpView.
 */
package com.renladex.haemophilia.termsAndCondition

import com.renladex.haemophilia.base.MvpView
import com.renladex.haemophilia.termsAndCondition.model.TermsSuccessResponse

interface ITermsView : MvpView {
    fun onSuccess(termsResponse: TermsSuccessResponse)
}
