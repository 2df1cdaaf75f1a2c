/*
 * Integer ids for layout resources, one constant per layout. Every id has the high half 0x7f03.
 * The low half counts up by one in the character order of the names, from 0x0000 for
 * achievement_list_item to 0x0058 for votedisplaypopupwindow. That makes 89 entries with no gaps
 * and no duplicates. A new layout placed by name would therefore shift every id that follows it.
 */
package com.lanveria.fbid;

/**
 * Layout definitions.
 */
public final class LayoutRes {
	public final static int achievement_list_item = 0x7f030000;
	public final static int activetuiguang = 0x7f030001;
	public final static int alertdialog = 0x7f030002;
	public final static int alertphoto = 0x7f030003;
	public final static int banner = 0x7f030004;
	public final static int below_button = 0x7f030005;
	public final static int burst_toast = 0x7f030006;
	public final static int buychipwindow = 0x7f030007;
	/**
	 * cards_type_tip comes before cardtype_popupwindow because the underscore sorts before the
	 * letter t, so it takes the lower id, 0x08.
	 */
	public final static int cards_type_tip = 0x7f030008;
	public final static int cardtype_popupwindow = 0x7f030009;
	public final static int center_button = 0x7f03000a;
	public final static int chat = 0x7f03000b;
	public final static int chat_layout = 0x7f03000c;
	public final static int chat_listview = 0x7f03000d;
	public final static int chipinpopup = 0x7f03000e;
	public final static int choujiang_popupwindow = 0x7f03000f;
	public final static int dailyloginward = 0x7f030010;
	public final static int dailytasks_item = 0x7f030011;
	public final static int dailytasks_layout = 0x7f030012;
	public final static int dialog_progress = 0x7f030013;
	/**
	 * A name that is a prefix of another sorts first, so expression takes 0x14 and
	 * expression_other takes 0x15.
	 */
	public final static int expression = 0x7f030014;
	public final static int expression_other = 0x7f030015;
	public final static int friend_blackname_item = 0x7f030016;
	public final static int friend_card_item = 0x7f030017;
	public final static int friend_fortunetaxis_item = 0x7f030018;
	public final static int friend_good_item = 0x7f030019;
	public final static int friend_layout = 0x7f03001a;
	public final static int friend_rows = 0x7f03001b;
	/**
	 * function follows friend_rows because r sorts before u in the fifth character, so it takes
	 * 0x1c.
	 */
	public final static int function = 0x7f03001c;
	/**
	 * game_huodong_many comes before gamehelp_activity because the underscore sorts before h, so
	 * it takes 0x1d and gamehelp_activity takes 0x1e.
	 */
	public final static int game_huodong_many = 0x7f03001d;
	public final static int gamehelp_activity = 0x7f03001e;
	public final static int gameresult_popupwindow = 0x7f03001f;
	public final static int gamesettingactivity = 0x7f030020;
	public final static int halllist_new = 0x7f030021;
	public final static int help_abet_feedback = 0x7f030022;
	public final static int help_card_compare = 0x7f030023;
	/**
	 * The three help_desk_directory ids differ only in their numeric suffix, and their ids are
	 * consecutive: 0x24, 0x25, 0x26.
	 */
	public final static int help_desk_directory_01 = 0x7f030024;
	public final static int help_desk_directory_02 = 0x7f030025;
	public final static int help_desk_directory_03 = 0x7f030026;
	public final static int help_faq_item = 0x7f030027;
	public final static int help_function_intro = 0x7f030028;
	public final static int help_gradedesc = 0x7f030029;
	public final static int help_gradedesc_item = 0x7f03002a;
	public final static int help_history_item = 0x7f03002b;
	public final static int help_play_method = 0x7f03002c;
	public final static int help_user_info = 0x7f03002d;
	public final static int image_holder = 0x7f03002e;
	public final static int itemview = 0x7f03002f;
	public final static int kick_vote = 0x7f030030;
	public final static int layout_help = 0x7f030031;
	public final static int layout_message = 0x7f030032;
	/**
	 * These names match R.layout.login_market and R.layout.login_verify, which the login activity
	 * and the verify dialog load. Those calls read R, not this class.
	 */
	public final static int login_market = 0x7f030033;
	public final static int login_verify = 0x7f030034;
	public final static int market_buy_details_item = 0x7f030035;
	public final static int market_my_goods_item = 0x7f030036;
	public final static int market_new_ind = 0x7f030037;
	public final static int market_prop_item = 0x7f030038;
	public final static int market_vip_item = 0x7f030039;
	public final static int match_new = 0x7f03003a;
	public final static int match_result_window = 0x7f03003b;
	/**
	 * matchroombuychipwindow_new sorts after match_result_window because the underscore comes
	 * before r, so it takes 0x3c.
	 */
	public final static int matchroombuychipwindow_new = 0x7f03003c;
	public final static int message_row = 0x7f03003d;
	public final static int mozuan_popupwindow = 0x7f03003e;
	public final static int newdialog = 0x7f03003f;
	public final static int no_tool_row = 0x7f030040;
	public final static int order_list = 0x7f030041;
	public final static int orderpopupwindow = 0x7f030042;
	public final static int photowarn = 0x7f030043;
	public final static int popupexit = 0x7f030044;
	public final static int quick_notify_toast = 0x7f030045;
	public final static int rank_tabhost = 0x7f030046;
	public final static int recharge = 0x7f030047;
	public final static int room_goods_item = 0x7f030048;
	public final static int room_manager_selector = 0x7f030049;
	public final static int room_money_less_buy_goods = 0x7f03004a;
	/**
	 * roomalertdialog follows the three room_ entries because the underscore sorts before a, so it
	 * takes 0x4b.
	 */
	public final static int roomalertdialog = 0x7f03004b;
	public final static int roommanager_popupwindow = 0x7f03004c;
	public final static int rooms_row = 0x7f03004d;
	public final static int rooms_row_match = 0x7f03004e;
	/**
	 * roomsurfaceview comes after rooms_row_match because the underscore sorts before u, so it
	 * takes 0x4f.
	 */
	public final static int roomsurfaceview = 0x7f03004f;
	public final static int submit_btn_x = 0x7f030050;
	public final static int tip_more_message = 0x7f030051;
	public final static int title_two_button = 0x7f030052;
	public final static int toast_message_layout = 0x7f030053;
	public final static int top_button = 0x7f030054;
	public final static int update_notice = 0x7f030055;
	public final static int userinfopopupwindow = 0x7f030056;
	public final static int usermessage = 0x7f030057;
	/**
	 * Last entry: 0x58 is 88, and counting from 0 that gives 89 layouts.
	 */
	public final static int votedisplaypopupwindow = 0x7f030058;
}
