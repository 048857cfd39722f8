/*
 * A LinearLayout that shows one TaButton as an image plus a menu text. Both are looked up by id
 * among its inflated children, and a click on the image is forwarded to the button target's
 * navigator. The nested TaButton is the value type bound to this view. It has an abstract builder
 * and static factory methods that build preset buttons with a fixed atom, image and black text
 * colour.
 */
package com.lanravia.tanzashena.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.sword.ApiUrl;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.text.MenuTextView;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

public class TaButtonView extends LinearLayout implements ViewBinder<TaButtonView.TaButton> {
    /**
     * Null until initViews runs after inflation, and also null if the layout has no child with the
     * matching id.
     */
    ImageView imageView;
    MenuTextView textView;

    /**
     * Children do not exist yet while a constructor runs, so initViews finds nothing here; the
     * call from onFinishInflate is the one that fills the fields.
     */
    public TaButtonView(Context context) {
        super(context);
        initViews();
    }

    public TaButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TaButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public TaButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Runs after the XML children have been added, so this initViews call is the one that actually
     * finds iv_image and tv_text.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    protected void initViews() {
        // In the layout editor preview the lookups are skipped, and both fields stay null.
        if (isInEditMode()) {
            return;
        }
        imageView = (ImageView) findViewById(R.id.iv_image);
        textView = (MenuTextView) findViewById(R.id.tv_text);
    }

    @Override
    public void bind(TaButton data) {
        if (data == null) {
            return;
        }
        if (textView != null && data.target() != null) {
            textView.setText(data.target().getTitle());
        }
        imageView.setImageResource(data.image());
        if (data.target() != null) {
            imageView.setOnClickListener(data.target().getNavigator());
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Value object for one button. Concrete instances come from builder(), which requires atom,
     * title, textColor and image and leaves target optional.
     */
    public static abstract class TaButton implements Element {

        public abstract String title();

        public abstract String textColor();

        public abstract int image();

        public abstract UrlTarget target();

        public static TaButton.TaButtonBuilder builder() {
            // Returns a fresh builder on each call, so settings never leak between buttons.
            return new $AutoValue_TaButtonView_TaButton.AutoValueTaButtonBuilder();
        }

        public static TaButton videoButton(Context context) {
            // Targets LIST_PAGE_2 at the full "videos" URL. The button and its target share the
            // R.string.videos title, which is the one bind displays.
            UrlTarget urlTarget = UrlTarget.builder()
                    .withAtom(TaAtoms.LIST_PAGE_2)
                    .setUrl(ApiUrl.getFullUrl("videos"))
                    .setTitle(context.getString(R.string.videos))
                    .build();
            return TaButton.builder()
                    .withAtom(TaAtoms.ABOUT_CONTENT)
                    .setImage(R.drawable.video_button)
                    .setTitle(context.getString(R.string.videos))
                    .setTextColor("#000000")
                    .setTarget(urlTarget).build();
        }

        public static TaButton aboutTanzButton(Context context) {
            // Same pattern as videoButton, but the target is LIST_PAGE at the "tanz" URL and the
            // title is R.string.about_tanz.
            UrlTarget urlTarget = UrlTarget.builder().withAtom(TaAtoms.LIST_PAGE)
                    .setUrl(ApiUrl.getFullUrl("tanz"))
                    .setTitle(context.getString(R.string.about_tanz)).build();
            return TaButton.builder()
                    .withAtom(TaAtoms.ABOUT_CONTENT)
                    .setImage(R.drawable.ic_about_tanz)
                    .setTitle(context.getString(R.string.about_tanz))
                    .setTextColor("#000000")
                    .setTarget(urlTarget).build();
        }

        public static TaButton registerButton(Context context,UrlTarget urlTarget) {
            // The caller supplies the target. bind shows the target's title rather than the
            // literal "register", and with a null target no text or click handler is set.
            return TaButton.builder()
                    .withAtom(TaAtoms.ABOUT_CONTENT)
                    .setImage(R.drawable.ic_register)
                    .setTitle("register")
                    .setTextColor("#000000")
                    .setTarget(urlTarget).build();
        }

        public static TaButton freeLoginButton(Context context,UrlTarget urlTarget) {
            // Same pattern as registerButton: the displayed text and the click action both come
            // from the supplied urlTarget.
            return TaButton.builder()
                    .withAtom(TaAtoms.ABOUT_CONTENT)
                    .setImage(R.drawable.free_login)
                    .setTitle("free login")
                    .setTextColor("#000000")
                    .setTarget(urlTarget).build();
        }


        /**
         * Setters return the builder for chaining. withAtom is inherited from
         * Element.ElementBuilder and is overridden by the concrete builder.
         */
        public abstract static class TaButtonBuilder implements Element.ElementBuilder<TaButtonBuilder> {
            public abstract TaButtonBuilder setTitle(String title);

            public abstract TaButtonBuilder setTextColor(String textColor);

            public abstract TaButtonBuilder setImage(int image);

            public abstract TaButtonBuilder setTarget(UrlTarget target);

            public abstract TaButton build();
        }
    }
}
