/*
 * Holds int identifiers for animations, layouts, view ids and styles as public static final fields
 * in four nested holder classes, read by qualified name such as AppResources.Layout.coffin_base.
 * Most fields get a literal in their declaration and are therefore compile-time constants. The
 * rest are blank finals filled by each nested class's static block, and two of those are copied
 * from R.anim. Nothing is computed or changed after class initialization. Constants are copied
 * into calling code at compile time without initializing their class, while blank finals are read
 * at run time and trigger the static block on first access.
 */
package com.lanravia.coffin;

/**
 * Declares no fields or methods of its own, only the four static nested classes. Several simple
 * names exist in more than one nested class with different numbers, so the class prefix decides
 * the value. For example, Id.keyboard is 2131231053 while Layout.keyboard is 2131361881, and
 * Id.design_menu_item_action_area is 2131230910 while Layout.design_menu_item_action_area is
 * 2131361853. Statically importing the members of two nested classes at once makes such a name
 * ambiguous, and code using it fails to compile.
 */
public final class AppResources {
    /**
     * Animation entries, with literal values rising in declaration order from 2130771968 to
     * 2130771993. Reading a literal field from another class compiles to the number itself and
     * does not initialize Animation2. Reading drop_in or fly_off does initialize it, which runs
     * the static block and, with it, the initialization of R.anim. An exception there surfaces as
     * ExceptionInInitializerError on the first such read, and later reads of those two fields then
     * fail with NoClassDefFoundError.
     */
    public static final class Animation2 {
        /**
         * The twelve abc_ entries take consecutive values from 2130771968 to 2130771979: the
         * difference is 11, and adding one for the first entry gives twelve fields. Each is a
         * constant variable, so every class that reads it keeps its own copy of the number in its
         * compiled code. Changing a literal here therefore reaches only callers that are
         * recompiled.
         */
        public static final int abc_fade_in = 2130771968;
        public static final int abc_fade_out = 2130771969;
        public static final int abc_grow_fade_in_from_bottom = 2130771970;
        public static final int abc_popup_enter = 2130771971;
        public static final int abc_popup_exit = 2130771972;
        public static final int abc_shrink_fade_out_from_bottom = 2130771973;
        public static final int abc_slide_in_bottom = 2130771974;
        public static final int abc_slide_in_top = 2130771975;
        public static final int abc_slide_out_bottom = 2130771976;
        public static final int abc_slide_out_top = 2130771977;
        public static final int abc_tooltip_enter = 2130771978;
        public static final int abc_tooltip_exit = 2130771979;
        /**
         * The four design_ entries run from 2130771981 to 2130771984. No literal in Animation2
         * equals 2130771980, so the numbering is not gap-free and no value can be derived by
         * counting positions in this list.
         */
        public static final int design_bottom_sheet_slide_in = 2130771981;
        public static final int design_bottom_sheet_slide_out = 2130771982;
        public static final int design_snackbar_in = 2130771983;
        public static final int design_snackbar_out = 2130771984;
        /**
         * A blank final, not a constant: its value is whatever R.anim.drop_in holds when the
         * static block runs. Because it is not a constant expression, it cannot be a switch case
         * label or an annotation element value. Code that branches on it needs an equality test
         * such as id == AppResources.Animation2.drop_in. Code that observes Animation2 while it is
         * still being initialized would read 0 here until the block has assigned it.
         */
        public static final int drop_in;
        /**
         * The same rules as drop_in apply. Its number is not written anywhere in this class, so
         * the literals around it say nothing about its value.
         */
        public static final int fly_off;
        /**
         * After the two entries taken from R.anim, literal numbering resumes at 2130771987 and
         * 2130771988 for the two fall_down entries.
         */
        public static final int item_anim_fall_down = 2130771987;
        public static final int layout_anim_fall_down = 2130771988;
        /**
         * No literal in Animation2 equals 2130771989 or 2130771990; push_right_in and
         * push_right_out take 2130771991 and 2130771992.
         */
        public static final int push_right_in = 2130771991;
        public static final int push_right_out = 2130771992;
        /**
         * The highest literal in Animation2. An int literal above 2147483647 does not compile, so
         * every number in these classes has to stay at or below that bound.
         */
        public static final int wrong_field = 2130771993;

        static {
            // Each blank final must be assigned exactly once before the static initializer
            // finishes; leaving one out or assigning it twice is a compile error. Both come from the
            // generated R.
            drop_in = com.lanravia.coffin.R.anim.drop_in;
            // The two assignments are independent, since neither reads the other, so their order
            // has no effect. The block runs once, when Animation2 is first initialized; later
            // reads return the stored values without consulting R.anim again.
            fly_off = com.lanravia.coffin.R.anim.fly_off;
        }
    }

    /**
     * Layout entries, where declaration order is not numeric order. The ch_sdk_ group is declared
     * first and holds 2131361825 to 2131361832, while the abc_ group declared after it starts
     * lower, at 2131361792. The ten coffin_ fields are blank finals whose numbers come from
     * literals in the static block instead of their declarations, so, unlike their neighbours,
     * they are not constant variables.
     */
    public static final class Layout {

        /**
         * The eight ch_sdk_ entries are consecutive, from 2131361825 here down to 2131361832 for
         * ch_sdk_merge_warning_message. No field in Layout takes the numbers 2131361819 to
         * 2131361824, which lie between abc_tooltip and this entry.
         */
        public static final int ch_sdk_buy_credit_web = 2131361825;

        public static final int ch_sdk_dialog_alert = 2131361826;

        public static final int ch_sdk_dialog_ask = 2131361827;

        public static final int ch_sdk_inapp_activity = 2131361828;

        public static final int ch_sdk_merge_buy_title = 2131361829;

        public static final int ch_sdk_merge_error_message = 2131361830;

        public static final int ch_sdk_merge_progress = 2131361831;

        public static final int ch_sdk_merge_warning_message = 2131361832;
        /**
         * The 27 abc_ entries run without a break from 2131361792, the lowest value in Layout, to
         * 2131361818. The difference is 26, and adding one for the first entry gives the 27
         * declarations down to abc_tooltip.
         */
        public static final int abc_action_bar_title_item = 2131361792;
        public static final int abc_action_bar_up_container = 2131361793;
        public static final int abc_action_menu_item_layout = 2131361794;
        public static final int abc_action_menu_layout = 2131361795;
        public static final int abc_action_mode_bar = 2131361796;
        public static final int abc_action_mode_close_item_material = 2131361797;
        public static final int abc_activity_chooser_view = 2131361798;
        public static final int abc_activity_chooser_view_list_item = 2131361799;
        public static final int abc_alert_dialog_button_bar_material = 2131361800;
        public static final int abc_alert_dialog_material = 2131361801;
        public static final int abc_alert_dialog_title_material = 2131361802;
        public static final int abc_dialog_title_material = 2131361803;
        public static final int abc_expanded_menu_layout = 2131361804;
        public static final int abc_list_menu_item_checkbox = 2131361805;
        public static final int abc_list_menu_item_icon = 2131361806;
        public static final int abc_list_menu_item_layout = 2131361807;
        public static final int abc_list_menu_item_radio = 2131361808;
        public static final int abc_popup_menu_header_item_layout = 2131361809;
        public static final int abc_popup_menu_item_layout = 2131361810;
        public static final int abc_screen_content_include = 2131361811;
        public static final int abc_screen_simple = 2131361812;
        public static final int abc_screen_simple_overlay_action_mode = 2131361813;
        public static final int abc_screen_toolbar = 2131361814;
        public static final int abc_search_dropdown_item_icons_2line = 2131361815;
        public static final int abc_search_view = 2131361816;
        public static final int abc_select_dialog_material = 2131361817;
        public static final int abc_tooltip = 2131361818;
        /**
         * Although the static block gives it the plain literal 2131361834, assigning it there
         * instead of in the declaration means it is not a constant variable. Other classes read it
         * from Layout at run time, which initializes Layout on first use, and it cannot be a
         * switch case label. Moving the literal into the declaration would change both points, and
         * the matching static-block assignment would then have to go, because a final field can be
         * assigned only once.
         */
        public static final int coffin_base;
        /**
         * Set to 2131361835, one above coffin_base. The ten coffin_ layout values are consecutive
         * from 2131361834 to 2131361843, in the same order as these declarations.
         */
        public static final int coffin_check_view;
        public static final int coffin_consent;
        public static final int coffin_get_user_id;
        public static final int coffin_iab;
        /**
         * Gets 2131361839, the sixth of the ten consecutive coffin_ values: 2131361834 plus 5.
         */
        public static final int coffin_loading;
        public static final int coffin_mpl;
        public static final int coffin_operator_item;
        public static final int coffin_otp;
        /**
         * The last blank coffin_ layout field, set to 2131361843. A field added to this run also
         * needs its own assignment in the static block, or compilation stops with a
         * not-initialized error.
         */
        public static final int coffin_terms;
        /**
         * The fourteen design_ entries are consecutive from 2131361847 to 2131361860. No field in
         * Layout holds 2131361844, 2131361845 or 2131361846, the numbers between the last coffin_
         * value and this one.
         */
        public static final int design_bottom_navigation_item = 2131361847;
        public static final int design_bottom_sheet_dialog = 2131361848;
        public static final int design_layout_snackbar = 2131361849;
        public static final int design_layout_snackbar_include = 2131361850;
        public static final int design_layout_tab_icon = 2131361851;
        public static final int design_layout_tab_text = 2131361852;
        public static final int design_menu_item_action_area = 2131361853;
        public static final int design_navigation_item = 2131361854;
        public static final int design_navigation_item_header = 2131361855;
        public static final int design_navigation_item_separator = 2131361856;
        public static final int design_navigation_item_subheader = 2131361857;
        public static final int design_navigation_menu = 2131361858;
        public static final int design_navigation_menu_item = 2131361859;
        public static final int design_text_input_password_icon = 2131361860;
        /**
         * Numbering jumps here from 2131361860 to 2131361865, and further gaps follow:
         * fastscroll__default_bubble at 2131361874, item_list_final_response at 2131361879 and
         * keyboard at 2131361881. The double underscore in fastscroll__default_bubble is part of
         * the name, and callers must spell it that way.
         */
        public static final int dropdown_item = 2131361865;
        public static final int fastscroll__default_bubble = 2131361874;
        public static final int item_list_final_response = 2131361879;
        /**
         * Shares its simple name with Id.keyboard but holds a different number: 2131361881 here
         * against 2131231053 there.
         */
        public static final int keyboard = 2131361881;
        public static final int layout_code_picker = 2131361882;
        public static final int layout_full_width_code_picker = 2131361883;
        public static final int layout_picker_dialog = 2131361884;
        public static final int layout_recycler_country_tile = 2131361885;
        /**
         * Fifteen notification_ entries fill 2131361920 to 2131361934 without a gap. The
         * difference is 14, and adding one gives 15, matching the declarations down to
         * notification_template_part_time.
         */
        public static final int notification_action = 2131361920;
        public static final int notification_action_tombstone = 2131361921;
        public static final int notification_media_action = 2131361922;
        public static final int notification_media_cancel_action = 2131361923;
        public static final int notification_template_big_media = 2131361924;
        public static final int notification_template_big_media_custom = 2131361925;
        public static final int notification_template_big_media_narrow = 2131361926;
        public static final int notification_template_big_media_narrow_custom = 2131361927;
        public static final int notification_template_custom_big = 2131361928;
        public static final int notification_template_icon_group = 2131361929;
        public static final int notification_template_lines_media = 2131361930;
        public static final int notification_template_media = 2131361931;
        public static final int notification_template_media_custom = 2131361932;
        public static final int notification_template_part_chronometer = 2131361933;
        public static final int notification_template_part_time = 2131361934;
        /**
         * The three payment_ entries continue straight on from the notification_ run, at
         * 2131361935, 2131361936 and 2131361937.
         */
        public static final int payment_final_result = 2131361935;
        public static final int payment_final_result_test = 2131361936;
        public static final int payment_view = 2131361937;
        /**
         * Three select_dialog_ entries take 2131361944 to 2131361946, and
         * support_simple_spinner_dropdown_item then jumps to 2131361953.
         */
        public static final int select_dialog_item_material = 2131361944;
        public static final int select_dialog_multichoice_material = 2131361945;
        public static final int select_dialog_singlechoice_material = 2131361946;
        public static final int support_simple_spinner_dropdown_item = 2131361953;
        /**
         * The eight zz_sep_ entries are consecutive from 2131361971 to 2131361978, and 2131361978
         * is the largest value in Layout.
         */
        public static final int zz_sep_act_actbar = 2131361971;
        public static final int zz_sep_act_auth = 2131361972;
        public static final int zz_sep_act_purch = 2131361973;
        public static final int zz_sep_dlg_general_msg = 2131361974;
        public static final int zz_sep_dlg_prg = 2131361975;
        public static final int zz_sep_dlg_trx_result = 2131361976;
        public static final int zz_sep_dlg_wallet = 2131361977;
        public static final int zz_sep_item_pan = 2131361978;

        static {
            // The assignments follow the declaration order of the coffin_ fields, each one above
            // the previous number. Java runs static initializers in textual order, but no
            // expression here reads another field, so reordering changes no value. What the
            // compiler enforces is that every blank final in Layout is definitely assigned by the
            // end of this block.
            coffin_base = 2131361834;
            coffin_check_view = 2131361835;
            coffin_consent = 2131361836;
            coffin_get_user_id = 2131361837;
            coffin_iab = 2131361838;
            coffin_loading = 2131361839;
            coffin_mpl = 2131361840;
            coffin_operator_item = 2131361841;
            coffin_otp = 2131361842;
            // The block ends at 2131361843, and the next literal in Layout,
            // design_bottom_navigation_item, starts at 2131361847.
            coffin_terms = 2131361843;
        }
    }

    /**
     * View id entries, the largest group. Names starting with capitals are declared first, and the
     * literals rise down the list from 2131230721 for ARABIC to 2131231331 for
     * zz_btn_pay_with_wallet. Twenty-one fields are blank finals, and the static block gives each
     * a literal that fits a gap between its declared neighbours. For example, base is 2131230849,
     * between bank_pic at 2131230848 and beginning at 2131230850.
     */
    public static final class Id {
        public static final int ARABIC = 2131230721;
        public static final int BENGALI = 2131230722;
        /**
         * Upper-case and lower-case names are distinct identifiers with distinct values. CENTER is
         * 2131230726 and center is 2131230873, LEFT is 2131230750 and left is 2131231055, RIGHT is
         * 2131230773 and right is 2131231151. Changing only the case of a reference therefore
         * selects a different id.
         */
        public static final int CENTER = 2131230726;
        public static final int CHINESE_SIMPLIFIED = 2131230727;
        public static final int CHINESE_TRADITIONAL = 2131230728;
        public static final int Certificate = 2131230731;
        public static final int DUTCH = 2131230732;
        public static final int ENGLISH = 2131230734;
        public static final int FARSI = 2131230735;
        public static final int FIXED_LINE = 2131230736;
        public static final int FIXED_LINE_OR_MOBILE = 2131230737;
        public static final int FRENCH = 2131230738;
        /**
         * FinalResponceList and FinalResponceLists differ only by the trailing s and hold
         * 2131230740 and 2131230741, so a one-letter slip still compiles and yields the
         * neighbouring id.
         */
        public static final int FinalResponceList = 2131230740;
        public static final int FinalResponceLists = 2131230741;
        public static final int GERMAN = 2131230742;
        public static final int GUJARATI = 2131230743;
        public static final int HEBREW = 2131230744;
        public static final int HINDI = 2131230745;
        public static final int INDONESIA = 2131230746;
        public static final int ITALIAN = 2131230747;
        public static final int JAPANESE = 2131230748;
        public static final int KOREAN = 2131230749;
        public static final int LEFT = 2131230750;
        /**
         * The LOCALE_, NETWORK_ and SIM_ names combine the same words in different orders, and
         * each ordering is its own id. For example, LOCALE_NETWORK_SIM is 2131230752,
         * NETWORK_LOCALE_SIM is 2131230761 and SIM_LOCALE_NETWORK is 2131230783.
         */
        public static final int LOCALE_NETWORK = 2131230751;
        public static final int LOCALE_NETWORK_SIM = 2131230752;
        public static final int LOCALE_ONLY = 2131230753;
        public static final int LOCALE_SIM = 2131230754;
        public static final int LOCALE_SIM_NETWORK = 2131230755;
        public static final int MOBILE = 2131230759;
        public static final int NETWORK_LOCALE = 2131230760;
        public static final int NETWORK_LOCALE_SIM = 2131230761;
        public static final int NETWORK_ONLY = 2131230762;
        public static final int NETWORK_SIM = 2131230763;
        public static final int NETWORK_SIM_LOCALE = 2131230764;
        public static final int PAGER = 2131230765;
        public static final int PERSONAL_NUMBER = 2131230766;
        public static final int PORTUGUESE = 2131230767;
        public static final int PREMIUM_RATE = 2131230768;
        public static final int PUNJABI = 2131230769;
        public static final int PassKey = 2131230770;
        public static final int Paybutton = 2131230771;
        public static final int Pec_Name_value = 2131230772;
        public static final int RIGHT = 2131230773;
        public static final int RUSSIAN = 2131230774;
        public static final int ResponseKey = 2131230775;
        public static final int ResponseValue = 2131230776;
        public static final int RuleLayout = 2131230779;
        public static final int SHARED_COST = 2131230780;
        public static final int SIM_LOCALE = 2131230782;
        public static final int SIM_LOCALE_NETWORK = 2131230783;
        public static final int SIM_NETWORK = 2131230784;
        public static final int SIM_NETWORK_LOCALE = 2131230785;
        public static final int SIM_ONLY = 2131230786;
        public static final int SLOVAK = 2131230787;
        public static final int SPANISH = 2131230788;
        public static final int SWEDISH = 2131230789;
        public static final int ShopImage = 2131230791;
        public static final int ShopName = 2131230792;
        public static final int TOLL_FREE = 2131230793;
        public static final int TURKISH = 2131230794;
        public static final int UAN = 2131230798;
        public static final int UKRAINIAN = 2131230799;
        public static final int UNKNOWN = 2131230800;
        public static final int VOICEMAIL = 2131230802;
        public static final int VOIP = 2131230803;
        /**
         * The lower-case names begin here at 2131230804, one above VOIP at 2131230803, so the
         * capitalized and lower-case runs form a single rising sequence.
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
        public static final int ads_txt = 2131230827;
        public static final int alertTitle = 2131230828;
        public static final int alias_name = 2131230829;
        public static final int always = 2131230831;
        public static final int amount_details = 2131230832;
        public static final int amount_title = 2131230833;
        public static final int async = 2131230834;
        public static final int auto = 2131230835;
        public static final int back_icon = 2131230845;
        public static final int bank_logo = 2131230846;
        public static final int bank_name = 2131230847;
        public static final int bank_pic = 2131230848;
        /**
         * Assigned 2131230849 in the static block at the end of Id. A read from another class
         * fetches the stored field instead of an inlined number, and the first such read
         * initializes Id, running all twenty-one of its blank-final assignments.
         */
        public static final int base;
        public static final int beginning = 2131230850;
        public static final int bill_layout = 2131230851;
        public static final int bill_name = 2131230852;
        public static final int bill_pic = 2131230853;
        public static final int bill_price = 2131230854;
        public static final int blocking = 2131230855;
        public static final int body_txt = 2131230856;
        public static final int bold = 2131230857;
        public static final int bottom = 2131230859;
        public static final int btnAction = 2131230861;
        public static final int buttonIPG = 2131230864;
        public static final int buttonMTN = 2131230865;
        public static final int buttonOk = 2131230866;
        public static final int buttonPanel = 2131230867;
        public static final int cancel_action = 2131230868;
        public static final int cancel_payment_button = 2131230869;
        public static final int card_bank_icon = 2131230870;
        public static final int card_number_field = 2131230871;
        /**
         * Gets 2131230872, the number between card_number_field at 2131230871 and center at
         * 2131230873. Like the other blank finals in Id, it cannot be a case label, so a switch
         * over view ids can list center but not ccp.
         */
        public static final int ccp;
        public static final int center = 2131230873;
        public static final int ch_sdk_third_ic = 2131230876;
        public static final int checkbox = 2131230877;
        public static final int checkmark = 2131230878;
        public static final int checkmarks = 2131230879;
        public static final int chronometer = 2131230880;
        public static final int clear = 2131230882;
        public static final int collapseActionView = 2131230885;
        public static final int container = 2131230886;
        /**
         * Gets 2131230889. The literals container at 2131230886 and contentAmount at 2131230890
         * bound it, and no field in Id holds 2131230887 or 2131230888.
         */
        public static final int content;
        public static final int contentAmount = 2131230890;
        public static final int contentDesc = 2131230891;
        public static final int contentPanel = 2131230892;
        public static final int contentProducer = 2131230893;
        public static final int contentTitle = 2131230894;
        public static final int contentType = 2131230895;
        public static final int coordinator = 2131230898;
        public static final int countryCodeHolder = 2131230899;
        public static final int crd_no = 2131230900;
        public static final int custom = 2131230901;
        public static final int customPanel = 2131230902;
        public static final int cvv2_container = 2131230903;
        public static final int cvv2_field = 2131230904;
        public static final int decor_content_parent = 2131230906;
        public static final int default_activity_button = 2131230907;
        /**
         * Gets 2131230908, between the literals default_activity_button at 2131230907 and
         * design_bottom_sheet at 2131230909.
         */
        public static final int description;
        public static final int design_bottom_sheet = 2131230909;
        /**
         * Shares its simple name with a Layout field: 2131230910 here, 2131361853 there.
         */
        public static final int design_menu_item_action_area = 2131230910;
        public static final int design_menu_item_action_area_stub = 2131230911;
        public static final int design_menu_item_text = 2131230912;
        public static final int design_navigation_view = 2131230913;
        public static final int detail = 2131230914;
        public static final int dialog_content = 2131230915;
        public static final int dialog_ignore_button = 2131230916;
        public static final int dialog_return_merchat_app_button = 2131230917;
        public static final int dialogpal_message = 2131230918;
        public static final int dialogpal_messages_section = 2131230919;
        public static final int dialogpal_title = 2131230920;
        public static final int dialogpal_title_section = 2131230921;
        public static final int disableHome = 2131230922;
        public static final int dummy = 2131230924;
        /**
         * Gets 2131230925, between dummy at 2131230924 and edit_query at 2131230926. The names
         * editText_search and edit_query differ in spelling style as well as value, so each must
         * be referenced exactly as written.
         */
        public static final int editText_search;
        public static final int edit_query = 2131230926;
        public static final int email_address_field = 2131230927;
        public static final int end = 2131230928;
        public static final int end_padder = 2131230929;
        /**
         * Together with error_section, receives 2131230932 and 2131230933 in the static block,
         * directly below errormark at 2131230934. After exitBtn at 2131230937 the literals jump to
         * expand_activities_button at 2131230979.
         */
        public static final int error;
        public static final int error_section;
        public static final int errormark = 2131230934;
        public static final int errormarks = 2131230935;
        public static final int exitBtn = 2131230937;
        public static final int expand_activities_button = 2131230979;
        public static final int expanded_menu = 2131230980;
        public static final int expiration_date_container = 2131230981;
        public static final int expiration_date_month_field = 2131230982;
        public static final int expiration_date_year_field = 2131230983;
        public static final int extbtt = 2131230984;
        public static final int fastscroll = 2131230985;
        public static final int fill = 2131230986;
        public static final int fixed = 2131230989;
        public static final int forever = 2131230994;
        public static final int ghost_view = 2131230997;
        public static final int home = 2131230998;
        public static final int homeAsUp = 2131230999;
        /**
         * Gets 2131231001, one below icon_group at 2131231002. homeAsUp holds 2131230999 above it,
         * and no field takes 2131231000.
         */
        public static final int icon;
        public static final int icon_group = 2131231002;
        public static final int ifRoom = 2131231004;
        public static final int image = 2131231005;
        public static final int imageView = 2131231006;
        public static final int imageView_arrow = 2131231007;
        public static final int image_flag = 2131231008;
        public static final int imgVerifiedMerchant = 2131231009;
        public static final int img_clear_query = 2131231010;
        public static final int img_dismiss = 2131231011;
        public static final int in_code = 2131231017;
        public static final int in_enter_code = 2131231018;
        public static final int in_tell = 2131231019;
        public static final int in_user = 2131231020;
        public static final int info = 2131231021;
        /**
         * Together with intro, receives 2131231022 and 2131231024, alternating with the literal
         * neighbours info at 2131231021, insert_num_label at 2131231023 and iran_sans_bold at
         * 2131231025. Blank and constant fields interleave here one number apart.
         */
        public static final int input;
        public static final int insert_num_label = 2131231023;
        public static final int intro;
        public static final int iran_sans_bold = 2131231025;
        public static final int iran_sans_light = 2131231026;
        public static final int iran_sans_regular = 2131231027;
        public static final int iran_sans_ultra_light = 2131231028;
        public static final int italic = 2131231029;
        public static final int item_touch_helper_previous_elevation = 2131231031;
        public static final int keyboard = 2131231053;
        public static final int largeLabel = 2131231054;
        public static final int left = 2131231055;
        public static final int light = 2131231056;
        public static final int linUrl = 2131231057;
        public static final int line = 2131231058;
        public static final int line1 = 2131231059;
        public static final int line3 = 2131231060;
        public static final int linearButton = 2131231061;
        public static final int linearBuyVerify = 2131231062;
        public static final int linearContent = 2131231063;
        public static final int linearMerchantName = 2131231064;
        public static final int linearPaymentPage = 2131231065;
        public static final int linearRoot = 2131231066;
        public static final int linearTell = 2131231067;
        public static final int linearUser = 2131231068;
        public static final int linearVerify = 2131231069;
        public static final int linear_flag_border = 2131231070;
        public static final int linear_flag_holder = 2131231071;
        public static final int listMode = 2131231073;
        public static final int list_item = 2131231074;
        public static final int login_scroller = 2131231078;
        public static final int masked = 2131231079;
        public static final int media_actions = 2131231096;
        public static final int medium = 2131231098;
        public static final int merchant_details = 2131231099;
        public static final int merchant_help_num_label = 2131231100;
        public static final int merchant_help_num_value = 2131231101;
        /**
         * Gets 2131231102, between merchant_help_num_value at 2131231101 and middle at 2131231103.
         */
        public static final int message;
        public static final int middle = 2131231103;
        public static final int mini = 2131231104;
        public static final int mobile_num_field = 2131231105;
        public static final int month_field = 2131231106;
        public static final int multiply = 2131231107;
        public static final int navigation_header_container = 2131231108;
        public static final int never = 2131231109;
        /**
         * Gets 2131231110, while next_page directly below is a constant at 2131231111. Names that
         * share a stem can differ in kind as well as value: only next_page can be a case label.
         */
        public static final int next;
        public static final int next_page = 2131231111;
        public static final int none = 2131231112;
        public static final int normal = 2131231113;
        public static final int notice_2 = 2131231114;
        public static final int notification_background = 2131231115;
        public static final int notification_main_column = 2131231116;
        public static final int notification_main_column_container = 2131231117;
        /**
         * Together with operators_holder, receives 2131231118 and 2131231120 in the static block,
         * and operator_item between them is a constant at 2131231119. Three adjacent numbers thus
         * mix two binding kinds.
         */
        public static final int operator_image;
        public static final int operator_item = 2131231119;
        public static final int operators_holder;
        public static final int pan = 2131231121;
        public static final int pan_4_digits = 2131231122;
        public static final int parallax = 2131231123;
        public static final int parentPanel = 2131231124;
        public static final int parent_matrix = 2131231125;
        public static final int password_field = 2131231126;
        public static final int payment_progress = 2131231128;
        public static final int pin = 2131231130;
        public static final int preferenceDivider = 2131231134;
        /**
         * Gets 2131231136. preferenceDivider sits at 2131231134, no field holds 2131231135, and
         * progressOnscreen, progress_circular and progress_horizontal follow at 2131231137 to
         * 2131231139.
         */
        public static final int progress;
        public static final int progressOnscreen = 2131231137;
        public static final int progress_circular = 2131231138;
        public static final int progress_horizontal = 2131231139;
        public static final int psp_name = 2131231140;
        public static final int radio = 2131231141;
        public static final int recycler_countryDialog = 2131231144;
        /**
         * Together with retry_back, receives 2131231147 and 2131231149, which sit on either side
         * of the constant resultMessage at 2131231148.
         */
        public static final int resend;
        public static final int resultMessage = 2131231148;
        public static final int retry_back;
        public static final int return_last_page_button = 2131231150;
        public static final int right = 2131231151;
        public static final int right_icon = 2131231152;
        public static final int right_side = 2131231153;
        public static final int rlClickConsumer = 2131231154;
        public static final int rl_holder = 2131231155;
        public static final int rl_query_holder = 2131231157;
        public static final int rl_title = 2131231158;
        public static final int root = 2131231160;
        public static final int rulesConf = 2131231161;
        public static final int ruletxt = 2131231162;
        public static final int save_image_matrix = 2131231163;
        public static final int save_non_transition_alpha = 2131231164;
        public static final int save_scale_type = 2131231165;
        public static final int screen = 2131231166;
        public static final int scrollIndicatorDown = 2131231168;
        public static final int scrollIndicatorUp = 2131231169;
        public static final int scrollView = 2131231170;
        public static final int scrollView2 = 2131231171;
        public static final int scrollable = 2131231172;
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
        public static final int send_card_data_button = 2131231184;
        public static final int sepProgress = 2131231185;
        public static final int seprator = 2131231186;
        public static final int share_btn = 2131231187;
        public static final int sharing_layout = 2131231188;
        public static final int shortcut = 2131231189;
        public static final int showCustom = 2131231190;
        public static final int showHome = 2131231191;
        public static final int showTitle = 2131231192;
        public static final int smallLabel = 2131231193;
        public static final int snackbar_action = 2131231194;
        public static final int snackbar_text = 2131231195;
        public static final int spacer = 2131231198;
        public static final int split_action_bar = 2131231200;
        public static final int src_atop = 2131231201;
        public static final int src_in = 2131231202;
        public static final int src_over = 2131231203;
        public static final int start = 2131231205;
        public static final int status_bar_latest_event_content = 2131231206;
        public static final int submenuarrow = 2131231207;
        public static final int submit_area = 2131231208;
        /**
         * The ten digit keys are consecutive, so t9_key_n equals 2131231209 plus n for n from 0 to
         * 9. For example, t9_key_7 is 2131231216. t9_key_backspace and t9_key_clear follow at
         * 2131231219 and 2131231220. Any code that computes a key id by adding a digit to t9_key_0
         * depends on this spacing being kept.
         */
        public static final int t9_key_0 = 2131231209;
        public static final int t9_key_1 = 2131231210;
        public static final int t9_key_2 = 2131231211;
        public static final int t9_key_3 = 2131231212;
        public static final int t9_key_4 = 2131231213;
        public static final int t9_key_5 = 2131231214;
        public static final int t9_key_6 = 2131231215;
        public static final int t9_key_7 = 2131231216;
        public static final int t9_key_8 = 2131231217;
        public static final int t9_key_9 = 2131231218;
        public static final int t9_key_backspace = 2131231219;
        public static final int t9_key_clear = 2131231220;
        public static final int tabMode = 2131231221;
        public static final int tag_transition_group = 2131231222;
        public static final int tellEditText = 2131231223;
        /**
         * Gets 2131231224, between tellEditText at 2131231223 and text at 2131231225.
         */
        public static final int terms;
        public static final int text = 2131231225;
        public static final int text2 = 2131231226;

        public static final int textError = 2131231227;
        public static final int textSpacerNoButtons = 2131231228;
        public static final int textSpacerNoTitle = 2131231229;
        public static final int textUrl = 2131231230;
        public static final int textView_code = 2131231231;
        public static final int textView_countryName = 2131231232;
        public static final int textView_noresult = 2131231233;
        public static final int textView_selectedCountry = 2131231234;
        /**
         * Gets 2131231235, between textView_selectedCountry at 2131231234 and textWarning at
         * 2131231236.
         */
        public static final int textView_title;

        public static final int textWarning = 2131231236;
        public static final int text_input_password_toggle = 2131231237;
        public static final int textinput_counter = 2131231238;
        public static final int textinput_error = 2131231239;
        public static final int thin = 2131231240;
        public static final int time = 2131231242;
        /**
         * Gets 2131231244. time holds 2131231242 and title holds 2131231245, and no field in Id
         * takes 2131231243.
         */
        public static final int timer;
        public static final int title = 2131231245;
        public static final int titleDividerNoCustom = 2131231246;
        public static final int title_template = 2131231247;
        public static final int top = 2131231248;
        public static final int topPanel = 2131231249;
        public static final int totalscroll = 2131231250;
        public static final int touch_outside = 2131231251;
        public static final int transaction_status = 2131231252;
        public static final int transition_current_scene = 2131231253;
        public static final int transition_layout_save = 2131231254;
        public static final int transition_position = 2131231255;
        public static final int transition_scene_layoutid_cache = 2131231256;
        public static final int transition_transform = 2131231257;
        public static final int tvAmount = 2131231258;
        public static final int tvDesc = 2131231259;
        public static final int tvMerchantName = 2131231260;
        public static final int tvPaymentDesc = 2131231261;
        public static final int tvProgressText = 2131231262;
        public static final int tvWalletBalance = 2131231263;
        public static final int tv_remained_time = 2131231270;
        public static final int ultra_bold = 2131231283;
        public static final int ultra_light = 2131231284;
        public static final int uniform = 2131231285;
        public static final int up = 2131231286;
        public static final int useLogo = 2131231287;
        public static final int userNameTextView = 2131231288;
        public static final int verifyBuyTextView = 2131231310;
        public static final int verifyEditText = 2131231311;
        public static final int verifyTextView = 2131231312;
        public static final int view_offset_helper = 2131231319;
        public static final int visible = 2131231320;
        public static final int warningLine = 2131231322;
        public static final int web = 2131231323;
        /**
         * Gets 2131231324, one above the constant web at 2131231323. withText follows at
         * 2131231326, and no field holds 2131231325.
         */
        public static final int webView;
        public static final int withText = 2131231326;
        public static final int wrap_content = 2131231327;
        public static final int year_field = 2131231329;
        public static final int zz_btn_pay_with_card = 2131231330;
        /**
         * 2131231331 is the largest value in Id and the last declaration.
         */
        public static final int zz_btn_pay_with_wallet = 2131231331;

        static {
            // Twenty-one assignments, one for each blank final declared above, in their
            // declaration order. No assignment reads another field, so their order is free.
            // Removing a blank-final declaration means removing its assignment here too, or the
            // block refers to an undeclared name and stops compiling.
            base = 2131230849;
            ccp = 2131230872;
            content = 2131230889;
            description = 2131230908;
            editText_search = 2131230925;
            error = 2131230932;
            error_section = 2131230933;
            icon = 2131231001;
            input = 2131231022;
            intro = 2131231024;
            message = 2131231102;
            next = 2131231110;
            operator_image = 2131231118;
            operators_holder = 2131231120;
            progress = 2131231136;
            resend = 2131231147;
            retry_back = 2131231149;
            terms = 2131231224;
            textView_title = 2131231235;
            timer = 2131231244;
            // The final assignment. Once the block completes, all twenty-one fields hold their
            // values and Id is fully initialized for every later reader.
            webView = 2131231324;
        }
    }

    /**
     * Style entries, where declaration order follows the names and not the numbers. The CH_SDK_
     * entries are declared first but sit in the middle of the numbering, and several pairs appear
     * with their values swapped relative to position. Only coffin_light is a blank final; every
     * other field is a constant variable.
     */
    public static final class Style {

        /**
         * The thirteen CH_SDK_ entries run consecutively from 2131624103 to 2131624115, and
         * Dexter_Internal_Theme_Transparent takes the next number, 2131624116.
         */
        public static final int CH_SDK_btn = 2131624103;

        public static final int CH_SDK_common = 2131624104;

        public static final int CH_SDK_dialog = 2131624105;

        public static final int CH_SDK_dialog_messages_section = 2131624106;

        public static final int CH_SDK_dialog_theme = 2131624107;

        public static final int CH_SDK_dialog_title_section = 2131624108;

        public static final int CH_SDK_dialog_window = 2131624109;

        public static final int CH_SDK_edit_text = 2131624110;

        public static final int CH_SDK_material_dialog_btn = 2131624111;

        public static final int CH_SDK_scrollbar_style = 2131624112;

        public static final int CH_SDK_text_view = 2131624113;

        public static final int CH_SDK_text_view_title = 2131624114;

        public static final int CH_SDK_translucent_status = 2131624115;

        public static final int Dexter_Internal_Theme_Transparent = 2131624116;
        /**
         * 2131623936 is the lowest value in Style, although this is not the first declaration.
         */
        public static final int AlertDialog_AppCompat = 2131623936;
        public static final int AlertDialog_AppCompat_Light = 2131623937;
        public static final int Animation_AppCompat_Dialog = 2131623938;
        public static final int Animation_AppCompat_DropDownUp = 2131623939;
        public static final int Animation_AppCompat_Tooltip = 2131623940;
        public static final int Animation_Design_BottomSheetDialog = 2131623941;
        /**
         * Holds 2131623942. Base_AlertDialog_AppCompat continues at 2131623945, and no field takes
         * 2131623943 or 2131623944.
         */
        public static final int AppCompatAlertDialogStyle = 2131623942;
        public static final int Base_AlertDialog_AppCompat = 2131623945;
        public static final int Base_AlertDialog_AppCompat_Light = 2131623946;
        public static final int Base_Animation_AppCompat_Dialog = 2131623947;
        public static final int Base_Animation_AppCompat_DropDownUp = 2131623948;
        public static final int Base_Animation_AppCompat_Tooltip = 2131623949;
        /**
         * Declared before Base_DialogWindowTitle_AppCompat but holds the higher number: 2131623951
         * here against 2131623950 there.
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623951;
        public static final int Base_DialogWindowTitle_AppCompat = 2131623950;
        public static final int Base_TextAppearance_AppCompat = 2131623952;
        public static final int Base_TextAppearance_AppCompat_Body1 = 2131623953;
        public static final int Base_TextAppearance_AppCompat_Body2 = 2131623954;
        public static final int Base_TextAppearance_AppCompat_Button = 2131623955;
        public static final int Base_TextAppearance_AppCompat_Caption = 2131623956;
        public static final int Base_TextAppearance_AppCompat_Display1 = 2131623957;
        public static final int Base_TextAppearance_AppCompat_Display2 = 2131623958;
        public static final int Base_TextAppearance_AppCompat_Display3 = 2131623959;
        public static final int Base_TextAppearance_AppCompat_Display4 = 2131623960;
        public static final int Base_TextAppearance_AppCompat_Headline = 2131623961;
        public static final int Base_TextAppearance_AppCompat_Inverse = 2131623962;
        public static final int Base_TextAppearance_AppCompat_Large = 2131623963;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623964;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623965;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623966;
        public static final int Base_TextAppearance_AppCompat_Medium = 2131623967;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623968;
        public static final int Base_TextAppearance_AppCompat_Menu = 2131623969;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623970;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623971;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623972;
        public static final int Base_TextAppearance_AppCompat_Small = 2131623973;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623974;
        public static final int Base_TextAppearance_AppCompat_Subhead = 2131623975;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623976;
        public static final int Base_TextAppearance_AppCompat_Title = 2131623977;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623978;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 2131623979;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623980;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623981;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623982;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623983;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623984;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623985;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623986;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623987;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623988;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623989;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131623990;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131623991;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131623992;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623993;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623994;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131623995;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131623996;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131623997;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131623998;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131623999;
        /**
         * The seven Base_ThemeOverlay_ entries, 2131624014 to 2131624020, are declared before the
         * Base_Theme_ entries, which hold the lower range from 2131624000 to 2131624013.
         */
        public static final int Base_ThemeOverlay_AppCompat = 2131624014;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624015;
        public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624016;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624017;
        public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624018;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624019;
        public static final int Base_ThemeOverlay_AppCompat_Light = 2131624020;
        public static final int Base_Theme_AppCompat = 2131624000;
        public static final int Base_Theme_AppCompat_CompactMenu = 2131624001;
        public static final int Base_Theme_AppCompat_Dialog = 2131624002;
        /**
         * Holds 2131624006 but comes before the Dialog_Alert, Dialog_FixedSize and Dialog_MinWidth
         * entries at 2131624003 to 2131624005. Base_Theme_AppCompat_Light_DialogWhenLarge below
         * shows the same pattern, at 2131624013 ahead of 2131624010 to 2131624012.
         */
        public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624006;
        public static final int Base_Theme_AppCompat_Dialog_Alert = 2131624003;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131624004;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624005;
        public static final int Base_Theme_AppCompat_Light = 2131624007;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624008;
        public static final int Base_Theme_AppCompat_Light_Dialog = 2131624009;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624013;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624010;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624011;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624012;
        /**
         * The V-numbered names are ordered as text, so the V7 entries come after the V26 entries
         * in both declaration and numbering. Base_V26_Widget_Design_AppBarLayout is 2131624035,
         * and Base_V7_Theme_AppCompat continues at 2131624036. Within V21, the ThemeOverlay entry
         * at 2131624026 is again declared before the Theme entries at 2131624022 to 2131624025.
         */
        public static final int Base_V14_Widget_Design_AppBarLayout = 2131624021;
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624026;
        public static final int Base_V21_Theme_AppCompat = 2131624022;
        public static final int Base_V21_Theme_AppCompat_Dialog = 2131624023;
        public static final int Base_V21_Theme_AppCompat_Light = 2131624024;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624025;
        public static final int Base_V21_Widget_Design_AppBarLayout = 2131624027;
        public static final int Base_V22_Theme_AppCompat = 2131624028;
        public static final int Base_V22_Theme_AppCompat_Light = 2131624029;
        public static final int Base_V23_Theme_AppCompat = 2131624030;
        public static final int Base_V23_Theme_AppCompat_Light = 2131624031;
        public static final int Base_V26_Theme_AppCompat = 2131624032;
        public static final int Base_V26_Theme_AppCompat_Light = 2131624033;
        public static final int Base_V26_Widget_AppCompat_Toolbar = 2131624034;
        public static final int Base_V26_Widget_Design_AppBarLayout = 2131624035;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624040;
        public static final int Base_V7_Theme_AppCompat = 2131624036;
        public static final int Base_V7_Theme_AppCompat_Dialog = 2131624037;
        public static final int Base_V7_Theme_AppCompat_Light = 2131624038;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624039;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624041;
        public static final int Base_V7_Widget_AppCompat_EditText = 2131624042;
        public static final int Base_V7_Widget_AppCompat_Toolbar = 2131624043;
        public static final int Base_Widget_AppCompat_ActionBar = 2131624044;
        public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624045;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624046;
        public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624047;
        public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624048;
        public static final int Base_Widget_AppCompat_ActionButton = 2131624049;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624050;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624051;
        public static final int Base_Widget_AppCompat_ActionMode = 2131624052;
        public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624053;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624054;
        public static final int Base_Widget_AppCompat_Button = 2131624055;
        public static final int Base_Widget_AppCompat_ButtonBar = 2131624061;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624062;
        public static final int Base_Widget_AppCompat_Button_Borderless = 2131624056;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624057;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624058;
        public static final int Base_Widget_AppCompat_Button_Colored = 2131624059;
        public static final int Base_Widget_AppCompat_Button_Small = 2131624060;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624063;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624064;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624065;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624066;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624067;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624068;
        public static final int Base_Widget_AppCompat_EditText = 2131624069;
        public static final int Base_Widget_AppCompat_ImageButton = 2131624070;
        public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624071;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624072;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624073;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624074;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624075;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624076;
        public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624077;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624078;
        public static final int Base_Widget_AppCompat_ListMenuView = 2131624079;
        public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624080;
        public static final int Base_Widget_AppCompat_ListView = 2131624081;
        public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624082;
        public static final int Base_Widget_AppCompat_ListView_Menu = 2131624083;
        public static final int Base_Widget_AppCompat_PopupMenu = 2131624084;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624085;
        public static final int Base_Widget_AppCompat_PopupWindow = 2131624086;
        public static final int Base_Widget_AppCompat_ProgressBar = 2131624087;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624088;
        public static final int Base_Widget_AppCompat_RatingBar = 2131624089;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624090;
        public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624091;
        public static final int Base_Widget_AppCompat_SearchView = 2131624092;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624093;
        public static final int Base_Widget_AppCompat_SeekBar = 2131624094;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624095;
        public static final int Base_Widget_AppCompat_Spinner = 2131624096;
        public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624097;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624098;
        public static final int Base_Widget_AppCompat_Toolbar = 2131624099;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624100;
        /**
         * Holds 2131624102, one below CH_SDK_btn at 2131624103, which is where the CH_SDK_ group
         * declared at the top of Style fits into the numbering.
         */
        public static final int Base_Widget_Design_AppBarLayout = 2131624101;
        public static final int Base_Widget_Design_TabLayout = 2131624102;
        /**
         * The Platform_ entries fill 2131624123 to 2131624132. No field in Style holds 2131624117
         * to 2131624122, the numbers between Dexter_Internal_Theme_Transparent and this entry.
         */
        public static final int Platform_AppCompat = 2131624123;
        public static final int Platform_AppCompat_Light = 2131624124;
        public static final int Platform_ThemeOverlay_AppCompat = 2131624125;
        public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624126;
        public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624127;
        public static final int Platform_V21_AppCompat = 2131624128;
        public static final int Platform_V21_AppCompat_Light = 2131624129;
        public static final int Platform_V25_AppCompat = 2131624130;
        public static final int Platform_V25_AppCompat_Light = 2131624131;
        public static final int Platform_Widget_AppCompat_Spinner = 2131624132;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624133;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624134;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624135;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624136;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624137;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624138;
        /**
         * Holds 2131624144 but is declared before the five Search_DropDown entries at 2131624139
         * to 2131624143.
         */
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624144;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624139;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624140;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624141;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624142;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624143;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624145;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624146;
        /**
         * Starts the TextAppearance_ run at 2131624150. The RtlUnderlay entries end at 2131624146,
         * and no field takes 2131624147 to 2131624149.
         */
        public static final int TextAppearance_AppCompat = 2131624150;
        public static final int TextAppearance_AppCompat_Body1 = 2131624151;
        public static final int TextAppearance_AppCompat_Body2 = 2131624152;
        public static final int TextAppearance_AppCompat_Button = 2131624153;
        public static final int TextAppearance_AppCompat_Caption = 2131624154;
        public static final int TextAppearance_AppCompat_Display1 = 2131624155;
        public static final int TextAppearance_AppCompat_Display2 = 2131624156;
        public static final int TextAppearance_AppCompat_Display3 = 2131624157;
        public static final int TextAppearance_AppCompat_Display4 = 2131624158;
        public static final int TextAppearance_AppCompat_Headline = 2131624159;
        public static final int TextAppearance_AppCompat_Inverse = 2131624160;
        public static final int TextAppearance_AppCompat_Large = 2131624161;
        public static final int TextAppearance_AppCompat_Large_Inverse = 2131624162;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624163;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624164;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624165;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624166;
        public static final int TextAppearance_AppCompat_Medium = 2131624167;
        public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624168;
        public static final int TextAppearance_AppCompat_Menu = 2131624169;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624170;
        public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624171;
        public static final int TextAppearance_AppCompat_Small = 2131624172;
        public static final int TextAppearance_AppCompat_Small_Inverse = 2131624173;
        public static final int TextAppearance_AppCompat_Subhead = 2131624174;
        public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624175;
        public static final int TextAppearance_AppCompat_Title = 2131624176;
        public static final int TextAppearance_AppCompat_Title_Inverse = 2131624177;
        public static final int TextAppearance_AppCompat_Tooltip = 2131624178;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624179;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624180;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624181;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624182;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624183;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624184;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624185;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624186;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624187;
        public static final int TextAppearance_AppCompat_Widget_Button = 2131624188;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131624189;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131624190;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624191;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624192;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624193;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624194;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624195;
        public static final int TextAppearance_AppCompat_Widget_Switch = 2131624196;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624197;
        /**
         * The ten TextAppearance_Compat_Notification entries are consecutive, from 2131624198 to
         * 2131624207.
         */
        public static final int TextAppearance_Compat_Notification = 2131624198;
        public static final int TextAppearance_Compat_Notification_Info = 2131624199;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131624200;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624201;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131624202;
        public static final int TextAppearance_Compat_Notification_Media = 2131624203;
        public static final int TextAppearance_Compat_Notification_Time = 2131624204;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131624205;
        public static final int TextAppearance_Compat_Notification_Title = 2131624206;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131624207;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131624208;
        public static final int TextAppearance_Design_Counter = 2131624209;
        public static final int TextAppearance_Design_Counter_Overflow = 2131624210;
        public static final int TextAppearance_Design_Error = 2131624211;
        public static final int TextAppearance_Design_Hint = 2131624212;
        public static final int TextAppearance_Design_Snackbar_Message = 2131624213;
        public static final int TextAppearance_Design_Tab = 2131624214;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624215;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624216;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624217;
        /**
         * The Theme_ entries span 2131624218 to 2131624244. Within them, the DialogWhenLarge names
         * are again declared ahead of lower-numbered Dialog_ siblings, for example 2131624225
         * before 2131624223 and 2131624224.
         */
        public static final int Theme_AppCompat = 2131624218;
        public static final int Theme_AppCompat_CompactMenu = 2131624219;
        public static final int Theme_AppCompat_DayNight = 2131624220;
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624221;
        public static final int Theme_AppCompat_DayNight_Dialog = 2131624222;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624225;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624223;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624224;
        public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624226;
        public static final int Theme_AppCompat_Dialog = 2131624227;
        public static final int Theme_AppCompat_DialogWhenLarge = 2131624230;
        public static final int Theme_AppCompat_Dialog_Alert = 2131624228;
        public static final int Theme_AppCompat_Dialog_MinWidth = 2131624229;
        public static final int Theme_AppCompat_Light = 2131624231;
        public static final int Theme_AppCompat_Light_DarkActionBar = 2131624232;
        public static final int Theme_AppCompat_Light_Dialog = 2131624233;
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624236;
        public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624234;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624235;
        public static final int Theme_AppCompat_Light_NoActionBar = 2131624237;
        public static final int Theme_AppCompat_NoActionBar = 2131624238;
        public static final int Theme_Design = 2131624239;
        public static final int Theme_Design_BottomSheetDialog = 2131624240;
        public static final int Theme_Design_Light = 2131624241;
        public static final int Theme_Design_Light_BottomSheetDialog = 2131624242;
        public static final int Theme_Design_Light_NoActionBar = 2131624243;
        public static final int Theme_Design_NoActionBar = 2131624244;
        /**
         * Continues at 2131624246 after Theme_Design_NoActionBar at 2131624244; no field holds
         * 2131624245.
         */
        public static final int ThemeOverlay_AppCompat = 2131624246;
        public static final int ThemeOverlay_AppCompat_ActionBar = 2131624247;
        public static final int ThemeOverlay_AppCompat_Dark = 2131624248;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624249;
        public static final int ThemeOverlay_AppCompat_Dialog = 2131624250;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624251;
        public static final int ThemeOverlay_AppCompat_Light = 2131624252;
        public static final int Widget_AppCompat_ActionBar = 2131624254;
        public static final int Widget_AppCompat_ActionBar_Solid = 2131624255;
        public static final int Widget_AppCompat_ActionBar_TabBar = 2131624256;
        public static final int Widget_AppCompat_ActionBar_TabText = 2131624257;
        public static final int Widget_AppCompat_ActionBar_TabView = 2131624258;
        public static final int Widget_AppCompat_ActionButton = 2131624259;
        public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624260;
        public static final int Widget_AppCompat_ActionButton_Overflow = 2131624261;
        public static final int Widget_AppCompat_ActionMode = 2131624262;
        public static final int Widget_AppCompat_ActivityChooserView = 2131624263;
        public static final int Widget_AppCompat_AutoCompleteTextView = 2131624264;
        public static final int Widget_AppCompat_Button = 2131624265;
        /**
         * The ButtonBar entries at 2131624271 and 2131624272 are declared before the Button_
         * entries at 2131624266 to 2131624270.
         */
        public static final int Widget_AppCompat_ButtonBar = 2131624271;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624272;
        public static final int Widget_AppCompat_Button_Borderless = 2131624266;
        public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624267;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624268;
        public static final int Widget_AppCompat_Button_Colored = 2131624269;
        public static final int Widget_AppCompat_Button_Small = 2131624270;
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624273;
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624274;
        public static final int Widget_AppCompat_CompoundButton_Switch = 2131624275;
        public static final int Widget_AppCompat_DrawerArrowToggle = 2131624276;
        public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624277;
        public static final int Widget_AppCompat_EditText = 2131624278;
        public static final int Widget_AppCompat_ImageButton = 2131624279;
        public static final int Widget_AppCompat_Light_ActionBar = 2131624280;
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624281;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624282;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624283;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624284;
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624285;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624286;
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624287;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624288;
        public static final int Widget_AppCompat_Light_ActionButton = 2131624289;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624290;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624291;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624292;
        public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624293;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624294;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624295;
        public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624296;
        public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624297;
        public static final int Widget_AppCompat_Light_PopupMenu = 2131624298;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624299;
        public static final int Widget_AppCompat_Light_SearchView = 2131624300;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624301;
        public static final int Widget_AppCompat_ListMenuView = 2131624302;
        public static final int Widget_AppCompat_ListPopupWindow = 2131624303;
        public static final int Widget_AppCompat_ListView = 2131624304;
        public static final int Widget_AppCompat_ListView_DropDown = 2131624305;
        public static final int Widget_AppCompat_ListView_Menu = 2131624306;
        public static final int Widget_AppCompat_PopupMenu = 2131624307;
        public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624308;
        public static final int Widget_AppCompat_PopupWindow = 2131624309;
        public static final int Widget_AppCompat_ProgressBar = 2131624310;
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624311;
        public static final int Widget_AppCompat_RatingBar = 2131624312;
        public static final int Widget_AppCompat_RatingBar_Indicator = 2131624313;
        public static final int Widget_AppCompat_RatingBar_Small = 2131624314;
        public static final int Widget_AppCompat_SearchView = 2131624315;
        public static final int Widget_AppCompat_SearchView_ActionBar = 2131624316;
        public static final int Widget_AppCompat_SeekBar = 2131624317;
        public static final int Widget_AppCompat_SeekBar_Discrete = 2131624318;
        public static final int Widget_AppCompat_Spinner = 2131624319;
        public static final int Widget_AppCompat_Spinner_DropDown = 2131624320;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624321;
        public static final int Widget_AppCompat_Spinner_Underlined = 2131624322;
        public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624323;
        public static final int Widget_AppCompat_Toolbar = 2131624324;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624325;
        public static final int Widget_Compat_NotificationActionContainer = 2131624326;
        public static final int Widget_Compat_NotificationActionText = 2131624327;
        public static final int Widget_Design_AppBarLayout = 2131624328;
        public static final int Widget_Design_BottomNavigationView = 2131624329;
        public static final int Widget_Design_BottomSheet_Modal = 2131624330;
        public static final int Widget_Design_CollapsingToolbar = 2131624331;
        public static final int Widget_Design_CoordinatorLayout = 2131624332;
        public static final int Widget_Design_FloatingActionButton = 2131624333;
        public static final int Widget_Design_NavigationView = 2131624334;
        public static final int Widget_Design_ScrimInsetsFrameLayout = 2131624335;
        public static final int Widget_Design_Snackbar = 2131624336;
        public static final int Widget_Design_TabLayout = 2131624337;
        public static final int Widget_Design_TextInputLayout = 2131624338;
        /**
         * Holds 2131624347, a jump from Widget_Design_TextInputLayout at 2131624338; no field in
         * Style takes 2131624339 to 2131624346.
         */
        public static final int Widget_Support_CoordinatorLayout = 2131624347;
        public static final int all_theme = 2131624348;
        public static final int coffin_dark = 2131624349;
        /**
         * The one blank final in Style, assigned 2131624350 in the static block, just above
         * coffin_dark at 2131624349. Although the two names pair naturally, only coffin_dark is a
         * compile-time constant, so only it can be a case label or be inlined into callers.
         */
        public static final int coffin_light;
        /**
         * Holds 2131624353, and no field takes 2131624351 or 2131624352.
         */
        public static final int infinite_progress_horizontal = 2131624353;
        public static final int keyboard_button = 2131624354;
        public static final int keyboard_number_button = 2131624355;
        public static final int keyboard_row = 2131624356;
        /**
         * The three zz_seppay_ entries are consecutive, from 2131624357 to 2131624359, and are the
         * highest values in Style.
         */
        public static final int zz_seppay_theme = 2131624357;
        public static final int zz_seppay_theme_actionbar = 2131624358;
        public static final int zz_seppay_theme_actionbar_text = 2131624359;

        static {
            // The only assignment in this block. Reading coffin_light from another class
            // initializes Style, whereas reading any other Style field compiles to its literal and
            // leaves Style uninitialized.
            coffin_light = 2131624350;
        }
    }
}
