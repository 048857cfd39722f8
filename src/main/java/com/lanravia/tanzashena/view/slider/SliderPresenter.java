/*
 * Fetches a slider by its id and passes the parsed Slider to the attached SliderView. onStart,
 * onRetry and a pending reload on view attach all go through loadSlider, whose request reports
 * back to this presenter through onSuccess or onError.
 */
package com.lanravia.tanzashena.view.slider;

import android.support.v7.widget.RecyclerView;

import com.lanravia.nargeel.sword.ResponseCallback;
import com.lanravia.nargeel.sword.RequestCallback;
import com.lanravia.nargeel.sword.SwordErrors;
import com.lanravia.tanzashena.tanzutil.TanzPresenter;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;

public class SliderPresenter extends TanzPresenter<SliderView> implements ResponseCallback {
    private String sliderId;
    private boolean needsReload;
    private RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * The result is cast to Slider, matching the Slider.class given to the request in loadSlider.
     */
    @Override
    public void onSuccess(Object data) {
        showSlider((Slider) data);
    }

    public SliderPresenter(String sliderId) {
        super(sliderId);
        this.sliderId = sliderId;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected void onTakeView(SliderView sliderView) {
        super.onTakeView(sliderView);
        // When a reload is pending, the slider is fetched again on attach, and the flag is cleared
        // so later attaches don't repeat the fetch.
        if (needsReload) {
            loadSlider(sliderId);
            needsReload = false;
        }
    }

    @Override
    public void onStart() {
        loadSlider(sliderId);
    }

    /**
     * Uses its argument, not the field, so any id can be fetched; this presenter receives both
     * outcomes.
     */
    public void loadSlider(String sliderId) {
        new RequestCallback<>(ApiUrl.getRequest(sliderId), Slider.class, this).execute();
    }

    @Override
    public void onRetry() {
        loadSlider(sliderId);
    }

    public void showSlider(Slider slider) {
        // An empty response is routed to onError instead of reaching the view.
        if (slider == null) {
            onError(new Exception("No response received"));
            return;
        }
        final SliderView view = getView();
        // With no view attached, the slider is dropped; it isn't kept for a later attach.
        if (view == null)
            return;
        view.setSlider(slider);
    }

    @Override
    public void onError(Exception exception) {
        SwordErrors.getErrorMessage(exception);
    }
}
