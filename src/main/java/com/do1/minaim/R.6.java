package com.do1.minaim;

public final class R {
    public static final class string{
    	public static final int loading_message=2131099923;
    	
    	public static final int AM=2131100477;
    	public static final int PM=2131100478;
    	public static final int activity_baidumap_location_faile=2131100254;
        public static final int activity_baidumap_location_running=2131100253;	
        public static final int activity_chat2_tip_not_member_with_group=2131100280;
        public static final int activity_chat_msg_empty=2131100257;
        public static final int activity_chat_rec_flip_up_finger=2131100260;
        public static final int activity_chat_rec_release_finger=2131100259;
        public static final int activity_chat_url_empty=2131100258;
        public static final int activity_chatpreviewp_title_showpic=2131100265;
        public static final int activity_chatpreviewpic_pic_not_found=2131100268;
        public static final int activity_chatpreviewpic_pic_save_success=2131100267;
        public static final int activity_chatset_title=2131100288;
        public static final int activity_choose_photo=2131100311;
        public static final int activity_contactdetail_title=2131100354;
        public static final int activity_contactgroup_title=2131100357;
        public static final int activity_findchat_search_key=2131100298;
        public static final int activity_frienddetail_title=2131100325;
        public static final int activity_friends_new_title=2131100314;
        public static final int activity_friendsearch_title=2131100327;
        public static final int activity_friendset_title=2131100329;
        public static final int activity_friendvalid_title=2131100333;
        public static final int activity_locationoverlay_viewlocationdetail=2131100255;
        public static final int activity_login_title=2131100430;
        public static final int activity_photo_preview=2131100301;
        public static final int activity_saytochoose_title=2131100304;
        public static final int add_star_person=2131100355;
        public static final int add_to_local_faile=2131100324;
        public static final int add_to_local_success=2131100323;
        public static final int administrator=2131100353;
        public static final int already_choose=2131100352;
        public static final int already_syn_count=2131100241;
        public static final int app_notifi_name=2131099922;
        public static final int btn_send_with_notice=2131100306;
        public static final int btn_send_with_txt=2131100307;
        public static final int cancel=2131099838;
        public static final int cancel_message_top=2131100372;
        public static final int chat_add_dynemoji=2131100278;
        public static final int chat_add_img=2131099975;
        public static final int chat_add_security=2131099979;
        public static final int chat_add_voice=2131100277;
        public static final int chat_confirm_resend_voice=2131100264;
        public static final int chat_important_click=2131099971;
        public static final int chat_loading=2131099972;
        public static final int chat_read_tip=2131099986;
        public static final int chat_readed_persons=2131100243;
        public static final int chat_security_unread=2131099980;
        public static final int chat_set_btn_all_member=2131099988;
        public static final int chat_set_group_name=2131099990;
        public static final int chat_status_unread=2131099985;
        public static final int chat_tip_important=2131100036;
        public static final int chat_tip_next_msg=2131100039;
        public static final int chat_tip_security_unread=2131100037;
        public static final int chat_unread_persons=2131100244;
        public static final int choose=2131100305;
        public static final int clear_success=2131100238;
        public static final int come_from_who=2131100242;
        public static final int confirm_call=2131100318;
        public static final int confirm_disband_group=2131100292;
        public static final int confirm_quit_group=2131100293;
        public static final int confirm_resend_message=2131100271;
        public static final int confirm_resend_type=2131100272;
        public static final int confirm_send_sms=2131100319;
        public static final int contact_importing=2131100344;
        public static final int copy=2131099999;
        public static final int copy_success=2131100269;
        public static final int delete=2131100001;
        public static final int delete_and_quit_group=2131100290;
        public static final int delete_current_chat=2131100371;
        public static final int department=2131100347;
        public static final int dialog_message_list_title=2131100370;
        public static final int do_more_add_local=2131100052;
        public static final int favirate=2131100002;
        public static final int forward=2131100000;
        public static final int friend=2131100090;
        public static final int friend_add=2131100071;
        public static final int friend_request=2131100072;
        public static final int friend_request_ta=2131100315;
        public static final int friend_request_you=2131100316;
        public static final int friend_status_added=2131100065;
        public static final int friend_status_agree=2131100066;
        public static final int friend_status_ignore=2131100069;
        public static final int friend_status_reject=2131100067;
        public static final int friend_status_request=2131100064;
        public static final int friend_status_wait_valid=2131100068;
        public static final int friend_valid_ignore=2131100084;
        public static final int friend_valid_pass=2131100082;
        public static final int friend_valid_reject=2131100083;
        public static final int group_chat_count=2131100358;
        public static final int group_not_named=2131100296;
        public static final int group_photo_url=2131100510;
        public static final int headlogo_big_url=2131100507;
        public static final int headlogo_url=2131100506;
        public static final int import_info_count=2131099997;
        public static final int import_info_string=2131099996;
        public static final int import_statistics=2131100345;
        public static final int import_tip_success=2131100018;
        public static final int import_update_comple=2131100250;
        public static final int important_department=2131100351;
        public static final int important_person=2131100350;
        public static final int invite_someon_use=2131100320;
        public static final int location_info=2131100489;
        public static final int login_randkey_resend=2131100104;
        public static final int message_draft=2131100374;
        public static final int message_new=2131100284;
        public static final int message_top=2131100373;
        public static final int modify_group_notice=2131100291;
        public static final int modify_success=2131100294;
        public static final int morning=2131100476;
        public static final int msg_resend=2131100262;
        public static final int mul_choose=2131100092;
        public static final int my_message=2131100367;
        public static final int network_error=2131100003;
        public static final int ninght=2131100479;
        public static final int notice=2131100308;
        public static final int notify_recive_msg=2131100491;
        public static final int permission_not_allow_for_person=2131100240;
        public static final int person_info_btn_send_chat=2131099966;
        public static final int pic_choose_original_img=2131100144;
        public static final int please_input_safe_code_hint=2131099942;
        public static final int preview=2131100143;
        public static final int publiclogo_url=2131100508;
        public static final int pull_to_refresh_footer_pull_label=2131099926;
        public static final int pull_to_refresh_footer_refreshing_label=2131099927;
        public static final int pull_to_refresh_refreshing_label=2131100504;
        public static final int pull_to_refresh_tap_label=2131100505;
        public static final int quit_group=2131100289;
        public static final int rechoose=2131100300;
        public static final int record_time_left=2131100096;
        public static final int refresh_down_text=2131099928;
        public static final int refresh_release_text=2131099929;
        public static final int remove_star_person=2131100356;
        public static final int resend_type_location=2131100274;
        public static final int resend_type_text=2131100273;
        public static final int save_to_phone=2131100266;
        public static final int search=2131100006;
        public static final int send=2131099722;
        public static final int server_connect_fail=2131100263;
        public static final int someone_at_me=2131100369;
        public static final int star_department=2131100348;

        static {
            star_person=2131100349;
            sure=2131099652;
            task_item_html=2131100276;
            task_new=2131100283;
            tip_account_login_by_other_device=2131100431;
            tip_account_login_by_other_device_with_time=2131100432;
            tip_already_you_friend=2131100328;
            tip_can_not_del_group_creater=2131100295;
            tip_cancel_star_success=2131100331;
            tip_chat_input=2131100279;
            tip_chat_only_sigle=2131100346;
            tip_choose_friend=2131100340;
            tip_custom_phone_from=2131100310;
            tip_friend_add_success=2131100326;
            tip_group_creating=2131100339;
            tip_is_a_system_component=2131100256;
            tip_location_data_lost=2131100275;
            tip_mark_star_success=2131100332;
            tip_max_photo_choose=2131100309;
            tip_need_join_group_first=2131100359;
            tip_need_pwd_or_randkey=2131100435;
            tip_need_right_mobile=2131100434;
            tip_net_connecting=2131100093;
            tip_net_receving=2131100368;
            tip_network_slowly=2131100488;
            tip_no_external_store=2131100312;
            tip_no_friend_function=2131100330;
            tip_no_sdcard=2131100286;
            tip_not_friend_want_view=2131100321;
            tip_not_reg=2131100433;
            tip_not_support_yunpic=2131100281;
            tip_photo_save_faile=2131100303;
            tip_please_login_first=2131100481;
            tip_preview_photo_building=2131100302;
            tip_record_over_release=2131100282;
            tip_record_press=2131100287;
            tip_target_not_use_app=2131100322;
            tip_title=2131100040;
            tip_unread_count=2131100285;
            tip_version_too_old=2131100486;
            trans_task=2131100261;
            upload_file=2131100512;
            would_import_persons=2131100337;
            yesterday=2131100480;
        }
    }
	public static final class style{
		public static final int AppBaseTheme=2131165185;
	    public static final int AppTheme=2131165184;
	    public static final int ImageScale=2131165257;
	    
	    public static final int chat_text_system_style=2131165253;
	    public static final int chat_content_date_style=2131165254;
	    public static final int chat_text_date_style=2131165252;
	   
	    public static final int black16=2131165235;
	    public static final int black18=2131165234;
	    public static final int gray8=2131165236;
	    public static final int gray13=2131165238;
	    public static final int darkgray15=2131165240;
	    public static final int gray18=2131165241;
	    public static final int gray20=2131165250;
	    public static final int white8=2131165242;
	    public static final int white10=2131165243;
	    public static final int white12=2131165244;
	  
	    public static final int white18_bold=2131165248;
	    public static final int white20=2131165249;
	   
	    public static final int font_shareitem_name=2131165199;
	    
	    public static final int myDialogTheme=2131165256;
	   
	    
	 
	    public static final int right14=2131165227;
	    public static final int head_title=2131165222;
	    public static final int btn_text=2131165223;
	  
	    
	    public static final int black13=2131165229;
	    public static final int black15=2131165228;
	  
	    public static final int InquirerSMSTheme=2131165220;
	   
	    public static final int NoTitleDialog=2131165215;
	 
	    public static final int DialogStyle=2131165203;
	 
	    
	    public static final int MenuDialogAnimation=2131165202;
	    public static final int MenuDialogStyle=2131165201;
	    public static final int dialog=2131165218;
	    
	    public static final int ActionSheetDialogStyle = 2131165209;
	    public static final int ActionSheetDialogAnimation = 2131165210;
	    public static final int AlertDialogStyle=2131165211;
	    public static final int TitleText=2131165212;
	    public static final int NavButtonText=2131165213;
	    public static final int white20_bold=2131165263;
	    public static final int red18=2131165262;
	    public static final int app_list_title=2131165259;
	    public static final int AnimHead=2131165258;
	    public static final int pro_login_tips=2131165260;
	    public static final int pro_login_small_tips=2131165261;
	    public static final int Theme_CustomTheme=2131165221;
	    public static final int txt_app_title_style=2131165187;
	    public static final int body_progressbar_style=2131165195;
	    public static final int ContentOverlay=2131165186;
	    public static final int InquirerDialogTheme=2131165219;
	    public static final int black10=2131165224;
	    public static final int black12=2131165225;
	    public static final int black15_cu=2131165230;
	    public static final int black15_setting=2131165232;
	    public static final int black20=2131165233;
	    public static final int black20_cu=2131165231;
	    public static final int chat_text_name_style=2131165255;
	    public static final int common_menu_dialog_btn_style=2131165204;
	    public static final int common_menu_dialog_cancel_btn_style=2131165206;
	    public static final int common_menu_dialog_layout_style=2131165207;
	    public static final int common_menu_dialog_red_btn_style=2131165205;
	    public static final int font_16=2131165198;
	    public static final int font_center=2131165197;
	    public static final int font_levelinfo=2131165196;
	    public static final int gray12=2131165237;
	    public static final int gray15=2131165239;
	    public static final int grid_view_style=2131165216;
	    public static final int left14=2131165226;
	    public static final int list_view_style=2131165217;
	    public static final int list_view_style_net=2131165214;
	    public static final int listview_dialogue_style=2131165208;
	    public static final int listview_style=2131165193;
	    public static final int listview_subject_class_style=2131165194;
	    public static final int main_tab_bottom=2131165188;
	    public static final int myCheckBox=2131165200;
	    public static final int mystyle=2131165251;
	    public static final int text_style=2131165189;
	    public static final int text_style_2=2131165190;
	    public static final int textview_whitebg_blacktext_style=2131165191;
	    public static final int translation_title_text_style=2131165192;
	    public static final int white13=2131165245;
	    public static final int white15=2131165246;
	    public static final int white18=2131165247;
	}
	
    public static final class styleable {
        public static final int[] AspectKeptContainer={0x7f010004,0x7f010005};
        public static final int AspectKeptContainer_src=0;
        public static final int AspectKeptContainer_aspect=1;
        public static final int[] CirclePageIndicator={0x010100c4,0x7f01001c,0x7f01001e,0x7f010020,
            0x7f010021,0x7f010022,0x7f010023,0x7f010024};
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=1;
        public static final int CirclePageIndicator_fillColor=3;
        public static final int CirclePageIndicator_pageColor=4;
        public static final int CirclePageIndicator_radius=5;
        public static final int CirclePageIndicator_snap=6;
        public static final int CirclePageIndicator_strokeColor=7;
        public static final int CirclePageIndicator_strokeWidth=2;
        public static final int[] DragSortListView = { 0x7f010009, 0x7f01000a,
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a };
        public static final int[] GifView = { 0x7f010002,0x7f010003 };
        public static final int GifView_bg=0;
        public static final int GifView_rotate=1;
        public static final int DragSortListView_collapsed_height = 0;
        public static final int DragSortListView_drag_scroll_start = 1;
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        public static final int DragSortListView_float_background_color = 3;
        public static final int DragSortListView_remove_mode = 4;
        public static final int DragSortListView_track_drag_sort = 5;
        public static final int DragSortListView_float_alpha = 6;
        public static final int DragSortListView_slide_shuffle_speed = 7;
        public static final int DragSortListView_remove_animation_duration = 8;
        public static final int DragSortListView_drop_animation_duration = 9;
        public static final int DragSortListView_drag_enabled = 10;
        public static final int DragSortListView_sort_enabled = 11;
        public static final int DragSortListView_remove_enabled = 12;
        public static final int DragSortListView_drag_start_mode = 13;
        public static final int DragSortListView_drag_handle_id = 14;
        public static final int DragSortListView_fling_handle_id = 15;
        public static final int DragSortListView_click_remove_id = 16;
        public static final int DragSortListView_use_default_controller = 17;
        public static final int[] RatioLinearLayout={0x7f010006,0x7f010007,0x7f010008};
        public static final int RatioLinearLayout_awidth=0;
        public static final int RatioLinearLayout_aheight=1;
        public static final int RatioLinearLayout_acalcheight=2;
        public static final int[] ViewPagerIndicator={ 0x7f01001b };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        
    }
}
