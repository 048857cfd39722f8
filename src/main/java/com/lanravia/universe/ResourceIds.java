/*
 * Holds a fixed table of int ids in the nested class Id, one public constant per name. The values
 * are literals, not references to R.id, so nothing here follows changes made to that class. Each
 * constant except container is initialised where it is declared and is therefore a compile-time
 * constant. container is a blank final that gets its value once, when Id is first initialised.
 * Nothing in the class computes or checks a value.
 */
package com.lanravia.universe;

/**
 * This class represents a collection of constants. Each constant
 * represents an id resource found in R.id.
 */
public final class ResourceIds {

    /**
     * Across this list the values rise in the same order as the names are listed, with gaps
     * between many of them, and no two are equal. container keeps that order too, even though it
     * is assigned in the static block below.
     */
    public static final class Id {
        /**
         * Because this and the other fields initialised in place are compile-time constants, javac
         * copies their values into every class that reads them. A changed value therefore reaches
         * those classes only after they are recompiled, and each constant can serve as a case
         * label in a switch.
         */
        public static final int action0 = 2131230804;
        public static final int action_bar = 2131230805;
        public static final int action_bar_activity_content = 2131230806;
        public static final int action_bar_container = 2131230807;
        public static final int action_bar_root = 2131230808;
        public static final int action_bar_spinner = 2131230809;
        public static final int action_bar_subtitle = 2131230810;
        public static final int action_bar_title = 2131230811;
        public static final int action_container = 2131230812;
        public static final int action_context_bar = 2131230813;
        public static final int action_divider = 2131230814;
        public static final int action_image = 2131230815;
        public static final int action_menu_divider = 2131230816;
        public static final int action_menu_presenter = 2131230817;
        public static final int action_mode_bar = 2131230818;
        public static final int action_mode_bar_stub = 2131230819;
        public static final int action_mode_close_button = 2131230820;
        public static final int action_text = 2131230821;
        public static final int actions = 2131230822;
        public static final int activity_chooser_view_content = 2131230823;
        public static final int add = 2131230824;
        public static final int alertTitle = 2131230828;
        public static final int always = 2131230831;
        public static final int beginning = 2131230850;
        public static final int bottom = 2131230859;
        public static final int buttonPanel = 2131230867;
        public static final int cancel_action = 2131230868;
        public static final int checkbox = 2131230877;
        public static final int chronometer = 2131230880;
        public static final int collapseActionView = 2131230885;
        /**
         * Declared without a value and assigned in the static block, so container is not a
         * compile-time constant. Readers load the field at run time, which first runs Id's static
         * initialiser. It cannot be used as a switch case label, and a change to it reaches
         * callers without recompiling them.
         */
        public static final int container;
        public static final int contentPanel = 2131230892;
        public static final int custom = 2131230901;
        public static final int customPanel = 2131230902;
        public static final int decor_content_parent = 2131230906;
        public static final int default_activity_button = 2131230907;
        public static final int disableHome = 2131230922;
        public static final int edit_query = 2131230926;
        public static final int end = 2131230928;
        public static final int end_padder = 2131230929;
        public static final int expand_activities_button = 2131230979;
        public static final int expanded_menu = 2131230980;
        public static final int home = 2131230998;
        public static final int homeAsUp = 2131230999;
        public static final int icon = 2131231001;
        public static final int icon_group = 2131231002;
        public static final int ifRoom = 2131231004;
        public static final int image = 2131231005;
        public static final int info = 2131231021;
        /**
         * line1 and line3 hold consecutive values, and no constant sits between them.
         */
        public static final int line1 = 2131231059;
        public static final int line3 = 2131231060;
        public static final int listMode = 2131231073;
        public static final int list_item = 2131231074;
        public static final int media_actions = 2131231096;
        public static final int middle = 2131231103;
        public static final int multiply = 2131231107;
        public static final int never = 2131231109;
        public static final int none = 2131231112;
        public static final int normal = 2131231113;
        public static final int notification_background = 2131231115;
        public static final int notification_main_column = 2131231116;
        public static final int notification_main_column_container = 2131231117;
        public static final int parentPanel = 2131231124;
        public static final int progress_circular = 2131231138;
        public static final int progress_horizontal = 2131231139;
        public static final int radio = 2131231141;
        public static final int right_icon = 2131231152;
        public static final int right_side = 2131231153;
        public static final int screen = 2131231166;
        public static final int scrollIndicatorDown = 2131231168;
        public static final int scrollIndicatorUp = 2131231169;
        public static final int scrollView = 2131231170;
        public static final int search_badge = 2131231173;
        public static final int search_bar = 2131231174;
        public static final int search_button = 2131231175;
        public static final int search_close_btn = 2131231176;
        public static final int search_edit_frame = 2131231177;
        public static final int search_go_btn = 2131231178;
        public static final int search_mag_icon = 2131231179;
        public static final int search_plate = 2131231180;
        public static final int search_src_text = 2131231181;
        public static final int search_voice_btn = 2131231182;
        public static final int select_dialog_listview = 2131231183;
        public static final int shortcut = 2131231189;
        public static final int showCustom = 2131231190;
        public static final int showHome = 2131231191;
        public static final int showTitle = 2131231192;
        public static final int spacer = 2131231198;
        public static final int split_action_bar = 2131231200;
        public static final int src_atop = 2131231201;
        public static final int src_in = 2131231202;
        public static final int src_over = 2131231203;
        public static final int status_bar_latest_event_content = 2131231206;
        public static final int submenuarrow = 2131231207;
        public static final int submit_area = 2131231208;
        public static final int tabMode = 2131231221;
        public static final int text = 2131231225;
        public static final int text2 = 2131231226;
        public static final int textSpacerNoButtons = 2131231228;
        public static final int time = 2131231242;
        public static final int title = 2131231245;
        public static final int title_template = 2131231247;
        public static final int top = 2131231248;
        public static final int topPanel = 2131231249;
        public static final int up = 2131231286;
        public static final int useLogo = 2131231287;
        public static final int withText = 2131231326;
        public static final int wrap_content = 2131231327;

        static {
            // A blank static final must be assigned exactly once in a static initialiser, so
            // removing this line stops the class from compiling. The value falls between
            // collapseActionView and contentPanel in the ordering above.
            container = 2131230886;
        }

    }

}
