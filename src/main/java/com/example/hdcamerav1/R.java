package com.example.hdcamerav1;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int camera_resolution = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static final int activated_item_foreground = 2131099675;
        public static final int black = 2131099682;
        public static final int bottom_tabs_light_background = 2131099683;
        public static final int color_accent = 2131099700;
        public static final int color_primary = 2131099701;
        public static final int color_primary_dark = 2131099702;
        public static final int dark_grey = 2131099714;
        public static final int disabled_text_color_highlight = 2131099757;
        public static final int divider_grey = 2131099758;
        public static final int gradient_grey_start = 2131099763;
        public static final int hint_black = 2131099766;
        public static final int hint_white = 2131099767;
        public static final int light_grey_stroke = 2131099768;
        public static final int overlay_color = 2131100257;
        public static final int purple_200 = 2131100266;
        public static final int purple_500 = 2131100267;
        public static final int purple_700 = 2131100268;
        public static final int radiobutton_disabled = 2131100269;
        public static final int setting_color = 2131100276;
        public static final int setting_text_color = 2131100277;
        public static final int teal_200 = 2131100284;
        public static final int teal_700 = 2131100285;
        public static final int white = 2131100288;

        private color() {
        }
    }

    public static final class dimen {
        public static final int icon_size = 2131166100;
        public static final int large_icon_size = 2131166104;
        public static final int tab_indicator_margin = 2131166559;
        public static final int toggle_icon_size = 2131166560;
        public static final int top_icon_size = 2131166569;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int _btn = 2131230756;
        public static final int bg_radio = 2131230840;
        public static final int cornor = 2131230868;
        public static final int cutom_color_dialog = 2131230869;
        public static final int dialog_background_color = 2131230875;
        public static final int focus_ring = 2131230876;
        public static final int ic_back_setting = 2131230879;
        public static final int ic_baseline_radio_button_checked_24 = 2131230880;
        public static final int ic_baseline_radio_button_unchecked_24 = 2131230881;
        public static final int ic_button = 2131230882;
        public static final int ic_button_ad = 2131230883;
        public static final int ic_camera_rotate = 2131230884;
        public static final int ic_capture_photo = 2131230885;
        public static final int ic_capture_slomo = 2131230886;
        public static final int ic_capture_video = 2131230887;
        public static final int ic_delete = 2131230889;
        public static final int ic_exposure = 2131230890;
        public static final int ic_filter = 2131230891;
        public static final int ic_flash_auto = 2131230892;
        public static final int ic_flash_off = 2131230893;
        public static final int ic_flash_on = 2131230894;
        public static final int ic_forword_settings = 2131230895;
        public static final int ic_launcher_background = 2131230897;
        public static final int ic_launcher_foreground = 2131230898;
        public static final int ic_play = 2131230906;
        public static final int ic_rectangle_top = 2131230907;
        public static final int ic_resolution = 2131230908;
        public static final int ic_setting = 2131230909;
        public static final int ic_share = 2131230910;
        public static final int ic_star = 2131230911;
        public static final int ic_timer = 2131230912;
        public static final int img_lastpic = 2131230913;
        public static final int splash_icon = 2131230982;
        public static final int tab_indicator = 2131230983;
        public static final int thumb_selector = 2131230985;
        public static final int track_selector = 2131230988;

        private drawable() {
        }
    }

    public static final class font {
        public static final int gentiumbold = 2131296256;
        public static final int gentiumregular = 2131296257;
        public static final int roboto_bold = 2131296258;
        public static final int roboto_medium = 2131296259;

        private font() {
        }
    }

    public static final class id {
        public static final int ad_advertiser = 2131361862;
        public static final int ad_app_icon = 2131361863;
        public static final int ad_body = 2131361864;
        public static final int ad_call_to_action = 2131361865;
        public static final int ad_frame = 2131361866;
        public static final int ad_headline = 2131361867;
        public static final int ad_media = 2131361868;
        public static final int ad_price = 2131361869;
        public static final int ad_stars = 2131361870;
        public static final int ad_store = 2131361871;
        public static final int bgBottom = 2131361897;
        public static final int bgTop = 2131361898;
        public static final int bnnTimerMain = 2131361900;
        public static final int bottom_overlay = 2131361902;
        public static final int btnBack = 2131361913;
        public static final int btnDelete = 2131361914;
        public static final int btnSettings = 2131361915;
        public static final int btnShare = 2131361916;
        public static final int btnTimer10 = 2131361917;
        public static final int btnTimer3 = 2131361918;
        public static final int btnTimer5 = 2131361919;
        public static final int btnTimerOff = 2131361920;
        public static final int btn_nothanks = 2131361921;
        public static final int btn_rate_us = 2131361922;
        public static final int camera_mode_tab = 2131361926;
        public static final int cardView1 = 2131361928;
        public static final int cardView2 = 2131361929;
        public static final int cardView3 = 2131361930;
        public static final int cardView4 = 2131361931;
        public static final int cv = 2131361969;
        public static final int divider1 = 2131361991;
        public static final int divider2 = 2131361992;
        public static final int divider3 = 2131361993;
        public static final int divider4 = 2131361994;
        public static final int divider5 = 2131361995;
        public static final int exposure = 2131362019;
        public static final int filter = 2131362028;
        public static final int flash = 2131362035;
        public static final int groupPreviewActions = 2131362052;
        public static final int imagePlay = 2131362070;
        public static final int imagePreview = 2131362071;
        public static final int imgRateUs = 2131362072;
        public static final int ivBack = 2131362081;
        public static final int last_photo_video_preview = 2131362085;
        public static final int layout = 2131362086;
        public static final int linearLayout = 2131362095;
        public static final int linearLayout2 = 2131362096;
        public static final int linearLayout4 = 2131362097;
        public static final int llConfigCamera = 2131362100;
        public static final int llTimerOptions = 2131362101;
        public static final int llToolbar = 2131362102;
        public static final int local_img = 2131362103;
        public static final int nativeAdCard = 2131362161;
        public static final int nativeAdSplash = 2131362162;
        public static final int native_ad = 2131362163;
        public static final int pagerPhotos = 2131362189;
        public static final int radio0 = 2131362209;
        public static final int radio1 = 2131362210;
        public static final int radio10 = 2131362211;
        public static final int radio11 = 2131362212;
        public static final int radio2 = 2131362213;
        public static final int radio3 = 2131362214;
        public static final int radio4 = 2131362215;
        public static final int radio5 = 2131362216;
        public static final int radio6 = 2131362217;
        public static final int radio7 = 2131362218;
        public static final int radio8 = 2131362219;
        public static final int radio9 = 2131362220;
        public static final int radioGroup1 = 2131362221;
        public static final int resolution = 2131362224;
        public static final int seekBar1 = 2131362255;
        public static final int shimmerEffect = 2131362261;
        public static final int shutter = 2131362266;
        public static final int shutter_animation = 2131362267;
        public static final int slide_rating_bar = 2131362272;
        public static final int switchBtnCountDownSound = 2131362302;
        public static final int switchBtnSaveAsPreview = 2131362303;
        public static final int switchBtnShutterSoun = 2131362304;
        public static final int switchBtnShutterSound = 2131362305;
        public static final int switchBtnVolumKeyControl = 2131362306;
        public static final int textView2 = 2131362328;
        public static final int title = 2131362340;
        public static final int toggle_camera = 2131362344;
        public static final int tv1 = 2131362357;
        public static final int tvCountDown = 2131362358;
        public static final int tvCountDownSound = 2131362359;
        public static final int tvFrontVideoSize = 2131362360;
        public static final int tvFrontVideoSize2 = 2131362361;
        public static final int tvPhotoSize = 2131362362;
        public static final int tvPrivacyPolicy = 2131362363;
        public static final int tvRateUs = 2131362364;
        public static final int tvRearPhotoSize = 2131362365;
        public static final int tvRearVideoSize = 2131362366;
        public static final int tvShutterSound = 2131362367;
        public static final int tvVideoSize = 2131362368;
        public static final int tvVolumeKeyControl = 2131362369;
        public static final int tv_frontCamera = 2131362370;
        public static final int tv_others = 2131362371;
        public static final int tv_rearCamera = 2131362372;
        public static final int tv_useFullFeatures = 2131362373;
        public static final int video_rec_curr_timer = 2131362380;
        public static final int viewFinder = 2131362381;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_gallery = 2131558428;
        public static final int activity_main = 2131558429;
        public static final int activity_setting = 2131558430;
        public static final int activity_splash = 2131558431;
        public static final int camera_resolution_dialog = 2131558434;
        public static final int custom_ad_splash = 2131558435;
        public static final int custom_layout_rear_camera_resolution = 2131558437;
        public static final int item_picture = 2131558454;
        public static final int layout_app_open_loading = 2131558455;
        public static final int layout_exposure_seekbar = 2131558456;
        public static final int list_item_img = 2131558457;
        public static final int myfeedback_dialog = 2131558506;
        public static final int native_ad_splash_skeleton = 2131558507;
        public static final int native_ads = 2131558508;
        public static final int seekbar_layout = 2131558516;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int InterstisialId = 2131820544;
        public static final int admob_app_id = 2131820572;
        public static final int admob_app_open = 2131820573;
        public static final int admob_native_ad_docviewmodule = 2131820574;
        public static final int admob_native_ad_for_detail = 2131820575;
        public static final int admob_native_ad_for_main = 2131820576;
        public static final int admob_native_ad_for_onbackdailog = 2131820577;
        public static final int admob_native_ad_id_splash = 2131820578;
        public static final int app_name = 2131820580;
        public static final int bannerId = 2131820582;
        public static final int flash_auto = 2131820620;
        public static final int flash_off = 2131820621;
        public static final int flash_on = 2131820622;
        public static final int label_ok = 2131820626;
        public static final int message_no_permissions = 2131820658;
        public static final int rewardedVideoAd_id = 2131820727;
        public static final int start_capture = 2131820736;
        public static final int stop_capture = 2131820738;
        public static final int switch_camera = 2131820739;
        public static final int take_photo = 2131820740;
        public static final int torch_off = 2131820741;
        public static final int torch_on = 2131820742;
        public static final int zoom = 2131820743;

        private string() {
        }
    }

    public static final class style {
        public static final int SliderTheme = 2131886448;
        public static final int Theme_HdCameraV1 = 2131886594;
        public static final int myDialogTheme = 2131887133;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
