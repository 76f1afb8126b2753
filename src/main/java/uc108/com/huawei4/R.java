package uc108.com.huawei4;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int upsdkDlDialog = 2131689951;
        public static final int exit_dialog_theme = 2131689897;
    }

    public static final class color {
        private color() {
        }

        public static final int upsdk_category_button_select_pressed = 2131034626;
        public static final int upsdk_color_gray_10 = 2131034628;
        public static final int upsdk_white = 2131034630;
        public static final int upsdk_color_gray_1 = 2131034627;
        public static final int upsdk_color_gray_7 = 2131034629;
        public static final int upsdk_blue_text_007dff = 2131034625;
        public static final int emui_color_gray_10 = 2131034317;
        public static final int emui_color_gray_7 = 2131034318;
        public static final int hwid_auth_button_color_white = 2131034466;
        public static final int hwid_auth_button_color_border = 2131034461;
        public static final int hwid_auth_button_color_gray = 2131034462;
        public static final int hwid_auth_button_color_blue = 2131034460;
        public static final int hwid_auth_button_color_red = 2131034463;
        public static final int hwid_auth_button_color_text_white = 2131034465;
        public static final int hwid_auth_button_color_black = 2131034459;
        public static final int hwid_auth_button_color_text_black = 2131034464;
        public static final int emui_color_gray_1 = 2131034316;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 2131361828;
        public static final int c_buoycircle_hide_guide_dialog = 2131361918;
        public static final int c_buoycircle_hide_notice = 2131361919;
        public static final int c_buoycircle_window_small = 2131361920;
        public static final int upsdk_app_dl_progress_dialog = 2131362335;
        public static final int dialog_no_adult_exit = 2131361983;
        public static final int upsdk_ota_update_view = 2131362336;
        public static final int hms_game_top_async_login = 2131362049;
        public static final int hms_download_progress = 2131362047;
        public static final int hms_game_achievement_finish = 2131362048;
    }

    public static final class id {
        private id() {
        }

        public static final int ll_btn = 2131231633;
        public static final int hwid_button_theme_no_title = 2131231325;
        public static final int cancel_bg = 2131230937;
        public static final int game_id_buoy_hide_guide_remind = 2131231206;
        public static final int content_textview = 2131231007;
        public static final int hms_progress_text = 2131231320;
        public static final int top_notice_bg = 2131232390;
        public static final int rl_top_notice = 2131232131;
        public static final int game_id_buoy_hide_guide_text = 2131231207;
        public static final int tv_description = 2131232447;
        public static final int enable_service_text = 2131231109;
		public static final int hwid_color_policy_blue = 2131231327;
        public static final int achievemnet_notice_view = 2131230728;
        public static final int half_hide_small_icon = 2131231243;
        public static final int cancel_imageview = 2131230938;
        public static final int small_window_layout = 2131232261;
        public static final int third_app_warn_text = 2131232364;
		public static final int btn_negative = 2131230877;
        public static final int btn_positive = 2131230895;
        public static final int login_notice_view = 2131231711;
        public static final int name_textview = 2131231792;
        public static final int top_notice_text = 2131232391;
		public static final int achievement_finish_text = 2131230727;
        public static final int hwid_color_policy_black = 2131231326;
        public static final int action = 2131230733;
        public static final int hwid_color_policy_gray = 2131231328;
        public static final int ll_root = 2131231671;
        public static final int third_app_dl_progress_text = 2131232362;
        public static final int third_app_dl_progressbar = 2131232363;
        public static final int hms_progress_bar = 2131231319;
        public static final int size_layout = 2131232256;
        public static final int download_info_progress = 2131231052;
        public static final int divider = 2131231043;
        public static final int ll_descriptionContainer = 2131231639;
        public static final int version_layout = 2131232680;
        public static final int version_textview = 2131232682;
        public static final int allsize_textview = 2131230776;
        public static final int hwid_button_theme_full_title = 2131231324;
        public static final int small_icon = 2131232260;
        public static final int hwid_corner_radius_small = 2131231334;
        public static final int hwid_color_policy_white_with_border = 2131231331;
        public static final int name_layout = 2131231791;
        public static final int hwid_color_policy_white = 2131231330;
        public static final int scroll_layout = 2131232171;
        public static final int appsize_textview = 2131230784;
        public static final int game_id_buoy_hide_guide_gif = 2131231205;
        public static final int hwid_color_policy_red = 2131231329;
        public static final int hwid_corner_radius_large = 2131231332;
        public static final int hwid_corner_radius_medium = 2131231333;
        public static final int game_id_buoy_hide_guide_checklayout = 2131231204;
        public static final int game_id_buoy_hide_notice_view = 2131231209;
        public static final int content_layout = 2131231005;
        public static final int game_id_buoy_hide_notice_bg = 2131231208;
        public static final int hms_message_text = 2131231318;
        public static final int tv_title = 2131232617;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int upsdk_third_download_bg = 2131166650;
        public static final int hwid_auth_button_background = 2131165769;
		public static final int upsdk_btn_emphasis_normal_layer = 2131166646;
        public static final int c_buoycircle_icon = 2131165441;
        public static final int c_buoycircle_hide_shape = 2131165439;
        public static final int upsdk_cancel_pressed_bg = 2131166649;
        public static final int upsdk_cancel_bg = 2131166647;
        public static final int c_buoycircle_icon_normal = 2131165442;
        public static final int hwid_auth_button_round_white = 2131165773;
		public static final int c_buoycircle_red_dot = 2131165443;
        public static final int hwid_auth_button_normal = 2131165770;
		public static final int hms_game_achievement_finish = 2131165762;
		public static final int bg_dialog_ok_btn_unpressed = 2131165316;
        public static final int hwid_auth_button_round_normal = 2131165772;
        public static final int hwid_auth_button_white = 2131165774;
        public static final int upsdk_cancel_normal = 2131166648;
        public static final int hwid_auth_button_round_black = 2131165771;
        public static final int bg_dialog_btn_ok = 2131165310;
        public static final int upsdk_update_all_button = 2131166651;
        public static final int hw_bg_dialog = 2131165766;
        public static final int c_buoycircle_hide_guide = 2131165438;
        public static final int c_buoycircle_hide_shape_red = 2131165440;
        public static final int c_buoycircle_hide_float_eye_off_gray = 2131165436;
        public static final int bg_dialog_ok_btn_pressed = 2131165315;
        public static final int c_buoycircle_hide_float_top = 2131165437;
        public static final int hms_game_achievement_bg_shape = 2131165761;
    }

    public static final class string {
        private string() {
        }

        public static final int c_buoycircle_hide_guide_content_nosensor = 2131624058;
        public static final int hms_game_check_update_failed_content = 2131624536;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131625052;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131625040;
        public static final int c_buoycircle_hide_guide_title = 2131624061;
        public static final int upsdk_app_download_info_new = 2131625034;
        public static final int upsdk_checking_update_prompt = 2131625038;
        public static final int hms_download_retry = 2131624531;
        public static final int hms_game_check_update_success_content = 2131624537;
        public static final int upsdk_app_dl_installing = 2131625033;
        public static final int hwid_huawei_login_button_text = 2131624557;
        public static final int upsdk_third_app_dl_install_failed = 2131625053;
        public static final int upsdk_ota_cancel = 2131625046;
        public static final int hms_game_login_notice = 2131624538;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131625042;
        public static final int upsdk_cancel = 2131625037;
        public static final int upsdk_store_url = 2131625051;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131625054;
		public static final int c_buoycircle_hide_guide_content_sensor = 2131624059;
        public static final int hms_abort = 2131624518;
        public static final int hms_check_no_update = 2131624526;
        public static final int hms_cancel = 2131624524;
        public static final int hms_gamebox_name = 2131624539;
        public static final int hms_download_failure = 2131624529;
        public static final int c_buoycircle_hide_guide_btn_cancel = 2131624056;
        public static final int hms_update_continue = 2131624547;
        public static final int hms_update = 2131624546;
        public static final int upsdk_app_size = 2131625035;
        public static final int hms_push_channel = 2131624542;
        public static final int hms_game_achievement_finish_notice = 2131624535;
        public static final int c_buoycircle_hide_guide_noremind = 2131624060;
        public static final int hms_check_failure = 2131624525;
        public static final int app_name = 2131624023;
        public static final int hms_checking = 2131624527;
        public static final int hms_base_vmall = 2131624521;
		public static final int upsdk_update_check_no_new_version = 2131625055;
        public static final int hms_update_nettype = 2131624550;
        public static final int hms_base_google = 2131624520;
        public static final int upsdk_ota_notify_updatebtn = 2131625048;
        public static final int hms_bindfaildlg_message = 2131624522;
        public static final int hms_downloading_new = 2131624534;
        public static final int hms_downloading_loading = 2131624533;
        public static final int hms_abort_message = 2131624519;
        public static final int hms_downloading = 2131624532;
        public static final int hms_install = 2131624540;
        public static final int hms_push_vmall = 2131624544;
        public static final int hms_install_message = 2131624541;
        public static final int hms_update_message = 2131624548;
        public static final int upsdk_detail = 2131625041;
        public static final int upsdk_app_version = 2131625036;
        public static final int upsdk_choice_update = 2131625039;
        public static final int hms_download_no_space = 2131624530;
		public static final int push_cat_head = 2131624721;
        public static final int hms_update_message_new = 2131624549;
        public static final int hms_push_google = 2131624543;
        public static final int upsdk_ota_force_cancel_new = 2131625047;
        public static final int upsdk_ota_app_name = 2131625045;
        public static final int upsdk_no_available_network_prompt_toast = 2131625044;
        public static final int upsdk_updating = 2131625056;
        public static final int upsdk_install = 2131625043;
        public static final int push_cat_body = 2131624720;
        public static final int upsdk_ota_title = 2131625049;
        public static final int c_buoycircle_hide_guide_btn_confirm = 2131624057;
        public static final int upsdk_storage_utils = 2131625050;
		public static final int c_buoycircle_cancel = 2131624047;
        public static final int c_buoycircle_auto_hide_notice = 2131624046;
        public static final int c_buoycircle_install = 2131624062;
		public static final int c_buoycircle_confirm = 2131624050;
        public static final int hms_bindfaildlg_title = 2131624523;
        public static final int hms_update_title = 2131624551;
        public static final int c_buoycircle_floatwindow_click_fail_toast = 2131624055;
        public static final int hms_confirm = 2131624528;
        public static final int hms_retry = 2131624545;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int upsdk_margin_m = 2131100166;
        public static final int upsdk_master_body_2 = 2131100168;
        public static final int upsdk_margin_l = 2131100165;
        public static final int upsdk_margin_xs = 2131100167;
        public static final int upsdk_master_subtitle = 2131100169;
    }

    public static final class attr {
        private attr() {
        }

        public static final int hwid_button_theme = 2130903243;
        public static final int hwid_color_policy = 2130903244;
        public static final int hwid_corner_radius = 2130903245;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] HuaweiIdAuthButton;
        public static final int HuaweiIdAuthButton_hwid_color_policy;
        public static final int HuaweiIdAuthButton_hwid_corner_radius;
        public static final int HuaweiIdAuthButton_hwid_button_theme;

        static {
            HuaweiIdAuthButton = new int[]{2130903243, 2130903244, 2130903245};
            HuaweiIdAuthButton_hwid_button_theme = 0;
            HuaweiIdAuthButton_hwid_color_policy = 1;
            HuaweiIdAuthButton_hwid_corner_radius = 2;
        }
    }
}
