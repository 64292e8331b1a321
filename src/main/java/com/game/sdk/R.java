package com.game.sdk;

public final class R {
  public static final class anim {
    public static final int actionsheet_dialog_in = 0x7f0b0000;

    public static final int actionsheet_dialog_out = 0x7f0b0001;

    public static final int game_dialog_in = 0x7f0b0002;

    public static final int game_dialog_out = 0x7f0b0003;

    public static final int push_bottom_in = 0x7f0b0004;

    public static final int push_bottom_out = 0x7f0b0005;

    public static final int slide_out_left = 0x7f0b0006;

    public static final int slide_out_right = 0x7f0b0007;
  }

  public static final class attr {
    public static final int alignDistance = 0x7f090018;

    public static final int bottomAlign = 0x7f090017;

    public static final int cardBackgroundColor = 0x7f090009;

    public static final int cardCornerRadius = 0x7f09000a;

    public static final int cardElevation = 0x7f09000b;

    public static final int cardMaxElevation = 0x7f09000c;

    public static final int cardPreventCornerOverlap = 0x7f09000e;

    public static final int cardUseCompatPadding = 0x7f09000d;

    public static final int cardViewStyle = 0x7f090000;

    public static final int contentPadding = 0x7f09000f;

    public static final int contentPaddingBottom = 0x7f090013;

    public static final int contentPaddingLeft = 0x7f090010;

    public static final int contentPaddingRight = 0x7f090011;

    public static final int contentPaddingTop = 0x7f090012;

    public static final int customIsAttach = 0x7f090007;

    public static final int customIsDrag = 0x7f090008;

    public static final int indicatorColor = 0x7f090006;

    public static final int indicatorName = 0x7f090005;

    public static final int leftAlign = 0x7f090014;

    public static final int maxHeight = 0x7f090004;

    public static final int maxWidth = 0x7f090002;

    public static final int minHeight = 0x7f090003;

    public static final int minWidth = 0x7f090001;

    public static final int rightAlign = 0x7f090015;

    public static final int topAlign = 0x7f090016;
  }

  public static final class bool {
    public static final int is_merge_app = 0x7f0d0000;
  }

  public static final class color {
    public static final int black = 0x7f010039;

    public static final int cardview_dark_background = 0x7f01003a;

    public static final int cardview_light_background = 0x7f01003b;

    public static final int cardview_shadow_end_color = 0x7f01003c;

    public static final int cardview_shadow_start_color = 0x7f01003d;

    public static final int color_99 = 0x7f01003e;

    public static final int colour_1005 = 0x7f01003f;

    public static final int common_black = 0x7f010000;

    public static final int common_blue = 0x7f010001;

    public static final int common_green = 0x7f010002;

    public static final int common_red = 0x7f010003;

    public static final int common_transparent = 0x7f010004;

    public static final int common_white = 0x7f010005;

    public static final int eg_background = 0x7f01002c;

    public static final int eg_black = 0x7f010022;

    public static final int eg_blue = 0x7f010025;

    public static final int eg_blue_deep = 0x7f010028;

    public static final int eg_blue_lighter = 0x7f010026;

    public static final int eg_btn_pressed = 0x7f010032;

    public static final int eg_divider = 0x7f010033;

    public static final int eg_gray_darker = 0x7f010034;

    public static final int eg_gray_lighter = 0x7f010035;

    public static final int eg_gray_more_lighter = 0x7f010036;

    public static final int eg_gray_normal = 0x7f01002d;

    public static final int eg_green = 0x7f010024;

    public static final int eg_green_light = 0x7f010029;

    public static final int eg_hint_color = 0x7f01002b;

    public static final int eg_main_color = 0x7f010038;

    public static final int eg_orange = 0x7f010027;

    public static final int eg_red = 0x7f010023;

    public static final int eg_red_light = 0x7f01002a;

    public static final int eg_title_btn_pressed = 0x7f010037;

    public static final int eg_translucence = 0x7f010030;

    public static final int eg_translucence_lighter = 0x7f010031;

    public static final int eg_transparent = 0x7f01002f;

    public static final int eg_white = 0x7f010021;

    public static final int egn_gray_pressed = 0x7f01002e;

    public static final int gamehelper_colorAccent = 0x7f010040;

    public static final int gamehelper_colorPrimary = 0x7f010041;

    public static final int gamehelper_colorPrimaryDark = 0x7f010042;

    public static final int gamehelper_font_color_f1914 = 0x7f010043;

    public static final int gamehelper_newColor = 0x7f010044;

    public static final int gamehelper_themb_color = 0x7f010045;

    public static final int gamehelper_white = 0x7f010046;

    public static final int m000000 = 0x7f010047;

    public static final int m151515 = 0x7f010048;

    public static final int m232323 = 0x7f010049;

    public static final int m242424 = 0x7f01004a;

    public static final int m4A4A4A = 0x7f01004b;

    public static final int m8D8D8D = 0x7f01004c;

    public static final int mA6A6A6 = 0x7f01004d;

    public static final int mD83435 = 0x7f01004e;

    public static final int mFF5C5C = 0x7f01004f;

    public static final int orange = 0x7f010050;

    public static final int orange3 = 0x7f010051;

    public static final int orange5 = 0x7f010052;

    public static final int purple_200 = 0x7f010053;

    public static final int purple_500 = 0x7f010054;

    public static final int purple_700 = 0x7f010055;

    public static final int teal_200 = 0x7f010056;

    public static final int teal_700 = 0x7f010057;

    public static final int toast_stroke_gray = 0x7f010058;

    public static final int toast_white = 0x7f010059;

    public static final int transparent = 0x7f01005a;

    public static final int white = 0x7f01005b;

    public static final int xiwan_common_background = 0x7f010006;

    public static final int xiwan_common_background_dark = 0x7f010007;

    public static final int xiwan_common_black = 0x7f010008;

    public static final int xiwan_common_blue = 0x7f010009;

    public static final int xiwan_common_blue_deep = 0x7f01000a;

    public static final int xiwan_common_blue_kugou = 0x7f01000b;

    public static final int xiwan_common_blue_light = 0x7f01000c;

    public static final int xiwan_common_blue_lighter = 0x7f01000d;

    public static final int xiwan_common_btn_pressed = 0x7f01000e;

    public static final int xiwan_common_divider = 0x7f01000f;

    public static final int xiwan_common_gray_darker = 0x7f010010;

    public static final int xiwan_common_gray_lighter = 0x7f010011;

    public static final int xiwan_common_gray_more_lighter = 0x7f010012;

    public static final int xiwan_common_gray_normal = 0x7f010013;

    public static final int xiwan_common_gray_pressed = 0x7f010014;

    public static final int xiwan_common_green = 0x7f010015;

    public static final int xiwan_common_green_light = 0x7f010016;

    public static final int xiwan_common_hint_color = 0x7f010017;

    public static final int xiwan_common_orange = 0x7f010018;

    public static final int xiwan_common_red = 0x7f010019;

    public static final int xiwan_common_red_light = 0x7f01001a;

    public static final int xiwan_common_translucence = 0x7f01001b;

    public static final int xiwan_common_translucence_lighter = 0x7f01001c;

    public static final int xiwan_common_transparent = 0x7f01001d;

    public static final int xiwan_common_white = 0x7f01001e;

    public static final int xiwan_dialog_top_line = 0x7f01001f;

    public static final int xiwan_titlebar_btn_pressed = 0x7f010020;
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 0x7f02000c;

    public static final int cardview_default_elevation = 0x7f02000d;

    public static final int cardview_default_radius = 0x7f02000e;

    public static final int eg_common_item_height = 0x7f02000b;

    public static final int eg_common_large = 0x7f020007;

    public static final int eg_common_larger = 0x7f020006;

    public static final int eg_common_little = 0x7f02000a;

    public static final int eg_common_medium = 0x7f020008;

    public static final int eg_common_small = 0x7f020009;

    public static final int xiwan_common_item_height = 0x7f020000;

    public static final int xiwan_common_large = 0x7f020001;

    public static final int xiwan_common_larger = 0x7f020002;

    public static final int xiwan_common_little = 0x7f020003;

    public static final int xiwan_common_medium = 0x7f020004;

    public static final int xiwan_common_small = 0x7f020005;
  }

  public static final class drawable {
    public static final int ad_btn_cs = 0x7f03002e;

    public static final int ad_btn_yes = 0x7f03002f;

    public static final int aoyou_checked = 0x7f030030;

    public static final int aoyou_login_private_choosed = 0x7f030031;

    public static final int aoyou_nocheck = 0x7f030032;

    public static final int app_icon = 0x7f030000;

    public static final int client_bg = 0x7f030033;

    public static final int down_progress = 0x7f030034;

    public static final int edit_cursor_color = 0x7f030035;

    public static final int eg_close_normal = 0x7f030020;

    public static final int eg_close_pressed = 0x7f030021;

    public static final int eg_edit_input = 0x7f030022;

    public static final int eg_float_action_button_bg = 0x7f030023;

    public static final int eg_float_button_logo = 0x7f030024;

    public static final int eg_img_splash_land = 0x7f030036;

    public static final int eg_img_splash_port = 0x7f030037;

    public static final int eg_selector_btn_title = 0x7f030025;

    public static final int eg_selector_close_btn = 0x7f030026;

    public static final int eg_selector_dialog_btn = 0x7f030027;

    public static final int eg_selector_dialog_btn_bottom = 0x7f030028;

    public static final int eg_shape_dialog_round_corner = 0x7f030029;

    public static final int eg_shape_dialog_title_bg = 0x7f03002a;

    public static final int eg_title_back = 0x7f03002b;

    public static final int eg_title_menu = 0x7f03002c;

    public static final int game_activity_bg = 0x7f030038;

    public static final int game_edittext_bg = 0x7f030039;

    public static final int game_loading = 0x7f03003a;

    public static final int game_login_bg = 0x7f03003b;

    public static final int game_switch_bg = 0x7f03003c;

    public static final int game_toast_top_bg = 0x7f03003d;

    public static final int game_top_bg = 0x7f03003e;

    public static final int game_update_title_bg = 0x7f03003f;

    public static final int gamehelper_dialog_register_success = 0x7f030040;

    public static final int gamehelper_icon_download = 0x7f030041;

    public static final int gamehelper_icon_play = 0x7f030042;

    public static final int gamehelper_icon_window_status_logo = 0x7f030043;

    public static final int gamehelper_images_accelerate_less = 0x7f030044;

    public static final int gamehelper_images_accelerate_plus = 0x7f030045;

    public static final int gamehelper_layout_main_accelerate = 0x7f030046;

    public static final int gamehelper_seekbar_bg = 0x7f030047;

    public static final int hemei_img_float = 0x7f030048;

    public static final int ic_launcher = 0x7f030001;

    public static final int ic_launcher_background = 0x7f030049;

    public static final int icon_ac = 0x7f03004a;

    public static final int icon_ac_cl = 0x7f03004b;

    public static final int icon_client_cl = 0x7f03004c;

    public static final int icon_gift = 0x7f03004d;

    public static final int icon_gift_cl = 0x7f03004e;

    public static final int icon_hide = 0x7f03004f;

    public static final int icon_hide_cl = 0x7f030050;

    public static final int icon_ser = 0x7f030051;

    public static final int icon_ser_cl = 0x7f030052;

    public static final int item_row_bg = 0x7f030053;

    public static final int match_shape = 0x7f030054;

    public static final int menu_pop_bg = 0x7f030055;

    public static final int pb_layer_list = 0x7f030002;

    public static final int point_bg = 0x7f030056;

    public static final int point_bg_l = 0x7f030057;

    public static final int point_client_l = 0x7f030058;

    public static final int select_account_shape = 0x7f030059;

    public static final int semi_img_float_left = 0x7f03005a;

    public static final int semi_img_float_right = 0x7f03005b;

    public static final int toast_bg = 0x7f03005c;

    public static final int tv_rounded_corners = 0x7f03005d;

    public static final int white_hollow_shape_bg = 0x7f03005e;

    public static final int xiwan_btn_blue_normal = 0x7f030003;

    public static final int xiwan_btn_blue_pressed = 0x7f030004;

    public static final int xiwan_close_default = 0x7f030005;

    public static final int xiwan_close_pressed = 0x7f030006;

    public static final int xiwan_close_vip = 0x7f030007;

    public static final int xiwan_common_dialog_title_background = 0x7f030008;

    public static final int xiwan_dialog_bg = 0x7f030009;

    public static final int xiwan_dialog_tiltle_button = 0x7f03000a;

    public static final int xiwan_dialog_title_default_bg = 0x7f03000b;

    public static final int xiwan_dialog_vip_service = 0x7f03000c;

    public static final int xiwan_et_input = 0x7f03000d;

    public static final int xiwan_float_dialog_sc_button_border_normal = 0x7f03000e;

    public static final int xiwan_float_dialog_sc_button_border_pressed = 0x7f03000f;

    public static final int xiwan_float_dialog_sc_button_normal = 0x7f030010;

    public static final int xiwan_float_dialog_sc_button_pressed = 0x7f030011;

    public static final int xiwan_ic_alipay_logo = 0x7f030012;

    public static final int xiwan_ic_wechat_logo = 0x7f030013;

    public static final int xiwan_img_close = 0x7f030014;

    public static final int xiwan_layer_progress = 0x7f03002d;

    public static final int xiwan_selector_bottom_right_filleted_corner_retangle = 0x7f030015;

    public static final int xiwan_selector_btn_blue = 0x7f030016;

    public static final int xiwan_selector_close_bg = 0x7f030017;

    public static final int xiwan_selector_dialog_bottom_button = 0x7f030018;

    public static final int xiwan_selector_floatview_button = 0x7f030019;

    public static final int xiwan_selector_floatview_button_border = 0x7f03001a;

    public static final int xiwan_selector_titlebar_btn = 0x7f03001b;

    public static final int xiwan_titlebar_back = 0x7f03001c;

    public static final int xiwan_titlebar_helpicon = 0x7f03001d;

    public static final int xiwan_vip_service_bg = 0x7f03001e;

    public static final int xiwan_vip_service_bg_land = 0x7f03001f;
  }

  public static final class id {
    public static final int account_content = 0x7f0400fe;

    public static final int account_line = 0x7f0400aa;

    public static final int account_login = 0x7f0400ab;

    public static final int account_retrive_phone = 0x7f04008a;

    public static final int account_title = 0x7f0400c3;

    public static final int accountlogin = 0x7f0400c0;

    public static final int ad_body = 0x7f0400a0;

    public static final int ad_cs = 0x7f0400a4;

    public static final int ad_foot = 0x7f0400a2;

    public static final int ad_image = 0x7f0400a1;

    public static final int ad_yes = 0x7f0400a3;

    public static final int add_account = 0x7f040096;

    public static final int add_name = 0x7f040070;

    public static final int aoyou_sdk_agree_or_oppose_rules = 0x7f0400c6;

    public static final int aoyou_sdk_agree_or_oppose_rules_account = 0x7f0400c1;

    public static final int aoyou_sdk_agree_or_oppose_rules_phone = 0x7f0400b5;

    public static final int btn_activity = 0x7f04004b;

    public static final int btn_login = 0x7f040049;

    public static final int btn_member = 0x7f04004a;

    public static final int btn_psy = 0x7f04004d;

    public static final int btn_web = 0x7f04004c;

    public static final int common_title = 0x7f04005f;

    public static final int content = 0x7f040100;

    public static final int dialog_pay = 0x7f0400db;

    public static final int dialog_retrive = 0x7f040084;

    public static final int dialog_trumbet = 0x7f04008d;

    public static final int divider_view = 0x7f040062;

    public static final int eg_btn_pay = 0x7f040028;

    public static final int eg_common_dialog_bottom_bar = 0x7f04002d;

    public static final int eg_common_dialog_btn_cancel = 0x7f04002e;

    public static final int eg_common_dialog_btn_divider = 0x7f04002f;

    public static final int eg_common_dialog_btn_ok = 0x7f040030;

    public static final int eg_common_dialog_close_img = 0x7f04002b;

    public static final int eg_common_dialog_content = 0x7f04002c;

    public static final int eg_common_dialog_title_text = 0x7f04002a;

    public static final int eg_common_diaog_title_bar = 0x7f040029;

    public static final int eg_common_layout = 0x7f040034;

    public static final int eg_common_title_bar = 0x7f040033;

    public static final int eg_dialog_btn_diver = 0x7f040031;

    public static final int eg_et_password = 0x7f040039;

    public static final int eg_et_username = 0x7f040038;

    public static final int eg_layer_back_image = 0x7f040035;

    public static final int eg_layer_right_image = 0x7f040037;

    public static final int eg_layer_title_text = 0x7f040036;

    public static final int eg_tv_dialog_message = 0x7f040032;

    public static final int eg_tv_money = 0x7f04003a;

    public static final int eg_tv_pay_intro = 0x7f040027;

    public static final int eg_tv_title = 0x7f040026;

    public static final int et_account = 0x7f0400bb;

    public static final int et_pass = 0x7f0400be;

    public static final int et_password = 0x7f0400da;

    public static final int et_phone = 0x7f0400b7;

    public static final int et_phone_code = 0x7f0400b3;

    public static final int et_ps_code = 0x7f0400d9;

    public static final int et_quick_pass = 0x7f0400cc;

    public static final int forgot_code = 0x7f0400bd;

    public static final int forgot_ine = 0x7f0400bc;

    public static final int forgot_line = 0x7f040072;

    public static final int forgot_retrieve_title = 0x7f040088;

    public static final int forgot_select_title = 0x7f04007b;

    public static final int game_account = 0x7f040101;

    public static final int game_account_close = 0x7f04009d;

    public static final int game_icon = 0x7f0400fc;

    public static final int game_loading = 0x7f0400ff;

    public static final int gamehelper_bottomlayout = 0x7f0400e4;

    public static final int gamehelper_id_seekbar_process = 0x7f0400e1;

    public static final int gamehelper_images_accelerate_less = 0x7f0400e0;

    public static final int gamehelper_images_accelerate_plus = 0x7f0400e3;

    public static final int gamehelper_images_play_accelerate = 0x7f0400e5;

    public static final int gamehelper_speed_desc_text = 0x7f0400e6;

    public static final int gamehelper_text_speed_max = 0x7f0400e2;

    public static final int gamehelper_toplayout = 0x7f0400df;

    public static final int hide_float_iv = 0x7f0400eb;

    public static final int hide_left_float_iv = 0x7f0400e8;

    public static final int hide_letf = 0x7f0400e7;

    public static final int hide_right = 0x7f0400ea;

    public static final int icon = 0x7f040102;

    public static final int id_tv_loading_dialog_text = 0x7f040083;

    public static final int iimage_help = 0x7f040094;

    public static final int image_detail = 0x7f040059;

    public static final int image_detail_close = 0x7f040052;

    public static final int image_float = 0x7f0400f0;

    public static final int image_forgot_close = 0x7f04007a;

    public static final int image_pass_close = 0x7f0400d4;

    public static final int image_retrieve_close = 0x7f040087;

    public static final int image_right = 0x7f040064;

    public static final int image_right_float = 0x7f0400f4;

    public static final int image_select = 0x7f040097;

    public static final int image_trumpet_close = 0x7f04006a;

    public static final int iv_content = 0x7f0400f6;

    public static final int iv_content_right = 0x7f0400f7;

    public static final int ll_auth = 0x7f040054;

    public static final int ll_dialog_title = 0x7f0400a5;

    public static final int ll_forgot = 0x7f040073;

    public static final int ll_forgot_account = 0x7f040075;

    public static final int ll_forgot_ps = 0x7f040077;

    public static final int load_parent = 0x7f040082;

    public static final int login = 0x7f04008c;

    public static final int message_text = 0x7f040103;

    public static final int nac_btn_back = 0x7f040046;

    public static final int nav_tv_title2 = 0x7f040047;

    public static final int nest = 0x7f0400de;

    public static final int pay_webview = 0x7f0400dc;

    public static final int pb_loading = 0x7f040000;

    public static final int phone_code = 0x7f0400b2;

    public static final int phone_error = 0x7f0400b0;

    public static final int phone_line = 0x7f0400a7;

    public static final int phone_login = 0x7f0400a8;

    public static final int phone_title = 0x7f0400b8;

    public static final int progress_activity = 0x7f04009f;

    public static final int progress_bar = 0x7f040044;

    public static final int progress_trumbet = 0x7f04008e;

    public static final int quick_account = 0x7f0400cf;

    public static final int quick_account_name = 0x7f0400d0;

    public static final int quick_line = 0x7f0400ad;

    public static final int quick_login = 0x7f0400ae;

    public static final int quick_pass = 0x7f0400cd;

    public static final int quick_reigst = 0x7f0400c9;

    public static final int quick_title = 0x7f0400ce;

    public static final int register_error = 0x7f0400c8;

    public static final int rel_account = 0x7f0400a9;

    public static final int rel_account_bg = 0x7f0400b9;

    public static final int rel_account_login = 0x7f0400bf;

    public static final int rel_account_pass = 0x7f0400ba;

    public static final int rel_activity = 0x7f04009e;

    public static final int rel_add = 0x7f040093;

    public static final int rel_add_name = 0x7f04006e;

    public static final int rel_add_trumpet = 0x7f040067;

    public static final int rel_auth = 0x7f040055;

    public static final int rel_auth_prevent = 0x7f040056;

    public static final int rel_auth_title = 0x7f040057;

    public static final int rel_bottom = 0x7f04007e;

    public static final int rel_code = 0x7f04006f;

    public static final int rel_code_name = 0x7f0400d7;

    public static final int rel_content = 0x7f0400fd;

    public static final int rel_details = 0x7f04004f;

    public static final int rel_details_title = 0x7f040051;

    public static final int rel_float = 0x7f0400ee;

    public static final int rel_floating = 0x7f04004e;

    public static final int rel_forgot = 0x7f040071;

    public static final int rel_forgot_title = 0x7f040079;

    public static final int rel_image = 0x7f0400ef;

    public static final int rel_ine = 0x7f0400b1;

    public static final int rel_intr = 0x7f040091;

    public static final int rel_login = 0x7f0400b4;

    public static final int rel_pass = 0x7f0400ca;

    public static final int rel_phone_bg = 0x7f0400af;

    public static final int rel_phone_login = 0x7f0400a6;

    public static final int rel_quick_account = 0x7f0400cb;

    public static final int rel_quick_bg = 0x7f0400c4;

    public static final int rel_quick_login = 0x7f0400ac;

    public static final int rel_quick_reigst = 0x7f0400c5;

    public static final int rel_receive_bg = 0x7f0400d6;

    public static final int rel_receive_sure = 0x7f04005c;

    public static final int rel_retrieve = 0x7f040085;

    public static final int rel_retrieve_pass = 0x7f040050;

    public static final int rel_retrieve_pass_title = 0x7f0400d3;

    public static final int rel_retrieve_title = 0x7f040086;

    public static final int rel_retrive = 0x7f04008b;

    public static final int rel_right_float = 0x7f0400f2;

    public static final int rel_right_image = 0x7f0400f3;

    public static final int rel_title_bg = 0x7f04007d;

    public static final int rel_trumbet = 0x7f040090;

    public static final int rel_trumbet_title = 0x7f040092;

    public static final int rel_trumpet = 0x7f040068;

    public static final int rel_trumpet_title = 0x7f040069;

    public static final int rel_update = 0x7f04007f;

    public static final int rel_update_game = 0x7f04007c;

    public static final int retrieve_line = 0x7f040089;

    public static final int retrieve_pass_line = 0x7f0400d5;

    public static final int retrive_phone_code = 0x7f0400d8;

    public static final int retrive_ps = 0x7f0400d2;

    public static final int rl_bg = 0x7f040043;

    public static final int rl_content = 0x7f0400ed;

    public static final int root_container = 0x7f0400fa;

    public static final int round_msg = 0x7f0400ec;

    public static final int round_msg_left = 0x7f0400f8;

    public static final int round_msg_left01 = 0x7f0400e9;

    public static final int round_msg_right = 0x7f0400f9;

    public static final int select_account = 0x7f040095;

    public static final int switch_account = 0x7f04009b;

    public static final int text_activity = 0x7f0400f1;

    public static final int text_auth_member = 0x7f04005b;

    public static final int text_auth_name = 0x7f04005a;

    public static final int text_content = 0x7f040081;

    public static final int text_des = 0x7f040058;

    public static final int text_forgot_account = 0x7f040076;

    public static final int text_forgot_account_ps = 0x7f040078;

    public static final int text_forgot_ps = 0x7f040074;

    public static final int text_left = 0x7f0400f5;

    public static final int text_no = 0x7f04005d;

    public static final int text_quick = 0x7f04005e;

    public static final int text_skip = 0x7f0400dd;

    public static final int text_update = 0x7f040080;

    public static final int title_parent = 0x7f040061;

    public static final int toast_container = 0x7f0400fb;

    public static final int trubent_line = 0x7f04009c;

    public static final int trumbet_icon = 0x7f040099;

    public static final int trumbet_title = 0x7f04009a;

    public static final int trumbet_webview = 0x7f04008f;

    public static final int trumpet_line = 0x7f04006c;

    public static final int trumpet_title = 0x7f04006b;

    public static final int ttext_account_name = 0x7f04006d;

    public static final int tv = 0x7f040048;

    public static final int tv_back = 0x7f040060;

    public static final int tv_moren = 0x7f040098;

    public static final int tv_right = 0x7f040065;

    public static final int tv_special_right = 0x7f040066;

    public static final int tv_title = 0x7f040063;

    public static final int tv_yhxy = 0x7f0400c7;

    public static final int tv_yhxy_account = 0x7f0400c2;

    public static final int tv_yhxy_phone = 0x7f0400b6;

    public static final int verify_webview = 0x7f0400d1;

    public static final int view_line = 0x7f040053;

    public static final int webview = 0x7f040045;

    public static final int wv_content = 0x7f040001;

    public static final int xiwan_btn_pay = 0x7f040002;

    public static final int xiwan_btn_service = 0x7f040003;

    public static final int xiwan_common_dialog_bottom_bar = 0x7f040004;

    public static final int xiwan_common_dialog_btn_cancel = 0x7f040005;

    public static final int xiwan_common_dialog_btn_divider = 0x7f040006;

    public static final int xiwan_common_dialog_btn_ok = 0x7f040007;

    public static final int xiwan_common_dialog_close_img = 0x7f040008;

    public static final int xiwan_common_dialog_content = 0x7f040009;

    public static final int xiwan_common_dialog_title_text = 0x7f04000a;

    public static final int xiwan_common_diaog_title_bar = 0x7f04000b;

    public static final int xiwan_common_layout = 0x7f04000c;

    public static final int xiwan_common_title_bar = 0x7f04000d;

    public static final int xiwan_dialog_btn_diver = 0x7f04000e;

    public static final int xiwan_et_password = 0x7f04000f;

    public static final int xiwan_et_username = 0x7f040010;

    public static final int xiwan_float_view_button3 = 0x7f040011;

    public static final int xiwan_float_view_menu = 0x7f040012;

    public static final int xiwan_float_view_text = 0x7f040013;

    public static final int xiwan_float_view_title = 0x7f040014;

    public static final int xiwan_iv_close = 0x7f040015;

    public static final int xiwan_layer_back_image = 0x7f040016;

    public static final int xiwan_layer_right_image = 0x7f040017;

    public static final int xiwan_layer_title_text = 0x7f040018;

    public static final int xiwan_layout_content = 0x7f04003d;

    public static final int xiwan_layout_option = 0x7f040040;

    public static final int xiwan_layout_sc_down = 0x7f040019;

    public static final int xiwan_layout_sc_up = 0x7f04001a;

    public static final int xiwan_progress = 0x7f04003c;

    public static final int xiwan_tv_agree = 0x7f040042;

    public static final int xiwan_tv_alipay = 0x7f04001b;

    public static final int xiwan_tv_content = 0x7f04003f;

    public static final int xiwan_tv_dialog_message = 0x7f04001c;

    public static final int xiwan_tv_disagree = 0x7f040041;

    public static final int xiwan_tv_goto_login = 0x7f04001d;

    public static final int xiwan_tv_goto_register = 0x7f04001e;

    public static final int xiwan_tv_money = 0x7f04001f;

    public static final int xiwan_tv_pay_intro = 0x7f040020;

    public static final int xiwan_tv_pay_money = 0x7f040021;

    public static final int xiwan_tv_qq_intro = 0x7f040022;

    public static final int xiwan_tv_title = 0x7f04003e;

    public static final int xiwan_tv_use_test_account = 0x7f040023;

    public static final int xiwan_tv_weixin = 0x7f040024;

    public static final int xiwan_view_webview = 0x7f04003b;

    public static final int xiwan_webview = 0x7f040025;
  }

  public static final class layout {
    public static final int act_base = 0x7f050018;

    public static final int act_game_dialog = 0x7f050019;

    public static final int act_game_webview = 0x7f05001a;

    public static final int act_webview = 0x7f05001b;

    public static final int activity_game = 0x7f05001c;

    public static final int activity_game_web = 0x7f050000;

    public static final int auth_detail = 0x7f05001d;

    public static final int authentication_layout = 0x7f05001e;

    public static final int bar_normal = 0x7f05001f;

    public static final int dialog_add_account = 0x7f050020;

    public static final int dialog_forgot = 0x7f050021;

    public static final int dialog_heartbeat_loading = 0x7f050022;

    public static final int dialog_loading = 0x7f050023;

    public static final int dialog_retrive = 0x7f050024;

    public static final int dialog_select_trumpet = 0x7f050025;

    public static final int eg_activity_recharge = 0x7f05000e;

    public static final int eg_dialog_common = 0x7f05000f;

    public static final int eg_dialog_common_bottom = 0x7f050010;

    public static final int eg_dialog_common_text = 0x7f050011;

    public static final int eg_dialog_common_titlebar = 0x7f050012;

    public static final int eg_dialog_login = 0x7f050013;

    public static final int eg_dialog_pay = 0x7f050014;

    public static final int eg_dialog_register = 0x7f050015;

    public static final int fragment_activity_layout = 0x7f050026;

    public static final int fragment_ad_layout = 0x7f050027;

    public static final int fragment_gamebox_dialog = 0x7f050028;

    public static final int fragment_login = 0x7f050029;

    public static final int fragment_pay_dialog = 0x7f05002a;

    public static final int game_update_heng_layout = 0x7f05002b;

    public static final int game_update_layout = 0x7f05002c;

    public static final int gamehelper_layout_main_accelerate = 0x7f05002d;

    public static final int layout_hide_float_left = 0x7f05002e;

    public static final int layout_hide_float_right = 0x7f05002f;

    public static final int matching_view = 0x7f050030;

    public static final int retrive_ps = 0x7f050031;

    public static final int round_view = 0x7f050032;

    public static final int toast_common_layout = 0x7f050033;

    public static final int toast_fail_layout = 0x7f050034;

    public static final int toast_layout = 0x7f050035;

    public static final int toast_sucess_layout = 0x7f050036;

    public static final int toast_view = 0x7f050037;

    public static final int xiwan_activity_debug_pay = 0x7f050001;

    public static final int xiwan_activity_game_web = 0x7f050016;

    public static final int xiwan_activity_vip_service = 0x7f050002;

    public static final int xiwan_activity_vip_service_land = 0x7f050003;

    public static final int xiwan_common_dialog = 0x7f050004;

    public static final int xiwan_common_dialog_bottom_bar = 0x7f050005;

    public static final int xiwan_common_dialog_text = 0x7f050006;

    public static final int xiwan_common_title_bar = 0x7f050007;

    public static final int xiwan_dialog_debug_login = 0x7f050008;

    public static final int xiwan_dialog_debug_pay = 0x7f050009;

    public static final int xiwan_dialog_debug_register = 0x7f05000a;

    public static final int xiwan_dialog_pay_select = 0x7f05000b;

    public static final int xiwan_dialog_privacy = 0x7f050017;

    public static final int xiwan_layout_float_view = 0x7f05000c;

    public static final int xiwan_view_sc_controle = 0x7f05000d;
  }

  public static final class mipmap {
    public static final int back_icon = 0x7f0a0000;

    public static final int floating_defalut = 0x7f0a0001;

    public static final int game_acccount_normal = 0x7f0a0002;

    public static final int game_account_bg = 0x7f0a0003;

    public static final int game_account_close = 0x7f0a0004;

    public static final int game_add = 0x7f0a0005;

    public static final int game_auth_des = 0x7f0a0006;

    public static final int game_close = 0x7f0a0007;

    public static final int game_default = 0x7f0a0008;

    public static final int game_defult = 0x7f0a0009;

    public static final int game_fail = 0x7f0a000a;

    public static final int game_forgot_more = 0x7f0a000b;

    public static final int game_help = 0x7f0a000c;

    public static final int game_image_des = 0x7f0a000d;

    public static final int game_loading = 0x7f0a000e;

    public static final int game_sdk_button_bg = 0x7f0a000f;

    public static final int game_sdk_pay_detail = 0x7f0a0010;

    public static final int game_sdk_unenable = 0x7f0a0011;

    public static final int game_unselect = 0x7f0a0012;

    public static final int game_update_bg = 0x7f0a0013;

    public static final int ic_success = 0x7f0a0014;

    public static final int title_bg = 0x7f0a0015;

    public static final int toast_sucess = 0x7f0a0016;

    public static final int webstocket_bg = 0x7f0a0017;
  }

  public static final class raw {
    public static final int eg_sc_flag = 0x7f060003;

    public static final int eg_ver = 0x7f060001;

    public static final int egame_channel = 0x7f060004;

    public static final int xiwan_version = 0x7f060000;

    public static final int xw_channel = 0x7f060002;
  }

  public static final class string {
    public static final int account = 0x7f070043;

    public static final int app_name = 0x7f070000;

    public static final int default_channel = 0x7f070044;

    public static final int eg_change_account_success_and_ready_to_restart = 0x7f07003a;

    public static final int eg_check_your_network = 0x7f07002e;

    public static final int eg_comfirm_dialog_title = 0x7f070013;

    public static final int eg_connecting_server_and_wait = 0x7f070031;

    public static final int eg_dialog_cancel = 0x7f070011;

    public static final int eg_dialog_ensure = 0x7f070010;

    public static final int eg_exit_game = 0x7f07003f;

    public static final int eg_goto_login = 0x7f07001b;

    public static final int eg_goto_register = 0x7f07001a;

    public static final int eg_has_used_high_grade_test_account = 0x7f070033;

    public static final int eg_i_want_to_download = 0x7f070040;

    public static final int eg_if_sure_to_exit_game = 0x7f070032;

    public static final int eg_input_password = 0x7f070017;

    public static final int eg_input_password_register = 0x7f070019;

    public static final int eg_input_username = 0x7f070016;

    public static final int eg_input_username_register = 0x7f070018;

    public static final int eg_knowed = 0x7f07003e;

    public static final int eg_login = 0x7f070024;

    public static final int eg_login_failed = 0x7f070027;

    public static final int eg_login_failed_and_try = 0x7f070028;

    public static final int eg_login_success = 0x7f070026;

    public static final int eg_login_unusual = 0x7f070029;

    public static final int eg_logining_and_wait = 0x7f070037;

    public static final int eg_messages_of_submit = 0x7f070034;

    public static final int eg_need_login_first = 0x7f070020;

    public static final int eg_order_cannot_be_empty = 0x7f070022;

    public static final int eg_order_submit_failed_and_try = 0x7f070021;

    public static final int eg_password = 0x7f070015;

    public static final int eg_pay_failed = 0x7f07002d;

    public static final int eg_pay_need_login_first = 0x7f07001f;

    public static final int eg_pay_params_cannot_be_empty = 0x7f07002f;

    public static final int eg_pay_success = 0x7f07002c;

    public static final int eg_pay_title = 0x7f07001d;

    public static final int eg_pay_with_coin = 0x7f070041;

    public static final int eg_paying_and_wait = 0x7f070039;

    public static final int eg_price_must_lager_then_zero = 0x7f070030;

    public static final int eg_pwd_cannot_be_empty = 0x7f070036;

    public static final int eg_ready_to_accelerate = 0x7f07003d;

    public static final int eg_register = 0x7f070025;

    public static final int eg_register_success = 0x7f07002a;

    public static final int eg_register_unusual = 0x7f07002b;

    public static final int eg_registering_and_wait = 0x7f070038;

    public static final int eg_rmb_unit = 0x7f070042;

    public static final int eg_sdk_not_init = 0x7f07001e;

    public static final int eg_stop_accelerating = 0x7f07003b;

    public static final int eg_submitting_order_and_waiting = 0x7f070023;

    public static final int eg_use_test_account = 0x7f07001c;

    public static final int eg_username = 0x7f070014;

    public static final int eg_username_cannot_be_empty = 0x7f070035;

    public static final int eg_using_accelerate_mode = 0x7f07003c;

    public static final int eg_warm_hint_1 = 0x7f070012;

    public static final int empty = 0x7f070045;

    public static final int enteer_game = 0x7f070046;

    public static final int enter_enter_account = 0x7f070047;

    public static final int enter_enter_account_password = 0x7f070048;

    public static final int enter_enter_ps = 0x7f070049;

    public static final int forget_password = 0x7f07004a;

    public static final int game_account_login = 0x7f07004b;

    public static final int game_enter_code = 0x7f07004c;

    public static final int game_enter_phone = 0x7f07004d;

    public static final int game_no_registration = 0x7f07004e;

    public static final int game_phone_login = 0x7f07004f;

    public static final int game_quick_login = 0x7f070050;

    public static final int game_verification_code = 0x7f070051;

    public static final int gamehelper_desctext = 0x7f070052;

    public static final int gyqqfzjtb = 0x7f070053;

    public static final int loading = 0x7f070054;

    public static final int net_error = 0x7f070055;

    public static final int no_net = 0x7f070056;

    public static final int password = 0x7f070057;

    public static final int please_enter_account_ps = 0x7f070058;

    public static final int please_enter_agreement = 0x7f070059;

    public static final int please_enter_ps = 0x7f07005a;

    public static final int please_random = 0x7f07005b;

    public static final int reload = 0x7f07005c;

    public static final int xiwan_comfirm_dialog_title = 0x7f070001;

    public static final int xiwan_dialog_cancel = 0x7f070002;

    public static final int xiwan_dialog_ensure = 0x7f070003;

    public static final int xiwan_goto_login = 0x7f070004;

    public static final int xiwan_goto_register = 0x7f070005;

    public static final int xiwan_input_password = 0x7f070006;

    public static final int xiwan_input_username = 0x7f070007;

    public static final int xiwan_password = 0x7f070008;

    public static final int xiwan_pay_alipay = 0x7f070009;

    public static final int xiwan_pay_select = 0x7f07000a;

    public static final int xiwan_pay_title = 0x7f07000b;

    public static final int xiwan_pay_weixin = 0x7f07000c;

    public static final int xiwan_use_test_account = 0x7f07000d;

    public static final int xiwan_username = 0x7f07000e;

    public static final int xiwan_warm_hint_1 = 0x7f07000f;

    public static final int yybbgxqsh = 0x7f07005d;

    public static final int yyqxa_qq = 0x7f07005e;

    public static final int yyqxazali = 0x7f07005f;

    public static final int yyqxazwx = 0x7f070060;

    public static final int yyqxazxy = 0x7f070061;

    public static final int yyqxsjxy = 0x7f070062;

    public static final int yyxzljbnwk = 0x7f070063;

    public static final int yyxzsbcxxz = 0x7f070064;

    public static final int yyzffh = 0x7f070065;

    public static final int yyzfsb = 0x7f070066;
  }

  public static final class style {
    public static final int ActionSheetDialogAnimation = 0x7f080011;

    public static final int ActionSheetDialogStyle = 0x7f080012;

    public static final int AppBaseTheme = 0x7f080000;

    public static final int AppTheme = 0x7f080001;

    public static final int AVLoadingIndicatorView = 0x7f08000e;

    public static final int AVLoadingIndicatorView_Large = 0x7f08000f;

    public static final int AVLoadingIndicatorView_Small = 0x7f080010;

    public static final int Base_CardView = 0x7f080013;

    public static final int CardView = 0x7f080014;

    public static final int CardView_Dark = 0x7f080015;

    public static final int CardView_Light = 0x7f080016;

    public static final int EgSDK = 0x7f080008;

    public static final int EgSdkDialog = 0x7f080009;

    public static final int EgSDK_Divider = 0x7f08000a;

    public static final int EgSDK_Divider_Horizontal = 0x7f08000b;

    public static final int EgSDK_Divider_Vertical = 0x7f08000c;

    public static final int EgSDK_Permission = 0x7f08000d;

    public static final int MyDialog = 0x7f080017;

    public static final int TaskDialogStyle = 0x7f080018;

    public static final int XiWanSDK = 0x7f080002;

    public static final int XiWanSDK_Divider = 0x7f080003;

    public static final int XiWanSDK_Divider_Horizontal = 0x7f080004;

    public static final int XiWanSDK_Divider_Vertical = 0x7f080005;

    public static final int XiWanSDK_Permission = 0x7f080006;

    public static final int XiWanSdkDialog = 0x7f080007;

    public static final int dialog = 0x7f080019;

    public static final int dialog_animation = 0x7f08001a;

    public static final int item_text_style = 0x7f08001b;

    public static final int left_menu_item_style = 0x7f08001c;

    public static final int transcutestyle = 0x7f08001d;
  }

  public static final class styleable {
    public static final int[] AVLoadingIndicatorView = {
        0x7f090001, 0x7f090002, 0x7f090003, 0x7f090004,
        0x7f090005, 0x7f090006 };

    public static final int AVLoadingIndicatorView_indicatorColor = 5;

    public static final int AVLoadingIndicatorView_indicatorName = 4;

    public static final int AVLoadingIndicatorView_maxHeight = 3;

    public static final int AVLoadingIndicatorView_maxWidth = 1;

    public static final int AVLoadingIndicatorView_minHeight = 2;

    public static final int AVLoadingIndicatorView_minWidth = 0;

    public static final int[] AttachButton = {
        0x7f090007, 0x7f090008 };

    public static final int AttachButton_customIsAttach = 0;

    public static final int AttachButton_customIsDrag = 1;

    public static final int[] CardView = {
        0x0101013f, 0x01010140, 0x7f090009, 0x7f09000a,
        0x7f09000b, 0x7f09000c, 0x7f09000d, 0x7f09000e,
        0x7f09000f, 0x7f090010, 0x7f090011, 0x7f090012,
        0x7f090013 };

    public static final int CardView_android_minHeight = 1;

    public static final int CardView_android_minWidth = 0;

    public static final int CardView_cardBackgroundColor = 2;

    public static final int CardView_cardCornerRadius = 3;

    public static final int CardView_cardElevation = 4;

    public static final int CardView_cardMaxElevation = 5;

    public static final int CardView_cardPreventCornerOverlap = 7;

    public static final int CardView_cardUseCompatPadding = 6;

    public static final int CardView_contentPadding = 8;

    public static final int CardView_contentPaddingBottom = 12;

    public static final int CardView_contentPaddingLeft = 9;

    public static final int CardView_contentPaddingRight = 10;

    public static final int CardView_contentPaddingTop = 11;

    public static final int[] DragView = {
        0x7f090014, 0x7f090015, 0x7f090016, 0x7f090017,
        0x7f090018 };

    public static final int DragView_alignDistance = 4;

    public static final int DragView_bottomAlign = 3;

    public static final int DragView_leftAlign = 0;

    public static final int DragView_rightAlign = 1;

    public static final int DragView_topAlign = 2;
  }

  public static final class xml {
    public static final int file_paths = 0x7f0c0000;

    public static final int network_security_config = 0x7f0c0001;
  }
}
