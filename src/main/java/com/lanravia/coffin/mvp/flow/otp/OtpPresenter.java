/*
 * Gives views read access to the presenter's current OTP flow info.
 */
package com.lanravia.coffin.mvp.flow.otp;

import com.lanravia.coffin.model.data.otp.OtpFlowInfo;
import com.lanravia.coffin.mvp.core.Presenter;

public interface OtpPresenter extends Presenter {

    OtpFlowInfo getFlowInfo();
}
