/*
 * Maps each concrete flow model to the fragment that presents it and passes the flow to that
 * fragment as its presenter parameters. Unknown flow types throw IllegalStateException.
 */
package com.lanravia.coffin.mvp.core;

import com.lanravia.coffin.model.data.Flow;
import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.mpl.MplFlow;
import com.lanravia.coffin.model.data.otp.OtpFlow;
import com.lanravia.coffin.model.data.otp.charkhoone.CharkhooneFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.model.data.tpay.TPayFlow;
import com.lanravia.coffin.mvp.flow.charkhoone.CharkhooneClassicFragment;
import com.lanravia.coffin.mvp.flow.consent.ConsentFragment;
import com.lanravia.coffin.mvp.flow.iab.IabFragment;
import com.lanravia.coffin.mvp.flow.mpl.MplFragment;
import com.lanravia.coffin.mvp.flow.otp.OtpFragment;
import com.lanravia.coffin.mvp.flow.sepmpl.SepMplFragment;

public class FlowPresenterFactory {
    public PresenterFragment createPresenter(Flow flow) {
        PresenterFragment fragment;
        // Checks run top to bottom, so a flow matching more than one of these types gets the
        // fragment of the first match. OtpFlow, CharkhooneFlow and TPayFlow all use OtpFragment
        // and differ only in the factory method called.
        if (flow instanceof OtpFlow) {
            fragment = OtpFragment.createOtp();
        } else if (flow instanceof CharkhooneFlow) {
            fragment = OtpFragment.createOtpCharkhoone();
        } else if (flow instanceof TPayFlow) {
            fragment = OtpFragment.createTPay();
        } else if (flow instanceof ConsentFlow) {
            fragment = ConsentFragment.newInstance();
        } else if (flow instanceof MplFlow) {
            fragment = MplFragment.newInstance();
        } else if (flow instanceof CharkhooneClassicFlow) {
            fragment = CharkhooneClassicFragment.newInstance();
        } else if (flow instanceof IabFlow) {
            fragment = IabFragment.newInstance();
        } else if (flow instanceof SepMplFlow) {
            fragment = SepMplFragment.newInstance();
        } else {
            return unsupportedFlow(flow.getClass().getSimpleName());
        }
        // Runs only for a matched type; the fragment receives the flow object itself as its
        // parameters.
        fragment.setPresenterParams(flow);
        return fragment;
    }

    /**
     * Declared to return a fragment but always throws, so the caller can write it as a return
     * statement.
     */
    private PresenterFragment unsupportedFlow(String simpleName) {
        throw new IllegalStateException("received unknown/unhandled flow object of type " + simpleName);
    }

}
