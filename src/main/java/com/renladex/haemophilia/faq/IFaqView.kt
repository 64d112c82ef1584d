/*
 * Extends MvpView, which supplies the loading and toast calls, with the FAQ success callback.
 */
package com.renladex.haemophilia.faq

import com.renladex.haemophilia.base.MvpView
import com.renladex.haemophilia.faq.model.FaqSuccessResponse

interface IFaqView: MvpView {
    fun onSuccess(faqResponse: FaqSuccessResponse)
}
