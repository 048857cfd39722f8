/*
 * Shows a paged list of elements fetched by a ListPresenter built from a bound UrlTarget, with a
 * FooterLoadingView.Model kept as the adapter's last item once anything is shown. The presenter
 * pushes each batch through showElements, which picks a layout manager for the first batch and
 * appends later ones before the footer, and reports failures through showError. LoadMoreListener
 * asks the presenter for the next page as scrolling nears the end, and a VideoItemView.Holder
 * posted on the EventBus resets the list. While the adapter is empty, loading and error states go
 * to the separate loadingView instead of the footer.
 */
package com.lanravia.tanzashena.view.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.TanzPresenter;
import com.lanravia.tanzashena.view.news.News;
import com.lanravia.tanzashena.view.video.Video;
import com.lanravia.tanzashena.view.video.VideoItemView;
import com.lanravia.universe.adapter.ElementListAdapter;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

import ir.quavilin.smartloading.ILoading;
import ir.quavilin.smartloading.LoadingController;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListView extends PresenterFrameLayout<ListPresenter>
        implements ViewBinder<UrlTarget> {


    /**
     * Whenever it holds items, its last item is expected to be a FooterLoadingView.Model:
     * appendElements puts one there, and the footer methods cast it without checking.
     */
    protected ElementListAdapter adapter;
    protected RecyclerView recyclerView;
    protected LoadingController loadingView;
    /**
     * Replaced in onRefreshList so the new listener starts from EndlessScrollListener's initial
     * state instead of the item count it saw before the refresh.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * Created on the first news batch and added to the RecyclerView at most once, so news batches
     * after a refresh do not stack extra decorations.
     */
    private DividerItemDecoration newsDivider;


    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = new LoadingController(getContext(),
                new LoadingController.ViewHolder(findViewById(R.id.v_loading), 0));

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(getAnimator());
        recyclerView.setClipToPadding(false);
        // The adapter is set before the load-more state below because showLoadMore reads
        // adapter.getItemCount().
        recyclerView.setAdapter(adapter = getAdapter());
        recyclerView.addOnScrollListener(loadMoreListener = new LoadMoreListener());



        // The adapter is still empty here, so showLoadMore puts loadingView into its loading state
        // rather than touching a footer.
        if (isLoadMoreEnabled()) {
            showLoadMore();
        } else {
            hideLoadMore();
        }
    }

    @Override
    public void bind(final UrlTarget target) {
        // A null target leaves the current presenter factory in place.
        if (target == null) {
            return;
        }
        // The factory captures the target's URL, which ListPresenter takes as its first page.
        setPresenterFactory(new nucleus.factory.PresenterFactory<ListPresenter>() {
            @Override
            public ListPresenter createPresenter() {
                return new ListPresenter(target.getUrl());
            }
        });
    }


    @Override
    protected void onAttachedToWindow() {
        // super runs first so the delegate has attached this view to its presenter before onStart
        // either loads the first page or redelivers the cached elements.
        super.onAttachedToWindow();
        if (getPresenter() != null)
            getPresenter().onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before super, which drops this view from the presenter and may destroy it.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }


    /**
     * Any VideoItemView.Holder posted on the bus restarts the list. onRefresh clears the
     * presenter's cache and reloads from the URL that getName() returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(VideoItemView.Holder holder) {
        // The old listener would still hold the pre-refresh item count, so a fresh one is swapped
        // in before the presenter clears its cache and reloads.
        recyclerView.removeOnScrollListener(loadMoreListener);
        recyclerView.addOnScrollListener(loadMoreListener = new LoadMoreListener());
        getPresenter().onRefresh();
    }

    /**
     * create a list and show new elements
     *
     * @param elements to show
     */
    public void showElements(List<Element> elements) {
        if (elements == null) {
            return;
        }

        // The layout manager is chosen only while adapter.getItemCount() is 0, from the type of the first
        // element. An empty list gives a null first element and falls through to a plain linear
        // layout.
        if (adapter.getItemCount() == 0) {
            Element first = elements.isEmpty() ? null : elements.get(0);
            if (first instanceof Video) {
                // Video items use a vertical grid whose column count comes from the
                // R.integer.grid_column_count resource.
                RecyclerView.LayoutManager itemLayoutManager = new GridLayoutManager(
                        getContext(),
                        getResources().getInteger(R.integer.grid_column_count), GridLayoutManager.VERTICAL, false);

                recyclerView.setLayoutManager(itemLayoutManager);
            } else if (first instanceof News) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                if (newsDivider == null) {
                    newsDivider = new DividerItemDecoration(R.drawable.ic_news_devider);
                    recyclerView.addItemDecoration(newsDivider);
                }
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }

        // startIndex counts the old footer, so a later batch starts where that footer stood.
        // Example: 9 elements plus footer give 10; 5 new elements are reported as inserted at 9,
        // which shifts the footer to 14.
        int startIndex = adapter.getItemCount();
        appendElements(elements);

        // On the first batch the new footer is counted in the insert too, so 3 elements are
        // reported as 4 items from position 0.
        if (startIndex == 0) {
            adapter.notifyItemRangeInserted(0, elements.size() + 1);
        } else {
            adapter.notifyItemRangeInserted(startIndex - 1, elements.size());
        }
        hideLoadMore();
    }


    public void showLoadMore() {
        // With items present the last item is treated as the footer and shows its spinner; with
        // none, loadingView shows it instead.
        if (adapter.getItemCount() > 0) {
            ((FooterLoadingView.Model) adapter.getElement(adapter
                    .getItemCount() - 1)).showLoading();
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        } else {
            loadingView.showLoading();
        }
    }

    public void hideLoadMore() {
        // loadingView is stopped in every case, so an empty list shows no spinner after this.
        loadingView.showStopped();
        if (adapter.getItemCount() > 0) {
            ((FooterLoadingView.Model) adapter.getElement(adapter
                    .getItemCount() - 1)).hideLoading();
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }


    protected void appendElements(List<Element> elements) {
        // footerIndex is the count before the append. When it is nonzero, the old footer at
        // footerIndex - 1 is removed, and footerIndex - 2 is the element that was last before the
        // append; that element gets a change notice.
        int footerIndex = adapter
                .getItemCount();
        if (footerIndex != 0) {
            adapter.removeAt(adapter
                    .getItemCount() - 1);
        }
        adapter.addElements(elements);

        // A fresh footer is added after every batch, which keeps it the last item.
        adapter.addElement(FooterLoadingView.Model.create());
        if (footerIndex != 0) {
            adapter.notifyItemChanged(footerIndex - 2);
        }
    }

    protected ElementListAdapter getAdapter() {
        return new ElementListAdapter();
    }


    public void refresh() {
        // Clearing removes the footer too, so showLoadMore falls through to loadingView and the
        // next showElements picks the layout manager again.
        adapter.clear();
        showLoadMore();
        notifyAdapter();
    }

    public void notifyAdapter() {
        adapter.notifyDataSetChanged();
    }

    protected RecyclerView.ItemAnimator getAnimator() {
        return new DefaultItemAnimator();
    }


    /**
     * onLoadMore fires once firstVisiblePosition + 5 exceeds the item count, and again only after
     * the count has grown.
     */
    private class LoadMoreListener extends EndlessScrollListener {

        @Override
        public void onLoadMore() {
            FooterLoadingView.Model model = (FooterLoadingView.Model) adapter
                    .getElement(adapter.getItemCount() - 1);
            // hasPendingWork starts the next request itself when the presenter still has a
            // next-page URL; only then does the footer switch to loading.
            if (getPresenter() != null &&
                    getPresenter().hasPendingWork()) {
                model.showLoading();
                // The change notice is posted because RecyclerView rejects adapter updates made
                // inside a scroll callback.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemChanged(
                                adapter.getItemCount() - 1);
                    }
                });
            }
        }
    }


    /**
     * Retrying goes through the presenter's onRetry, which reloads its current URL.
     */
    public void showError(String msg) {
        showErrorWithRetry(msg, getPresenter());
    }

    /**
     * show error in the list footer, or in the loading view when the list is empty
     *
     * @param msg the error message
     */
    public void showErrorWithRetry(String msg, final TanzPresenter presenter) {
        Log.i("fail", "true");
        // With items present, the error is shown in the footer and its click brings back the
        // spinner before retrying.
        if (adapter.getItemCount() > 0) {
            ((FooterLoadingView.Model) adapter
                    .getElement(adapter.getItemCount() - 1)).showError(msg, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadMore();
                    presenter.onRetry();

                }
            });
            adapter.notifyItemChanged(adapter
                    .getItemCount() - 1);
        } else {
            Log.i("fail", "true");

            // hideLoadMore runs before showMessage, so the error message is loadingView's last
            // state.
            hideLoadMore();
            loadingView.showMessage(msg, getResources().getString(R.string.retry), null, R.drawable.error_face, new ILoading.ButtonClickListener() {
                @Override
                public void onButtonClick(ILoading.LoadingButton button) {
                    showLoadMore();
                    presenter.onRetry();
                }
            });
        }
    }


    /**
     * Returning false makes onFinishInflate stop loadingView instead of showing it.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public View getView() {
        return this;
    }


    private class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;
        private int dividerResId;
        private Rect bounds = new Rect();

        public DividerItemDecoration(int resId) {
            this.dividerResId = resId;
            // The drawable is loaded once, when the decoration is created.
            divider = android.support.v4.content.ContextCompat.getDrawable(getContext(), dividerResId);

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int itemPosition = parent.getChildAdapterPosition(view);
            // The first adapter position gets no gap; every other item is pushed down by the
            // divider's intrinsic height.
            if (itemPosition == 0) {
                return;
            }

            else {
                outRect.top = divider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            drawDividers(c, parent);
        }

        public void drawDividers(Canvas c, RecyclerView parent) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // A divider is drawn below each visible child except the last, filling the gap
            // reserved above the next child. Example: a child ending at y=200 with no bottom
            // margin and a 2 px divider paints 200 to 202, inset 8 px on each side.
            for (int i = 0; i < (childCount - 1); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int topY = child.getBottom() + params.bottomMargin ;
                int bottomY = divider.getIntrinsicHeight() + topY ;
                divider.setBounds(left + 8, topY, right - 8, bottomY);
                divider.draw(c);
            }
        }
    }

}
