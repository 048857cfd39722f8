/*
 * Runs the purchase for a CharkhooneClassicFlow in its own activity and finishes with RESULT_OK
 * plus a WrappedPurchase extra "purchase", or with RESULT_CANCELED. Mock flows skip the SDK and
 * return the flow's mock purchase after a delay. Real flows initialise the SDK and keep an
 * IabHelper inside a BillingLoader, so setup survives activity recreation. The setup listener
 * launches the purchase and the purchase listener sets the result. Each new activity instance must
 * re-attach itself to the loader's listeners, and onActivityResult forwards results to the helper.
 */
package com.lanravia.coffin.mvp.flow.charkhoone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;

import com.android.billingclient.util.IabHelper;
import com.android.billingclient.util.IabResult;
import com.android.billingclient.util.Purchase;
import com.lanravia.coffin.util.Utils;
import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;

import net.jhoobin.jhub.CharkhoneSdkApp;
import net.jhoobin.jhub.util.AccountUtil;

public class CharkhooneClassicActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<CharkhooneClassicActivity.BillingSession> {

    private CharkhooneClassicFlow flow;

    /**
     * The flow travels as the parcelable extra "flow", and the caller receives the outcome in
     * onActivityResult under requestCode.
     */
    static void startForResult(Fragment fragment, CharkhooneClassicFlow flow, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), CharkhooneClassicActivity.class);
        intent.putExtra("flow", flow);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flow = getIntent().getParcelableExtra("flow");
        // Mock flows never create the billing loader, so onActivityResult finds none and passes
        // results to super.
        if (flow.isMock()) {
            scheduleMockResult();
            return;
        }
        // The SDK is initialised on every create, including recreations that reuse an existing
        // loader.
        CharkhoneSdkApp.initSdk(getApplicationContext(), new String[]{flow.getSdkKey(), flow.getSdkSecret()});
        // Loader id 1447 is shared by getLoader, initLoader and onActivityResult; a loader that
        // already exists means an earlier instance started setup.
        Loader<BillingSession> loader = getSupportLoaderManager().getLoader(1447);
        if (loader == null) {
            Bundle args = new Bundle();
            args.putString("pk", flow.getPublicKey());
            // A null msisdn is stored as empty text, so the loader always receives a non-null
            // string.
            args.putString("msisdn", flow.getMsisdn() == null ? "" : flow.getMsisdn());
            BillingLoader billingLoader = (BillingLoader) getSupportLoaderManager().initLoader(1447, args, this);
            // The activity must be attached before startSetup, because the setup listener
            // dereferences it when setup finishes.
            billingLoader.attachActivity(this);
            billingLoader.startSetup();
        } else {
            // Setup is not restarted on recreation; only the listeners are pointed at this new
            // instance so callbacks reach a live activity.
            BillingLoader loader1 = (BillingLoader) loader;
            loader1.attachActivity(this);
        }
    }

    private void scheduleMockResult() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Posts to the main looper after 2000 ms, then finishes with RESULT_OK and the flow's mock
        // purchase.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithPurchase(flow.getMockPurchase());
            }
        }, 2000);
    }

    private void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mock", flow != null && flow.isMock());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the IabHelper first; super sees them only when there is no loader, no
        // helper, or the helper does not claim the request.
        Loader<BillingSession> loader = getSupportLoaderManager().getLoader(1447);
        if (loader == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        BillingLoader billingLoader = (BillingLoader) loader;
        IabHelper helper = billingLoader.session.helper;
        if (helper == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (helper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void finishWithPurchase(WrappedPurchase purchase) {
        Intent data = new Intent();
        data.putExtra("purchase", purchase);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Overridden without calling super, so Back never finishes the activity; it ends only through
     * a cancel or a purchase result.
     */
    @Override
    public void onBackPressed() {
        //do not allow back pressed
    }

    @Override
    public Loader<BillingSession> onCreateLoader(int id, Bundle args) {
        // Builds the loader from the public key and msisdn that onCreate packed into args, using
        // the application context so the loader keeps no activity.
        String s = args.getString("pk");
        return new BillingLoader(getApplicationContext(), s, args.getString("msisdn"));
    }

    /**
     * Outcomes do not arrive here; the listeners set the result and finish the activity directly.
     */
    @Override
    public void onLoadFinished(Loader<BillingSession> loader, BillingSession data) {

    }

    @Override
    public void onLoaderReset(Loader<BillingSession> loader) {
        // Disposes the helper when the loader manager resets this loader; BillingLoader.onReset
        // also does this.
        BillingLoader billingLoader = (BillingLoader) loader;
        IabHelper helper = billingLoader.session.helper;
        if (helper == null) return;
        helper.disposeWhenFinished();
    }

    /**
     * Holds one BillingSession for the loader's lifetime, which the loader manager keeps across
     * activity recreation, so setup and a running purchase keep their helper.
     */
    public static class BillingLoader extends Loader<BillingSession> {

        private final BillingSession session;


        BillingLoader(Context context, String publicKey, String msisdn) {
            super(context);
            session = new BillingSession(new IabHelper(context, publicKey), msisdn);
        }

        public void attachActivity(CharkhooneClassicActivity activity) {
            session.attachActivity(activity);
        }

        public void startSetup() {
            session.helper.startSetup(session.setupListener);
        }

        /**
         * Releases the helper when the loader is reset; a null helper is skipped.
         */
        @Override
        protected void onReset() {
            super.onReset();
            IabHelper helper = session.helper;
            if (helper == null) return;
            helper.disposeWhenFinished();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class BillingSession {
        private final SetupFinishedListener setupListener;
        private final PurchaseFinishedListener purchaseListener;
        private final IabHelper helper;

        BillingSession(IabHelper helper, String msisdn) {
            this.helper = helper;
            // The setup listener keeps a back reference so it can reach the helper and the
            // purchase listener when setup ends.
            this.setupListener = new SetupFinishedListener(this, msisdn);
            this.purchaseListener = new PurchaseFinishedListener();
        }

        public void attachActivity(CharkhooneClassicActivity activity) {
            setupListener.setActivity(activity);
            purchaseListener.setActivity(activity);
        }
    }

    /**
     * When setup ends, it cancels on failure; otherwise it sets the msisdn fill-in and launches
     * the purchase for the flow's sku and payload.
     */
    static class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {

        private CharkhooneClassicActivity activity;
        private final BillingSession billingSession;
        private final String msisdn;

        SetupFinishedListener(BillingSession session, String msisdn) {
            billingSession = session;
            this.msisdn = msisdn;
        }

        public void setActivity(CharkhooneClassicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onIabSetupFinished(IabResult result) {
            // activity is the last instance attached; it must be set before setup completes.
            if (!result.isSuccess()) {
                activity.finishWithCancel();
                return;
            }
            attachMsisdn();
            try {
                // The billing UI is started with request code 1547, and its result comes back
                // through this activity's onActivityResult to handleActivityResult; if another
                // async operation is already running, the flow ends as cancelled.
                billingSession.helper.launchPurchaseFlow(activity, activity.flow.getSku(), 1547, billingSession.purchaseListener, activity.flow.getPayload());
            } catch (IabHelper.IabAsyncInProgressException e) {
                activity.finishWithCancel();
            }

        }

        /**
         * With an empty msisdn nothing changes; otherwise AccountUtil.removeAccount is called and
         * the msisdn goes into the helper's fill-in intent extras.
         */
        private void attachMsisdn() {
            if (Utils.StringUtils.isEmpty(msisdn))
                return;
            AccountUtil.removeAccount();
            Intent intent = new Intent();
            intent.putExtra("msisdn", msisdn);
            billingSession.helper.setFillInIntent(intent);
        }
    }

    /**
     * Turns the purchase callback into the activity result: a failure cancels, and a success
     * returns a WrappedPurchase copy under "purchase" with RESULT_OK, the same shape
     * finishWithPurchase produces.
     */
    static class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {

        private CharkhooneClassicActivity activity;

        public void setActivity(CharkhooneClassicActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase info) {
            if (result.isFailure()) {
                activity.finishWithCancel();
                return;
            }
            Intent data = new Intent();
            data.putExtra("purchase", WrappedPurchase.fromPurchase(info));
            activity.setResult(RESULT_OK, data);
            activity.finish();
        }
    }
}
