package com.lanravia.coffin.mvp.core;

import android.arch.lifecycle.s;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.model.configuration.ThemeConfiguration;

/**
 * Creates the view, then reuses or creates a presenter keyed by the view's title, and carries both
 * through state save and restore.
 */
public abstract class PresenterFragment<P extends Presenter> extends Fragment {

    private Titled view;
    private P presenter;
    private ViewStateSaver stateSaver;

    @SuppressWarnings("unchecked")
    public <I extends Titled> I getView() {
        return (I) view;
    }

    public P getPresenter() {
        return presenter;
    }

    public ThemeConfiguration getThemeConfiguration() {
        return getCoffinViewModel().getThemeConfiguration();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(container, savedInstanceState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        this.view = createPresenterView();
        // A PresenterView2 supplies its own saver; other views go through createStateSaver().
        if (this.view instanceof PresenterView2)
            stateSaver = ((PresenterView2) this.view).getStateSaver();
        else
            stateSaver = createStateSaver();
        // Ensures stateSaver is never null for later save and restore calls.
        if (stateSaver == null)
            this.stateSaver = ViewStateSaver.DEFAULT;
        if (this.view instanceof PresenterView2)
            ((PresenterView2) this.view).onViewCreated(view);
    }

    @Override
    public void e(Bundle bundle) {
        super.e(bundle);
        CoffinViewModel viewModel = getCoffinViewModel();
        // The registry lookup uses view.getTitle(), so the view must already exist at this point.
        PresenterRegistry.PresenterHolder lookup = viewModel.getPresenterContext().getPresenterRegistry().lookup(view.getTitle());

        // The key includes the registry id, so different presenter ids never share a stored
        // PresenterViewModel.
        PresenterViewModel presenterViewModel = s.a(this).a("Presenter:id:" + lookup.getId(), PresenterViewModel.class);
        // The factory runs only when no presenter is stored yet. On reuse, the params under
        // "ExtraPresenterParams" are not read again.
        if (presenterViewModel.getPresenter() == null) {
            Parcelable o = m().getParcelable("ExtraPresenterParams");
            @SuppressWarnings("unchecked")
            P presenter = (P) lookup.getFactory().create(o);
            this.presenter = presenter;
            presenterViewModel.setPresenter(presenter);


        } else {
            this.presenter = (P) presenterViewModel.getPresenter();
        }


        // The view is attached before the context is set and before onPresenterReady, so both can
        // already reach it.
        this.presenter.attachView(view);

        if (presenter instanceof AbsPresenter)
            ((AbsPresenter) presenter).setContext(viewModel.getPresenterContext());


        // The view state is restored first, then the presenter reads its own entries back from the
        // same bundle.
        if (bundle != null) {
            stateSaver.restoreState(bundle);
            this.presenter.onSaveState(bundle);
        }

        // Runs after restore, so a null bundle here means a fresh start.
        dispatchPresenterReady(presenter, bundle);
    }

    public CoffinViewModel getCoffinViewModel() {
        // Throws IllegalStateException when q() returns null.
        if (q() == null) {
            throw new IllegalStateException("cannot get coffin view model for detached fragment");
        }
        return s.a(q()).a(CoffinViewModel.class);
    }

    public FlowComponents getCoffinComponent() {
        return getCoffinViewModel().getPresenterContext();
    }

    @Override
    public void b(Bundle outState) {
        super.b(outState);
        stateSaver.saveState(outState);
        // The presenter writes its entries into the same bundle the view saver used.
        this.presenter.onCreate(outState);
    }

    @Override
    public void k() {
        // Clears the presenter's view reference; the presenter itself stays in its
        // PresenterViewModel.
        presenter.attachView(null);
        super.k();
    }

    protected Context createThemedContext() {
        ThemeConfiguration themeConfiguration = getThemeConfiguration();
        if (themeConfiguration == null)
            return o();
        // The context is wrapped only when a custom color is configured; otherwise o() is returned
        // unchanged.
        if (themeConfiguration.hasCustomColor())
            return new ContextThemeWrapper(o(), themeConfiguration.getColorRes());
        else
            return o();
    }

    protected abstract View onCreateContentView(ViewGroup container, Bundle savedInstanceState);

    protected abstract Titled createPresenterView();

    protected void onPresenterReady(P presenter, Bundle savedInstanceState) {

    }

    /**
     * Must run before the presenter is first created, since later calls are never read. Does
     * nothing when m() returns null.
     */
    void setPresenterParams(Parcelable params) {
        Bundle arguments = m();
        if (arguments == null) return;
        arguments.putParcelable("ExtraPresenterParams", params);
    }

    private void dispatchPresenterReady(P presenter, Bundle savedInstanceState) {
        onPresenterReady(presenter, savedInstanceState);
        if (view instanceof PresenterView2)
            ((PresenterView2) view).onPresenterAttached(presenter, savedInstanceState);
    }

    /**
     * Used only for views that are not PresenterView2.
     */
    protected ViewStateSaver createStateSaver() {
        return (ViewStateSaver.DEFAULT);
    }
}
