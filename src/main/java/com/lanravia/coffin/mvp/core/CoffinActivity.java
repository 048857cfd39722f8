/*
 * Hosts a multi-step flow. launch packs three configurations into intent extras and starts this
 * activity for a result keyed by the app id. onCreate reads them back, sets up the shared
 * CoffinViewModel, applies theme and layout, and starts the navigator only on a fresh launch. The
 * view model survives recreation, so the registered presenters and the navigator persist across
 * rotation. Saving state defers the navigator, onResume flushes it, and back presses are dropped
 * while it is paused.
 */
package com.lanravia.coffin.mvp.core;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.LocaleHelper;
import com.lanravia.coffin.model.configuration.FlowConfiguration;
import com.lanravia.coffin.model.configuration.ThemeConfiguration;
import com.lanravia.coffin.model.configuration.WebServiceConfiguration;
import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.mpl.MplFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.mvp.flow.charkhoone.DefaultCharkhooneClassicPresenter;
import com.lanravia.coffin.mvp.flow.check.DefaultCheckPresenter;
import com.lanravia.coffin.mvp.flow.consent.DefaultConsentPresenter;
import com.lanravia.coffin.mvp.flow.getuserid.DefaultGetUserIdPresenter;
import com.lanravia.coffin.mvp.flow.iab.DefaultIabPresenter;
import com.lanravia.coffin.mvp.flow.mpl.DefaultMplPresenter;
import com.lanravia.coffin.mvp.flow.otp.OtpPresenterFactory;
import com.lanravia.coffin.mvp.flow.sepmpl.DefaultSepMplPresenter;
import com.lanravia.coffin.mvp.flow.sepmpl.SepMplPresenter;
import com.lanravia.coffin.mvp.flow.tpay.TPayPresenter;

public class CoffinActivity extends AppCompatActivity implements PresenterModule {
    private FlowConfiguration flowConfiguration;
    private WebServiceConfiguration webServiceConfiguration;
    private ThemeConfiguration themeConfiguration;
    private CoffinViewModel viewModel;

    public static void launch(Activity activity, FlowConfiguration flowConfiguration,
                              WebServiceConfiguration webServiceConfiguration,
                              ThemeConfiguration themeConfiguration, String appLanguage) {
        LocaleHelper.setLanguage(activity, appLanguage);
        Bundle extras = new Bundle();
        // Keys must match the ones read back in readExtras.
        extras.putParcelable("FlowConfiguration", flowConfiguration);
        extras.putParcelable("WebServiceConfiguration", webServiceConfiguration);
        extras.putParcelable("ThemeConfiguration", themeConfiguration);

        Intent intent = new Intent(activity, CoffinActivity.class);
        intent.putExtras(extras);
        // The app id doubles as the request code; Android returns no result for a negative request
        // code.
        activity.startActivityForResult(intent, flowConfiguration.getAppId());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readExtras();

        // ViewModelProviders returns the same CoffinViewModel across configuration changes, which
        // is why init below may run on every onCreate.
        viewModel = ViewModelProviders.of(this).get(CoffinViewModel.class);

        // Passing this as the PresenterModule lets the view model call registerPresenters. Because
        // init runs only once, the configurations from the first creation stay in use.
        viewModel.init(this, themeConfiguration, webServiceConfiguration, flowConfiguration, AppResources.Id.base, this);

        getWindow().setSoftInputMode(themeConfiguration.getTransitionType());

        // setTheme must precede setContentView, or the layout inflates with the previous theme.
        applyTheme();

        setContentView(AppResources.Layout.coffin_base);

        // After recreation the existing navigator is kept rather than started again.
        if (savedInstanceState == null) {
            startFlow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counterpart of defer() in onSaveInstanceState: this hands the navigator the activity so
        // it can flush what was held back.
        viewModel.getPresenterContext().getNavigator().flushPending(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deferred before super saves state.
        viewModel.getPresenterContext().getNavigator().defer();
        super.onSaveInstanceState(outState);
    }
    private void readExtras() {
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            // Starting without launch() fails fast here; a single missing key is not checked, and
            // getParcelable returns null for it.
            throw new IllegalArgumentException("Coffin instantiated with null extras");
        }

        flowConfiguration = extras.getParcelable("FlowConfiguration");
        webServiceConfiguration = extras.getParcelable("WebServiceConfiguration");
        themeConfiguration = extras.getParcelable("ThemeConfiguration");
    }

    private void applyTheme() {
        // Without a custom color the activity keeps its current theme.
        if (themeConfiguration.hasCustomColor()) {
            setTheme(themeConfiguration.getColorRes());
        }
    }

    private void startFlow() {
        viewModel.getPresenterContext().getNavigator().start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(viewModel.getPresenterContext().getNavigator().isPaused()) {
            return ;
        }
        super.onBackPressed();
    }

    @Override
    public void registerPresenters(FlowComponents context, PresenterRegistry registry) {
        // Each entry maps a flow name to a factory; ReflectiveFactory is given the presenter class
        // and a data class.
        registry.register(
                "get_user_id",
                new PresenterRegistry.ReflectiveFactory(DefaultGetUserIdPresenter.class, FlowConfiguration.class)
        );

        registry.register(
                "check",
                new PresenterRegistry.ReflectiveFactory(DefaultCheckPresenter.class, FlowConfiguration.class)
        );

        registry.register(
                "consent",
                new PresenterRegistry.ReflectiveFactory(DefaultConsentPresenter.class, ConsentFlow.class)
        );

        registry.register(
                "MPLPresenter",
                    new PresenterRegistry.ReflectiveFactory(DefaultMplPresenter.class,MplFlow.class)
        );

        registry.register(
            "charkhoone_classic",
                new PresenterRegistry.ReflectiveFactory(DefaultCharkhooneClassicPresenter.class,CharkhooneClassicFlow.class)
        );

        // Three names, TPay's among them, each get their own OtpPresenterFactory built from the
        // same config source.
        registry.register(
                "otp",
                new OtpPresenterFactory(context.getConfigSource())
        );

        registry.register(
                "otp_charkhoone",
                new OtpPresenterFactory(context.getConfigSource())
        );

        registry.register(
                TPayPresenter.flowName,
                new OtpPresenterFactory(context.getConfigSource())
        );

        // These anonymous factories call the presenter constructor directly with the typed flow
        // data.
        registry.register(
                "IabPresenter",
                new PresenterRegistry.PresenterFactory<Presenter, IabFlow>() {
                    @Override
                    public Presenter create(IabFlow iabFlow) {
                        return new DefaultIabPresenter(iabFlow);
                    }
                }
        );

        registry.register(
                "SepMpl",
                new PresenterRegistry.PresenterFactory<SepMplPresenter, SepMplFlow>() {
                    @Override
                    public SepMplPresenter create(SepMplFlow data) {
                        return new DefaultSepMplPresenter(data);
                    }
                }
        );
    }
}
