/*
 * Holds fixed integer ids for string resources, and SmartDialogFragment passes ok to getString for
 * its button label. Each value must match the id that the built app gives to that string, since
 * getString with a mismatched id returns another string or throws Resources.NotFoundException. The
 * ids are plain constants, so they change only when edited here.
 */
package com.lanravia.nargeel.smartnotification;

public final class SmartResources {
    /**
     * Constants are compile-time ints, so code that reads them gets the value inlined at build
     * time; editing one needs every user rebuilt.
     */
    public static final class Strings {

        /**
         * From here to abc_toolbar_collapse_description the ids rise by one per entry; the later
         * entries skip ahead and are not contiguous.
         */
        public static final int abc_action_bar_home_description = 2131558452;

        public static final int abc_action_bar_up_description = 2131558453;

        public static final int abc_action_menu_overflow_description = 2131558454;

        public static final int abc_action_mode_done = 2131558455;

        public static final int abc_activity_chooser_view_see_all = 2131558456;

        public static final int abc_activitychooserview_choose_application = 2131558457;

        public static final int abc_capital_off = 2131558458;

        public static final int abc_capital_on = 2131558459;

        public static final int abc_font_family_body_1_material = 2131558460;

        public static final int abc_font_family_body_2_material = 2131558461;

        public static final int abc_font_family_button_material = 2131558462;

        public static final int abc_font_family_caption_material = 2131558463;

        public static final int abc_font_family_display_1_material = 2131558464;

        public static final int abc_font_family_display_2_material = 2131558465;

        public static final int abc_font_family_display_3_material = 2131558466;

        public static final int abc_font_family_display_4_material = 2131558467;

        public static final int abc_font_family_headline_material = 2131558468;

        public static final int abc_font_family_menu_material = 2131558469;

        public static final int abc_font_family_subhead_material = 2131558470;

        public static final int abc_font_family_title_material = 2131558471;

        public static final int abc_search_hint = 2131558472;

        public static final int abc_searchview_description_clear = 2131558473;

        public static final int abc_searchview_description_query = 2131558474;

        public static final int abc_searchview_description_search = 2131558475;

        public static final int abc_searchview_description_submit = 2131558476;

        public static final int abc_searchview_description_voice = 2131558477;

        public static final int abc_shareactionprovider_share_with = 2131558478;

        public static final int abc_shareactionprovider_share_with_application = 2131558479;

        public static final int abc_toolbar_collapse_description = 2131558480;

        public static final int appbar_scrolling_view_behavior = 2131558490;

        public static final int bottom_sheet_behavior = 2131558493;

        public static final int character_counter_pattern = 2131558506;

        public static final int search_menu_title = 2131558613;

        public static final int status_bar_notification_info_overflow = 2131558622;

        /**
         * Label for the dialog's positive button; it stands out of ascending order in the list,
         * which has no effect because code reads it by field name.
         */
        public static final int ok = 2131558584;
    }
}
