package cn.com.do1.zxjy;

public final class R {


    public static final class style {
        public static final int AlertDialogStyle = 2131165211;

        public static final int ActionSheetDialogAnimation = 2131165210;
        public static final int ActionSheetDialogStyle = 2131165209;

        public static final int AnimBottom = 2131165266;

        public static final int AnimHead = 2131165258;

        public static final int AppBaseTheme = 2131165185;

        public static final int AppTheme = 2131165184;

        public static final int ContentOverlay = 2131165186;

        public static final int DialogStyle = 2131165203;

        public static final int ImageScale = 2131165257;

        public static final int InquirerDialogTheme = 2131165219;

        public static final int InquirerSMSTheme = 2131165220;

        public static final int MenuDialogAnimation = 2131165202;

        public static final int MenuDialogStyle = 2131165201;

        public static final int MyDialogStyleBottom = 2131165265;

        public static final int NavButtonText = 2131165213;

        public static final int NoTitleDialog = 2131165215;

        public static final int ProcessRejectDialog = 2131165269;

        public static final int Theme_CustomTheme = 2131165221;

        public static final int Theme_Special = 2131165268;

        public static final int TitleText = 2131165212;

        public static final int app_list_title = 2131165259;

        public static final int black10 = 2131165224;

        public static final int black12 = 2131165225;

        public static final int black13 = 2131165229;

        public static final int black15 = 2131165228;

        public static final int black15_cu = 2131165230;

        public static final int black15_setting = 2131165232;

        public static final int black16 = 2131165235;

        public static final int black18 = 2131165234;

        public static final int black20 = 2131165233;

        public static final int black20_cu = 2131165231;

        public static final int body_progressbar_style = 2131165195;

        public static final int btn_text = 2131165223;

        public static final int chat_content_date_style = 2131165254;

        public static final int chat_text_date_style = 2131165252;

        public static final int chat_text_name_style = 2131165255;

        public static final int chat_text_system_style = 2131165253;

        public static final int common_menu_dialog_btn_style = 2131165204;

        public static final int common_menu_dialog_cancel_btn_style = 2131165206;

        public static final int common_menu_dialog_layout_style = 2131165207;

        public static final int common_menu_dialog_red_btn_style = 2131165205;

        public static final int darkgray15 = 2131165240;

        public static final int dialog = 2131165218;

        public static final int font_16 = 2131165198;

        public static final int font_center = 2131165197;

        public static final int font_levelinfo = 2131165196;

        public static final int font_shareitem_name = 2131165199;

        public static final int gray12 = 2131165237;

        public static final int gray13 = 2131165238;

        public static final int gray15 = 2131165239;

        public static final int gray18 = 2131165241;

        public static final int gray20 = 2131165250;

        public static final int gray8 = 2131165236;

        public static final int grid_view_style = 2131165216;

        public static final int head_title = 2131165222;

        public static final int input_text = 2131165267;

        public static final int left14 = 2131165226;

        public static final int list_style = 2131165264;

        public static final int list_view_style = 2131165217;

        public static final int list_view_style_net = 2131165214;

        public static final int listview_dialogue_style = 2131165208;

        public static final int listview_style = 2131165193;

        public static final int listview_subject_class_style = 2131165194;

        public static final int main_tab_bottom = 2131165188;

        public static final int myCheckBox = 2131165200;

        public static final int myDialogTheme = 2131165256;

        public static final int mystyle = 2131165251;

        public static final int pro_login_small_tips = 2131165261;

        public static final int pro_login_tips = 2131165260;

        public static final int red18 = 2131165262;

        public static final int right14 = 2131165227;

        public static final int text_style = 2131165189;

        public static final int text_style_2 = 2131165190;

        public static final int textview_whitebg_blacktext_style = 2131165191;

        public static final int translation_title_text_style = 2131165192;

        public static final int txt_app_title_style = 2131165187;

        public static final int white10 = 2131165243;

        public static final int white12 = 2131165244;

        public static final int white13 = 2131165245;

        public static final int white15 = 2131165246;

        public static final int white18 = 2131165247;

        public static final int white18_bold = 2131165248;

        public static final int white20 = 2131165249;

        public static final int white20_bold = 2131165263;

        public static final int white8 = 2131165242;
    }

    public static final class string {
        public static final int activity_chat2_tip_not_member_with_group = 2131100280;

        public static final int activity_chatset_title = 2131100288;

        public static final int already_down = 2131100484;

        public static final int app_name = 2131099648;

        public static final int cancel = 2131099838;

        public static final int cancel_message_top = 2131100372;

        public static final int chat_add_security = 2131099979;

        public static final int chat_read_tip = 2131099986;

        public static final int chat_set_btn_all_member = 2131099988;

        public static final int chat_set_group_name = 2131099990;

        public static final int confirm_disband_group = 2131100292;

        public static final int confirm_quit_group = 2131100293;

        public static final int delete_and_quit_group = 2131100290;

        public static final int delete_current_chat = 2131100371;

        public static final int dialog_message_list_title = 2131100370;

        public static final int friend_request = 2131100072;

        public static final int friend_request_ta = 2131100315;

        public static final int friend_request_you = 2131100316;

        public static final int friend_status_added = 2131100065;

        public static final int friend_status_agree = 2131100066;

        public static final int friend_status_ignore = 2131100069;

        public static final int friend_status_reject = 2131100067;

        public static final int friend_status_wait_valid = 2131100068;

        public static final int group_not_named = 2131100296;

        public static final int headlogo_big_url = 2131100507;

        public static final int headlogo_url = 2131100506;

        public static final int import_info_string = 2131099996;

        public static final int message_draft = 2131100374;

        public static final int message_top = 2131100373;

        public static final int modify_group_notice = 2131100291;

        public static final int modify_success = 2131100294;

        public static final int my_message = 2131100367;

        public static final int notify_recive_msg = 2131100491;

        public static final int preview = 2131100143;

        public static final int pull_to_refresh_footer_pull_label = 2131099926;

        public static final int pull_to_refresh_footer_refreshing_label = 2131099927;

        public static final int pull_to_refresh_refreshing_label = 2131100504;

        public static final int pull_to_refresh_tap_label = 2131100505;

        public static final int quit_group = 2131100289;

        public static final int refresh_down_text = 2131099928;

        public static final int refresh_release_text = 2131099929;

        public static final int share = 2131099741;

        public static final int someone_at_me = 2131100369;

        public static final int sure = 2131099652;

        public static final int tip_account_login_by_other_device_with_time = 2131100432;

        public static final int tip_can_not_del_group_creater = 2131100295;

        public static final int tip_chat_input = 2131100279;

        public static final int tip_down_apk_error = 2131100485;

        public static final int tip_not_support_yunpic = 2131100281;

        public static final int tip_record_over_release = 2131100282;

        public static final int update = 2131100483;

        public static final int xlistview_footer_hint_normal = 2131100523;

        public static final int xlistview_footer_hint_ready = 2131100524;

        public static final int xlistview_header_hint_loading = 2131100521;

        public static final int xlistview_header_hint_normal = 2131100519;

        public static final int xlistview_header_hint_ready = 2131100520;

        public static final int zadu_say_tip = 2131100202;

        public static final int zadu_setting_allow_request = 2131100198;

        public static final int zadu_setting_allow_stranger = 2131100196;

        public static final int zadu_setting_delete = 2131100201;

        public static final int zadu_setting_head_img = 2131100189;

        public static final int zadu_setting_invite_friend = 2131100194;

        public static final int zadu_setting_name = 2131100191;

        public static final int zadu_setting_need_master_allow = 2131100199;

        public static final int zadu_setting_notice = 2131100192;

        public static final int zadu_setting_qr = 2131100195;

        public static final int zadu_setting_tip_close_request = 2131100200;

        public static final int zadu_setting_tip_disable = 2131100197;

        public static final int zadu_setting_upload_cover = 2131100190;

        public static final int zadu_setting_view_member = 2131100193;

        public static final int zadu_show_city = 2131100203;

        public static final int zadu_squara_recommend = 2131100204;

        public static final int zadu_square = 2131100095;

        public static final int zadu_square_more = 2131100205;

        public static final int zadu_tip_desc = 2131100187;

        public static final int zadu_tip_input_name = 2131100185;

        public static final int zhadui = 2131100056;
    }

    public static final class styleable {
        public static final int[] AspectKeptContainer = {2130771972, 2130771973};

        public static final int AspectKeptContainer_aspect = 1;

        public static final int AspectKeptContainer_src = 0;

        public static final int[] CircleImageView = {2130771968, 2130771969};

        public static final int CircleImageView_border_color = 1;

        public static final int CircleImageView_border_width = 0;

        public static final int[] CirclePageIndicator = {16842948, 2130771996, 2130771998, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};

        public static final int CirclePageIndicator_android_orientation = 0;

        public static final int CirclePageIndicator_centered = 1;

        public static final int CirclePageIndicator_fillColor = 3;

        public static final int CirclePageIndicator_pageColor = 4;

        public static final int CirclePageIndicator_radius = 5;

        public static final int CirclePageIndicator_snap = 6;

        public static final int CirclePageIndicator_strokeColor = 7;

        public static final int CirclePageIndicator_strokeWidth = 2;

        public static final int[] DragSortListView = {2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994};

        public static final int DragSortListView_click_remove_id = 16;

        public static final int DragSortListView_collapsed_height = 0;

        public static final int DragSortListView_drag_enabled = 10;

        public static final int DragSortListView_drag_handle_id = 14;

        public static final int DragSortListView_drag_scroll_start = 1;

        public static final int DragSortListView_drag_start_mode = 13;

        public static final int DragSortListView_drop_animation_duration = 9;

        public static final int DragSortListView_fling_handle_id = 15;

        public static final int DragSortListView_float_alpha = 6;

        public static final int DragSortListView_float_background_color = 3;

        public static final int DragSortListView_max_drag_scroll_speed = 2;

        public static final int DragSortListView_remove_animation_duration = 8;

        public static final int DragSortListView_remove_enabled = 12;

        public static final int DragSortListView_remove_mode = 4;

        public static final int DragSortListView_slide_shuffle_speed = 7;

        public static final int DragSortListView_sort_enabled = 11;

        public static final int DragSortListView_track_drag_sort = 5;

        public static final int DragSortListView_use_default_controller = 17;

        public static final int[] GifView = {2130771970, 2130771971};

        public static final int GifView_bg = 0;

        public static final int GifView_rotate = 1;

        public static final int[] NumberPicker = {2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015};

        public static final int NumberPicker_isEnable = 9;

        public static final int NumberPicker_itemNumber = 5;

        public static final int NumberPicker_lineColor = 6;

        public static final int NumberPicker_maskHight = 7;

        public static final int NumberPicker_noEmpty = 8;

        public static final int NumberPicker_normalTextColor = 0;

        public static final int NumberPicker_normalTextSize = 1;

        public static final int NumberPicker_selecredTextColor = 2;

        public static final int NumberPicker_selecredTextSize = 3;

        public static final int NumberPicker_unitHight = 4;

        public static final int[] RatioLinearLayout = {2130771974, 2130771975, 2130771976};

        public static final int RatioLinearLayout_acalcheight = 2;

        public static final int RatioLinearLayout_aheight = 1;

        public static final int RatioLinearLayout_awidth = 0;

        public static final int[] ViewPagerIndicator = {2130771995};

        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

        public static final int[] swipelistviewstyle = {2130772005};

        public static final int swipelistviewstyle_right_width = 0;
    }
}
