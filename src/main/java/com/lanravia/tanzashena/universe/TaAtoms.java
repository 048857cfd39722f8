/*
 * Declares the app's atoms as static constants, each built and registered in the Universe
 * singleton while the class initializes. It also holds a Gson deserializer that uses those
 * registrations to turn JSON elements into model objects. Most atoms pair an id string with a
 * model class, a layout binder and, for screens that can be opened, the shared intent and fragment
 * factories. The deserializer reads an element's "a" member, looks up the atom registered under
 * that string and deserializes into its model class. Registration happens only when the class is
 * first loaded, so initialize must run, or a constant must be touched, before elements are parsed
 * or navigated.
 */
package com.lanravia.tanzashena.universe;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.model.Confirm;
import com.lanravia.tanzashena.model.TaButton;
import com.lanravia.tanzashena.tanzutil.sword.update.SelfUpdate;
import com.lanravia.tanzashena.view.abouttanz.Tanz;
import com.lanravia.tanzashena.view.aboutus.AboutUsPlaceholder;
import com.lanravia.tanzashena.view.aboutus.Content;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.list.FooterLoadingView;
import com.lanravia.tanzashena.view.list.GlobalList;
import com.lanravia.tanzashena.view.news.News;
import com.lanravia.tanzashena.view.news.NewsDetailInfo;
import com.lanravia.tanzashena.view.profile.User;
import com.lanravia.tanzashena.view.profile.coffin.CoffinElement;
import com.lanravia.tanzashena.view.profile.login.Dialog;
import com.lanravia.tanzashena.view.slider.ImageSlider;
import com.lanravia.tanzashena.view.slider.Slider;
import com.lanravia.tanzashena.view.video.Video;
import com.lanravia.tanzashena.view.video.VideoDetailInfo;
import com.lanravia.universe.Universe;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.atom.creator.CreatorAtom;
import com.lanravia.universe.creator.binder.ViewBinderCreator;
import com.lanravia.universe.element.BasicElement;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.target.common.UrlTarget;

import java.lang.reflect.Type;

@SuppressWarnings({"MismatchedReadAndWriteOfArray", "unused"})
public class TaAtoms {

    // Calling this before any JSON is parsed makes sure ElementDeserializer's lookups can find
    // every atom declared below.
    public static void initialize() {
        // will run static block of code and instantiate constant
    }

    // Used for atoms built directly as a CreatorAtom; atoms made through TaAtom.createWithCreator
    // register themselves.
    private static Atom register(Atom atom) {
        Universe.getInstance().addAtom(atom);
        return atom;
    }

    // Id "3" deserializes into UrlTarget. The atom carries the list binder plus both the intent
    // and fragment factories, so navigation code can ask it for either.
    public static final Atom LIST_PAGE = TaAtom.createWithCreator("3", UrlTarget.class, new ViewBinderCreator(R.layout.list_fragment), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    // Same layout and creators as LIST_PAGE but under id "17"; ElementIntentFactory gives this
    // atom toolbar footer 1 instead of 2.
    public static final Atom LIST_PAGE_2 = TaAtom.createWithCreator("17", UrlTarget.class, new ViewBinderCreator(R.layout.list_fragment), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    // No creators are passed, so this atom only supplies a model class for deserialization, with
    // no binder or factories.
    public static final Atom ABOUT_CONTENT = TaAtom.createWithCreator("12", AboutUsPlaceholder.class);

    public static final Atom ABOUT_SCREEN = TaAtom.createWithCreator("1", AboutUsPlaceholder.class);

    public static final Atom SLIDER = TaAtom.createWithCreator("4", UrlTarget.class, new ViewBinderCreator(R.layout.slider_layout));

    public static final Atom FOOTER_LOADING = TaAtom.createWithCreator("23", FooterLoadingView.Model.class, new ViewBinderCreator(R.layout.list_loading_footer));

    public static final Atom IMAGE_SLIDER = TaAtom.createWithCreator("5", ImageSlider.class, new ViewBinderCreator(R.layout.slider_row));

    public static final Atom TEXT_CONTENT = TaAtom.createWithCreator("37", Content.class, new ViewBinderCreator(R.layout.text));

    // A plain CreatorAtom rather than a TaAtom, so no model class is attached to id "7".
    public static final Atom NEWS_WIDE = register(CreatorAtom.builder()
            .withId("7")
            .addCreators(new ViewBinderCreator(R.layout.news_wide), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance())
            .build());

    public static final Atom VIDEO_WIDE = TaAtom.createWithCreator("13", UrlTarget.class, new ViewBinderCreator(R.layout.video_wide), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom TANZ_PAGE = TaAtom.createWithCreator("10", UrlTarget.class, new ViewBinderCreator(R.layout.tanz_page), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom TANZ_PLAYER = TaAtom.createWithCreator("29", UrlTarget.class, new ViewBinderCreator(R.layout.tanz_palayer), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom VIDEO_DETAIL = TaAtom.createWithCreator("14", VideoDetailInfo.class, new ViewBinderCreator(R.layout.video_detail));

    public static final Atom NEWS_DETAIL = TaAtom.createWithCreator("24", NewsDetailInfo.class, new ViewBinderCreator(R.layout.news_detail));

    public static final Atom VIDEO_PLAYER = TaAtom.createWithCreator("15", UrlTarget.class, new ViewBinderCreator(R.layout.video_player));

    public static final Atom NEWS_ITEM = TaAtom.createWithCreator("6", News.class, new ViewBinderCreator(R.layout.news_item));

    // Only the intent factory is attached here, so ABOUT_US has no fragment creator.
    public static final Atom ABOUT_US = TaAtom.createWithCreator("9", UrlTarget.class, new ViewBinderCreator(R.layout.about_us_page), ElementIntentFactory.getInstance());

    // ABOUT_TANZ and ABOUT_TANZ_2 share the model class and layout but differ in id.
    // ElementFragmentFactory matches only ABOUT_TANZ, so ABOUT_TANZ_2 gets a generic
    // TaElementFragment.
    public static final Atom ABOUT_TANZ = TaAtom.createWithCreator("25", Tanz.class, new ViewBinderCreator(R.layout.about_tanz), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom ABOUT_TANZ_2 = TaAtom.createWithCreator("34", Tanz.class, new ViewBinderCreator(R.layout.about_tanz), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom PROFILE_REGISTER = TaAtom.createWithCreator("19", User.class, new ViewBinderCreator(R.layout.register_profile), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom PROFILE_VIEW = TaAtom.createWithCreator("18", UrlTarget.class, new ViewBinderCreator(R.layout.profile_view), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom SUBSCRIPTION = TaAtom.createWithCreator("41", UrlTarget.class, new ViewBinderCreator(R.layout.subscription), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    // DIALOG and DIALOG_SUBSCRIPTION both deserialize into Dialog, and ElementTarget shows both as
    // back stack fragments.
    public static final Atom DIALOG = TaAtom.createWithCreator("22", Dialog.class, new ViewBinderCreator(R.layout.dialog), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom DIALOG_SUBSCRIPTION = TaAtom.createWithCreator("42", Dialog.class, new ViewBinderCreator(R.layout.dialog_subscription), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    // The id is a word rather than a number, and no creators are passed.
    public static final Atom COFFIN = TaAtom.createWithCreator("CoffinElement", CoffinElement.class);

    // UPDATE_DIALOG, ALERT_DIALOG and LOADING are also pushed as fragments by ElementTarget rather
    // than opened as activities.
    public static final Atom UPDATE_DIALOG = TaAtom.createWithCreator("30", SelfUpdate.class, new ViewBinderCreator(R.layout.update_dialog), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom ALERT_DIALOG = TaAtom.createWithCreator("32", AlertDialogView.Alert.class, new ViewBinderCreator(R.layout.alert_dialog), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom LOADING = TaAtom.createWithCreator("31", AboutUsPlaceholder.class, new ViewBinderCreator(R.layout.ta_loading), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom TANZ_BUTTON = TaAtom.createWithCreator("26", TaButton.class, new ViewBinderCreator(R.layout.tanz_button), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    // LOGIN_VIEW and CONFIRM_VIEW are started for a result by ElementTarget.
    public static final Atom LOGIN_VIEW = TaAtom.createWithCreator("40", UrlTarget.class, new ViewBinderCreator(R.layout.login_view), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom GIFT_PAY_VIEW = TaAtom.createWithCreator("43", UrlTarget.class, new ViewBinderCreator(R.layout.gift_pay_view), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom CONFIRM_VIEW = TaAtom.createWithCreator("28", Confirm.class, new ViewBinderCreator(R.layout.confirm_view), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom VIDEO_TWO_ITEM = TaAtom.createWithCreator("21", GlobalList.class, new ViewBinderCreator(R.layout.video_two_item));

    // The wrapper atom that ElementIntentFactory puts around elements that have no activity of
    // their own.
    public static final Atom TOOLBAR_ELEMENT = TaAtom.createWithCreator("16", BasicElement.class, new ViewBinderCreator(R.layout.toolbar_element), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    public static final Atom VIDEO_ITEM = TaAtom.createWithCreator("8", Video.class, new ViewBinderCreator(R.layout.video_item));

    public static final Atom HOME = TaAtom.createWithCreator("33", BasicElement.class, new ViewBinderCreator(R.layout.home_fragment), ElementIntentFactory.getInstance(), ElementFragmentFactory.getInstance());

    // Deserializes an element into the model class registered for its atom id ("a")
    public static class ElementDeserializer implements JsonDeserializer {
        @Override
        public Element deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            // The atom id must sit in the "a" member; getAsJsonObject throws if the element is not
            // a JSON object.
            JsonElement atomJsonElement = element.getAsJsonObject().get("a");
            if (atomJsonElement == null) {
                throw new RuntimeException("element doesn't contain atom");
            }
            // Example: {"a":"6", ...} finds NEWS_ITEM and is deserialized as News.
            String atomId = atomJsonElement.getAsString();
            Type elementType = resolveType(atomId);
            // The whole object, "a" included, is passed on, so the model class sees every member.
            return context.deserialize(element, elementType);
        }

        private Type resolveType(String atomId) {
            // Looks up the registered atom by the id string and takes the model class it was
            // created with.
            Class<?> aClass = ((TaAtom) Universe.getInstance().getAtomByName(atomId)).getModel();
            if (aClass == null) {
                throw new RuntimeException("this type is not supported for deserialization: " + atomId);
            }
            return aClass;
        }
    }
}
