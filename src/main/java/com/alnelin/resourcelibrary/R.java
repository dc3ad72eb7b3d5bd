package com.alnelin.resourcelibrary;

/**
 * 统一管理：
 * 资源id
 * 默认尺寸
 * 默认数值
 * 等等
 */
public final class R {
   public static final class style {
    /**
     * Dialog弹出动画
     */
   public static final int AnimBottom = 2131886091;
   public static final int AnimFade = 2131886092;
   public static final int AnimFade2 = 2131886093;
   public static final int AnimHead = 2131886094;
   public static final int AnimTop = 2131886095;
   public static final int AnimTop2 = 2131886096;
   public static final int Anim_style = 2131886097;
   public static final int Anim_style2 = 2131886098;
   /**
     * 头像的缩放动画
     */
   public static final int HeadScale = 2131886309;
   /**
     * 自定义的提示框
     */
   public static final int MyAlertDialog = 2131886315;
   /**
     * 单按钮Dialog。
     */
   public static final int MyDialogStyle = 2131886316;
   /**
     * 显示在底部
     */
   public static final int MyDialogStyleBottom = 2131886317;
   /**
     * 显示中顶部
     */
   public static final int MyDialogStyleTop = 2131886318;
   public static final int bottom_line_edit_text_style = 2131886673;
   /**
     * 聊天内容上方的时间显示
     */
   public static final int chat_content_date_style = 2131886674;
   public static final int chat_text_date_style = 2131886675;
   public static final int chat_text_name_style = 2131886676;
   public static final int devide_line_eee = 2131886679;
   public static final int horizontal_slide = 2131886681;
   public static final int nornal_style = 2131886684;
   private style() {}
   }
   public static final class string {
   public static final int app_name = 2131820727;
   private string() {}
   }
   public static final class drawable {
   public static final int bg_banner_default_img = 2131230826;
   /**
     * 16:9
     */
   public static final int bg_default_img_169 = 2131230852;
   public static final int bg_default_img_34 = 2131230853;
   public static final int bg_default_img_43 = 2131230854;
   /**
     * 矩形默认图
     */
   public static final int bg_default_img_rectangle = 2131230855;
   /**
     * 正方形默认图
     */
   public static final int bg_default_img_square = 2131230856;
   public static final int bg_guid_1 = 2131230864;
   public static final int bg_guid_2 = 2131230865;
   public static final int bg_guid_3 = 2131230866;
   public static final int ease_app_panel_video_icon = 2131230979;
   public static final int ease_appitem_del_btn_normal = 2131230980;
   public static final int ease_appitem_del_btn_pressed = 2131230981;
   public static final int ease_blue_add = 2131230982;
   public static final int ease_btn_blue_normal_shape = 2131230983;
   public static final int ease_btn_blue_pressed_shape = 2131230984;
   public static final int ease_btn_blue_selector = 2131230985;
   public static final int ease_btn_cancel_bj = 2131230986;
   public static final int ease_btn_cancel_normal_shape = 2131230987;
   public static final int ease_btn_cancel_pressed_shape = 2131230988;
   public static final int ease_chat_edit_normal = 2131230989;
   public static final int ease_chat_face_normal = 2131230990;
   public static final int ease_chat_face_pressed = 2131230991;
   public static final int ease_chat_image_normal = 2131230992;
   public static final int ease_chat_image_pressed = 2131230993;
   public static final int ease_chat_image_selector = 2131230994;
   public static final int ease_chat_item_file = 2131230995;
   public static final int ease_chat_location_normal = 2131230996;
   public static final int ease_chat_location_pressed = 2131230997;
   public static final int ease_chat_location_selector = 2131230998;
   public static final int ease_chat_press_speak_btn = 2131230999;
   public static final int ease_chat_press_speak_btn_normal = 2131231000;
   public static final int ease_chat_press_speak_btn_pressed = 2131231001;
   public static final int ease_chat_send_btn_normal = 2131231002;
   public static final int ease_chat_send_btn_pressed = 2131231003;
   public static final int ease_chat_send_btn_selector = 2131231004;
   public static final int ease_chat_takepic_normal = 2131231005;
   public static final int ease_chat_takepic_pressed = 2131231006;
   public static final int ease_chat_takepic_selector = 2131231007;
   public static final int ease_chat_video_call_receive = 2131231008;
   public static final int ease_chat_video_call_self = 2131231009;
   public static final int ease_chat_video_mask_to = 2131231010;
   public static final int ease_chat_voice_call_receive = 2131231011;
   public static final int ease_chat_voice_call_self = 2131231012;
   public static final int ease_chatfrom_bg = 2131231013;
   public static final int ease_chatfrom_bg_focused = 2131231014;
   public static final int ease_chatfrom_bg_normal = 2131231015;
   public static final int ease_chatfrom_voice_playing = 2131231016;
   public static final int ease_chatfrom_voice_playing_f1 = 2131231017;
   public static final int ease_chatfrom_voice_playing_f2 = 2131231018;
   public static final int ease_chatfrom_voice_playing_f3 = 2131231019;
   public static final int ease_chatting_biaoqing_btn_enable = 2131231020;
   public static final int ease_chatting_biaoqing_btn_normal = 2131231021;
   public static final int ease_chatting_setmode_keyboard_btn = 2131231022;
   public static final int ease_chatting_setmode_keyboard_btn_normal = 2131231023;
   public static final int ease_chatting_setmode_keyboard_btn_pressed = 2131231024;
   public static final int ease_chatting_setmode_voice_btn = 2131231025;
   public static final int ease_chatting_setmode_voice_btn_normal = 2131231026;
   public static final int ease_chatting_setmode_voice_btn_pressed = 2131231027;
   public static final int ease_chatto_bg = 2131231028;
   public static final int ease_chatto_bg_focused = 2131231029;
   public static final int ease_chatto_bg_normal = 2131231030;
   public static final int ease_chatto_voice_playing = 2131231031;
   public static final int ease_chatto_voice_playing_f1 = 2131231032;
   public static final int ease_chatto_voice_playing_f2 = 2131231033;
   public static final int ease_chatto_voice_playing_f3 = 2131231034;
   public static final int ease_close_icon = 2131231035;
   public static final int ease_common_tab_bg = 2131231036;
   public static final int ease_contact_list_normal = 2131231037;
   public static final int ease_contact_list_selected = 2131231038;
   public static final int ease_conversation_normal = 2131231039;
   public static final int ease_conversation_selected = 2131231040;
   public static final int ease_default_avatar = 2131231041;
   public static final int ease_default_expression = 2131231042;
   public static final int ease_default_image = 2131231043;
   public static final int ease_delete_expression = 2131231044;
   public static final int ease_dot_emojicon_selected = 2131231045;
   public static final int ease_dot_emojicon_unselected = 2131231046;
   public static final int ease_dx_checkbox_gray_on = 2131231047;
   public static final int ease_dx_checkbox_off = 2131231048;
   public static final int ease_dx_checkbox_on = 2131231049;
   public static final int ease_edit_text_bg = 2131231050;
   public static final int ease_group_icon = 2131231051;
   public static final int ease_groups_icon = 2131231052;
   public static final int ease_ic_launcher = 2131231053;
   public static final int ease_icon_marka = 2131231054;
   public static final int ease_input_bar_bg_active = 2131231055;
   public static final int ease_input_bar_bg_normal = 2131231056;
   public static final int ease_location_msg = 2131231057;
   public static final int ease_login_error_icon = 2131231058;
   public static final int ease_mm_listitem = 2131231059;
   public static final int ease_mm_listitem_disable = 2131231060;
   public static final int ease_mm_listitem_grey = 2131231061;
   public static final int ease_mm_listitem_grey_normal = 2131231062;
   public static final int ease_mm_listitem_pressed = 2131231063;
   public static final int ease_mm_listitem_simple = 2131231064;
   public static final int ease_mm_title_back = 2131231065;
   public static final int ease_mm_title_remove = 2131231066;
   public static final int ease_msg_state_fail_resend = 2131231067;
   public static final int ease_msg_state_fail_resend_pressed = 2131231068;
   public static final int ease_msg_state_failed_resend = 2131231069;
   public static final int ease_new_friends_icon = 2131231070;
   public static final int ease_open_icon = 2131231071;
   public static final int ease_record_animate_01 = 2131231072;
   public static final int ease_record_animate_02 = 2131231073;
   public static final int ease_record_animate_03 = 2131231074;
   public static final int ease_record_animate_04 = 2131231075;
   public static final int ease_record_animate_05 = 2131231076;
   public static final int ease_record_animate_06 = 2131231077;
   public static final int ease_record_animate_07 = 2131231078;
   public static final int ease_record_animate_08 = 2131231079;
   public static final int ease_record_animate_09 = 2131231080;
   public static final int ease_record_animate_10 = 2131231081;
   public static final int ease_record_animate_11 = 2131231082;
   public static final int ease_record_animate_12 = 2131231083;
   public static final int ease_record_animate_13 = 2131231084;
   public static final int ease_record_animate_14 = 2131231085;
   public static final int ease_recording_hint_bg = 2131231086;
   public static final int ease_recording_text_hint_bg = 2131231087;
   public static final int ease_seabar_input = 2131231088;
   public static final int ease_search_bar_icon_normal = 2131231089;
   public static final int ease_search_clear = 2131231090;
   public static final int ease_search_clear_normal = 2131231091;
   public static final int ease_search_clear_pressed = 2131231092;
   public static final int ease_settings_normal = 2131231093;
   public static final int ease_settings_selected = 2131231094;
   public static final int ease_show_head_toast_bg = 2131231095;
   public static final int ease_sidebar_background_pressed = 2131231096;
   public static final int ease_slidetab_bg_press = 2131231097;
   public static final int ease_timestampe_bg = 2131231098;
   public static final int ease_to_group_details_normal = 2131231099;
   public static final int ease_type_select_btn = 2131231100;
   public static final int ease_type_select_btn_nor = 2131231101;
   public static final int ease_type_select_btn_pressed = 2131231102;
   public static final int ease_unread_count_bg = 2131231103;
   public static final int ease_unread_dot = 2131231104;
   public static final int ease_video_download_btn_nor = 2131231105;
   public static final int ease_video_play_btn_small_nor = 2131231106;
   public static final int ease_video_recorder_start_btn = 2131231107;
   public static final int ease_video_recorder_stop_btn = 2131231108;
   public static final int ease_voice_unread = 2131231109;
   public static final int ee_1 = 2131231110;
   public static final int ee_10 = 2131231111;
   public static final int ee_11 = 2131231112;
   public static final int ee_12 = 2131231113;
   public static final int ee_13 = 2131231114;
   public static final int ee_14 = 2131231115;
   public static final int ee_15 = 2131231116;
   public static final int ee_16 = 2131231117;
   public static final int ee_17 = 2131231118;
   public static final int ee_18 = 2131231119;
   public static final int ee_19 = 2131231120;
   public static final int ee_2 = 2131231121;
   public static final int ee_20 = 2131231122;
   public static final int ee_21 = 2131231123;
   public static final int ee_22 = 2131231124;
   public static final int ee_23 = 2131231125;
   public static final int ee_24 = 2131231126;
   public static final int ee_25 = 2131231127;
   public static final int ee_26 = 2131231128;
   public static final int ee_27 = 2131231129;
   public static final int ee_28 = 2131231130;
   public static final int ee_29 = 2131231131;
   public static final int ee_3 = 2131231132;
   public static final int ee_30 = 2131231133;
   public static final int ee_31 = 2131231134;
   public static final int ee_32 = 2131231135;
   public static final int ee_33 = 2131231136;
   public static final int ee_34 = 2131231137;
   public static final int ee_35 = 2131231138;
   public static final int ee_4 = 2131231139;
   public static final int ee_5 = 2131231140;
   public static final int ee_6 = 2131231141;
   public static final int ee_7 = 2131231142;
   public static final int ee_8 = 2131231143;
   public static final int ee_9 = 2131231144;
   /**
     * 公告按钮图标
     */
   public static final int icon_activity_notice = 2131231174;
   /**
     * 横向大矩形（Banner）默认图
     */
   public static final int icon_banner_load_place_holder = 2131231193;
   /**
     * 长方形默认图
     */
   public static final int icon_default_header_holder_rectangle = 2131231237;
   /**
     * 正方形默认图(即用户默认头像,小头像)
     */
   public static final int icon_default_header_holder_square = 2131231238;
   /**
     * 横向小矩形（动态小图）
     */
   public static final int icon_dynamic_load_place_holder = 2131231241;
   /**
     * 用户头像默认图（大头像）
     */
   public static final int icon_head_load_place_holder = 2131231255;
   /**
     * 全场景按钮
     */
   public static final int icon_home__weisuan = 2131231258;
   /**
     * 线下约会(风尚订制)
     */
   public static final int icon_home_fengshi = 2131231262;
   /**
     * 酱酱监护按钮
     */
   public static final int icon_home_jianjing = 2131231263;
   /**
     * 更多(个人资料，设置)
     */
   public static final int icon_home_more = 2131231266;
   /**
     * 手笔慕名
     */
   public static final int icon_home_shoubimamu = 2131231274;
   /**
     * 同城约会
     */
   public static final int icon_home_tongjin = 2131231275;
   public static final int icon_home_tongjin_2 = 2131231276;
   public static final int icon_home_yaotuizhangtong = 2131231277;
   public static final int icon_home_yuejin = 2131231278;
   /**
     * 侧边栏底部的更多按钮
     */
   public static final int icon_more = 2131231295;
   /**
     * 通知（私信）
     */
   public static final int icon_notification = 2131231306;
   public static final int icon_photos_delete = 2131231321;
   public static final int icon_report = 2131231340;
   public static final int icon_share_close_big = 2131231353;
   /**
     * 正方形默认图
     */
   public static final int icon_square_place_holder = 2131231366;
   /**
     * 话题默认图
     */
   public static final int icon_topics_load_place_holder = 2131231377;
   /**
     * 应用程序图标
     */
   public static final int jpush_notification_icon = 2131231415;
   private drawable() {}
   }
   public static final class dimen {
    /**
     *  Default screen margins, per the Android Design guidelines.
     */
   public static final int activity_horizontal_margin = 2131165263;
   public static final int activity_vertical_margin = 2131165264;
   public static final int call_button_padding_left = 2131165271;
   public static final int call_button_padding_right = 2131165272;
   public static final int call_button_padding_vertical = 2131165273;
   public static final int chat_nick_margin_left = 2131165279;
   public static final int chat_nick_text_size = 2131165280;
   public static final int field_margin_right = 2131165346;
   public static final int field_textsize = 2131165347;
   public static final int height_row_weixin = 2131165348;
   public static final int height_top_bar = 2131165349;
   public static final int image_thumbnail_size = 2131165358;
   public static final int image_thumbnail_spacing = 2131165359;
   public static final int margin_chat_activity = 2131165365;
   public static final int padding_search_bar = 2131165453;
   public static final int sidebar_text_size = 2131165459;
   public static final int size_avatar = 2131165460;
   private dimen() {}
   }
   public static final class color {
   public static final int black_deep = 2131099699;
   public static final int bottom_bar_normal_bg = 2131099709;
   public static final int bottom_text_color_normal = 2131099710;
   public static final int btn_answer_normal = 2131099719;
   public static final int btn_answer_pressed = 2131099720;
   public static final int btn_blue_normal = 2131099721;
   public static final int btn_blue_pressed = 2131099722;
   public static final int btn_gray_normal = 2131099723;
   public static final int btn_gray_pressed = 2131099724;
   public static final int btn_gray_pressed_status = 2131099725;
   public static final int btn_green_noraml = 2131099726;
   public static final int btn_green_pressed = 2131099727;
   public static final int btn_login_normal = 2131099728;
   public static final int btn_login_pressed = 2131099729;
   public static final int btn_logout_normal = 2131099730;
   public static final int btn_logout_pressed = 2131099731;
   public static final int btn_pressed_green_solid = 2131099732;
   public static final int btn_register_normal = 2131099733;
   public static final int btn_register_pressed = 2131099734;
   public static final int btn_white_normal = 2131099735;
   public static final int btn_white_pressed = 2131099736;
   /**
     * 对话界面的背景
     */
   public static final int common_bg = 2131099766;
   public static final int common_bottom_bar_normal_bg = 2131099767;
   /**
     * 底部标签选中后的背景
     */
   public static final int common_bottom_bar_selected_bg = 2131099768;
   /**
     * app主要的蓝色
     */
   public static final int common_botton_bar_blue = 2131099769;
   /**
     * 标题栏背景色,底部栏背景色，表情下方的背景色，信息下方的背景色
     */
   public static final int common_top_bar_blue = 2131099774;
   public static final int divider_list = 2131099846;
   /**
     * 表情未选中的字体颜色
     */
   public static final int emojicon_tab_nomal = 2131099847;
   /**
     * 表情选中后的颜色
     */
   public static final int emojicon_tab_selected = 2131099848;
   public static final int error_item_color = 2131099851;
   /**
     * 灰色,主灰色
     */
   public static final int gray_normal = 2131099881;
   public static final int gray_pressed = 2131099882;
   public static final int grid_state_focused = 2131099887;
   public static final int grid_state_pressed = 2131099888;
   public static final int holo_blue_bright = 2131099894;
   public static final int holo_green_light = 2131099895;
   public static final int holo_orange_light = 2131099896;
   public static final int holo_red_light = 2131099897;
   public static final int list_itease_primary_color = 2131099910;
   public static final int list_itease_secondary_color = 2131099911;
   public static final int orange = 2131099984;
   public static final int top_bar_normal_bg = 2131100030;
   public static final int voip_interface_text_color = 2131100051;
   private color() {}
   }
   public static final class anim {
    /**
     * 渐显动画
     */
   public static final int fade_in = 2130771989;
    /**
     * 渐隐动画
     */
   public static final int fade_out = 2130771990;
    /**
     * 头像进入
     */
   public static final int head_in = 2130771991;
    /**
     * 透明退出
     */
   public static final int head_out = 2130771992;
   public static final int hold = 2130771993;
   public static final int push_bottom_in = 2130771996;
   public static final int push_bottom_out = 2130771997;
   public static final int push_top_in = 2130771998;
   public static final int push_top_in2 = 2130771999;
   public static final int push_top_out = 2130772000;
   public static final int push_top_out2 = 2130772001;
    /**
     * 左边进入
     */
   public static final int slide_in_from_left = 2130772003;
    /**
     * 右边进入
     */
   public static final int slide_in_from_right = 2130772004;
    /**
     * 向左退出
     */
   public static final int slide_out_to_left = 2130772008;
    /**
     * 向右退出
     */
   public static final int slide_out_to_right = 2130772009;
   private anim() {}
   }
   private R() {}
}
