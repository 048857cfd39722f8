/*
 * Base fragment that creates a presenter view, looks up a presenter by that view's title in the
 * registry held by the activity-scoped CoffinViewModel, and keeps the presenter in a
 * fragment-scoped PresenterViewModel so a recreated fragment reuses it. onCreateView delegates to
 * onCreateContentView, and onViewCreated builds the presenter view and picks its state saver.
 * onActivityCreated then creates or reuses the presenter, attaches the view, restores state and
 * calls onPresenterReady. Saving writes view state and then presenter state into one bundle, and
 * onDestroyView detaches the view.
 */
package com.lanravia.coffin.mvp.core;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.model.configuration.ThemeConfiguration;

public abstract class PresenterFragment<P extends Presenter> extends Fragment {

    private Titled view;
    private P presenter;
    private ViewStateSaver stateSaver;

    @SuppressWarnings("unchecked")
    public <I extends Titled> I getPresenterView() {
        return (I) view;
    }

    public P getPresenter() {
        return presenter;
    }

    /**
     * Goes through getCoffinViewModel, so it throws the same way when the fragment is detached.
     */
    public ThemeConfiguration getThemeConfiguration() {
        return getCoffinViewModel().getThemeConfiguration();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view must exist by onActivityCreated, because its title is the registry key used
        // there.
        this.view = createPresenterView();
        // PresenterView2 views supply their own saver; other Titled views get the overridable
        // createStateSaver.
        if (this.view instanceof PresenterView2)
            stateSaver = ((PresenterView2) this.view).getStateSaver();
        else
            stateSaver = createStateSaver();
        // A null saver, as BaseView returns, is replaced so that later saveState and restoreState
        // calls need no null check.
        if (stateSaver == null)
            this.stateSaver = ViewStateSaver.DEFAULT;
        if (this.view instanceof PresenterView2)
            ((PresenterView2) this.view).onViewCreated(view);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        CoffinViewModel viewModel = getCoffinViewModel();
        // The holder supplies both a stable id and the factory for the presenter registered under
        // this title.
        PresenterRegistry.PresenterHolder lookup = viewModel.getPresenterContext().getPresenterRegistry().lookup(view.getTitle());

        // Keying by the holder id, for example "Presenter:id:" followed by that id, keeps one
        // presenter per registered entry in this fragment's ViewModel store.
        PresenterViewModel presenterViewModel = ViewModelProviders.of(this).get("Presenter:id:" + lookup.getId(), PresenterViewModel.class);
        // A null presenter means the ViewModel is new; the factory then builds a presenter from
        // the parcelable that setPresenterParams put into the arguments, which is null if none was
        // set.
        if (presenterViewModel.getPresenter() == null) {
            Parcelable o = getArguments().getParcelable("ExtraPresenterParams");
            @SuppressWarnings("unchecked")
            P presenter = (P) lookup.getFactory().create(o);
            this.presenter = presenter;
            presenterViewModel.setPresenter(presenter);


        } else {
            // A retained presenter is reused, and the bundle check below still calls its onCreate
            // whenever saved state exists.
            this.presenter = (P) presenterViewModel.getPresenter();
        }


        // The view is attached on every call, for new and reused presenters alike, and
        // onDestroyView undoes this with null.
        this.presenter.attachView(view);

        // Only AbsPresenter subclasses receive the shared FlowComponents, set after attachView and
        // before onCreate.
        if (presenter instanceof AbsPresenter)
            ((AbsPresenter) presenter).setContext(viewModel.getPresenterContext());


        // View state is restored before presenter state, the same order onSaveInstanceState writes
        // them.
        if (bundle != null) {
            stateSaver.restoreState(bundle);
            this.presenter.onCreate(bundle);
        }

        // Runs on every activity creation; bundle is null on a first start, which lets subclasses
        // tell a first start from a restore.
        dispatchPresenterReady(presenter, bundle);
    }

    public CoffinViewModel getCoffinViewModel() {
        // Throws IllegalStateException when getActivity() returns null.
        if (getActivity() == null) {
            throw new IllegalStateException("cannot get coffin view model for detached fragment");
        }
        return ViewModelProviders.of(getActivity()).get(CoffinViewModel.class);
    }

    public FlowComponents getCoffinComponent() {
        return getCoffinViewModel().getPresenterContext();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // View and presenter write into the same bundle, so their keys must not collide.
        stateSaver.saveState(outState);
        this.presenter.onSaveState(outState);
    }

    @Override
    public void onDestroyView() {
        // The presenter lives on in the ViewModel after this view is gone, so the view is detached
        // before the hierarchy is destroyed.
        presenter.attachView(null);
        super.onDestroyView();
    }

    protected Context createThemedContext() {
        ThemeConfiguration themeConfiguration = getThemeConfiguration();
        if (themeConfiguration == null)
            return getContext();
        // The context is wrapped only when a custom color is configured; otherwise getContext() is
        // returned unchanged.
        if (themeConfiguration.hasCustomColor())
            return new ContextThemeWrapper(getContext(), themeConfiguration.getColorRes());
        else
            return getContext();
    }

    protected abstract View onCreateContentView(ViewGroup container, Bundle savedInstanceState);

    /**
     * Called from onViewCreated; the returned view's getTitle must match a registered presenter.
     */
    protected abstract Titled createPresenterView();

    protected void onPresenterReady(P presenter, Bundle savedInstanceState) {

    }

    /**
     * Must run before the presenter is first created, since later calls are never read. Does
     * nothing when getArguments() returns null.
     */
    void setPresenterParams(Parcelable params) {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        arguments.putParcelable("ExtraPresenterParams", params);
    }

    /**
     * The subclass hook runs first and the PresenterView2 callback second; both receive the same
     * saved state, which may be null.
     */
    private void dispatchPresenterReady(P presenter, Bundle savedInstanceState) {
        onPresenterReady(presenter, savedInstanceState);
        if (view instanceof PresenterView2)
            ((PresenterView2) view).onPresenterAttached(presenter, savedInstanceState);
    }

    /**
     * Used only when the view is not a PresenterView2; override it to persist extra view state.
     */
    protected ViewStateSaver createStateSaver() {
        return (ViewStateSaver.DEFAULT);
    }
}
