package cn.com.do1.zxjy;

public final class R {
	/*
	 * Drawable resources
	 * 图片资源
	 */
    public static final class drawable {
        public static final int main_title_default = 0x7f02021d;
        public static final int main_bg = 0x7f02038f;
        /**
         * 透明
         */
        public static final int transparent = 0x7f020387;
        /**
         * qq
         */
        public static final int logo_qq = 0x7f02020c;
        /**
         * 新浪微博
         */
        public static final int logo_sinaweibo = 0x7f020210;
        /**
         * 微信
         */
        public static final int logo_wechat = 0x7f020216;
        /**
         * 微信朋友圈
         */
        public static final int logo_wechatmoments = 0x7f020218;
        /**
         * 微信收藏
         */
        public static final int logo_wechatfavorite = 0x7f020217;
        /**
         * twitter
         */
        public static final int logo_twitter = 0x7f020214;
        /**
         * 人人
         */
        public static final int logo_renren = 0x7f02020e;
        /**
         * google+
         */
        public static final int logo_googleplus = 0x7f0201ff;

        /**
         * 短信
         */
        public static final int logo_shortmessage = 0x7f02020f;

        /**
         * instagram
         */
        public static final int logo_instagram = 0x7f020200;

        /**
         * instapaper
         */
        public static final int logo_instapaper = 0x7f020201;

        /**
         * pocket
         */
        public static final int logo_pocket = 0x7f02020b;

        /**
         * line
         */
        public static final int logo_line = 0x7f020207;

        /**
         * flickr
         */
        public static final int logo_flickr = 0x7f0201fd;

        /**
         * tumblr
         */
        public static final int logo_tumblr = 0x7f020213;

        /**
         * vkontakte
         */
        public static final int logo_vkontakte = 0x7f020215;
        /**
         * yixin
         */
        public static final int logo_yixin = 0x7f02021a;
        /**
         * yixinmoments
         */
        public static final int logo_yixinmoments = 0x7f02021b;
        /**
         * kakaostory
         */
        public static final int logo_kakaostory = 0x7f020203;
        /**
         * kakaotalk
         */
        public static final int logo_kakaotalk = 0x7f020204;
        /**
         * whatsapp
         */
        public static final int logo_whatsapp = 0x7f020219;
        /**
         * qzone
         */
        public static final int logo_qzone = 0x7f02020d;
        /**
         * linkedin
         */
        public static final int logo_linkedin = 0x7f020208;
        /**
         * laiwang
         */
        public static final int logo_laiwang = 0x7f020205;
        /**
         * laiwangmoments
         */
        public static final int logo_laiwangmoments = 0x7f020206;
        /**
         * sohusuishenkan
         */
        public static final int logo_sohusuishenkan = 0x7f020211;
        /**
         * mingdao
         */
        public static final int logo_mingdao = 0x7f020209;
        /**
         * pinterest
         */
        public static final int logo_pinterest = 0x7f02020a;
        /**
         * kaixin
         */
        public static final int logo_kaixin = 0x7f020202;
        /**
         * youdao
         */
        public static final int logo_youdao = 0x7f02021c;
        /**
         * foursquare
         */
        public static final int logo_foursquare = 0x7f0201fe;

        public static final int pic = 0x7f020257;
        /**
         * 腾讯微博
         */
        public static final int logo_tencentweibo = 0x7f020212;


        public static final int skyblue_platform_list_item = 0x7f020314;
        public static final int off_select;

        public static final int more_item_bg = 0x7f02023b;
        public static final int more_item_bg2 = 0x7f02023c;

        public static final int ssdk_oks_ptr_ptr = 0x7f02031c;

        public static final int ssdk_oks_shake_to_share_back = 0x7f02031d;
        public static final int ssdk_title_div = 0x7f02031f;

        public static final int set_submit = 0x7f0202a5;
        public static final int set_submit_hover = 0x7f0202a6;


        public static final int selecter_unselected_icon = 0x7f020299;

        public static final int progaram_textview_bg = 0x7f02026b;
        /**
         * 公开图标
         */
        public static final int public_icon = 0x7f02026d;
        /**
         * 私有图标
         */
        public static final int private_icon;

        /**
         * mastercard
         */
        public static final int mastercard = 0x7f02021e;
        /**
         * visa
         */
        public static final int visa = 0x7f02037c;
        /**
         * mng_info
         */
        public static final int mng_info = 0x7f020238;
        /**
         * mng_info_on
         */
        public static final int mng_info_on = 0x7f020239;
        public static final int more_item_bg3 = 0x7f02023d;
        public static final int more_item_bg4 = 0x7f02023e;
        public static final int practice_ico = 0x7f020266;
        public static final int normal_message = 0x7f02024c;
        public static final int public_logo = 0x7f020274;
        public static final int public_logo_small = 0x7f020275;
        public static final int no_class_check = 0x7f02024b;
        public static final int tel = 0x7f02035d;
        public static final int toggler_bg = 0x7f020376;
        public static final int public_item_bg1 = 0x7f02026f;
        public static final int public_item_bg2 = 0x7f020270;
        public static final int point_on;
        public static final int point_off;
        public static final int send_fail;
        public static final int show_menu_icon = 0x7f0202b3;
        public static final int more_red_bg = 0x7f020240;
        public static final int pic_choose_priview_check = 0x7f02025b;
        public static final int person_icon = 0x7f020251;
        public static final int person_icon2 = 0x7f020252;
        public static final int public_icon2 = 0x7f02026e;

        public static final int top_bg = 0x7f020377;
        public static final int personal_center = 0x7f020253;
        public static final int message_ico = 0x7f020226;
        public static final int member_person2 = 0x7f020220;
        public static final int star_class_list_bg = 0x7f020320;
        public static final int message_btn_more = 0x7f020224;
        public static final int private_icon_hover;
        public static final int send_eim_msg = 0x7f02029a;
        public static final int member_person = 0x7f02021f;
        public static final int mini_play_button = 0x7f02022b;
        public static final int send_post_off = 0x7f02029e;

        public static final int recieve_backgroud = 0x7f02027a;
        public static final int new_msg_red = 0x7f02024a;
        public static final int new_contact_icon = 0x7f020247;
        public static final int register = 0x7f02027e;
        public static final int mutil_chat = 0x7f020241;
        public static final int start_chat = 0x7f020322;
        public static final int set = 0x7f0202a1;
        public static final int sigin_bg = 0x7f0202b4;
        public static final int setbar_bg = 0x7f0202a7;
        public static final int picker_bg = 0x7f02025e;

        public static final int set_hover = 0x7f0202a4;
        public static final int set_group_hover = 0x7f0202a3;
        public static final int set_group = 0x7f0202a2;
        public static final int message_more_hover = 0x7f020229;
        public static final int message_more = 0x7f020228;
        public static final int skin_header_bar_bg = 0x7f0202b5;
        public static final int personal_titile = 0x7f020254;

        public static final int skin_setting_strip_bg_unpressed = 0x7f0202b6;
        public static final int skin_setting_strip_middle_unpressed = 0x7f0202b7;
        public static final int skin_setting_strip_top_unpressed = 0x7f0202b8;
        public static final int select_bg = 0x7f020296;
        public static final int time_bg = 0x7f02035f;
        public static final int to_bg = 0x7f020368;
        public static final int receiver_bg = 0x7f020279;
        public static final int public_item_bg_left = 0x7f020271;
        public static final int public_item_bg_right = 0x7f020273;
        public static final int public_item_bg_middle = 0x7f020272;
        public static final int my_shape_file_left = 0x7f020243;
        public static final int my_shape_file_right = 0x7f020244;

        public static final int now_topic = 0x7f02024e;
        public static final int now_topic_2 = 0x7f02024f;

        public static final int personal_z = 0x7f020255;

        public static final int subjects_class = 0x7f020352;

        public static final int start_bottom_bg = 0x7f020321;


        public static final int red_btn_bg = 0x7f02027c;
        public static final int questionnaire = 0x7f020277;

        public static final int skyblue_actionbar_back_btn = 0x7f0202b9;
        public static final int skyblue_actionbar_ok_btn = 0x7f0202ba;
        public static final int skyblue_editpage_bg = 0x7f0202bb;
        public static final int skyblue_editpage_close = 0x7f0202bc;
        public static final int skyblue_editpage_divider = 0x7f0202bd;
        public static final int skyblue_editpage_image_bg = 0x7f0202be;
        public static final int skyblue_editpage_image_remove = 0x7f0202bf;
        public static final int skyblue_logo_youdao = 0x7f020310;
        public static final int skyblue_logo_youdao_checked = 0x7f020311;
        public static final int skyblue_logo_yixinmoments = 0x7f02030e;
        public static final int skyblue_logo_yixinmoments_checked = 0x7f02030f;
        public static final int skyblue_logo_yixin = 0x7f02030c;
        public static final int skyblue_logo_yixin_checked = 0x7f02030d;
        public static final int skyblue_logo_vkontakte = 0x7f020302;
        public static final int skyblue_logo_vkontakte_checked = 0x7f020303;
        public static final int skyblue_logo_twitter = 0x7f020300;
        public static final int skyblue_logo_twitter_checked = 0x7f020301;
        public static final int skyblue_logo_tumblr = 0x7f0202fe;
        public static final int skyblue_logo_tumblr_checked = 0x7f0202ff;
        public static final int skyblue_logo_tencentweibo = 0x7f0202fc;
        public static final int skyblue_logo_tencentweibo_checked = 0x7f0202fd;
        public static final int skyblue_logo_sohusuishenkan = 0x7f0202fa;
        public static final int skyblue_logo_sohusuishenkan_checked = 0x7f0202fb;
        public static final int skyblue_logo_sohumicroblog = 0x7f0202f8;
        public static final int skyblue_logo_sohumicroblog_checked = 0x7f0202f9;
        public static final int skyblue_logo_sinaweibo = 0x7f0202f6;
        public static final int skyblue_logo_sinaweibo_checked = 0x7f0202f7;
        public static final int skyblue_logo_shortmessage = 0x7f0202f4;
        public static final int skyblue_logo_shortmessage_checked = 0x7f0202f5;
        public static final int skyblue_logo_renren = 0x7f0202f2;
        public static final int skyblue_logo_renren_checked = 0x7f0202f3;
        public static final int skyblue_logo_qzone = 0x7f0202f0;
        public static final int skyblue_logo_qzone_checked = 0x7f0202f1;
        public static final int skyblue_logo_qq = 0x7f0202ee;
        public static final int skyblue_logo_qq_checked = 0x7f0202ef;
        public static final int skyblue_logo_pocket = 0x7f0202ec;
        public static final int skyblue_logo_pocket_checked = 0x7f0202ed;
        public static final int skyblue_logo_pinterest = 0x7f0202ea;
        public static final int skyblue_logo_pinterest_checked = 0x7f0202eb;
        public static final int skyblue_logo_neteasemicroblog = 0x7f0202e8;
        public static final int skyblue_logo_neteasemicroblog_checked = 0x7f0202e9;
        public static final int skyblue_logo_mingdao = 0x7f0202e6;
        public static final int skyblue_logo_mingdao_checked = 0x7f0202e7;
        public static final int skyblue_logo_linkedin = 0x7f0202e4;
        public static final int skyblue_logo_linkedin_checked = 0x7f0202e5;
        public static final int skyblue_logo_line = 0x7f0202e2;
        public static final int skyblue_logo_line_checked = 0x7f0202e3;
        public static final int skyblue_logo_laiwangmoments = 0x7f0202e0;
        public static final int skyblue_logo_laiwangmoments_checked = 0x7f0202e1;
        public static final int skyblue_logo_kakaotalk = 0x7f0202de;
        public static final int skyblue_logo_kakaotalk_checked = 0x7f0202df;
        public static final int skyblue_logo_kakaostory = 0x7f0202dc;
        public static final int skyblue_logo_kakaostory_checked = 0x7f0202dd;
        public static final int skyblue_logo_kaixin = 0x7f0202da;
        public static final int skyblue_logo_kaixin_checked = 0x7f0202db;
        public static final int skyblue_logo_instapaper = 0x7f0202d8;
        public static final int skyblue_logo_instapaper_checked = 0x7f0202d9;
        public static final int skyblue_logo_instagram = 0x7f0202d6;
        public static final int skyblue_logo_instagram_checked = 0x7f0202d7;
        public static final int skyblue_logo_googleplus = 0x7f0202d4;
        public static final int skyblue_logo_googleplus_checked = 0x7f0202d5;
        public static final int skyblue_logo_foursquare = 0x7f0202d2;
        public static final int skyblue_logo_foursquare_checked = 0x7f0202d3;
        public static final int skyblue_logo_flickr = 0x7f0202d0;
        public static final int skyblue_logo_flickr_checked = 0x7f0202d1;
        public static final int skyblue_logo_facebookmessenger = 0x7f0202ce;
        public static final int skyblue_logo_facebookmessenger_checked = 0x7f0202cf;
        public static final int skyblue_logo_facebook = 0x7f0202cc;
        public static final int skyblue_logo_facebook_checked = 0x7f0202cd;
        public static final int skyblue_logo_evernote = 0x7f0202ca;
        public static final int skyblue_logo_evernote_checked = 0x7f0202cb;
        public static final int skyblue_logo_email = 0x7f0202c8;
        public static final int skyblue_logo_email_checked = 0x7f0202c9;
        public static final int skyblue_logo_douban = 0x7f0202c4;
        public static final int skyblue_logo_douban_checked = 0x7f0202c5;
        public static final int skyblue_logo_dropbox = 0x7f0202c6;
        public static final int skyblue_logo_dropbox_checked = 0x7f0202c7;
        public static final int skyblue_logo_baidutieba = 0x7f0202c0;
        public static final int skyblue_logo_baidutieba_checked = 0x7f0202c1;
        public static final int skyblue_logo_bluetooth = 0x7f0202c2;
        public static final int skyblue_logo_bluetooth_checked = 0x7f0202c3;
        public static final int skyblue_logo_wechatfavorite = 0x7f020306;
        public static final int skyblue_logo_wechatfavorite_checked = 0x7f020307;
		public static final int skyblue_logo_wechatmoments = 0x7f020308;
        public static final int skyblue_logo_wechatmoments_checked = 0x7f020309;
        public static final int skyblue_logo_wechat = 0x7f020304;
        public static final int skyblue_logo_wechat_checked = 0x7f020305;
        
        public static final int skyblue_logo_whatsapp = 0x7f02030a;
        public static final int skyblue_logo_whatsapp_checked = 0x7f02030b;
        
        public static final int skyblue_platform_checked = 0x7f020312;
        public static final int skyblue_platform_checked_disabled = 0x7f020313;
        public static final int skyblue_platform_list_selector = 0x7f020316;
        public static final int skyblue_platform_list_item_selected = 0x7f020315;

        public static final int send_rarrow = 0x7f02029f;
        public static final int sticker_preview_floating_bg = 0x7f02034c;
        public static final int ssdk_logo = 0x7f02031b;
        public static final int recom_bg = 0x7f02027b;
        public static final int red_circle = 0x7f02027d;
        public static final int tab1_dialog = 0x7f020356;
        public static final int tab1_dialog_hover = 0x7f020357;
        public static final int tab2_dialog = 0x7f020358;
        public static final int tab2_dialog_hover = 0x7f020359;
        //sticker
        public static final int sticker_editbar_bg = 0x7f02032b;
        public static final int sticker_editbar_edit_bg = 0x7f02032c;
        public static final int sticker_emoji_backspace_normal = 0x7f02032d;
        public static final int sticker_emoji_backspace_pressed = 0x7f02032e;
        public static final int sticker_emoji_backspace_selector = 0x7f02032f;
        public static final int sticker_tab_emoji = 0x7f02034e;
        public static final int sticker_manage_delete_normal = 0x7f020332;
        public static final int sticker_manage_delete_pressed = 0x7f020333;
        public static final int sticker_manage_delete_selector = 0x7f020334;
        public static final int sticker_item_bg_pressed = 0x7f020330;
        public static final int sticker_item_bg_selector = 0x7f020331;
        public static final int sticker_detail_download_disabled = 0x7f020326;
        public static final int sticker_detail_download_normal = 0x7f020327;
        public static final int sticker_detail_download_pressed = 0x7f020328;
        public static final int sticker_detail_download_selector = 0x7f020329;
        public static final int sticker_more_download_button_selector = 0x7f02033c;
        public static final int sticker_more_downloaded = 0x7f020340;
        public static final int sticker_manage_order_finish_normal = 0x7f020335;
        public static final int sticker_manage_order_finish_pressed = 0x7f020336;
        public static final int sticker_manage_order_normal = 0x7f020337;
        public static final int sticker_manage_order_pressed = 0x7f020338;
        public static final int sticker_manage_orderbar_normal = 0x7f020339;
        public static final int sticker_manage_orderbar_pressed = 0x7f02033a;
        public static final int sticker_manage_orderbar_selector = 0x7f02033b;
        public static final int sticker_more_download_cell_bg = 0x7f02033d;
        public static final int sticker_more_download_normal = 0x7f02033e;
        public static final int sticker_more_download_pressed = 0x7f02033f;
        public static final int sticker_more_progressbar = 0x7f020341;
        public static final int sticker_nav_button_1order_selector = 0x7f020342;
        public static final int sticker_nav_button_back_normal = 0x7f020343;
        public static final int sticker_nav_button_back_pressed = 0x7f020344;
        public static final int sticker_nav_button_back_selector = 0x7f020345;
        public static final int sticker_nav_button_setting_normal = 0x7f020346;
        public static final int sticker_nav_button_setting_pressed = 0x7f020347;
        public static final int sticker_nav_button_setting_selector = 0x7f020348;
        public static final int sticker_open_btn_normal = 0x7f020349;
        public static final int sticker_open_btn_pressed = 0x7f02034a;
        public static final int sticker_open_btn_selector = 0x7f02034b;
        public static final int sticker_tab_bg = 0x7f02034d;
        public static final int sticker_tab_more = 0x7f02034f;
        public static final int sticker_tab_selected = 0x7f020350;
        public static final int sticker_title_bg = 0x7f020351;
        public static final int sticker_detail_preview_bg = 0x7f02032a;
        public static final int sticker_detail_banner_fb = 0x7f020324;
        public static final int sticker_detail_download_btn_text = 0x7f020325;
        public static final int menuitemshape = 0x7f020222;
        public static final int menuitemshape_default_select = 0x7f020223;
        //系统消息
        public static final int system_message = 0x7f020355;
        public static final int session = 0x7f0202a0;
        public static final int receive_rarrow = 0x7f020278;
        public static final int weixin_bg_on = 0x7f02037e;
        public static final int weixin_logo_bg = 0x7f02037f;
        public static final int weixin_logo_on = 0x7f020380;
        public static final int mention_learninglist_bg = 0x7f020221;
        public static final int play_list_view = 0x7f020261;
        public static final int more = 0x7f02023a;
        public static final int yellow_large = 0x7f020385;
        public static final int yellow_star = 0x7f020386;
        public static final int right_copy_bg = 0x7f02028f;
        public static final int progressbar_moreloading = 0x7f02026c;
        public static final int pull_down_arrow = 0x7f020276;
        public static final int xlistview_arrow = 0x7f020384;
        public static final int round_selector_checked = 0x7f020290;
        public static final int round_selector_normal = 0x7f020291;
        public static final int switch_off;
        public static final int switch_on;
        public static final int register_select_off;
        public static final int register_select_on;
        public static final int post_bg = 0x7f020265;
        public static final int title_bar_backgroud = 0x7f020362;
        public static final int title_shadow = 0x7f020364;
        public static final int title_back2 = 0x7f020361;
        public static final int title_spinner = 0x7f020365;
        public static final int title_spinner_down_arrow = 0x7f020366;
        public static final int title_spinner_text1 = 0x7f020367;
        public static final int white_important_line = 0x7f020383;
        public static final int mutil_chat_hover = 0x7f020242;
        public static final int start_chat_hover = 0x7f020323;
        public static final int pick_image = 0x7f02025d;
        public static final int text_indicator = 0x7f02035e;
        public final static int register1_off = 0x7f02027f;
        public final static int register1_on = 0x7f020280;
        public final static int register2_off = 0x7f020281;
        public final static int register2_on = 0x7f020282;
        public final static int register3_off = 0x7f020283;
        public final static int register3_on = 0x7f020284;
        public final static int pic_list_selector = 0x7f02038a;
        public final static int pic_list_white = 0x7f020389;
        public static final int message_point = 0x7f02022a;
        //音量
        public static final int novoice = 0x7f02024d;

        public static final int waiting = 0x7f02037d;
        public static final int task_add_bg_border = 0x7f02035b;
        public static final int task_icon =  0x7f02035c;
        public static final int title_bg =  0x7f020363;

        public static final int reply_normal = 0x7f02028a;
        public static final int reply_dowm = 0x7f020289;

        public static final int message_default = 0x7f020225;
        public static final int message_ico_gray = 0x7f020227;
        public static final int mm_btn_black_normal = 0x7f02022c;
        public static final int mm_btn_black_pressed = 0x7f02022d;
        public static final int mm_btn_grey_disable = 0x7f02022e;
        public static final int mm_title_act_btn = 0x7f02022f;
        public static final int mm_title_act_btn_disable = 0x7f020230;
        public static final int mm_title_act_btn_focused = 0x7f020231;
        public static final int mm_title_act_btn_normal = 0x7f020232;
        public static final int mm_title_act_btn_pressed = 0x7f020233;
        public static final int mm_title_btn_focused = 0x7f020234;
        public static final int mm_title_btn_normal = 0x7f020235;
        public static final int mm_title_btn_pressed = 0x7f020236;
        public static final int mm_title_btn_right = 0x7f020237;
        public static final int more_item_bg6 = 0x7f02023f;
        public static final int nav_turn_via_1 = 0x7f020245;
        public static final int near_group = 0x7f020246;
        public static final int new_group_off = 0x7f020248;
        public static final int new_group_on = 0x7f020249;
        public static final int phone_img = 0x7f020256;
        public static final int pic_choose_check = 0x7f020258;
        public static final int pic_choose_list_item_bg = 0x7f020259;
        public static final int pic_choose_priview = 0x7f02025a;
        public static final int pic_choose_radio = 0x7f02025c;
        public static final int pin = 0x7f02025f;
        public static final int plane_icon = 0x7f020260;
        public static final int popup = 0x7f020264;
        public static final int pro_logo = 0x7f020269;
        public static final int pro_logo_hover = 0x7f02026a;
        public static final int register_btn = 0x7f020285;
        public static final int register_yanzhengma = 0x7f020288;
        public static final int reset_head_icon = 0x7f02028b;
        public static final int reset_head_icon2 = 0x7f02028c;
        public static final int reset_person_icon = 0x7f02028d;
        public static final int return_bg = 0x7f02028e;
        public static final int sc_publish_spinner = 0x7f020292;
        public static final int search_box = 0x7f020293;
        public static final int search_clear_normal = 0x7f020294;
        public static final int search_clear_pressed = 0x7f020295;
        public static final int select_new_gr;
        public static final int selecter_selected_icon = 0x7f020298;
        public static final int send_ico = 0x7f02029c;
        public static final int send_image_ico = 0x7f02029d;
        public static final int sex_man = 0x7f0202a8;
        public static final int sex_women = 0x7f0202a9;
        public static final int shareoff1 = 0x7f0202aa;
        public static final int shareoff2 = 0x7f0202ab;
        public static final int shareoff3 = 0x7f0202ac;
        public static final int shareoff4 = 0x7f0202ad;
        public static final int shareon = 0x7f0202ae;
        public static final int shareon1 = 0x7f0202af;
        public static final int shareon2 = 0x7f0202b0;
        public static final int shareon3 = 0x7f0202b1;
        public static final int shareon4 = 0x7f0202b2;
        public static final int sms = 0x7f020317;
        public static final int spit_bg = 0x7f020318;
        public static final int ssdk_auth_title_back = 0x7f020319;
        public static final int ssdk_back_arr = 0x7f02031a;
        public static final int ssdk_oks_yaoyiyao = 0x7f02031e;
        public static final int tab_text = 0x7f02035a;
        public static final int title_back = 0x7f020360;
        public static final int toast_actionsheet_bottom_normal = 0x7f020369;
        public static final int toast_actionsheet_bottom_pressed = 0x7f02036a;
        public static final int toast_actionsheet_middle_normal = 0x7f02036b;
        public static final int toast_actionsheet_middle_pressed = 0x7f02036c;
        public static final int toast_actionsheet_single_normal = 0x7f02036d;
        public static final int toast_actionsheet_single_pressed = 0x7f02036e;
        public static final int toast_actionsheet_top_normal = 0x7f02036f;
        public static final int toast_actionsheet_top_pressed = 0x7f020370;
        public static final int toast_alert_bg = 0x7f020371;
        public static final int toast_alert_btn_left_pressed = 0x7f020372;
        public static final int toast_alert_btn_right_pressed = 0x7f020373;
        public static final int toast_alert_btn_single_pressed = 0x7f020374;
        public static final int toast_trans_bg = 0x7f020375;
        public static final int topic_bg = 0x7f020378;
        public static final int unread_bg = 0x7f020379;
        public static final int update_bg = 0x7f02037a;
        public static final int video_ico = 0x7f02037b;
        public static final int wheel_bg = 0x7f020381;
        public static final int wheel_val = 0x7f020382;
    }
}
