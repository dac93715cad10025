package cn.com.do1.zxjy;

public final class R {
	public static final class anim {
		public static final int actionsheet_dialog_in=0x7f040000;
		public static final int actionsheet_dialog_out=0x7f040001;
		public static final int activity_close=0x7f040002;
		public static final int activity_open=0x7f040003;
		public static final int activity_pause=0x7f040004;
		public static final int dialog_enter=0x7f040005;
		public static final int dialog_exit=0x7f040006;
		public static final int fade_in_center=0x7f040007;
		public static final int fade_out_center=0x7f040008;
		public static final int head_in=0x7f040009;
		public static final int head_out=0x7f04000a;
		public static final int menu_in=0x7f04000b;
		public static final int menu_out=0x7f04000c;
		public static final int push_bottom_in=0x7f04000d;
		public static final int push_bottom_out=0x7f04000e;
		public static final int push_left_in=0x7f04000f;
		public static final int push_left_out=0x7f040010;
		public static final int push_right_in=0x7f040011;
		public static final int push_right_out=0x7f040012;
		public static final int push_top_in=0x7f040013;
		public static final int push_top_out=0x7f040014;
		public static final int shake=0x7f040015;
		public static final int slide_in_bottom=0x7f040016;
		public static final int slide_in_top=0x7f040017;
		public static final int slide_left_in=0x7f040018;
		public static final int slide_left_out=0x7f040019;
		public static final int slide_out_bottom=0x7f04001a;
		public static final int slide_out_top=0x7f04001b;
		public static final int slide_right_in=0x7f04001c;
		public static final int slide_right_out=0x7f04001d;
		public static final int wap_loading_anim=0x7f04001e;
	}
    public static final class array {
        public static final int provinces=0x7f080000;
        public static final int areas=0x7f080002;
        public static final int citys=0x7f080001;
        public static final int grade_spinners_math = 0x7f080003;
        public static final int grade_spinners_physics = 0x7f080004;
        public static final int grade_spinners_chemistry = 0x7f080005;
        public static final int date = 0x7f080007;
        public static final int grade_spinners = 0x7f080006;
        public static final int cities = 0x7f080008;
        public static final int uploads = 0x7f080009;
    }
    public static final class attr {
        public static final int acalcheight = 0x7f010008;
        public static final int aheight = 0x7f010007;
        public static final int aspect = 0x7f010005;
        public static final int awidth = 0x7f010006;
        public static final int bg = 0x7f010002;
        public static final int border_color = 0x7f010001;
        public static final int border_width = 0x7f010000;
        public static final int centered = 0x7f01001c;
        public static final int click_remove_id = 0x7f010019;
        public static final int collapsed_height = 0x7f010009;
        public static final int drag_enabled = 0x7f010013;
        public static final int drag_handle_id = 0x7f010017;
        public static final int drag_scroll_start = 0x7f01000a;
        public static final int drag_start_mode = 0x7f010016;
        public static final int drop_animation_duration = 0x7f010012;
        public static final int fillColor = 0x7f010020;
        public static final int fling_handle_id = 0x7f010018;
        public static final int float_alpha = 0x7f01000f;
        public static final int float_background_color = 0x7f01000c;
        public static final int isEnable = 0x7f01002f;
        public static final int itemNumber = 0x7f01002b;
        public static final int lineColor = 0x7f01002c;
        public static final int maskHight = 0x7f01002d;
        public static final int max_drag_scroll_speed = 0x7f01000b;
        public static final int noEmpty = 0x7f01002e;
        public static final int normalTextColor = 0x7f010026;
        public static final int normalTextSize = 0x7f010027;
        public static final int pageColor = 0x7f010021;
        public static final int radius = 0x7f010022;
        public static final int remove_animation_duration = 0x7f010011;
        public static final int remove_enabled = 0x7f010015;
        public static final int remove_mode = 0x7f01000d;
        public static final int right_width = 0x7f010025;
        public static final int rotate = 0x7f010003;
        public static final int selecredTextColor = 0x7f010028;
        public static final int selecredTextSize = 0x7f010029;
        public static final int selectedColor = 0x7f01001d;
        public static final int slide_shuffle_speed = 0x7f010010;
        public static final int snap = 0x7f010023;
        public static final int sort_enabled = 0x7f010014;
        public static final int src = 0x7f010004;
        public static final int strokeColor = 0x7f010024;
        public static final int strokeWidth = 0x7f01001e;
        public static final int track_drag_sort = 0x7f01000e;
        public static final int unitHight = 0x7f01002a;
        public static final int unselectedColor = 0x7f01001f;
        public static final int use_default_controller = 0x7f01001a;
        public static final int vpiCirclePageIndicatorStyle = 0x7f01001b;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f0d0000;
        public static final int default_circle_indicator_snap = 0x7f0d0001;
    }
    public static final class color {
        public static final int EmoticonInputViewBg=0x7f09003c;
        public static final int EmoticonInputViewItemBg=0x7f09003d;

        public static final int EmoticonInputViewItemText=0x7f09003e;
        public static final int EmoticonSettingsBg=0x7f09003f;
        public static final int actionsheet_blue = 0x7f090036;
        public static final int actionsheet_gray = 0x7f090038;
        public static final int actionsheet_red = 0x7f090037;
        public static final int alertdialog_line = 0x7f090035;
        public static final int app_title = 0x7f090031;
        public static final int audio_bg_color = 0x7f09000d;
        public static final int b5b5b5 = 0x7f090034;
        public static final int bg_click_color = 0x7f090010;
        public static final int bg_color = 0x7f09000f;
        public static final int bgcolor = 0x7f090042;
        public static final int black = 0x7f090004;
        public static final int black_overlay = 0x7f090064;
        public static final int blue = 0x7f09000a;
        public static final int c8c8c8 = 0x7f090033;
        public static final int caution_personcount = 0x7f090049;
        public static final int chat_app_bg = 0x7f090063;
        public static final int check_work_item_text_chu = 0x7f09002e;
        public static final int check_work_item_text_jia = 0x7f09002d;
        public static final int check_work_item_text_ru = 0x7f09002c;
        public static final int circle_1 = 0x7f09004b;
        public static final int circle_2 = 0x7f09004c;
        public static final int claret = 0x7f090021;
        public static final int class_hostory_bottom = 0x7f09002f;
        public static final int click_color = 0x7f090013;
        public static final int content_background = 0x7f090018;
        public static final int copyright_color = 0x7f090012;
        public static final int darkblue = 0x7f09000c;
        public static final int darkgray = 0x7f090007;
        public static final int default_circle_indicator_fill_color = 0x7f090039;
        public static final int default_circle_indicator_page_color = 0x7f09003a;
        public static final int default_circle_indicator_stroke_color = 0x7f09003b;
        public static final int default_text_color = 0x7f090065;
        public static final int dialogue_backgroud = 0x7f09000b;
        public static final int dimgray = 0x7f09001c;
        public static final int dimgrey = 0x7f09001d;
        public static final int divider_color = 0x7f09000e;
        public static final int drak_grey = 0x7f09004a;
        public static final int fff8f0 = 0x7f090032;
        public static final int folder_text_color = 0x7f090066;
        public static final int game_finish_expect = 0x7f090022;
        public static final int garrow = 0x7f090019;
        public static final int global_bg = 0x7f090061;
        public static final int gray = 0x7f090003;
        public static final int gray_dark = 0x7f090043;
        public static final int green = 0x7f090000;
        public static final int head_menu = 0x7f090045;
        public static final int hint_color = 0x7f090009;
        public static final int index_icon = 0x7f09004e;
        public static final int item = 0x7f090052;
        public static final int ivory = 0x7f090015;
        public static final int jifenpaiming_bg1 = 0x7f090047;
        public static final int jifenpaiming_bg2 = 0x7f090048;
        public static final int lett_gray = 0x7f090040;
        public static final int lightgray = 0x7f090005;
        public static final int lightlightgray = 0x7f090006;
        public static final int lightred = 0x7f090020;
        public static final int lightyellow = 0x7f09001e;
        public static final int line = 0x7f090062;
        public static final int list_line = 0x7f090056;
        public static final int list_view_bg_color = 0x7f090041;
        public static final int login_green = 0x7f090016;
        public static final int lucid = 0x7f090008;
        public static final int nav_shadow_color = 0x7f090011;
        public static final int nei_n = 0x7f090050;
        public static final int nei_y = 0x7f09004f;
        public static final int page_backgound = 0x7f090023;
        public static final int person_info_edit_bg = 0x7f090046;
        public static final int pink = 0x7f090044;
        public static final int possible_result_points = 0x7f090055;
        public static final int red = 0x7f090014;
        public static final int result_view = 0x7f090053;
        public static final int royalblue = 0x7f09001b;
        public static final int session_detail_item_bg = 0x7f09002b;
        public static final int session_title_bg = 0x7f090029;
        public static final int session_title_text_bg = 0x7f09002a;
        public static final int subject_title_text_bg = 0x7f090028;
        public static final int title_bar_bg = 0x7f090024;
        public static final int translucence = 0x7f09001a;
        public static final int transparent = 0x7f090002;
        public static final int transparent_background = 0x7f090017;
        public static final int viewfinder_mask = 0x7f090054;
        public static final int wai = 0x7f090051;
        public static final int white = 0x7f090001;
        public static final int xnull = 0x7f09004d;
        public static final int yellow = 0x7f09001f;
        public static final int green_1 = 0x7f09005b;
        public static final int blue_2 = 0x7f09005f;
        public static final int blue_3 = 0x7f090060;
        public static final int black_5 = 0x7f09005c;
        public static final int black_6 = 0x7f09005d;
        public static final int black_4 = 0x7f09005a;
        public static final int blue_1 = 0x7f09005e;
        public static final int black_3 = 0x7f090059;
        public static final int black_2 = 0x7f090058;
        public static final int black_1 = 0x7f090057;
        public static final int blue_login_button = 0x7f090030;
        public static final int blue_text_bg = 0x7f090027;
        public static final int buttom_bar_bg = 0x7f090025;
        public static final int buttom_bar_select_bg = 0x7f090026;
    }
	public static final class dimen {
	    public static final int activity_horizonta_margin=0x7f0a00de;
	    public static final int activity_horizontal_margin=0x7f0a0006;
	    public static final int activity_vertical_margin=0x7f0a0007;
	    public static final int default_center_margin=0x7f0a00df;
	    public static final int folder_cover_size=0x7f0a00e2;
	    public static final int image_size=0x7f0a00e0;
	    public static final int space_size=0x7f0a00e1;
	    public static final int txt_app_title=0x7f0a0000;
        public static final int font_size_10=0x7f0a0001;
        public static final int font_size_12=0x7f0a0002;
        public static final int font_size_14=0x7f0a0003;
        public static final int font_size_16=0x7f0a0004;
        public static final int font_size_18=0x7f0a0005;
        public static final int left_margin=0x7f0a000e;
        public static final int list_text_size_18=0x7f0a000f;
        public static final int login_layout_marginTop_value=0x7f0a0008;
        public static final int top_bar_height=0x7f0a000a;
        public static final int bottom_tab_padding_drawable=0x7f0a000b;
        public static final int bottom_tab_padding_up=0x7f0a000c;
        public static final int text_size_20=0x7f0a0010;
        public static final int body_progressbar_width=0x7f0a0011;
        public static final int btn_text_size=0x7f0a0009;
        public static final int right_margin=0x7f0a000d;
        public static final int default_circle_indicator_radius=0x7f0a00cc;
        public static final int default_circle_indicator_stroke_width=0x7f0a00cd;
        public static final int dp_1=0x7f0a00d4;
        public static final int dp1=0x7f0a00d5;
        
        public static final int dp2=0x7f0a00d6;
        public static final int dp3=0x7f0a00d7;
        public static final int dp4=0x7f0a0012;
        public static final int dp5=0x7f0a00d8;
        public static final int dp6=0x7f0a0013;
        public static final int dp7=0x7f0a00d9;
        public static final int dp8=0x7f0a0014;
        public static final int dp9=0x7f0a00da;
        public static final int dp10=0x7f0a0015;
        public static final int dp12=0x7f0a0016;
        public static final int dp14=0x7f0a0017;
        public static final int dp15=0x7f0a00db;
        public static final int dp16=0x7f0a0018;
        public static final int dp18=0x7f0a0019;
        public static final int dp19=0x7f0a00dc;
        public static final int dp20=0x7f0a001a;
        public static final int dp22=0x7f0a001b;
        public static final int dp24=0x7f0a001c;
        public static final int dp26=0x7f0a001d;
        public static final int dp28=0x7f0a001e;
        public static final int dp30=0x7f0a001f;
        public static final int dp32=0x7f0a0020;
        public static final int dp34=0x7f0a0021;
        public static final int dp36=0x7f0a0022;
        public static final int dp38=0x7f0a0023;
        public static final int dp40=0x7f0a0024;
        public static final int dp42=0x7f0a0025;
        public static final int dp44=0x7f0a0026;
        public static final int dp46=0x7f0a0027;
        public static final int dp48=0x7f0a0028;
        public static final int dp50=0x7f0a0029;
        public static final int dp52=0x7f0a002a;
        public static final int dp54=0x7f0a002b;
        public static final int sp50=0x7f0a00bc;
        public static final int dp56=0x7f0a002c;
        public static final int dp55=0x7f0a00dd;
        public static final int dp58=0x7f0a002d;
        public static final int sp60=0x7f0a00c1;
        public static final int dp60=0x7f0a002e;
        public static final int dp62=0x7f0a002f;
        public static final int dp64=0x7f0a0030;
        public static final int dp66=0x7f0a0031;
        public static final int dp68=0x7f0a0032;
        public static final int dp70=0x7f0a0033;
        public static final int dp72=0x7f0a0034;
        public static final int dp74=0x7f0a0035;
        public static final int dp76=0x7f0a0036;
        public static final int dp78=0x7f0a0037;
        public static final int dp80=0x7f0a0038;
        public static final int dp82=0x7f0a0039;
        public static final int dp84=0x7f0a003a;
        public static final int dp86=0x7f0a003b;
        public static final int dp88=0x7f0a003c;
        public static final int dp90=0x7f0a003d;
        public static final int dp92=0x7f0a003e;
        public static final int dp94=0x7f0a003f;
        public static final int dp96=0x7f0a0040;
        public static final int dp98=0x7f0a0041;
        public static final int dp100=0x7f0a0042;
        public static final int dp102=0x7f0a0043;
        public static final int dp104=0x7f0a0044;
        public static final int dp106=0x7f0a0045;
        public static final int dp108=0x7f0a0046;
        public static final int dp110=0x7f0a0047;
        public static final int dp112=0x7f0a0048;
        public static final int dp114=0x7f0a0049;
        public static final int dp116=0x7f0a004a;
        public static final int dp118=0x7f0a004b;
        public static final int dp120=0x7f0a004c;
        public static final int dp122=0x7f0a004d;
        public static final int dp124=0x7f0a004e;
        public static final int dp126=0x7f0a004f;
        public static final int dp128=0x7f0a0050;
        public static final int dp130=0x7f0a0051;
        public static final int dp132=0x7f0a0052;
        public static final int dp134=0x7f0a0053;
        public static final int dp136=0x7f0a0054;
        public static final int dp138=0x7f0a0055;
        public static final int dp140=0x7f0a0056;
        public static final int dp142=0x7f0a0057;
        public static final int sp16=0x7f0a00ab;
        public static final int sp12=0x7f0a00a9;
        public static final int sp9=0x7f0a00ce;
        public static final int sp15=0x7f0a00d1;
        public static final int sp11=0x7f0a00cf;
        public static final int sp13=0x7f0a00d0;
        public static final int sp25=0x7f0a00d3;
        public static final int sp17=0x7f0a00d2;
        public static final int sp8=0x7f0a00a7;
        public static final int dp144=0x7f0a0058;
        public static final int dp146=0x7f0a0059;
        public static final int dp148=0x7f0a005a;
        public static final int dp150=0x7f0a005b;
        public static final int dp152=0x7f0a005c;
        public static final int dp154=0x7f0a005d;
        public static final int dp156=0x7f0a005e;
        public static final int dp158=0x7f0a005f;
        public static final int dp160=0x7f0a0060;
        public static final int dp162=0x7f0a0061;
        public static final int dp164=0x7f0a0062;
        public static final int dp166=0x7f0a0063;
        public static final int dp168=0x7f0a0064;
        public static final int dp170=0x7f0a0065;
        public static final int dp172=0x7f0a0066;
        public static final int dp174=0x7f0a0067;
        public static final int dp176=0x7f0a0068;
        public static final int dp178=0x7f0a0069;
        public static final int dp180=0x7f0a006a;
        public static final int dp182=0x7f0a006b;
        public static final int dp184=0x7f0a006c;
        public static final int dp186=0x7f0a006d;
        public static final int dp188=0x7f0a006e;
        public static final int dp190=0x7f0a006f;
        public static final int dp192=0x7f0a0070;
        public static final int dp194=0x7f0a0071;
        public static final int dp196=0x7f0a0072;
        public static final int dp198=0x7f0a0073;
        public static final int dp200=0x7f0a0074;
        public static final int dp202=0x7f0a0075;
        public static final int dp204=0x7f0a0076;
        public static final int dp206=0x7f0a0077;
        public static final int dp208=0x7f0a0078;
        public static final int dp210=0x7f0a0079;
        public static final int dp212=0x7f0a007a;
        public static final int dp214=0x7f0a007b;
        public static final int dp216=0x7f0a007c;
        public static final int dp218=0x7f0a007d;
        public static final int dp220=0x7f0a007e;
        public static final int dp222=0x7f0a007f;
        public static final int dp224=0x7f0a0080;
        public static final int dp226=0x7f0a0081;
        public static final int dp228=0x7f0a0082;
        public static final int dp230=0x7f0a0083;
        public static final int dp232=0x7f0a0084;
        public static final int dp234=0x7f0a0085;
        public static final int dp236=0x7f0a0086;
        public static final int dp238=0x7f0a0087;
        public static final int dp240=0x7f0a0088;
        public static final int dp242=0x7f0a0089;
        public static final int dp244=0x7f0a008a;
        public static final int dp246=0x7f0a008b;
        public static final int dp248=0x7f0a008c;
        public static final int dp250=0x7f0a008d;
        public static final int dp252=0x7f0a008e;
        public static final int dp254=0x7f0a008f;
        public static final int dp256=0x7f0a0090;
        public static final int dp258=0x7f0a0091;
        public static final int dp260=0x7f0a0092;
        public static final int dp262=0x7f0a0093;
        public static final int dp264=0x7f0a0094;
        public static final int dp266=0x7f0a0095;
        public static final int dp268=0x7f0a0096;
        public static final int dp270=0x7f0a0097;
        public static final int dp272=0x7f0a0098;
        public static final int dp274=0x7f0a0099;
        public static final int dp276=0x7f0a009a;
        public static final int dp278=0x7f0a009b;
        public static final int dp280=0x7f0a009c;
        public static final int dp282=0x7f0a009d;
        public static final int dp284=0x7f0a009e;
        public static final int dp286=0x7f0a009f;
        public static final int dp288=0x7f0a00a0;
        public static final int dp290=0x7f0a00a1;
        public static final int dp292=0x7f0a00a2;
        public static final int dp294=0x7f0a00a3;
        public static final int dp296=0x7f0a00a4;
        public static final int dp298=0x7f0a00a5;
        public static final int dp300=0x7f0a00a6;
        public static final int sp10=0x7f0a00a8;
        public static final int sp14=0x7f0a00aa;
        public static final int sp18=0x7f0a00ac;
        public static final int sp20=0x7f0a00ad;
        public static final int sp22=0x7f0a00ae;
        public static final int sp24=0x7f0a00af;
        public static final int sp26=0x7f0a00b0;
        public static final int sp28=0x7f0a00b1;
        public static final int sp30=0x7f0a00b2;
        public static final int sp32=0x7f0a00b3;
        public static final int sp34=0x7f0a00b4;
        public static final int sp36=0x7f0a00b5;
        public static final int sp38=0x7f0a00b6;
        public static final int sp40=0x7f0a00b7;
        public static final int sp42=0x7f0a00b8;
        public static final int sp44=0x7f0a00b9;
        public static final int sp46=0x7f0a00ba;
        public static final int sp48=0x7f0a00bb;
        public static final int sp52=0x7f0a00bd;
        public static final int sp54=0x7f0a00be;
        public static final int sp56=0x7f0a00bf;
        public static final int sp58=0x7f0a00c0;
        public static final int sp62=0x7f0a00c2;
        public static final int sp64=0x7f0a00c3;
        public static final int sp66=0x7f0a00c4;
        public static final int sp68=0x7f0a00c5;
        public static final int sp70=0x7f0a00c6;
        public static final int sp72=0x7f0a00c7;
        public static final int sp74=0x7f0a00c8;
        public static final int sp76=0x7f0a00c9;
        public static final int sp78=0x7f0a00ca;
        public static final int sp80=0x7f0a00cb;
	}
    public static final class drawable {
        public static final int about_content_background=0x7f020000;
        public static final int accept=0x7f020001;
        public static final int account_icon=0x7f020002;
        public static final int account_listview_empty_null_bg=0x7f020003;
        public static final int action_btn=0x7f020004;
        public static final int action_sheet_base_9=0x7f020005;
        public static final int action_sheet_button_cancel_click=0x7f020006;
        public static final int action_sheet_button_cancel_normal=0x7f020007;
        public static final int action_sheet_button_confirm_click=0x7f020008;
        public static final int action_sheet_button_confirm_normal=0x7f020009;
        public static final int action_sheet_button_delete_click=0x7f02000a;
        public static final int action_sheet_button_delete_normal=0x7f02000b;
        public static final int action_sheet_button_replace_click=0x7f02000c;
        public static final int action_sheet_button_replace_normal=0x7f02000d;
        public static final int actionsheet_bottom_selector=0x7f02000e;
        public static final int actionsheet_middle_selector=0x7f02000f;
        public static final int actionsheet_single_selector=0x7f020010;
        public static final int actionsheet_top_selector=0x7f020011;
        public static final int activity_class_assist=0x7f020012;
        public static final int activity_classroom=0x7f020013;
        public static final int activity_exchange_class=0x7f020014;
        public static final int activity_login_regin_bg=0x7f020015;
        public static final int activity_message=0x7f020016;
        public static final int activity_more=0x7f020017;
        public static final int activity_onetoone=0x7f020018;
        public static final int activity_spilt=0x7f020019;
        public static final int activity_subject=0x7f02001a;
        public static final int activity_teacher_post=0x7f02001b;
        public static final int add=0x7f02001c;
        public static final int add_hover=0x7f02001d;
        public static final int add_person=0x7f02001e;
        public static final int admin=0x7f020020;
        public static final int addto_checkbox=0x7f02001f;
        public static final int alertdialog_left_selector=0x7f020021;
        public static final int alertdialog_right_selector=0x7f020022;
        public static final int alertdialog_single_selector=0x7f020023;
        public static final int all_topic_person=0x7f020024;
        public static final int all_topic_person2=0x7f020025;
        public static final int all_topic_person3=0x7f020026;
        public static final int amex=0x7f020027;
        public static final int amp_land_1=0x7f020028;
        public static final int amp_land_10=0x7f020029;
        public static final int amp_land_11=0x7f02002a;
        public static final int amp_land_12=0x7f02002b;
        public static final int amp_land_2=0x7f02002c;
        public static final int amp_land_3=0x7f02002d;
        public static final int amp_land_4=0x7f02002e;
        public static final int amp_land_5=0x7f02002f;
        public static final int amp_land_6=0x7f020030;
        public static final int amp_land_7=0x7f020031;
        public static final int amp_land_8=0x7f020032;
        public static final int amp_land_9=0x7f020033;
        public static final int app_logo_new=0x7f020034;
        public static final int app_logo_new_t=0x7f020035;
        public static final int app_title_bg=0x7f020036;
        public static final int apply_gou=0x7f020037;
        public static final int arrow = 0x7f020038;
        public static final int arrow_gray = 0x7f020039;
        public static final int arrow_gray_yellor = 0x7f02003a;
        public static final int arrow_right = 0x7f02003b;
        public static final int arrow_right2 = 0x7f02003c;
        public static final int asv = 0x7f02003d;
        public static final int asy = 0x7f02003e;
        public static final int auth_follow_cb_chd = 0x7f02003f;
        public static final int auth_follow_cb_unc = 0x7f020040;
        public static final int auth_title_back = 0x7f020041;
        public static final int avatar_dotline_bg = 0x7f020042;
        public static final int back = 0x7f020043;
        public static final int back_hover = 0x7f020044;
        public static final int banner = 0x7f020045;
        public static final int basic_message = 0x7f020046;
        public static final int bg_border3 = 0x7f020047;
        public static final int bg_btn2 = 0x7f020048;
        public static final int bg_btn2_on = 0x7f020049;
        public static final int bg_circle = 0x7f02004a;
        public static final int bg_dialog = 0x7f02004b;
        public static final int bg_gv = 0x7f02004c;
        public static final int bg_item = 0x7f02004d;
        public static final int blue_btn_bg = 0x7f02004e;
        public static final int blue_point = 0x7f02004f;
        public static final int broad = 0x7f020050;
        public static final int bt_inquirer_keyboard = 0x7f020051;
        public static final int bt_inquirer_press_speak = 0x7f020052;
        public static final int bt_inquirer_voice = 0x7f020053;
        public static final int btn_add = 0x7f020054;
        public static final int btn_add_friend = 0x7f020055;
        public static final int btn_back1 = 0x7f020059;
        public static final int btn_back3 = 0x7f02005a;
        public static final int btn_back_nor = 0x7f02005b;
        public static final int btn_blue2 = 0x7f02005d;
        public static final int btn_border = 0x7f02005e;
        public static final int btn_bottom1 = 0x7f02005f;
        public static final int btn_bottom2 = 0x7f020060;
        public static final int btn_bottom3 = 0x7f020061;
        public static final int btn_bottom4 = 0x7f020062;
        public static final int btn_commo_border_click = 0x7f020063;
        public static final int btn_contact_head2 = 0x7f020064;
        public static final int btn_contacts_add = 0x7f020065;
        public static final int btn_dialog_close = 0x7f020066;
        public static final int btn_dialog_gray = 0x7f020067;
        public static final int btn_get_validate_code = 0x7f020068;
        public static final int btn_gray = 0x7f020069;
        public static final int btn_green3 = 0x7f02006b;
        public static final int btn_grogaram = 0x7f02006c;
        public static final int btn_guide_pass_selector = 0x7f02006d;
        public static final int btn_had_add = 0x7f02006e;
        public static final int btn_headmaster = 0x7f02006f;
        public static final int btn_index_add = 0x7f020070;
        public static final int btn_index_item_bg = 0x7f020071;
        public static final int btn_index_item_bg_zd = 0x7f020072;
        public static final int btn_index_now_login = 0x7f020073;
        public static final int btn_list_item_bg = 0x7f020074;
        public static final int btn_mng_info = 0x7f020075;
        public static final int btn_mutil_chat_image = 0x7f020076;
        public static final int btn_ok_bg = 0x7f020077;
        public static final int btn_phone_bg = 0x7f020078;
        public static final int btn_plus3 = 0x7f020079;
        public static final int btn_pro_logo = 0x7f02007a;
        public static final int btn_progaram_bg = 0x7f02007b;
        public static final int btn_reply = 0x7f02007c;
        public static final int btn_right = 0x7f02007d;
        public static final int btn_right1 = 0x7f02007e;
        public static final int btn_set = 0x7f020080;
        public static final int btn_set_group = 0x7f020081;
        public static final int btn_setting_submit = 0x7f020082;
        public static final int btn_share = 0x7f020083;
        public static final int btn_show_child_report_selector = 0x7f020084;
        public static final int btn_start_chat = 0x7f020085;
        public static final int btn_start_more = 0x7f020086;
        public static final int btn_style_one_focused = 0x7f020087;
        public static final int btn_style_one_normal = 0x7f020088;
        public static final int btn_style_one_pressed = 0x7f020089;
        public static final int btn_submit = 0x7f02008a;
        public static final int btn_submit_on = 0x7f02008b;
        public static final int btn_tab1_dialog = 0x7f02008c;
        public static final int btn_tab2_dialog = 0x7f02008d;
        public static final int btn_unuse = 0x7f02008f;
        public static final int btn_yellow = 0x7f020091;
        public static final int button_blue_bg_1 = 0x7f020092;
        public static final int button_blue_bg_2 = 0x7f020093;
        public static final int card_bg = 0x7f020094;
        public static final int change_text = 0x7f020095;
        public static final int chat2_private = 0x7f020096;
        public static final int chat_add_photo = 0x7f020097;
        public static final int chat_app_bg = 0x7f020390;
        public static final int chat_app_face = 0x7f020098;
        public static final int chat_app_face_hover = 0x7f020099;
        public static final int chat_app_face_selctor = 0x7f02009a;
        public static final int chat_app_sms = 0x7f02009b;
        public static final int chat_bg = 0x7f020391;
        public static final int chat_input = 0x7f02009c;
        public static final int chat_item_bg = 0x7f02009d;
        public static final int chat_item_bg2 = 0x7f02009e;
        public static final int chat_line = 0x7f02009f;
        public static final int chat_maby_add = 0x7f0200a0;
        public static final int chat_photo = 0x7f0200a1;
        public static final int chat_photo_hover = 0x7f0200a2;
        public static final int chat_price = 0x7f0200a3;
        public static final int chat_price_hover = 0x7f0200a4;
        public static final int chat_price_selector = 0x7f0200a5;
        public static final int chat_return = 0x7f0200a6;
        public static final int chat_sms = 0x7f0200a9;
        public static final int chat_sms_hover = 0x7f0200aa;
        public static final int chatfrom_bg = 0x7f0200ab;
        public static final int chatfrom_bg_focused = 0x7f0200ac;
        public static final int chatfrom_bg_normal = 0x7f0200ad;
        public static final int chatfrom_bg_pressed = 0x7f0200ae;
        public static final int chatto2_voice_playing = 0x7f0200af;
        public static final int chatto2_voice_playing_f1 = 0x7f0200b0;
        public static final int chatto2_voice_playing_f2 = 0x7f0200b1;
        public static final int chatto2_voice_playing_f3 = 0x7f0200b2;
        public static final int chatto_bg = 0x7f0200b3;
        public static final int chatto_bg_focused = 0x7f0200b4;
        public static final int chatto_bg_normal = 0x7f0200b5;
        public static final int chatto_bg_pressed = 0x7f0200b6;
        public static final int chatto_voice_playing = 0x7f0200b7;
        public static final int chatto_voice_playing_f1 = 0x7f0200b8;
        public static final int chatto_voice_playing_f2 = 0x7f0200b9;
        public static final int chatto_voice_playing_f3 = 0x7f0200ba;
        public static final int check_false = 0x7f0200bb;
        public static final int check_more = 0x7f0200bc;
        public static final int check_more_hover = 0x7f0200bd;
        public static final int check_true = 0x7f0200be;
        public static final int check_work = 0x7f0200bf;
        public static final int checkbox_selector = 0x7f0200c0;
        public static final int class_history_date_selector = 0x7f0200c1;
        public static final int classic_platform_corners_bg = 0x7f0200c2;
        public static final int clear = 0x7f0200c3;
        public static final int clear_location = 0x7f0200c4;
        public static final int close = 0x7f0200c5;
        public static final int close_hover = 0x7f0200c6;
        public static final int collapse = 0x7f0200c7;
        public static final int com_ttshrk_view_scroll_picker_background = 0x7f0200c8;
        public static final int com_ttshrk_view_scroll_picker_bar = 0x7f0200c9;
        public static final int common_btn_black_actionsheet = 0x7f0200ca;
        public static final int common_btn_red_actionsheet = 0x7f0200cb;
        public static final int concern_bg = 0x7f0200cc;
        public static final int contact_busi = 0x7f0200cd;
        public static final int contact_head_btn = 0x7f0200ce;
        public static final int contact_head_btn_hover = 0x7f0200cf;
        public static final int contact_head_left = 0x7f0200d0;
        public static final int contact_head_left_hover = 0x7f0200d1;
        public static final int contact_head_right = 0x7f0200d2;
        public static final int contact_head_right_hover = 0x7f0200d3;
        public static final int contact_list_head = 0x7f0200d4;
        public static final int contact_list_head_group = 0x7f0200d5;
        public static final int contact_msg = 0x7f0200d6;
        public static final int contact_stage = 0x7f0200d7;
        public static final int contacts_add = 0x7f0200d8;
        public static final int contacts_add_hover = 0x7f0200d9;
        public static final int contacts_start = 0x7f0200da;
        public static final int contacts_start_notyet = 0x7f0200db;
        public static final int content_bg = 0x7f0200dc;
        public static final int content_default = 0x7f0200dd;
        public static final int course_one_week_gridview_border = 0x7f0200de;
        public static final int credit_card = 0x7f0200df;
        public static final int custom_progress_draw = 0x7f0200e0;
        public static final int default_check = 0x7f0200e1;
        public static final int delete_selector = 0x7f0200e5;
        public static final int detail_content_perosn = 0x7f0200e6;
        public static final int detail_content_person2 = 0x7f0200e7;
        public static final int detail_content_sss = 0x7f0200e9;
        public static final int dialog_bg = 0x7f0200ea;
        public static final int dialog_gray = 0x7f0200eb;
        public static final int dialog_gray_hover = 0x7f0200ec;
        public static final int dialog_load = 0x7f0200ed;
        public static final int dialog_titlebg = 0x7f0200ee;
        public static final int dimens = 0x7f0200ef;
        public static final int dot = 0x7f0200f0;
        public static final int dotted_line = 0x7f0200f1;
        public static final int down = 0x7f0200f2;
        public static final int edit_indicator = 0x7f0200f3;
        public static final int editext_bg = 0x7f0200f4;
        public static final int edittext_back = 0x7f0200f5;
        public static final int empty_photo = 0x7f0200f6;
        public static final int exchange_class_detail_bg = 0x7f0200f7;
        public static final int exchange_class_null_bg = 0x7f0200f8;
        public static final int expanded = 0x7f0200f9;
        public static final int face_dialog = 0x7f0200fa;
        public static final int findaccount_noresult = 0x7f0200fb;
        public static final int flat_down = 0x7f0200fc;
        public static final int flat_on = 0x7f0200fd;
        public static final int flat_up = 0x7f0200fe;
        public static final int fmc_guide1 = 0x7f0200ff;
        public static final int fmc_guide2 = 0x7f020100;
        public static final int fmc_guide3 = 0x7f020101;
        public static final int get_validate_code_hover = 0x7f020103;
        public static final int give_feedbook_bg = 0x7f020104;
        public static final int gofor = 0x7f020105;
        public static final int gray_star = 0x7f020107;
        public static final int green_icon = 0x7f020108;
        public static final int green_icon_hover = 0x7f020109;
        public static final int green_important_line = 0x7f02010a;
        public static final int group_info_off = 0x7f02010b;
        public static final int group_info_on = 0x7f02010c;
        public static final int group_logo = 0x7f02010d;
        public static final int group_min_person = 0x7f02010e;
        public static final int group_min_person2 = 0x7f02010f;
        public static final int guide_dot_black = 0x7f020112;
        public static final int guide_dot_white = 0x7f020113;
        public static final int guide_pass = 0x7f020114;
        public static final int guide_pass_select = 0x7f020115;
        public static final int head_bg = 0x7f020116;
        public static final int head_logo = 0x7f020117;
        public static final int head_person_default = 0x7f020118;
        public static final int head_person_default2 = 0x7f020119;
        public static final int help = 0x7f02011a;
        public static final int help_expandlistview_bg = 0x7f02011b;
        public static final int help_item = 0x7f02011c;
        public static final int hint_bg = 0x7f02011d;
        public static final int home_btn_bg = 0x7f02011e;
        public static final int home_btn_bg_s = 0x7f02011f;
        public static final int ic_action_search = 0x7f020120;
        public static final int ic_launcher = 0x7f020121;
        public static final int icon_add_group_off = 0x7f020122;
        public static final int icon_add_group_on = 0x7f020123;
        public static final int icon_arrow1 = 0x7f020124;
        public static final int icon_back = 0x7f020125;
        public static final int icon_back_on = 0x7f020126;
        public static final int icon_blue = 0x7f020127;
        public static final int icon_blue2 = 0x7f020128;
        public static final int icon_blue2_on = 0x7f020129;
        public static final int icon_blue_on = 0x7f02012a;
        public static final int icon_bottom = 0x7f02012b;
        public static final int icon_checkcode = 0x7f02012f;
        public static final int icon_collect = 0x7f020130;
        public static final int icon_collect_on = 0x7f020131;
        public static final int icon_comment = 0x7f020132;
        public static final int icon_delete_posts = 0x7f020134;
        public static final int icon_fdb = 0x7f020137;
        public static final int icon_friend_chat = 0x7f020138;
        public static final int icon_friend_chat2 = 0x7f020139;
        public static final int icon_good = 0x7f02013a;
        public static final int icon_goog_friend_person = 0x7f02013b;
        public static final int icon_goog_friend_person2 = 0x7f02013c;
        public static final int icon_green = 0x7f02013d;
        public static final int icon_green_on = 0x7f02013e;
        public static final int icon_grey_search = 0x7f020140;
        public static final int icon_group = 0x7f020141;
        public static final int icon_group_inform = 0x7f020142;
        public static final int icon_group_inform2 = 0x7f020143;
        public static final int icon_group_max = 0x7f020144;
        public static final int icon_group_new = 0x7f020145;
        public static final int icon_harem_master = 0x7f020146;
        public static final int icon_headmaster_mailbox = 0x7f020147;
        public static final int icon_headmaster_mailbox2 = 0x7f020148;
        public static final int icon_inquirar_dtip = 0x7f02014b;
        public static final int icon_inquirar_loading1 = 0x7f02014c;
        public static final int icon_inquirar_loading2 = 0x7f02014d;
        public static final int icon_inquirar_loading3 = 0x7f02014e;
        public static final int icon_inquirar_loading4 = 0x7f02014f;
        public static final int icon_inquirar_loading5 = 0x7f020150;
        public static final int icon_inquirer_keyboard = 0x7f020151;
        public static final int icon_inquirer_keyboard_on = 0x7f020152;
        public static final int icon_inquirer_press_speak = 0x7f020153;
        public static final int icon_inquirer_timebg = 0x7f020155;
        public static final int icon_inquirer_tip_bg = 0x7f020156;
        public static final int icon_inquirer_voice = 0x7f020157;
        public static final int icon_inquirer_voice_on = 0x7f020158;
        public static final int icon_invite_friend = 0x7f020159;
        public static final int icon_invite_friend2 = 0x7f02015a;
        public static final int icon_invite_number_bg_on = 0x7f02015b;
        public static final int icon_invite_phone = 0x7f02015c;
        public static final int icon_invite_phone2 = 0x7f02015d;
        public static final int icon_invite_qq = 0x7f02015e;
        public static final int icon_invite_qq2 = 0x7f02015f;
        public static final int icon_invite_weixin = 0x7f020160;
        public static final int icon_invite_weixin2 = 0x7f020161;
        public static final int icon_kb = 0x7f020162;
        public static final int icon_ktfk = 0x7f020163;
        public static final int icon_loading = 0x7f020164;
        public static final int icon_logo2 = 0x7f020166;
        public static final int icon_logo2_512 = 0x7f020167;
        public static final int icon_logo_512 = 0x7f020168;
        public static final int icon_love_com = 0x7f020169;
        public static final int icon_love_off = 0x7f02016a;
        public static final int icon_love_on = 0x7f02016b;
        public static final int icon_more = 0x7f02016c;
        public static final int icon_msg_box = 0x7f02016d;
        public static final int icon_my_add_study = 0x7f02016f;
        public static final int icon_my_caoch = 0x7f020170;
        public static final int icon_my_class = 0x7f020171;
        public static final int icon_my_comment = 0x7f020172;
        public static final int icon_my_cup = 0x7f020173;
        public static final int icon_my_cursor = 0x7f020174;
        public static final int icon_my_customer_service = 0x7f020175;
        public static final int icon_my_famliy = 0x7f020176;
        public static final int icon_my_headmaster = 0x7f020177;
        public static final int icon_my_my = 0x7f020178;
        public static final int icon_my_my2 = 0x7f020179;
        public static final int icon_my_one_to_one = 0x7f02017b;
        public static final int icon_none = 0x7f02017e;
        public static final int icon_now_jiangtou = 0x7f02017f;
        public static final int icon_nowtopic = 0x7f020180;
        public static final int icon_parents = 0x7f020181;
        public static final int icon_password = 0x7f020182;
        public static final int icon_pdf = 0x7f020183;
        public static final int icon_phone_grey = 0x7f020184;
        public static final int icon_plus = 0x7f020185;
        public static final int icon_plus3 = 0x7f020186;
        public static final int icon_plus3_on = 0x7f020187;
        public static final int icon_plus4 = 0x7f020188;
        public static final int icon_position = 0x7f020189;
        public static final int icon_post_add = 0x7f02018a;
        public static final int icon_post_default = 0x7f02018b;
        public static final int icon_post_expression = 0x7f02018c;
        public static final int icon_progaram_add = 0x7f02018d;
        public static final int icon_red_flag = 0x7f02018e;
        public static final int icon_red_hot = 0x7f02018f;
        public static final int icon_right = 0x7f020190;
        public static final int icon_right_arrows = 0x7f020191;
        public static final int icon_right_jiangtou = 0x7f020192;
        public static final int icon_search = 0x7f020193;
        public static final int icon_search3 = 0x7f020194;
        public static final int icon_search_2 = 0x7f020195;
        public static final int icon_search_invite_friend = 0x7f020196;
        public static final int icon_search_on = 0x7f020197;
        public static final int icon_share = 0x7f020198;
        public static final int icon_share_on = 0x7f020199;
        public static final int icon_sofa = 0x7f02019a;
        public static final int icon_speed = 0x7f02019b;
        public static final int icon_support_on = 0x7f02019c;
        public static final int icon_up = 0x7f02019f;
        public static final int icon_user = 0x7f0201a0;
        public static final int icon_users = 0x7f0201a2;
        public static final int icon_users2 = 0x7f0201a3;
        public static final int icon_users2_on = 0x7f0201a4;
        public static final int icon_weixin = 0x7f0201a5;
        public static final int icon_wmtd_person = 0x7f0201a6;
        public static final int icon_wmth_add = 0x7f0201a7;
        public static final int icon_wmth_delete = 0x7f0201a8;
        public static final int icon_xxzl = 0x7f0201a9;
        public static final int icon_xzxx = 0x7f0201aa;
        public static final int icon_ydy = 0x7f0201ab;
        public static final int icon_zhuanfa = 0x7f0201ac;
        public static final int icon_zykf = 0x7f0201ad;
        public static final int id_num_bg = 0x7f0201ae;
        public static final int img2_inquirer_playvoice = 0x7f0201af;
        public static final int img_bg_hor = 0x7f0201b0;
        public static final int img_bg_ver = 0x7f0201b1;
        public static final int img_cancel = 0x7f0201b2;
        public static final int img_inquirer_mictip = 0x7f0201b3;
        public static final int img_inquirer_playvoice = 0x7f0201b4;
        public static final int incoming_bg = 0x7f0201b5;
        public static final int incoming_close = 0x7f0201b6;
        public static final int incoming_logo = 0x7f0201b7;
        public static final int incoming_logo_siliao = 0x7f0201b8;
        public static final int index_add_person = 0x7f0201b9;
        public static final int index_add_person_hover = 0x7f0201ba;
        public static final int index_item_bg = 0x7f0201bc;
        public static final int index_item_bg_hover = 0x7f0201bd;
        public static final int index_login_hover = 0x7f0201be;
        public static final int index_login_unhover = 0x7f0201bf;
        public static final int index_now_login = 0x7f02038c;
        public static final int index_now_login_gray = 0x7f02038d;
        public static final int index_now_login_hover = 0x7f02038b;
        public static final int index_search_bg = 0x7f02038e;
        public static final int index_search_icon = 0x7f0201c0;
        public static final int index_tips_bg = 0x7f0201c3;
        public static final int input_bg = 0x7f0201c4;
        public static final int input_panel_album = 0x7f0201c5;
        public static final int input_panel_camera = 0x7f0201c6;
        public static final int inquirar_tip_image1 = 0x7f0201c7;
        public static final int inquirar_tip_image2 = 0x7f0201c8;
        public static final int inquirar_tip_image3 = 0x7f0201c9;
        public static final int invite_line = 0x7f0201ca;
        public static final int item_line = 0x7f0201cb;
        public static final int js_logo_new = 0x7f0201cc;
        public static final int jz_logo_new = 0x7f0201cd;
        public static final int jzkq_down = 0x7f0201ce;
        public static final int kczx_db_ico = 0x7f0201cf;
        public static final int kczx_dh_ico = 0x7f0201d0;
        public static final int kq_search = 0x7f0201d1;
        public static final int left_copy_bg = 0x7f0201d2;
        public static final int left_list_bg1 = 0x7f0201d3;
        public static final int left_list_bg2 = 0x7f0201d4;
        public static final int light_blue_point = 0x7f0201d5;
        public static final int line = 0x7f0201d6;
        public static final int linearloyout_border = 0x7f0201d7;
        public static final int list_item_bg = 0x7f0201d8;
        public static final int list_item_jia_bg = 0x7f0201d9;
        public static final int list_item_out_bg = 0x7f0201da;
        public static final int list_item_ru_bg = 0x7f0201db;
        public static final int list_item_test_bg = 0x7f0201dc;
        public static final int list_line = 0x7f020388;
        public static final int listview_empty_null_bg = 0x7f0201dd;
        public static final int load_fail_hor = 0x7f0201de;
        public static final int loading = 0x7f0201df;
        public static final int loading_01 = 0x7f0201e0;
        public static final int location_icon = 0x7f0201e1;
        public static final int location_icon_hover = 0x7f0201e2;
        public static final int location_msg = 0x7f0201e3;
        public static final int location_tips = 0x7f0201e4;
        public static final int login_activity_lock = 0x7f0201e5;
        public static final int login_activity_user = 0x7f0201e6;
        public static final int login_btn_backgroud1 = 0x7f0201e7;
        public static final int login_button_bg = 0x7f0201e8;
        public static final int login_default_avatar_offline = 0x7f0201e9;
        public static final int login_edit_normal = 0x7f0201ea;
        public static final int login_edit_pressed = 0x7f0201eb;
        public static final int login_edittext_bg = 0x7f0201ec;
        public static final int login_mobile_icon = 0x7f0201ed;
        public static final int login_name_bg = 0x7f0201ee;
        public static final int login_pass_icon = 0x7f0201ef;
        public static final int login_password_bg = 0x7f0201f0;
        public static final int logo_bg = 0x7f0201f2;
        public static final int logo_bluetooth = 0x7f0201f3;
        public static final int logo_card_default = 0x7f0201f4;
        public static final int logo_depart = 0x7f0201f6;
        public static final int logo_douban = 0x7f0201f7;
        public static final int logo_dropbox = 0x7f0201f8;
        public static final int logo_email = 0x7f0201f9;
        public static final int logo_evernote = 0x7f0201fa;
        public static final int logo_facebook = 0x7f0201fb;
        public static final int logo_facebookmessenger = 0x7f0201fc;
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
        public static final int btn_admin=0x7f020056;
        public static final int btn_admin_uncheck=0x7f020057;
        public static final int btn_back=0x7f020058;
        public static final int btn_blue=0x7f02005c;
        public static final int btn_green=0x7f02006a;
        public static final int btn_selected=0x7f02007f;
        public static final int btn_unselected=0x7f02008e;
        public static final int btn_users2=0x7f020090;
        public static final int chat_return_icon=0x7f0200a7;
        public static final int chat_return_icon_hover=0x7f0200a8;
        public static final int default_error=0x7f0200e2;
        public static final int del_btn=0x7f0200e3;
        public static final int del_person=0x7f0200e4;
        public static final int detail_content_ss=0x7f0200e8;
        public static final int get_validate_code=0x7f020102;
        public static final int goicon=0x7f020106;
        public static final int group_select_off=0x7f020110;
        public static final int group_select_on=0x7f020111;
        public static final int icon_btn_grey=0x7f02012c;
        public static final int icon_chat=0x7f02012d;
        public static final int icon_chat_on=0x7f02012e;
        public static final int icon_default=0x7f020133;
        public static final int icon_dot_off=0x7f020135;
        public static final int icon_dot_on=0x7f020136;
        public static final int icon_grey=0x7f02013f;
        public static final int icon_home=0x7f020149;
        public static final int icon_home_on=0x7f02014a;
        public static final int icon_inquirer_press_speak_on=0x7f020154;
        public static final int icon_logo=0x7f020165;
        public static final int icon_my=0x7f02016e;
        public static final int icon_my_on=0x7f02017a;
        public static final int icon_my_stady=0x7f02017c;
        public static final int icon_my_video=0x7f02017d;
        public static final int icon_topic=0x7f02019d;
        public static final int icon_topic_on=0x7f02019e;
        public static final int icon_user_new=0x7f0201a1;
        public static final int index_chat_list_sending=0x7f0201bb;
        public static final int index_tip1=0x7f0201c1;
        public static final int index_tip3=0x7f0201c2;
        public static final int logo=0x7f0201f1;
        public static final int logo_default=0x7f0201f5;
        public static final int off_select=0x7f020250;
        public static final int point_off=0x7f020262;
        public static final int point_on=0x7f020263;
        public static final int private_icon=0x7f020267;
        public static final int private_icon_hover=0x7f020268;
        public static final int register_select_off=0x7f020286;
        public static final int register_select_on=0x7f020287;
        public static final int select_new_gr=0x7f020297;
        public static final int send_fail=0x7f02029b;
        public static final int switch_off=0x7f020353;
        public static final int switch_on=0x7f020354;
    }
    public static final class id {
        public static final int MyLetterListView01=0x7f0c01e4;
        public static final int RadioButton1=0x7f0c00c2;
        public static final int RadioButton2=0x7f0c00c3;
        public static final int RadioButton_boy=0x7f0c00d0;
        public static final int RadioButton_grid=0x7f0c00d1;
        public static final int ac_finish_regist_login=0x7f0c00ef;
        public static final int ac_main_itemImage=0x7f0c036b;
        public static final int ac_main_itemText=0x7f0c036c;
        public static final int ac_password_one_1=0x7f0c00bb;
        public static final int ac_password_simplify_one=0x7f0c00f2;
        public static final int ac_password_simplify_two=0x7f0c00f3;
        public static final int ac_password_two_2=0x7f0c00bc;
        public static final int ac_regist_2_children_account=0x7f0c00c7;
        public static final int ac_regist_2_children_name=0x7f0c00c4;
        public static final int ac_regist_2_layout_3=0x7f0c00c8;
        public static final int ac_regist_2_layout_4=0x7f0c00ce;
        public static final int ac_regist_children_phone=0x7f0c00c9;
        public static final int ac_regist_phone=0x7f0c00b7;
        public static final int ac_regist_simplify_username=0x7f0c00f1;
        public static final int ac_regist_textView1=0x7f0c00c0;
        public static final int ac_regist_username=0x7f0c00b6;
        public static final int accepted_ly=0x7f0c0284;
        public static final int actionbarLayout=0x7f0c04be;
        public static final int activity_course_one_week_viewpage=0x7f0c005e;
        public static final int activity_course_two_day_listView=0x7f0c006c;
        public static final int activity_courseday_horizontalScrollView=0x7f0c006a;
        public static final int activity_finapassword_save_tishi_textView=0x7f0c0096;
        public static final int activity_findaccount_phonenumber=0x7f0c008a;
        public static final int activity_findpassword_account=0x7f0c0090;
        public static final int activity_findpassword_phonenumber=0x7f0c0091;
        public static final int activity_findpassword_save_one=0x7f0c0094;
        public static final int activity_findpassword_save_two=0x7f0c0095;
        public static final int activity_help_view_detail_expandablelist=0x7f0c009a;
        public static final int activity_history_listview=0x7f0c0046;
        public static final int activity_layout_course_3_class_listview=0x7f0c005c;
        public static final int activity_main_title_imageView=0x7f0c00a3;
        public static final int activity_main_title_tishi=0x7f0c00a4;
        public static final int activity_message_listview=0x7f0c00a7;
        public static final int activity_more_list=0x7f0c00a8;
        public static final int activity_onetoone_history_listview=0x7f0c00ac;
        public static final int activity_spit_editText2=0x7f0c00f7;
        public static final int activity_spit_textView=0x7f0c00f6;
        public static final int addBtn=0x7f0c01f4;
        public static final int addLayout=0x7f0c021d;
        public static final int addToMobile=0x7f0c02c7;
        public static final int addrline=0x7f0c02e4;
        public static final int adjunct=0x7f0c01d6;
        public static final int album_btn=0x7f0c02eb;
        public static final int alpha=0x7f0c01ee;
        public static final int apptype3Layout=0x7f0c0201;
        public static final int arraw=0x7f0c01f3;
        public static final int arraw2=0x7f0c0200;
        public static final int arrow=0x7f0c016e;
        public static final int atDescTextView=0x7f0c04ca;
        public static final int atLayout=0x7f0c04c5;
        public static final int atTextView=0x7f0c04c9;
        public static final int auditline=0x7f0c0174;
        public static final int backImageView=0x7f0c04cc;
        public static final int bannerImage=0x7f0c04e3;
        public static final int bannerImageFg=0x7f0c04e4;
        public static final int basic_message_phone=0x7f0c0026;
        public static final int basic_message_username=0x7f0c0024;
        public static final int basic_person_msg_scrollView=0x7f0c0021;
        public static final int bithday_layout=0x7f0c052a;
        public static final int blackIcon=0x7f0c02cb;
        public static final int bmapView=0x7f0c035a;
        public static final int bottomLayout=0x7f0c019c;
        public static final int bottomLine=0x7f0c01f6;
        public static final int bottom_layout=0x7f0c0246;
        public static final int btnArea=0x7f0c04ef;
        public static final int btnCancel=0x7f0c01ce;
        public static final int btnHighlight=0x7f0c04ee;
        public static final int btn_add_friend=0x7f0c02e8;
        public static final int btn_agree=0x7f0c02e7;
        public static final int btn_exit_comfirm=0x7f0c01cd;
        public static final int btn_neg=0x7f0c0515;
        public static final int btn_order=0x7f0c04eb;
        public static final int btn_pos=0x7f0c0517;
        public static final int btn_reconnent=0x7f0c01e1;
        public static final int busi=0x7f0c020d;
        public static final int button10=0x7f0c04ff;
        public static final int button11=0x7f0c04f1;
        public static final int button12=0x7f0c04f2;
        public static final int button13=0x7f0c04f3;
        public static final int button14=0x7f0c04f4;
        public static final int button15=0x7f0c04f5;
        public static final int button16=0x7f0c04f6;
        public static final int button17=0x7f0c04f7;
        public static final int button2=0x7f0c00af;
        public static final int button3=0x7f0c04f8;
        public static final int button4=0x7f0c04f9;
        public static final int button5=0x7f0c04fa;
        public static final int button6=0x7f0c04fb;
        public static final int button7=0x7f0c04fc;
        public static final int button8=0x7f0c04fd;
        public static final int button9=0x7f0c04fe;
        public static final int button_accept=0x7f0c02f1;
        public static final int button_toteacher=0x7f0c0055;
        public static final int button_yanzhengma=0x7f0c048d;
        public static final int callin_class_listview=0x7f0c0030;
        public static final int callin_class_teacher=0x7f0c010e;
        public static final int callin_class_textview_class=0x7f0c0110;
        public static final int callin_class_textview_jiang=0x7f0c0111;
        public static final int callin_class_textview_school=0x7f0c010f;
        public static final int callin_class_textview_subject=0x7f0c010d;
        public static final int callin_class_textview_time=0x7f0c0114;
        public static final int callin_class_textview_weak=0x7f0c0112;
        public static final int callin_class_textview_year=0x7f0c0113;
        public static final int cancel=0x7f0c025e;
        public static final int cancle=0x7f0c025c;
        public static final int category_btn=0x7f0c02be;
        public static final int cbox=0x7f0c01f8;
        public static final int centerLayout=0x7f0c0310;
        public static final int chat_add_add=0x7f0c0139;
        public static final int checkBox=0x7f0c04a0;
        public static final int checkBox_all_select=0x7f0c00f8;
        public static final int checkBox_isSelect=0x7f0c0524;
        public static final int checkedImageView=0x7f0c04d1;
        public static final int child_checkbox=0x7f0c0410;
        public static final int child_image=0x7f0c040f;
        public static final int children=0x7f0c019b;
        public static final int children_msg_bianhao=0x7f0c0034;
        public static final int children_msg_phone=0x7f0c0036;
        public static final int children_msg_spinner_grade=0x7f0c003e;
        public static final int children_msg_username=0x7f0c0033;
        public static final int cityimg=0x7f0c020a;
        public static final int class_assist_detail_listview=0x7f0c0040;
        public static final int class_assist_jiang=0x7f0c01a8;
        public static final int class_assist_kaoqin=0x7f0c01ab;
        public static final int class_assist_listview=0x7f0c0041;
        public static final int class_assist_listview_layoutid=0x7f0c01a7;
        public static final int class_assist_time=0x7f0c01a9;
        public static final int class_assist_title_textView=0x7f0c003f;
        public static final int class_assist_zhou=0x7f0c01aa;
        public static final int classhistroy_TimeTotal=0x7f0c01b9;
        public static final int classhistroy_bottomcount=0x7f0c01bb;
        public static final int classhistroy_detail_item_bottom_ly=0x7f0c01ba;
        public static final int classhistroy_detail_item_ly=0x7f0c01b6;
        public static final int classhistroy_grade=0x7f0c01b7;
        public static final int classhistroy_subject=0x7f0c01b8;
        public static final int classroom_feedback_listview=0x7f0c0058;
        public static final int classroombeedback_history_listview=0x7f0c0057;
        public static final int classroombeedback_item_fankui=0x7f0c01bf;
        public static final int classroombeedback_item_keshi=0x7f0c01be;
        public static final int classroombeedback_item_time=0x7f0c01bc;
        public static final int classroombeedback_item_week=0x7f0c01bd;
        public static final int classroombeedback_textview_keshi=0x7f0c01c5;
        public static final int classroombeedback_textview_subject=0x7f0c01c0;
        public static final int classroombeedback_textview_teacher=0x7f0c01c1;
        public static final int classroombeedback_textview_time=0x7f0c01c4;
        public static final int classroombeedback_textview_week=0x7f0c01c2;
        public static final int classroombeedback_textview_year=0x7f0c01c3;
        public static final int classroombeedback_tishi=0x7f0c01c6;
        public static final int classroombeedback_tishi2=0x7f0c01c7;
        public static final int clayout=0x7f0c01f7;
        public static final int clear=0x7f0c0178;
        public static final int clearBtn=0x7f0c0210;
        public static final int clearEditText_1_xuexiao=0x7f0c00cb;
        public static final int clearEditText_2_xuexiao=0x7f0c00d2;
        public static final int clearPass=0x7f0c0491;
        public static final int clear_pri=0x7f0c017c;
        public static final int clickRemove=0x7f0c0000;
        public static final int close=0x7f0c025f;
        public static final int closeImageView=0x7f0c04c2;
        public static final int closeInComing=0x7f0c032a;
        public static final int common_menu_textview=0x7f0c01cc;
        public static final int consultImg=0x7f0c0205;
        public static final int contact_group_listview_head_name=0x7f0c01e9;
        public static final int contact_head_group=0x7f0c01f9;
        public static final int contact_img_iv=0x7f0c0370;
        public static final int contact_listview_head_icon=0x7f0c01fb;
        public static final int contact_listview_head_icon2=0x7f0c01ff;
        public static final int contact_name=0x7f0c0372;
        public static final int contacts_message=0x7f0c021e;
        public static final int copy=0x7f0c0182;
        public static final int copy_right_tv=0x7f0c04d5;
        public static final int count=0x7f0c041b;
        public static final int course_3_class_textView=0x7f0c005b;
        public static final int course_campus_ly=0x7f0c001d;
        public static final int course_class=0x7f0c0068;
        public static final int course_class_day=0x7f0c0067;
        public static final int course_class_week=0x7f0c0066;
        public static final int course_one_week_gridView=0x7f0c023a;
        public static final int course_one_week_gridview_item_textview1=0x7f0c0232;
        public static final int course_one_week_textView1=0x7f0c0233;
        public static final int course_one_week_textView2=0x7f0c0234;
        public static final int course_one_week_textView3=0x7f0c0235;
        public static final int course_one_week_textView4=0x7f0c0236;
        public static final int course_one_week_textView5=0x7f0c0237;
        public static final int course_one_week_textView6=0x7f0c0238;
        public static final int course_one_week_textView7=0x7f0c0239;
        public static final int course_one_week_year=0x7f0c005d;
        public static final int course_select_city=0x7f0c005f;
        public static final int course_select_school=0x7f0c0062;
        public static final int course_select_semester=0x7f0c0060;
        public static final int course_select_subject=0x7f0c0061;
        public static final int course_select_submit=0x7f0c0063;
        public static final int course_two_day_gridView=0x7f0c006b;
        public static final int course_two_day_textView_mouth=0x7f0c0069;
        public static final int courseclass_item_1=0x7f0c022f;
        public static final int courseclass_item_2=0x7f0c0230;
        public static final int courseclass_item_3=0x7f0c0231;
        public static final int coursetwoday_listview_item_1=0x7f0c023e;
        public static final int coursetwoday_listview_item_2=0x7f0c023f;
        public static final int coursetwoday_listview_item_3=0x7f0c0240;
        public static final int coursetwoday_title=0x7f0c023b;
        public static final int coursetwoday_title2=0x7f0c023c;
        public static final int coursetwoday_title_number=0x7f0c023d;
        public static final int createLayout=0x7f0c04a1;
        public static final int create_date=0x7f0c027d;
        public static final int dailogue_main_ly=0x7f0c0277;
        public static final int date=0x7f0c0272;
        public static final int day=0x7f0c052e;
        public static final int delFriend=0x7f0c02cd;
        public static final int delete=0x7f0c0184;
        public static final int dept=0x7f0c032b;
        public static final int descLabel=0x7f0c04e6;
        public static final int detail_class_1_teacher=0x7f0c0070;
        public static final int detail_class_1_textview_class=0x7f0c0072;
        public static final int detail_class_1_textview_jiang=0x7f0c0073;
        public static final int detail_class_1_textview_school=0x7f0c0071;
        public static final int detail_class_1_textview_subject=0x7f0c006f;
        public static final int detail_class_1_textview_time=0x7f0c0076;
        public static final int detail_class_1_textview_weak=0x7f0c0074;
        public static final int detail_class_1_textview_year=0x7f0c0075;
        public static final int detail_class_2_teacher=0x7f0c0078;
        public static final int detail_class_2_textview_class=0x7f0c007a;
        public static final int detail_class_2_textview_jiang=0x7f0c007b;
        public static final int detail_class_2_textview_school=0x7f0c0079;
        public static final int detail_class_2_textview_subject=0x7f0c0077;
        public static final int detail_class_2_textview_time=0x7f0c007e;
        public static final int detail_class_2_textview_weak=0x7f0c007c;
        public static final int detail_class_2_textview_year=0x7f0c007d;
        public static final int detail_class_scrollView=0x7f0c006d;
        public static final int detail_class_title_textview=0x7f0c006e;
        public static final int detail_empty=0x7f0c007f;
        public static final int detail_exchange_class_activity_button=0x7f0c0080;
        public static final int dialog_Group=0x7f0c0513;
        public static final int dialog_layout=0x7f0c0263;
        public static final int dialog_marBottom=0x7f0c0514;
        public static final int dialogue_content_ly=0x7f0c027f;
        public static final int dialogue_img_btn=0x7f0c027a;
        public static final int dialogue_list=0x7f0c0278;
        public static final int dialogue_ly_bar=0x7f0c0279;
        public static final int dialogue_message=0x7f0c027b;
        public static final int dialogue_title=0x7f0c0280;
        public static final int divider=0x7f0c04c3;
        public static final int downloadButton=0x7f0c04e7;
        public static final int downloadProgressView=0x7f0c04db;
        public static final int dummy_title=0x7f0c04dc;
        public static final int editText2_ruoshikemu=0x7f0c00d4;
        public static final int editText_children_one=0x7f0c00d8;
        public static final int editText_children_three=0x7f0c00de;
        public static final int editText_children_two=0x7f0c00db;
        public static final int edittext_qq=0x7f0c0028;
        public static final int edittext_qq_child=0x7f0c0038;
        public static final int edittext_school_child=0x7f0c003c;
        public static final int edittext_youxiang=0x7f0c002a;
        public static final int edittext_youxiang_child=0x7f0c003a;
        public static final int edittxt_result=0x7f0c0512;
        public static final int elective_course_detail_address=0x7f0c001c;
        public static final int elective_course_detail_another_course_btn=0x7f0c0020;
        public static final int elective_course_detail_another_course_linear=0x7f0c0016;
        public static final int elective_course_detail_grade=0x7f0c0019;
        public static final int elective_course_detail_head_image=0x7f0c0011;
        public static final int elective_course_detail_name=0x7f0c0012;
        public static final int elective_course_detail_opentime=0x7f0c001a;
        public static final int elective_course_detail_phone=0x7f0c001e;
        public static final int elective_course_detail_price=0x7f0c0014;
        public static final int elective_course_detail_schooladree=0x7f0c001b;
        public static final int elective_course_detail_semerster=0x7f0c0018;
        public static final int elective_course_detail_sv=0x7f0c0015;
        public static final int elective_course_detail_sv_ly=0x7f0c0017;
        public static final int elective_course_detail_timetable_list=0x7f0c001f;
        public static final int elective_course_detail_top=0x7f0c0010;
        public static final int elective_course_detail_type=0x7f0c0013;
        public static final int elective_course_item_datetime=0x7f0c0289;
        public static final int elective_course_item_grade=0x7f0c0288;
        public static final int elective_course_item_imgurl=0x7f0c0285;
        public static final int elective_course_item_name=0x7f0c0286;
        public static final int elective_course_item_price=0x7f0c0287;
        public static final int elective_course_item_xiaoqu=0x7f0c028a;
        public static final int emoticons_grid=0x7f0c04d6;
        public static final int emoticons_tab=0x7f0c04e0;
        public static final int emojis_pager=0x7f0c04de;
        public static final int empty=0x7f0c0031;
        public static final int end_date_textview=0x7f0c0045;
        public static final int errorInfo=0x7f0c0345;
        public static final int et_valid=0x7f0c0275;
        public static final int exchang_class_insidepage_jiang=0x7f0c028b;
        public static final int exchang_class_insidepage_statue=0x7f0c028e;
        public static final int exchang_class_insidepage_time=0x7f0c028c;
        public static final int exchang_class_insidepage_zhou=0x7f0c028d;
        public static final int exchang_class_record_jiang=0x7f0c0295;
        public static final int exchang_class_record_subject=0x7f0c0294;
        public static final int exchange_class_activity_button=0x7f0c0088;
        public static final int exchange_class_activity_listview=0x7f0c0087;
        public static final int exchange_class_insidepage_listview=0x7f0c0082;
        public static final int exchange_class_insidepage_textview_1=0x7f0c0083;
        public static final int radioGroup1 = 0x7f0c00c1;
        public static final int radioGroup_sex = 0x7f0c00cf;
        public static final int rechoose = 0x7f0c0273;
        public static final int regist_children_checkBox = 0x7f0c0456;
        public static final int regist_children_grade = 0x7f0c0458;
        public static final int regist_children_name = 0x7f0c0455;
        public static final int regist_children_phone1 = 0x7f0c0459;
        public static final int regist_children_phone2 = 0x7f0c045a;
        public static final int regist_children_prefect_title_textView = 0x7f0c00d5;
        public static final int regist_children_school = 0x7f0c0457;
        public static final int regist_finish_textView_password = 0x7f0c00e0;
        public static final int regist_finish_textView_shoujihao = 0x7f0c00df;
        public static final int regist_havechildren_listView = 0x7f0c00f0;
        public static final int regist_idenf_code_editText = 0x7f0c00b8;
        public static final int regist_simplify_tishi_haveregist_textView = 0x7f0c00f5;
        public static final int regist_simplify_tishi_textView = 0x7f0c00f4;
        public static final int regist_tishi_textView = 0x7f0c00ba;
        public static final int registerBtn = 0x7f0c0433;
        public static final int regiter_agree_checkbox = 0x7f0c00be;
        public static final int regiter_agree_text = 0x7f0c00bf;
        public static final int regrist_send = 0x7f0c00b9;
        public static final int relative = 0x7f0c02f4;
        public static final int relativeLayout2 = 0x7f0c03ff;
        public static final int relative_layout = 0x7f0c02f5;
        public static final int reply_label = 0x7f0c025a;
        public static final int rightBtn = 0x7f0c0312;
        public static final int row1 = 0x7f0c0130;
        public static final int row1first = 0x7f0c0260;
        public static final int row1second = 0x7f0c0261;
        public static final int row1third = 0x7f0c0262;
        public static final int row2 = 0x7f0c0135;
        public static final int rowBusi = 0x7f0c020c;
        public static final int rowBusi_line = 0x7f0c020e;
        public static final int rowCity = 0x7f0c0209;
        public static final int rowCity_line = 0x7f0c020b;
        public static final int rowConsult = 0x7f0c0204;
        public static final int rowGroup = 0x7f0c01fe;
        public static final int rowNewFriends = 0x7f0c01fa;
        public static final int rowPublic = 0x7f0c0202;
        public static final int rowStage = 0x7f0c0206;
        public static final int rowStage_line = 0x7f0c0208;
        public static final int rowimg = 0x7f0c0207;
        public static final int rv_addr = 0x7f0c02e5;
        public static final int rv_duanhao = 0x7f0c0223;
        public static final int rv_logo = 0x7f0c01fc;
        public static final int rv_short = 0x7f0c02dc;
        public static final int rv_youxiang = 0x7f0c0229;
        public static final int sLayout_content = 0x7f0c050c;
        public static final int safePassword = 0x7f0c026f;
        public static final int scrollView1 = 0x7f0c0047;
        public static final int searchLayout = 0x7f0c01e2;
        public static final int searchYun = 0x7f0c0212;
        public static final int sendLayout = 0x7f0c0115;
        public static final int sendOther = 0x7f0c0183;
        public static final int send_message_btn = 0x7f0c027c;
        public static final int send_rarrow = 0x7f0c0283;
        public static final int send_request = 0x7f0c02ce;
        public static final int separator5 = 0x7f0c00bd;
        public static final int session_detail_layout = 0x7f0c0042;
        public static final int setOtherName = 0x7f0c02c6;
        public static final int settings_emotion_btn_delete = 0x7f0c04e2;
        public static final int settings_emotion_btn_download = 0x7f0c04d9;
        public static final int settings_emotion_btn_order = 0x7f0c04e1;
        public static final int shortline = 0x7f0c02e1;
        public static final int showLayout = 0x7f0c02c1;
        public static final int showName = 0x7f0c040b;
        public static final int showSayLoadingLayout = 0x7f0c012d;
        public static final int show_view_detail_group_image = 0x7f0c031d;
        public static final int show_view_detail_group_title = 0x7f0c031c;
        public static final int source = 0x7f0c03bd;
        public static final int spiner_item_textView = 0x7f0c04d2;
        public static final int spiner_window_listview = 0x7f0c04d3;
        public static final int spinner1_nianji = 0x7f0c00cd;
        public static final int spinner2_nianji = 0x7f0c00d3;
        public static final int spinner_course_class = 0x7f0c005a;
        public static final int spinner_item_value = 0x7f0c04d4;
        public static final int spinner_kecheng = 0x7f0c0056;
        public static final int starIcon = 0x7f0c02c9;
        public static final int start_date_textview = 0x7f0c0043;
        public static final int stickers_pager = 0x7f0c04df;
        public static final int submit = 0x7f0c052b;
        public static final int sv_text = 0x7f0c044d;
        public static final int tabitem_seprater = 0x7f0c04ed;
        public static final int tableLayout_tablerow = 0x7f0c00b1;
        public static final int text = 0x7f0c04a2;
        public static final int textCounterTextView = 0x7f0c04c6;
        public static final int textEditText = 0x7f0c04c4;
        public static final int textTitle = 0x7f0c04e9;
        public static final int textView10 = 0x7f0c0032;
        public static final int textView11 = 0x7f0c022a;
        public static final int textView13 = 0x7f0c022d;
        public static final int textView15 = 0x7f0c0037;
        public static final int textView16 = 0x7f0c0039;
        public static final int textView17 = 0x7f0c0035;
        public static final int textView19 = 0x7f0c003b;
        public static final int textView1_title = 0x7f0c03e8;
        public static final int textView20 = 0x7f0c003d;
        public static final int textView25 = 0x7f0c0022;
        public static final int textView2_title = 0x7f0c03ea;
        public static final int textView3 = 0x7f0c0025;
        public static final int textView3_title = 0x7f0c03ec;
        public static final int textView4 = 0x7f0c0050;
        public static final int textView4_2 = 0x7f0c03db;
        public static final int textView4_2_title = 0x7f0c03ee;
        public static final int textView5 = 0x7f0c002c;
        public static final int textView5_title = 0x7f0c03f0;
        public static final int textView6 = 0x7f0c0027;
        public static final int textView6_title = 0x7f0c03f4;
        public static final int textView7_title = 0x7f0c03f2;
        public static final int textView8 = 0x7f0c002d;
        public static final int textView8_title = 0x7f0c03f6;
        public static final int textView9 = 0x7f0c0224;
        public static final int textView_add_friend_had = 0x7f0c0401;
        public static final int textView_bencizuoye = 0x7f0c0052;
        public static final int textView_bentangfankui = 0x7f0c0051;
        public static final int textView_chat_group_inform_title = 0x7f0c0146;
        public static final int textView_chat_head_friend = 0x7f0c014f;
        public static final int textView_chat_head_group = 0x7f0c0150;
        public static final int textView_chat_head_message = 0x7f0c014e;
        public static final int textView_children_one = 0x7f0c00d7;
        public static final int textView_children_three = 0x7f0c00dd;
        public static final int textView_children_two = 0x7f0c00da;
        public static final int textView_count = 0x7f0c0258;
        public static final int textView_day = 0x7f0c0398;
        public static final int textView_day_comment = 0x7f0c03a2;
        public static final int textView_day_send = 0x7f0c039f;
        public static final int textView_dream = 0x7f0c0008;
        public static final int textView_error = 0x7f0c0480;
        public static final int textView_from = 0x7f0c03c6;
        public static final int textView_integral_comment = 0x7f0c03a3;
        public static final int textView_integral_member = 0x7f0c039b;
        public static final int textView_integral_send = 0x7f0c03a0;
        public static final int textView_integral_share = 0x7f0c039d;
        public static final int textView_isfinish = 0x7f0c004d;
        public static final int textView_iszengsong = 0x7f0c03cf;
        public static final int textView_job = 0x7f0c0409;
        public static final int textView_kaoqin = 0x7f0c03d0;
        public static final int textView_kazuo = 0x7f0c004b;
        public static final int textView_kechengzhuti = 0x7f0c004c;
        public static final int textView_keshi = 0x7f0c004a;
        public static final int textView_look = 0x7f0c0309;
        public static final int textView_mabyadd_group = 0x7f0c0149;
        public static final int textView_member = 0x7f0c039a;
        public static final int textView_my_add_topic = 0x7f0c051b;
        public static final int textView_myfriend = 0x7f0c015d;
        public static final int textView_mygroup = 0x7f0c0147;
        public static final int textView_nickname = 0x7f0c03ac;
        public static final int textView_notfinish = 0x7f0c004e;
        public static final int textView_one = 0x7f0c0256;
        public static final int textView_register_no = 0x7f0c0475;
        public static final int textView_register_yes = 0x7f0c047a;
        public static final int textView_show_topic = 0x7f0c051d;
        public static final int textView_student = 0x7f0c037f;
        public static final int textView_student2 = 0x7f0c0380;
        public static final int textView_teacher_message = 0x7f0c0054;
        public static final int textView_tishi = 0x7f0c00b0;
        public static final int textView_title2 = 0x7f0c046a;
        public static final int textView_title3 = 0x7f0c046b;
        public static final int textView_title4 = 0x7f0c046c;
        public static final int textView_title_yes_or_on = 0x7f0c0469;
        public static final int textView_two = 0x7f0c0257;
        public static final int textView_version = 0x7f0c04b5;
        public static final int textView_week = 0x7f0c0048;
        public static final int textView_zhou = 0x7f0c03ce;
        public static final int text_percent = 0x7f0c03cc;
        public static final int textcache = 0x7f0c035c;
        public static final int timeLayout = 0x7f0c0192;
        public static final int timeTip = 0x7f0c0348;
        public static final int tip_ = 0x7f0c016a;
        public static final int tiparrow = 0x7f0c016b;
        public static final int tips = 0x7f0c0213;
        public static final int tipsLayout = 0x7f0c0181;
        public static final int tiptext = 0x7f0c019d;
        public static final int titleEditText = 0x7f0c04c1;
        public static final int titleLayout = 0x7f0c04c0;
        public static final int title_bar_spinner_center_text = 0x7f0c0509;
        public static final int title_bar_spinner_id = 0x7f0c0507;
        public static final int title_bar_spinner_tvs = 0x7f0c050a;
        public static final int title_image_back = 0x7f0c0502;
        public static final int title_image_back_framelayout = 0x7f0c0501;
        public static final int title_image_back_framelayout_spinner = 0x7f0c0508;
        public static final int title_image_next = 0x7f0c0506;
        public static final int title_next_textview = 0x7f0c0505;
        public static final int title_next_textview_framelayout = 0x7f0c0504;
        public static final int title_text = 0x7f0c0503;
        public static final int toast_title_txt = 0x7f0c050b;
        public static final int toast_txt_cancel = 0x7f0c050e;
        public static final int translation_dazhe = 0x7f0c03e2;
        public static final int translation_dazhe_2 = 0x7f0c03e3;
        public static final int translation_dazhe_2_title = 0x7f0c03ef;
        public static final int translation_dazhe_3 = 0x7f0c03e4;
        public static final int translation_dazhe_3_title = 0x7f0c03f1;
        public static final int translation_dazhe_title = 0x7f0c03ed;
        public static final int translation_fangshi = 0x7f0c03e1;
        public static final int translation_fangshi_title = 0x7f0c03eb;
        public static final int translation_kemu = 0x7f0c03e0;
        public static final int translation_kemu_title = 0x7f0c03e9;
        public static final int translation_keshi = 0x7f0c03e5;
        public static final int translation_keshi_title = 0x7f0c03f5;
        public static final int translation_nianji = 0x7f0c03e7;
        public static final int translation_nianji_title = 0x7f0c03f7;
        public static final int translation_xiaoqu = 0x7f0c03e6;
        public static final int translation_xiaoqu_title = 0x7f0c03f3;
        public static final int trymySv = 0x7f0c044b;
        public static final int tryrefresh_footer = 0x7f0c044e;
        public static final int tryrefresh_footer_text = 0x7f0c044f;
        public static final int turnMenu = 0x7f0c043c;
        public static final int tvText = 0x7f0c03fc;
        public static final int tv_addr = 0x7f0c018f;
        public static final int tv_addr_ = 0x7f0c02e6;
        public static final int tv_black_desc = 0x7f0c02cc;
        public static final int tv_center = 0x7f0c0313;
        public static final int tv_chatcontent = 0x7f0c0186;
        public static final int tv_deptName = 0x7f0c02d5;
        public static final int tv_email = 0x7f0c02e3;
        public static final int tv_email_ = 0x7f0c02e2;
        public static final int tv_fail1 = 0x7f0c025b;
        public static final int tv_from = 0x7f0c026b;
        public static final int tv_important = 0x7f0c013e;
        public static final int tv_mobile = 0x7f0c02d8;
        public static final int tv_mobile_ = 0x7f0c02d7;
        public static final int tv_more_speak = 0x7f0c0140;
        public static final int tv_name = 0x7f0c02cf;
        public static final int tv_otherName = 0x7f0c02d1;
        public static final int tv_position = 0x7f0c02d6;
        public static final int tv_reply = 0x7f0c01ea;
        public static final int tv_request_desc = 0x7f0c02d2;
        public static final int tv_sex = 0x7f0c02d0;
        public static final int tv_short = 0x7f0c02de;
        public static final int tv_short_ = 0x7f0c02dd;
        public static final int tv_sign = 0x7f0c02d3;
        public static final int tv_task = 0x7f0c019a;
        public static final int tv_text = 0x7f0c0439;
        public static final int tv_text_important = 0x7f0c0188;
        public static final int tv_time = 0x7f0c026a;
        public static final int tv_tips = 0x7f0c0179;
        public static final int tv_tips_pri = 0x7f0c017d;
        public static final int tv_tips_pro = 0x7f0c017f;
        public static final int tv_title = 0x7f0c0274;
        public static final int tv_username = 0x7f0c018a;
        public static final int txt_msg = 0x7f0c0511;
        public static final int txt_title = 0x7f0c0510;
        public static final int type4Row1Layout = 0x7f0c02d4;
        public static final int type4Row2Layout = 0x7f0c02db;
        public static final int unreads = 0x7f0c0341;
        public static final int unuseText = 0x7f0c01f2;
        public static final int use_mobile_login_layout = 0x7f0c049b;
        public static final int user_id = 0x7f0c0282;
        public static final int videoView1 = 0x7f0c0523;
        public static final int view1 = 0x7f0c01eb;
        public static final int viewPager = 0x7f0c0414;
        public static final int vline = 0x7f0c01ef;
        public static final int weak_subject_listview = 0x7f0c00f9;
        public static final int webView = 0x7f0c036d;
        public static final int webview_ly = 0x7f0c0526;
        public static final int wechat = 0x7f0c019f;
        public static final int weixin_logo = 0x7f0c0366;
        public static final int what = 0x7f0c040c;
        public static final int wheelcity_city = 0x7f0c0528;
        public static final int wheelcity_country = 0x7f0c0527;
        public static final int wheelcity_country_name = 0x7f0c0529;
        public static final int writer_info_line = 0x7f0c0484;
        public static final int xlistview_header_text = 0x7f0c0534;
        public static final int year = 0x7f0c052c;
        public static final int OffLayout = 2131493232;
        public static final int account = 2131493727;
        public static final int add = 2131493150;
        public static final int add_img_layout_id = 2131493818;
        public static final int advert_pager = 2131493677;
        public static final int apply_account = 2131494128;
        public static final int apply_friend = 2131493688;
        public static final int auditLayout = 2131493235;
        public static final int back = 2131493546;
        public static final int body = 2131493927;
        public static final int bottom_view = 2131493132;
        public static final int bt1 = 2131493972;
        public static final int btn = 2131493550;
        public static final int btn1 = 2131493655;
        public static final int btn2 = 2131493656;
        public static final int btn3 = 2131493658;
        public static final int btnAdd = 2131493572;
        public static final int btnAgree = 2131493571;
        public static final int btnEmo = 2131493156;
        public static final int btn_about = 2131494071;
        public static final int btn_add = 2131493918;
        public static final int btn_apply = 2131493122;
        public static final int btn_back = 2131493320;
        public static final int btn_cancel = 2131493116;
        public static final int btn_chat = 2131493667;
        public static final int btn_concern = 2131493832;
        public static final int btn_dislike = 2131493882;
        public static final int btn_down = 2131493445;
        public static final int btn_exit = 2131493529;
        public static final int btn_favor = 2131493880;
        public static final int btn_finish = 2131493115;
        public static final int btn_getcode = 2131493985;
        public static final int btn_getlike = 2131493924;
        public static final int btn_getscore = 2131493925;
        public static final int btn_index = 2131493665;
        public static final int btn_login = 2131493731;
        public static final int btn_logout = 2131494072;
        public static final int btn_my = 2131493668;
        public static final int btn_news = 2131493923;
        public static final int btn_next = 2131493988;
        public static final int btn_no = 2131493999;
        public static final int btn_off = 2131493551;
        public static final int btn_ok = 2131492876;
        public static final int btn_plus = 2131493630;
        public static final int btn_register3_ok = 2131494014;
        public static final int btn_report = 2131493881;
        public static final int btn_search = 2131493917;
        public static final int btn_send = 2131493128;
        public static final int btn_sendscore = 2131493926;
        public static final int btn_setting = 2131493662;
        public static final int btn_share = 2131493327;
        public static final int btn_step = 2131493990;
        public static final int btn_sug = 2131494070;
        public static final int btn_title = 2131493644;
        public static final int btn_topic = 2131493666;
        public static final int btn_update = 2131494068;
        public static final int btn_writer_ok = 2131494021;
        public static final int btn_yes = 2131493997;
        public static final int button1 = 2131492953;
        public static final int button_add = 2131493547;
        public static final int button_all_topic = 2131493120;
        public static final int button_context = 2131493778;
        public static final int button_finish = 2131493634;
        public static final int button_next = 2131494030;
        public static final int button_post = 2131493779;
        public static final int button_programa = 2131493942;
        public static final int button_reset_person_icon = 2131493800;
        public static final int button_send = 2131493735;
        public static final int button_submit = 2131493612;
        public static final int centerTitle = 2131493654;
        public static final int chat_add = 2131493157;
        public static final int chat_add_photo = 2131493171;
        public static final int chat_add_price = 2131493170;
        public static final int chat_add_sms = 2131493172;
        public static final int chat_app_add = 2131493188;
        public static final int chat_msg = 2131494067;
        public static final int chattip = 2131493163;
        public static final int chattip_pri = 2131493242;
        public static final int checkmark = 2131493721;
        public static final int child_list = 2131492878;
        public static final int city = 2131493285;
        public static final int city_layout = 2131494012;
        public static final int citypicker = 2131493282;
        public static final int clearLayout = 2131493237;
        public static final int clear_pro = 2131493246;
        public static final int cmmt = 2131493443;
        public static final int collect = 2131493552;
        public static final int collection = 2131493340;
        public static final int collection_on = 2131493341;
        public static final int commit = 2131493321;
        public static final int conLayout = 2131493264;
        public static final int consult_progaram = 2131493679;
        public static final int content = 2131492877;
        public static final int content_container = 2131493131;
        public static final int couny = 2131493286;
        public static final int cover = 2131493717;
        public static final int defaultLayout = 2131493144;
        public static final int delBtn = 2131493698;
        public static final int departName = 2131493231;
        public static final int departNameLayout = 2131493229;
        public static final int desc = 2131493573;
        public static final int description = 2131493632;
        public static final int dialog_exit_id = 2131493283;
        public static final int editText = 2131493486;
        public static final int editText1 = 2131493461;
        public static final int edit_search = 2131493712;
        public static final int errorLayout = 2131493700;
        public static final int exit = 2131493555;
        public static final int exitGroup = 2131493238;
        public static final int exit_group = 2131493629;
        public static final int face = 2131493169;
        public static final int faceView = 2131494201;
        public static final int findLayout = 2131493234;
        public static final int floor = 2131493441;
        public static final int footer = 2131493565;
        public static final int footer_container = 2131493479;
        public static final int friend_list = 2131493689;
        public static final int getReturnInfo = 2131493174;
        public static final int getlocation = 2131493178;
        public static final int grade = 2131493766;
        public static final int grade_1 = 2131493819;
        public static final int grid = 2131493563;
        public static final int gridView_group = 2131493623;
        public static final int grid_view_id = 2131494073;
        public static final int gridview = 2131493451;
        public static final int gridview2 = 2131493770;
        public static final int groupName = 2131493633;
        public static final int groupNum = 2131493624;
        public static final int groupPerson = 2131493631;
        public static final int groupname = 2131493625;
        public static final int head = 2131492869;
        public static final int headLayout = 2131493160;
        public static final int head_add = 2131493693;
        public static final int head_photo = 2131493764;
        public static final int header_container = 2131493478;
        public static final int hideLayout = 2131493158;
        public static final int icon = 2131493799;
        public static final int icon_collection = 2131493536;
        public static final int idcard = 2131493127;
        public static final int im_chat = 2131493684;
        public static final int im_friend = 2131493685;
        public static final int im_group = 2131493686;
        public static final int image = 2131493670;
        public static final int image1 = 2131494052;
        public static final int image2 = 2131494054;
        public static final int image3 = 2131494057;
        public static final int image4 = 2131494060;
        public static final int image5 = 2131494063;
        public static final int imageButton_search = 2131494175;
        public static final int imageView = 2131493125;
        public static final int imageView1 = 2131492943;
        public static final int imageView_ItemImage = 2131494075;
        public static final int imageView_add3 = 2131494191;
        public static final int imageView_all_topic_person = 2131493117;
        public static final int imageView_back = 2131493123;
        public static final int imageView_comment = 2131493822;
        public static final int imageView_education = 2131493531;
        public static final int imageView_face = 2131493933;
        public static final int imageView_icon_bottom = 2131494006;
        public static final int imageView_icon_up = 2131494007;
        public static final int imageView_jz = 2131492873;
        public static final int imageView_love = 2131493454;
        public static final int imageView_love_off = 2131493455;
        public static final int imageView_member = 2131493888;
        public static final int imageView_message = 2131493828;
        public static final int imageView_now = 2131493533;
        public static final int imageView_off = 2131493636;
        public static final int imageView_on = 2131493635;
        public static final int imageView_person = 2131493615;
        public static final int imageView_person_admin = 2131493447;
        public static final int imageView_post_default = 2131493932;
        public static final int imageView_search = 2131493663;
        public static final int imageView_teacher = 2131492874;
        public static final int imageView_z = 2131493895;
        public static final int imageView_z2 = 2131493896;
        public static final int image_grid = 2131492879;

        public static final int image_list = 2131493450;
        public static final int image_view = 2131493195;
        public static final int img = 2131493465;
        public static final int img_layout = 2131493671;
        public static final int img_list_layout_id = 2131493931;
        public static final int img_no = 2131494000;
        public static final int img_yes = 2131493998;
        public static final int indicator = 2131493718;
        public static final int inputText = 2131493153;
        public static final int inputbutton = 2131493152;
        public static final int inquirer_keyboard = 2131493148;
        public static final int inquirer_press_speak = 2131493155;
        public static final int inquirer_send_voice = 2131493272;
        public static final int inquirer_time_text = 2131493267;
        public static final int inquirer_voice = 2131493149;
        public static final int inv_phone = 2131493713;
        public static final int inv_qq = 2131493715;
        public static final int inv_wecat = 2131493714;
        public static final int iv_unread = 2131493273;
        public static final int keyword = 2131493393;
        public static final int l1 = 2131493328;
        public static final int l2 = 2131493767;
        public static final int l3 = 2131494003;
        public static final int lay_inquirer_bottom = 2131493145;
        public static final int layout1 = 2131494051;
        public static final int layout2 = 2131493407;
        public static final int layout3 = 2131494056;
        public static final int layout4 = 2131494059;
        public static final int layout5 = 2131494062;
        public static final int layout_adverts = 2131493676;
        public static final int layout_chat = 2131493691;
        public static final int layout_friends = 2131493690;
        public static final int layout_group = 2131493692;
        public static final int layout_no = 2131494015;
        public static final int layout_yes = 2131494008;
        public static final int leftImage = 2131493647;
        public static final int line = 2131493336;
        public static final int line_left = 2131493780;
        public static final int line_right = 2131493781;
        public static final int list = 2131493444;
        public static final int list1 = 2131493680;
        public static final int listView = 2131493459;
        public static final int listView_concern = 2131493323;
        public static final int listView_file_upload = 2131493337;
        public static final int listView_maybe_add_group = 2131493194;
        public static final int listView_my_add_topic = 2131494172;
        public static final int listView_myfriend = 2131493214;
        public static final int listView_mygroup = 2131493192;
        public static final int listView_new_group = 2131493619;
        public static final int listView_show_topic = 2131494174;
        public static final int list_all_topic = 2131493126;
        public static final int list_chat_message = 2131493203;
        public static final int list_comment = 2131493826;
        public static final int list_education = 2131493532;
        public static final int list_education_topic = 2131493549;
        public static final int list_education_topic_personal = 2131493782;
        public static final int list_good_friend_apply = 2131493618;
        public static final int list_progaram = 2131493682;
        public static final int list_receiver_mail = 2131493971;
        public static final int list_topic = 2131494168;
        public static final int listview = 2131493349;
        public static final int loadImage = 2131493260;
        public static final int location = 2131493803;
        public static final int location1 = 2131493802;
        public static final int logo = 2131493352;
        public static final int mask = 2131493720;
        public static final int message = 2131493469;
        public static final int mobile = 2131493984;
        public static final int mobileNo = 2131492875;
        public static final int modification_pwd = 2131493805;
        public static final int more_content = 2131493681;
        public static final int more_progrom = 2131493683;
        public static final int msgSwitch = 2131493628;
        public static final int msg_box = 2131493664;
        public static final int mutil_chat = 2131493176;
        public static final int mutil_chat_txt = 2131493183;
        public static final int name = 2131493196;
        public static final int name1 = 2131494053;
        public static final int name2 = 2131494055;
        public static final int name3 = 2131494058;
        public static final int name4 = 2131494061;
        public static final int name5 = 2131494064;
        public static final int newMsg = 2131493164;
        public static final int new_pwd = 2131493754;
        public static final int new_pwd2 = 2131493755;
        public static final int nickname = 2131493626;
        public static final int noResult = 2131493347;
        public static final int not_look = 2131493554;
        public static final int nullText = 2131493350;
        public static final int num = 2131493197;
        public static final int number = 2131493365;
        public static final int old_pwd = 2131493753;
        public static final int outmost_container = 2131493129;
        public static final int pager = 2131493202;
        public static final int password = 2131492964;
        public static final int pbDownload = 2131494177;
        public static final int pdf_load = 2131493331;
        public static final int person = 2131493801;
        public static final int personLayout = 2131493221;
        public static final int phone = 2131493614;
        public static final int point_layout = 2131494203;
        public static final int preview = 2131493567;
        public static final int privateMsg = 2131493175;
        public static final int progressBar = 2131493222;
        public static final int progressLayout = 2131493218;
        public static final int province = 2131493284;
        public static final int publicMenuLayout = 2131493143;
        public static final int pull_to_refresh_image = 2131493960;
        public static final int pull_to_refresh_progress = 2131493959;
        public static final int pull_to_refresh_text = 2131493961;
        public static final int pull_to_refresh_updated_at = 2131493962;
        public static final int pwd = 2131494022;
        public static final int pwd2 = 2131494031;
        public static final int pwd_1 = 2131494018;
        public static final int pwd_2 = 2131494019;
        public static final int rector_mail = 2131493687;
        public static final int relativeLayout1 = 2131493929;
        public static final int report = 2131493553;
        public static final int reserveNo = 2131494002;
        public static final int reset_getcode = 2131493987;
        public static final int rightImage = 2131493645;
        public static final int sayLayout = 2131493154;
        public static final int scrollview = 2131493161;
        public static final int search = 2131493124;
        public static final int searchBtn = 2131493391;
        public static final int search_all_btn = 2131493223;
        public static final int search_text_view = 2131493224;
        public static final int set_admin = 2131493627;
        public static final int share = 2131493342;
        public static final int share_friend = 2131493716;
        public static final int share_on = 2131493343;
        public static final int showMenu = 2131493146;
        public static final int size = 2131493719;
        public static final int sofa = 2131493457;
        public static final int status = 2131493570;
        public static final int suggst = 2131493613;
        public static final int support = 2131493338;
        public static final int support_on = 2131493339;
        public static final int sure = 2131493281;
        public static final int system_msg = 2131494065;
        public static final int tab1 = 2131493488;
        public static final int tab2 = 2131493489;
        public static final int tab3 = 2131493736;
        public static final int tab4 = 2131493737;
        public static final int tabLine1 = 2131493772;
        public static final int tabLine2 = 2131493775;
        public static final int tabLine3 = 2131493777;
        public static final int tabName1 = 2131493771;
        public static final int tabName2 = 2131493774;
        public static final int tabName3 = 2131493776;
        public static final int textView1 = 2131492870;
        public static final int textView2 = 2131492932;
        public static final int textView7 = 2131492905;
        public static final int textView_add = 2131493797;
        public static final int textView_add_friend = 2131493893;
        public static final int textView_address = 2131493807;
        public static final int textView_address_info = 2131494001;
        public static final int textView_admin_name = 2131493448;
        public static final int textView_all_topic_title = 2131493118;
        public static final int textView_apply = 2131493616;
        public static final int textView_attention = 2131493941;
        public static final int textView_chat_friend = 2131493216;
        public static final int textView_chat_friend_applyfor = 2131493212;
        public static final int textView_chat_friend_title = 2131493210;
        public static final int textView_chat_from = 2131493206;
        public static final int textView_chat_from_content = 2131493207;
        public static final int textView_chat_time = 2131493208;
        public static final int textView_chat_title = 2131493205;
        public static final int textView_child_one = 2131493806;
        public static final int textView_comment = 2131493823;
        public static final int textView_comment_count = 2131493456;
        public static final int textView_commentc = 2131493543;
        public static final int textView_content = 2131493449;
        public static final int textView_content_comment = 2131493825;
        public static final int textView_delete = 2131493538;
        public static final int textView_education = 2131493530;
        public static final int textView_forgetpwd = 2131493729;
        public static final int textView_had_add_friend = 2131493894;
        public static final int textView_had_select = 2131493622;
        public static final int textView_have_add = 2131493121;
        public static final int textView_hint = 2131493556;
        public static final int textView_integral = 2131493783;
        public static final int textView_love = 2131493541;
        public static final int textView_love_integral = 2131493809;
        public static final int textView_love_num = 2131493763;
        public static final int textView_love_off = 2131493542;
        public static final int textView_love_on = 2131494170;
        public static final int textView_message = 2131493827;
        public static final int textView_more = 2131493548;
        public static final int textView_name = 2131492871;
        public static final int textView_name1 = 2131494026;
        public static final int textView_name_text = 2131493558;
        public static final int textView_now = 2131493534;
        public static final int textView_now_time = 2131493535;
        public static final int textView_num_name = 2131493808;
        public static final int textView_number = 2131493559;
        public static final int textView_parent = 2131493890;
        public static final int textView_person = 2131493643;
        public static final int textView_person_count = 2131493119;
        public static final int textView_phone = 2131493892;
        public static final int textView_phone2 = 2131493891;
        public static final int textView_position = 2131493765;
        public static final int textView_programa = 2131493943;
        public static final int textView_receiver_inform = 2131493637;
        public static final int textView_recommend = 2131493831;
        public static final int textView_register = 2131493730;
        public static final int textView_school = 2131493639;
        public static final int textView_send = 2131493460;
        public static final int textView_share = 2131493544;
        public static final int textView_share_on = 2131493545;
        public static final int textView_source = 2131493329;
        public static final int textView_status_had = 2131493640;
        public static final int textView_status_no = 2131493642;
        public static final int textView_tiezi = 2131493761;
        public static final int textView_tiezi_num = 2131493762;
        public static final int textView_time = 2131492937;
        public static final int textView_time_receiver = 2131493638;
        public static final int textView_title = 2131493322;
        public static final int textView_top = 2131493537;
        public static final int textView_topic = 2131493540;
        public static final int textView_topic_from = 2131494169;
        public static final int textView_where = 2131493829;
        public static final int textView_xianqing = 2131493824;
        public static final int text_gologin = 2131493989;
        public static final int textview_relevance = 2131493768;
        public static final int time = 2131493442;
        public static final int timeline_area = 2131493564;
        public static final int tipContent = 2131493228;
        public static final int tipLayout = 2131493225;
        public static final int title = 2131493114;
        public static final int to = 2131493344;
        public static final int top_view = 2131493130;
        public static final int topic_content = 2131493817;
        public static final int topic_msg = 2131494066;
        public static final int topic_title = 2131493810;
        public static final int trymyRV = 2131493159;
        public static final int turnOff = 2131493233;
        public static final int tvProcess = 2131494178;
        public static final int tv_emty = 2131493562;
        public static final int tv_first = 2131493142;
        public static final int tv_read = 2131493262;
        public static final int tv_sendtime = 2131493248;
        public static final int tv_status = 2131493259;
        public static final int txt = 2131493820;
        public static final int txt_id = 2131493452;
        public static final int txt_userAge = 2131494076;
        public static final int type1 = 2131493166;
        public static final int type2 = 2131493167;
        public static final int unreadsAll = 2131493773;
        public static final int username = 2131493725;
        public static final int validCode = 2131493986;
        public static final int view_container = 2131493494;
        public static final int viewgroup_dots = 2131493678;
        public static final int viewpager = 2131493669;
        public static final int webview = 2131493330;
        public static final int writeLayout = 2131493151;
        public static final int wx_login = 2131493733;
        public static final int xlistview_footer_content = 2131494192;
        public static final int xlistview_footer_hint_textview = 2131494194;
        public static final int xlistview_footer_progressbar = 2131494193;
        public static final int xlistview_header_arrow = 2131494199;
        public static final int xlistview_header_content = 2131494195;
        public static final int xlistview_header_hint_textview = 2131494197;
        public static final int xlistview_header_progressbar = 2131494200;
        public static final int xlistview_header_time = 2131494198;
    }
    public static final class integer {
        public static final int animation_default_duration = 2131427331;
        public static final int default_circle_indicator_orientation = 2131427329;
        public static final int http_port = 2131427330;
        public static final int versionCode = 2131427328;
    }
    public static final class layout {
        public static final int activity_elective_course_detail = 2130903045;
        public static final int activity_layout_basic_person_msg_xml = 2130903046;
        public static final int activity_layout_callin_class_listview = 2130903047;
        public static final int activity_layout_children_msg = 2130903048;
        public static final int activity_layout_class_assist_detail_listview = 2130903049;
        public static final int activity_layout_class_assist_listview = 2130903050;
        public static final int activity_layout_class_history_listview = 2130903051;
        public static final int activity_layout_classroom_beedback_detail = 2130903052;
        public static final int activity_layout_classroom_beedback_history_listview = 2130903053;
        public static final int activity_layout_classroom_beedback_listview = 2130903054;
        public static final int activity_layout_course_3_class_listview = 2130903055;
        public static final int activity_layout_course_one_week = 2130903056;
        public static final int activity_layout_course_select_msg = 2130903057;
        public static final int activity_layout_course_subject = 2130903058;
        public static final int activity_layout_course_two_day = 2130903059;
        public static final int activity_layout_detail_class_listview = 2130903060;
        public static final int activity_layout_exchange_class_insidepage_listview = 2130903061;
        public static final int activity_layout_exchange_class_insidepage_listview_2 = 2130903062;
        public static final int activity_layout_exchange_class_listview = 2130903063;
        public static final int activity_layout_exchange_class_record_listview = 2130903064;
        public static final int activity_layout_findaccount = 2130903065;
        public static final int activity_layout_findaccount_result = 2130903066;
        public static final int activity_layout_findpassword = 2130903067;
        public static final int activity_layout_findpassword_save = 2130903068;
        public static final int activity_layout_guide_2 = 2130903069;
        public static final int activity_layout_help_detail_expandlistview = 2130903070;
        public static final int activity_layout_html_webview_layout = 2130903071;
		public static final int activity_layout_login = 0x7f030020;
		public static final int activity_layout_main = 0x7f030021;
		public static final int activity_layout_message_details = 0x7f030022;
		public static final int activity_layout_message_listview = 0x7f030023;
		public static final int activity_layout_more_layout = 0x7f030024;
		public static final int activity_layout_one_to_one_detail_listview = 0x7f030025;
		public static final int activity_layout_one_to_one_history_listview = 0x7f030026;
		public static final int activity_layout_one_to_one_listview = 0x7f030027;
		public static final int activity_layout_onetoone_translation_listview = 0x7f030028;
		public static final int activity_layout_password = 0x7f030029;
		public static final int activity_layout_regist = 0x7f03002a;
		public static final int activity_layout_regist_2 = 0x7f03002b;
		public static final int activity_layout_regist_children_prefect = 0x7f03002c;
		public static final int activity_layout_regist_finish = 0x7f03002d;
		public static final int activity_layout_regist_havechildren_listview = 0x7f03002e;
		public static final int activity_layout_regist_simplify = 0x7f03002f;
		public static final int activity_layout_spit = 0x7f030030;
		public static final int activity_layout_weak_subject_listview = 0x7f030031;
		public static final int callin_class_listview_item = 0x7f030038;
		public static final int chat2 = 0x7f030039;
		public static final int chat_add_app2 = 0x7f03003a;
		public static final int chat_add_type1 = 0x7f03003b;
		public static final int chat_add_type2 = 0x7f03003c;
		public static final int chat_head = 0x7f03003f;
		public static final int chat_preview_price = 0x7f030046;
		public static final int chat_price_preview = 0x7f030047;
		public static final int chat_set = 0x7f030048;
		public static final int chat_tip = 0x7f03004a;
		public static final int chat_tip2 = 0x7f03004b;
		public static final int chat_tip3 = 0x7f03004c;
		public static final int chatting_item_msg_image_left = 0x7f03004d;
		public static final int chatting_item_msg_image_left2 = 0x7f03004e;
		public static final int chatting_item_msg_image_right = 0x7f03004f;
		public static final int chatting_item_msg_map_left = 0x7f030050;
		public static final int chatting_item_msg_map_right = 0x7f030051;
		public static final int chatting_item_msg_text_gif_left = 0x7f030052;
		public static final int chatting_item_msg_text_gif_left2 = 0x7f030053;
		public static final int chatting_item_msg_text_gif_right = 0x7f030054;
		public static final int chatting_item_msg_text_left = 0x7f030055;
		public static final int chatting_item_msg_text_left2 = 0x7f030056;
		public static final int chatting_item_msg_text_right = 0x7f030057;
		public static final int chatting_item_msg_voice_left2 = 0x7f030059;
		public static final int chatting_item_msg_voice_right = 0x7f03005a;
		public static final int chatting_item_system = 0x7f03005b;
		public static final int chatting_item_task_text_left = 0x7f03005c;
		public static final int choose_bottom = 0x7f03005e;
		public static final int class_assist_detail_listview_item = 0x7f030061;
		public static final int class_assist_listview_item = 0x7f030062;
		public static final int class_histroy_listview_item = 0x7f030063;
		public static final int class_histroy_listview_item_bottomcount = 0x7f030064;
		public static final int classroom_beedback_histroy_listview_item = 0x7f030065;
		public static final int classroom_feedback_listview_item = 0x7f030066;
		public static final int cmp_customer_actionbar = 0x7f030067;
		public static final int common_menu_dialog_help_layout = 0x7f03006a;
		public static final int contact_choose = 0x7f03006c;
		public static final int contact_group = 0x7f03006d;
		public static final int contact_group_detail = 0x7f03006e;
		public static final int contact_group_list_item = 0x7f030070;
		public static final int contact_item1 = 0x7f030071;
		public static final int contact_list_item = 0x7f030072;
		public static final int contact_list_item3 = 0x7f030073;
		public static final int contact_list_item4 = 0x7f030074;
		public static final int contact_listview_head = 0x7f030075;
		public static final int contact_search_item = 0x7f030076;
		public static final int contact_update_tip = 0x7f030077;
		public static final int contacts_detail = 0x7f030078;
		public static final int course_3_class_listview_item = 0x7f030079;
		public static final int course_one_week_gridview_item = 0x7f03007a;
		public static final int course_one_week_viewpage_item = 0x7f03007b;
		public static final int coursetwoday_grid_item = 0x7f03007c;
		public static final int coursetwoday_listview_item = 0x7f03007d;
		public static final int dialog2_fail = 0x7f030083;
		public static final int dialog2_horbtn = 0x7f030084;
		public static final int dialog2_success = 0x7f030085;
		public static final int dialog_clear = 0x7f030086;
		public static final int dialog_exit = 0x7f030087;
		public static final int dialog_find = 0x7f030088;
		public static final int dialog_for_bottom = 0x7f030089;
		public static final int dialog_import = 0x7f03008b;
		public static final int dialog_important = 0x7f03008c;
		public static final int dialog_location = 0x7f03008e;
		public static final int dialog_private = 0x7f030090;
		public static final int dialog_read = 0x7f030091;
		public static final int dialog_read_item = 0x7f030092;
		public static final int dialog_rechoose = 0x7f030093;
		public static final int dialog_reply = 0x7f030094;
		public static final int dialog_send_other = 0x7f030095;
		public static final int dialog_tips = 0x7f030096;
		public static final int dialogue_layout = 0x7f03009c;
		public static final int dialogue_list_item_image_left = 0x7f03009d;
		public static final int dialogue_list_item_left = 0x7f03009e;
		public static final int dialogue_list_item_right = 0x7f03009f;
		public static final int elective_course_item = 0x7f0300a0;
		public static final int exchang_class_insidepage_listview_item = 0x7f0300a1;
		public static final int exchange_class_listview_item = 0x7f0300a2;
		public static final int exchange_class_record_listview_item = 0x7f0300a3;
		public static final int exchange_classinside_grid_item = 0x7f0300a4;
		public static final int findaccount_result_item = 0x7f0300ab;
		public static final int frame_common_moredata = 0x7f0300af;
		public static final int friend_list_item = 0x7f0300b2;
		public static final int friend_search = 0x7f0300b3;
		public static final int friend_set = 0x7f0300b4;
		public static final int friend_valid = 0x7f0300b5;
		public static final int friends = 0x7f0300b6;
		public static final int friends_detail = 0x7f0300b8;
		public static final int get_photo_ly = 0x7f0300bc;
		public static final int had_send_mail_list_item = 0x7f0300ca;
		public static final int head = 0x7f0300cb;
		public static final int head_contact = 0x7f0300cc;
		public static final int head_index = 0x7f0300cd;
		public static final int help_show_view_detail_child = 0x7f0300d0;
		public static final int help_show_view_detail_group = 0x7f0300d1;
		public static final int incoming = 0x7f0300d5;
		public static final int index = 0x7f0300d6;
		public static final int index_im = 0x7f0300d8;
		public static final int index_im_head = 0x7f0300db;
		public static final int index_search_item = 0x7f0300dd;
		public static final int inquirer_tip_dialog = 0x7f0300de;
		public static final int inter_head = 0x7f0300df;
		public static final int list_view = 0x7f0300e4;
		public static final int location_overlay = 0x7f0300e5;
		public static final int location_tip_view = 0x7f0300e6;
		public static final int main_grid_item = 0x7f0300eb;
		public static final int message_center_item = 0x7f0300ec;
		public static final int message_center_item_left = 0x7f0300ed;
		public static final int message_center_item_right = 0x7f0300ee;
		public static final int message_contact_list = 0x7f0300ef;
		public static final int message_contact_list_item = 0x7f0300f0;
		public static final int message_listview_item = 0x7f0300f1;
		public static final int more_list_item = 0x7f0300f3;
		public static final int new_information_item = 0x7f030102;
		public static final int notification = 0x7f030107;
		public static final int one_to_one_detail_listview_item = 0x7f030108;
		public static final int one_to_one_histroy_listview_item = 0x7f030109;
		public static final int one_to_one_listview_item = 0x7f03010a;
		public static final int onetoone_translation_listview_item = 0x7f03010b;
		public static final int onetoone_translation_title_listview_item = 0x7f03010c;
		public static final int overlay = 0x7f03010e;
		public static final int page_comment_like = 0x7f03010f;
		public static final int parent_children_listview_item = 0x7f030110;
		public static final int personal_item0 = 0x7f030113;
		public static final int personal_item1 = 0x7f030114;
		public static final int personal_item2 = 0x7f030115;
		public static final int pic_choose_item = 0x7f030116;
		public static final int pic_choose_list = 0x7f030117;
		public static final int pic_choose_priview = 0x7f030118;
		public static final int pic_package_list = 0x7f030119;
		public static final int pic_package_list_item = 0x7f03011a;
		public static final int pop_more = 0x7f03011d;
		public static final int pro_login = 0x7f030120;
		public static final int progress_view = 0x7f030123;
		public static final int public_menu = 0x7f030126;
		public static final int public_menu2 = 0x7f030127;
		public static final int public_menu_item = 0x7f030128;
		public static final int public_menu_item2 = 0x7f030129;
		public static final int pull_down_head = 0x7f03012a;
		public static final int pull_to_refresh_tryscroll = 0x7f03012c;
		public static final int pulldown = 0x7f03012d;
		public static final int pulldown_footer = 0x7f03012e;
		public static final int pulldown_item = 0x7f03012f;
		public static final int regist_have_children_listview_item = 0x7f030135;
		public static final int safe_login = 0x7f030146;
		public static final int say_to_choose = 0x7f030147;
		public static final int say_to_choose_item = 0x7f030148;
		public static final int send_other_chat = 0x7f03014b;
		public static final int send_other_item = 0x7f03014c;
		public static final int show_image = 0x7f030151;
		public static final int skyblue_editpage = 0x7f030152;
		public static final int skyblue_editpage_at_layout = 0x7f030153;
		public static final int skyblue_editpage_inc_image_layout = 0x7f030154;
		public static final int skyblue_share_actionbar = 0x7f030155;
		public static final int skyblue_share_platform_list = 0x7f030156;
		public static final int skyblue_share_platform_list_item = 0x7f030157;
		public static final int spiner_item_layout = 0x7f030158;
		public static final int spiner_window_layout = 0x7f030159;
		public static final int spinner_dropdown_item = 0x7f03015a;
		public static final int splash = 0x7f03015b;
		public static final int sticker_emoji_grid = 0x7f03015c;
		public static final int sticker_emoji_item = 0x7f03015d;
		public static final int sticker_more_item = 0x7f03015e;
		public static final int sticker_more_sticker_activity = 0x7f03015f;
		public static final int sticker_panel = 0x7f030160;
		public static final int sticker_panel_popup = 0x7f030161;
		public static final int sticker_setting_item = 0x7f030162;
		public static final int sticker_sticker_detail_activity = 0x7f030163;
		public static final int sticker_sticker_grid = 0x7f030164;
		public static final int sticker_sticker_item = 0x7f030165;
		public static final int sticker_sticker_item_withtext = 0x7f030166;
		public static final int sticker_sticker_preview = 0x7f030167;
		public static final int sticker_sticker_setting_activity = 0x7f030168;
		public static final int sticker_tab_item = 0x7f030169;
		public static final int sticker_view_custom_horizontal_listview = 0x7f03016a;
		public static final int test = 0x7f03016d;
		public static final int title_bar = 0x7f03016e;
		public static final int title_bar_spinner = 0x7f03016f;
		public static final int toast_view_actionsheet = 0x7f030170;
		public static final int toast_view_alertdialog = 0x7f030171;
		public static final int update_text = 0x7f030178;
		public static final int video_player = 0x7f030179;
		public static final int weak_subject_listview_item = 0x7f03017a;
		public static final int webview = 0x7f03017b;
		public static final int wheelcity_cities_layout = 0x7f03017c;
		public static final int wheelcity_country_layout = 0x7f03017d;
		public static final int widget_date = 0x7f03017e;

        public static final int about_us = 0x7f030000;
        public static final int activate_account = 0x7f030001;
        public static final int activite_dialog = 0x7f030002;
        public static final int activite_text = 0x7f030003;
        public static final int activity_default = 0x7f030004;
        public static final int add_topic_dialog = 0x7f030032;
        public static final int advert_item = 0x7f030033;
        public static final int all_topic_list_item = 0x7f030034;
        public static final int all_topic_listview = 0x7f030035;
        public static final int apply_account_number = 0x7f030036;
        public static final int base_container = 0x7f030037;
        public static final int chat_group_list = 0x7f03003d;
        public static final int chat_group_list_item = 0x7f03003e;
        public static final int chat_im = 0x7f030040;
        public static final int chat_listview = 0x7f030041;
        public static final int chat_message_list = 0x7f030042;
        public static final int chat_message_list_item = 0x7f030043;
        public static final int chat_my_friend_list = 0x7f030044;
        public static final int chat_my_friend_list_item = 0x7f030045;
        public static final int chat_set_im = 0x7f030049;
        public static final int chatting_item_msg_voice_left = 0x7f030058;
        public static final int child_item = 0x7f03005d;
        public static final int city_dialog = 0x7f03005f;
        public static final int city_picker = 0x7f030060;
        public static final int column_concern_list_item = 0x7f030068;
        public static final int column_concern_listview = 0x7f030069;
        public static final int consult_details = 0x7f03006b;
        public static final int contact_group_detail_im = 0x7f03006f;
        public static final int detail_content_comment_list_item = 0x7f03007e;
        public static final int detail_content_comment_listview = 0x7f03007f;
        public static final int detail_content_comment_null_listview = 0x7f030080;
        public static final int detail_content_header = 0x7f030081;
        public static final int detail_content_list_reply_item = 0x7f030082;
        public static final int dialog_grid = 0x7f03008a;
        public static final int dialog_list = 0x7f03008d;
        public static final int dialog_modification_group_nicknames = 0x7f03008f;
        public static final int dialog_update_group_name = 0x7f030097;
        public static final int dialog_update_location = 0x7f030098;
        public static final int dialog_update_nickname = 0x7f030099;
        public static final int dialog_update_phone = 0x7f03009a;
        public static final int dialog_view = 0x7f03009b;
        public static final int exit_concern_topic = 0x7f0300a5;
        public static final int famliy_education_item = 0x7f0300a6;
        public static final int famliy_education_listview = 0x7f0300a7;
        public static final int famliy_education_topic_list_item = 0x7f0300a8;
        public static final int famliy_education_topic_listview = 0x7f0300a9;
        public static final int file_upload_list_item = 0x7f0300aa;
        public static final int fragment_list = 0x7f0300ac;
        public static final int fragment_multi_image = 0x7f0300ad;
        public static final int fragment_noscroll_list = 0x7f0300ae;
        public static final int friend_item = 0x7f0300b0;
        public static final int friend_list_im_item = 0x7f0300b1;
        public static final int friends_add = 0x7f0300b7;
        public static final int friends_im = 0x7f0300b9;
        public static final int gadgets_grid_item = 0x7f0300ba;
        public static final int gadgets_grid_item2 = 0x7f0300bb;
        public static final int give_feedback = 0x7f0300bd;
        public static final int good_friend_apply_list_item = 0x7f0300be;
        public static final int good_friend_apply_listview = 0x7f0300bf;
        public static final int grade_item = 0x7f0300c0;
        public static final int group_admin_set = 0x7f0300c1;
        public static final int group_information_add_groupchat = 0x7f0300c2;
        public static final int group_information_gridview = 0x7f0300c3;
        public static final int group_information_gridview_item = 0x7f0300c4;
        public static final int group_member_gridview_item = 0x7f0300c5;
        public static final int group_member_list_item = 0x7f0300c6;
        public static final int group_member_listview = 0x7f0300c7;
        public static final int group_name = 0x7f0300c8;
        public static final int group_person_set_admin_list_item = 0x7f0300c9;
        public static final int headmaster_mailbox = 0x7f0300ce;
        public static final int headmaster_mailbox_parent = 0x7f0300cf;
        public static final int home = 0x7f0300d2;
        public static final int image_item = 0x7f0300d3;
        public static final int img_view = 0x7f0300d4;
        public static final int index1 = 0x7f0300d7;
        public static final int index_im_chat = 0x7f0300d9;
        public static final int index_im_friends = 0x7f0300da;
        public static final int index_list_item = 0x7f0300dc;
        public static final int invite_good_friend = 0x7f0300e0;
        public static final int list_item_camera = 0x7f0300e1;
        public static final int list_item_folder = 0x7f0300e2;
        public static final int list_item_image = 0x7f0300e3;
        public static final int log_in = 0x7f0300e7;
        public static final int mail_details = 0x7f0300e8;
        public static final int main = 0x7f0300e9;
        public static final int main1 = 0x7f0300ea;
        public static final int modification_password = 0x7f0300f2;
        public static final int my = 0x7f0300f4;
        public static final int my1 = 0x7f0300f5;
        public static final int my_chat = 0x7f0300f6;
        public static final int my_collect = 0x7f0300f7;
        public static final int my_had_add_topic_item = 0x7f0300f8;
        public static final int my_had_posts = 0x7f0300f9;
        public static final int my_integral = 0x7f0300fa;
        public static final int my_personal_data = 0x7f0300fb;
        public static final int my_personal_data_item = 0x7f0300fc;
        public static final int my_relevance_num = 0x7f0300fd;
        public static final int new_apply_topic = 0x7f0300fe;
        public static final int new_apply_topic_list_item = 0x7f0300ff;
        public static final int new_group_list_item = 0x7f030100;
        public static final int new_group_listview = 0x7f030101;
        public static final int new_message_comment_list_item = 0x7f030103;
        public static final int new_message_comment_listview = 0x7f030104;
        public static final int new_message_list_item = 0x7f030105;
        public static final int new_message_listview = 0x7f030106;
        public static final int other_dialog = 0x7f03010d;
        public static final int personal_data_had_send_post = 0x7f030111;
        public static final int personal_data_never_send_post = 0x7f030112;
        public static final int pop_friend = 0x7f03011b;
        public static final int pop_group = 0x7f03011c;
        public static final int pop_msg_types = 0x7f03011e;
        public static final int post_message = 0x7f03011f;
        public static final int progaram_listview = 0x7f030121;
        public static final int programa_list_item = 0x7f030122;
        public static final int progress_view2 = 0x7f030124;
        public static final int prompt_dialog = 0x7f030125;
        public static final int pull_to_refresh_header = 0x7f03012b;
        public static final int receiver_mail_list_item = 0x7f030130;
        public static final int receiver_mail_list_item_parent = 0x7f030131;
        public static final int receiver_mail_listview = 0x7f030132;
        public static final int receiver_mail_person_list_item = 0x7f030133;
        public static final int receiver_mail_person_listview = 0x7f030134;
        public static final int register_one = 0x7f030136;
        public static final int register_one_2 = 0x7f030137;
        public static final int register_three_1 = 0x7f030138;
        public static final int register_three_2 = 0x7f030139;
        public static final int register_three_3 = 0x7f03013a;
        public static final int register_three_4 = 0x7f03013b;
        public static final int register_two = 0x7f03013c;
        public static final int register_writer_informations = 0x7f03013d;
        public static final int register_wxchat_bind = 0x7f03013e;
        public static final int register_wxchat_step1 = 0x7f03013f;
        public static final int register_wxchat_step2 = 0x7f030140;
        public static final int reply_mail_to_headmaster = 0x7f030141;
        public static final int reset_head_icon = 0x7f030142;
        public static final int reset_password = 0x7f030143;
        public static final int reset_password1 = 0x7f030144;
        public static final int reset_password_2 = 0x7f030145;
        public static final int search_friends = 0x7f030149;
        public static final int search_group_listview = 0x7f03014a;
        public static final int set_item1 = 0x7f03014d;
        public static final int setting = 0x7f03014e;
        public static final int share_dialg = 0x7f03014f;
        public static final int share_item = 0x7f030150;
        public static final int teacher_login = 0x7f03016b;
        public static final int teacher_reset_password = 0x7f03016c;
        public static final int today_topic_list_item = 0x7f030172;
        public static final int today_topic_listview = 0x7f030173;
        public static final int topic1 = 0x7f030174;
        public static final int topic_home = 0x7f030175;
        public static final int topic_image_item = 0x7f030176;
        public static final int update_notification = 0x7f030177;
        public static final int writer_mail_to_headmaster = 0x7f03017f;
        public static final int writer_mail_to_headmaster_item = 0x7f030180;
        public static final int xlistview_footer = 0x7f030181;
        public static final int xlistview_header = 0x7f030182;
    }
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
