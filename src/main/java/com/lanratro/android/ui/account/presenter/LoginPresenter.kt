/*
 * Requests an SMS code for a phone number through ApiService and passes the returned result to the
 * view's onSmsCodeSent. requestSmsCode stores the number before calling subscribe(), because
 * getDataSource reads that stored number when building the call.
 */
package com.lanratro.android.ui.account.presenter

import android.content.Context
import com.lanratro.android.data.api.model.CommonResult
import com.lanratro.android.data.api.services.ApiService
import io.reactivex.Observable

class LoginPresenter(
    context: Context,
    private val apiService: ApiService
) : com.lanratro.android.ui.mvp.BasePresenter<BindPhoneView<in CommonResult.Result>, CommonResult>(
    context
) {
    private var mobilePhone = ""

    override fun getDataSource(): Observable<CommonResult> {
        return apiService.sendSMSCode(smsCode = mobilePhone)
    }

    override fun onData(data: CommonResult) {
        view.onSmsCodeSent(data.result)
    }

    fun requestSmsCode(mobilePhone: String) {
        this.mobilePhone = mobilePhone
        subscribe()
    }
}
