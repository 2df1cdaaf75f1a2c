/*
 * Declares 900 named int constants and nothing else: there are no methods, no instance state, and
 * nothing in the class reads or changes the values. Each field is a public static final int with a
 * literal initializer, so other code can name a number once and use it wherever an int constant is
 * allowed. Fields are listed by name, not by value. today_get holds the lowest value, 2131427328,
 * and market_cannot_notice the highest, 2131428227. Many related names form runs of consecutive
 * values, and the comments below work those runs out so that code indexing into a run by
 * arithmetic can be checked.
 */
package com.lanveria.fbid;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one, but an instance adds nothing because every member is static.
 * Each field is a constant variable under the Java language rules. javac therefore copies its
 * literal into every class that reads it, reading one never triggers initialization of this class,
 * and any of them can serve as a switch case label. Because of the copying, a changed value here
 * reaches callers only after those callers are recompiled as well.
 */
public final class StringResourceIds {
    /**
     * EveryDayAcca (2131427443), yourAcca (2131427444) and getUsePropertyAcca (2131427445) are
     * three consecutive values that directly follow day at 2131427442, even though name order
     * scatters them through the file. Names that begin with an uppercase letter head the listing
     * only because uppercase letters sort before lowercase ones by character code.
     */
    public static final int EveryDayAcca = 2131427443;
    /**
     * In value order this field sits between recharge_title at 2131427853 and pay_failed at
     * 2131427856, while its name places it near the top of the file.
     */
    public static final int Paypage_title = 2131427854;
    public static final int QQ_get_Message = 2131427418;
    public static final int QQ_get_Socket_failed = 2131428162;
    public static final int QQ_login_fail = 2131427416;
    public static final int QQ_token_fail = 2131427417;
    /**
     * achievement_list (2131427359) and achievements_list (2131427358) differ by a single letter
     * yet hold different values, and both compile wherever an int is expected. Choosing the wrong
     * one raises no error. The run continues with ranking at 2131427360, level at 2131427361 and
     * achievement_num at 2131427362.
     */
    public static final int achievement_list = 2131427359;
    public static final int achievement_num = 2131427362;
    public static final int achievements_list = 2131427358;
    /**
     * add lies inside a value run from 2131427659 to 2131427666, which in value order is
     * auto_look, look_fold, goon_every, fold, goon, add, look, allin. The matching user_ fields
     * take 2131427625 to 2131427629 in a different order: user_fold, user_goon, user_look,
     * user_add, user_allin. An offset between the two groups therefore does not map one group onto
     * the other.
     */
    public static final int add = 2131427664;
    public static final int addressnow = 2131427341;
    public static final int adult_card = 2131427711;
    public static final int again = 2131427588;
    /**
     * This name has a double underscore and holds 2131428096, far from alert_null_room at
     * 2131427484. The two names differ only by the inserted part, so both spellings must be typed
     * exactly as they stand.
     */
    public static final int alert_null__new_room = 2131428096;
    public static final int alert_null_room = 2131427484;
    public static final int allin = 2131427666;
    public static final int am = 2131427557;
    public static final int app_name = 2131427394;
    public static final int auto_login = 2131427402;
    public static final int auto_look = 2131427659;
    public static final int automaticSatdown = 2131427333;
    public static final int award = 2131427717;
    /**
     * award_distribution (2131427714), award_distribution_title (2131427715) and
     * award_distribution_describle (2131427716) are consecutive. award (2131427717),
     * award_describle (2131427718), award_join (2131427719) and award_join_describle (2131427720)
     * follow them, so each title is immediately followed by its describle value.
     */
    public static final int award_describle = 2131427718;
    public static final int award_distribution = 2131427714;
    public static final int award_distribution_describle = 2131427716;
    /**
     * award_distribution_describle_1 to _4 run from 2131427726 to 2131427729, that is 2131427725 +
     * n. 2131427725 itself is distribution_describle, with distribution_rule one below at
     * 2131427724.
     */
    public static final int award_distribution_describle_1 = 2131427726;
    public static final int award_distribution_describle_2 = 2131427727;
    public static final int award_distribution_describle_3 = 2131427728;
    public static final int award_distribution_describle_4 = 2131427729;
    /**
     * The run breaks at _5: award_subject (2131427730), award_side_1 (2131427731) and award_side_2
     * (2131427732) come between, so _5 is 2131427733 and not 2131427730. The formula 2131427725 +
     * n only holds for n from 1 to 4.
     */
    public static final int award_distribution_describle_5 = 2131427733;
    public static final int award_distribution_title = 2131427715;
    public static final int award_join = 2131427719;
    public static final int award_join_describle = 2131427720;
    public static final int award_side_1 = 2131427731;
    public static final int award_side_2 = 2131427732;
    public static final int award_subject = 2131427730;
    /**
     * award_subjectandside is 2131427721, and its two describle fields take 2131427722 and
     * 2131427723, just before distribution_rule at 2131427724.
     */
    public static final int award_subjectandside = 2131427721;
    public static final int award_subjectandside_describle_1 = 2131427722;
    public static final int award_subjectandside_describle_2 = 2131427723;
    public static final int awardgetting = 2131428199;
    /**
     * b_button_text (2131427559), m_button_text (2131427560) and q_button_text (2131427561) are
     * consecutive in value, although name order places them hundreds of lines apart.
     */
    public static final int b_button_text = 2131427559;
    public static final int back = 2131427467;
    public static final int back_to_buypage = 2131428174;
    public static final int back_to_hall = 2131427440;
    public static final int back_to_halllist = 2131428097;
    public static final int backtohall = 2131427589;
    public static final int basic_play = 2131427706;
    public static final int besthand = 2131427340;
    public static final int bianhao_name = 2131427345;
    /**
     * big_blind (2131427735) and small_blind (2131427736) sit between game_process (2131427734)
     * and game_process_describle (2131427737). blind at 2131427346 and the
     * user_bigblind/user_smallblind pair at 2131427654/2131427655 hold unrelated values, so none
     * of these can be derived from another.
     */
    public static final int big_blind = 2131427735;
    public static final int blind = 2131427346;
    public static final int board_achievement = 2131427357;
    public static final int bonus = 2131427350;
    public static final int bottom_card = 2131427707;
    public static final int lanveria_cach_less = 2131427855;
    public static final int lanveria_game_desc = 2131427390;
    public static final int lanveria_texas_poker = 2131427381;
    public static final int bsc = 2131427469;
    public static final int buy = 2131427697;
    public static final int buy_by_boyabi = 2131427809;
    /**
     * By value buy_chips_continue (2131427657) comes one before this field (2131427658), the
     * reverse of their listing order. auto_look follows at 2131427659.
     */
    public static final int buy_chips_cancle = 2131427658;
    public static final int buy_chips_continue = 2131427657;
    public static final int buy_confirm = 2131427370;
    public static final int buy_sit = 2131427694;
    public static final int cancel = 2131427591;
    public static final int cancel_auto_login = 2131427897;
    public static final int card_type_achievement = 2131427356;
    public static final int carry = 2131427347;
    public static final int chat_story_menu = 2131427564;
    public static final int check_app_update = 2131427391;
    public static final int check_update = 2131427419;
    public static final int chengjiu_loading = 2131427331;
    public static final int chip_in_notication = 2131427372;
    public static final int chipin_fail = 2131427593;
    public static final int chips = 2131427885;
    public static final int choose_head_image = 2131427382;
    public static final int cjc = 2131427477;
    public static final int close_recharge = 2131428170;
    public static final int comfirm_cash_money = 2131427866;
    public static final int commit = 2131427377;
    public static final int common_game = 2131427481;
    /**
     * common_language_n equals 2131427564 + n for n from 1 to 12: _1 is 2131427565 and _12 is
     * 2131427576. 2131427564 itself belongs to chat_story_menu, with common_language_menu at
     * 2131427562 and expression_menu at 2131427563. Name order puts _10, _11 and _12 between _1
     * and _2, so the file order is not the numeric order.
     */
    public static final int common_language_1 = 2131427565;
    public static final int common_language_10 = 2131427574;
    public static final int common_language_11 = 2131427575;
    public static final int common_language_12 = 2131427576;
    public static final int common_language_2 = 2131427566;
    public static final int common_language_3 = 2131427567;
    public static final int common_language_4 = 2131427568;
    public static final int common_language_5 = 2131427569;
    public static final int common_language_6 = 2131427570;
    public static final int common_language_7 = 2131427571;
    public static final int common_language_8 = 2131427572;
    public static final int common_language_9 = 2131427573;
    public static final int common_language_menu = 2131427562;
    /**
     * compare_card_rule (2131427744), compare_card_rule_describle (2131427745) and
     * compare_card_order (2131427746) are consecutive. Their help_ counterparts
     * help_compare_card_rule and help_compare_card_rule_describle sit 225 higher at 2131427969 and
     * 2131427970, a different gap from the 234 used by the hand-rank help fields.
     */
    public static final int compare_card_order = 2131427746;
    public static final int compare_card_rule = 2131427744;
    public static final int compare_card_rule_describle = 2131427745;
    public static final int competition_notes = 2131427765;
    public static final int competition_notes_describle = 2131427767;
    public static final int competition_notes_title = 2131427766;
    /**
     * complete (2131428132) and incomplete (2131428133) are adjacent, but uncomplete is
     * 2131428182, fifty values away. The three similar names are three separate constants, and
     * swapping one for another still compiles. progressin (2131428130) and ward (2131428131)
     * directly precede complete.
     */
    public static final int complete = 2131428132;
    public static final int config_net_state = 2131427868;
    public static final int continue_watch = 2131427693;
    /**
     * continuous_dayward (2131428141) and continuous_explain (2131428142) follow the gradedesc run
     * that ends at 2131428140, and loginfail_0 follows at 2131428143.
     */
    public static final int continuous_dayward = 2131428141;
    public static final int continuous_explain = 2131428142;
    public static final int csf = 2131427485;
    public static final int daily_login_first = 2131427367;
    public static final int daily_login_reward = 2131427365;
    public static final int daily_task_list = 2131428128;
    public static final int daily_tasks = 2131428127;
    /**
     * The four daily_tasks_ fields take 2131428220 to 2131428223 in the value order
     * daily_login_bonus, daily_random, First_Daily_Login, daily_login. This differs from their
     * listing order, where the capitalized First_Daily_Login sorts first.
     */
    public static final int daily_tasks_daily_First_Daily_Login = 2131428222;
    public static final int daily_tasks_daily_login = 2131428223;
    public static final int daily_tasks_daily_login_bonus = 2131428220;
    public static final int daily_tasks_daily_random = 2131428221;
    public static final int day = 2131427442;
    /**
     * day1 to day6 equal 2131428113 + n (2131428114 to 2131428119), and dayone follows at
     * 2131428120. day1_ to day6_ then equal 2131428120 + n (2131428121 to 2131428126). A loop over
     * n from 1 to 6 can therefore reach either group by addition, while the plain day field at
     * 2131427442 belongs to neither.
     */
    public static final int day1 = 2131428114;
    public static final int day1_ = 2131428121;
    public static final int day2 = 2131428115;
    public static final int day2_ = 2131428122;
    public static final int day3 = 2131428116;
    public static final int day3_ = 2131428123;
    public static final int day4 = 2131428117;
    public static final int day4_ = 2131428124;
    public static final int day5 = 2131428118;
    public static final int day5_ = 2131428125;
    public static final int day6 = 2131428119;
    public static final int day6_ = 2131428126;
    public static final int dayacc = 2131428010;
    public static final int dayacc_done = 2131428011;
    public static final int dayone = 2131428120;
    public static final int default_name = 2131427623;
    public static final int describe = 2131428129;
    public static final int distribution_describle = 2131427725;
    public static final int distribution_rule = 2131427724;
    public static final int dxmz = 2131427472;
    public static final int eliminated = 2131427349;
    public static final int emp_data = 2131428013;
    public static final int exception = 2131427597;
    public static final int exit_game = 2131427692;
    public static final int expression_menu = 2131427563;
    public static final int facebook_notice1 = 2131428159;
    public static final int facebook_notice2 = 2131428160;
    public static final int fail = 2131428016;
    public static final int fail_modify_message = 2131427387;
    public static final int findseat_fail = 2131427595;
    public static final int first = 2131427918;
    public static final int first_award = 2131427921;
    public static final int fj = 2131427471;
    /**
     * flop (2131427738), turn_card (2131427740) and river_card (2131427742) each have their
     * describle field at +1, filling 2131427738 to 2131427743 with no gap. The title for step k
     * (0, 1, 2) is 2131427738 + 2k, for example river_card at 2131427738 + 4.
     */
    public static final int flop = 2131427738;
    public static final int flop_describle = 2131427739;
    public static final int flush = 2131427755;
    public static final int flush_describle = 2131427756;
    public static final int fold = 2131427662;
    public static final int four_of_a_Kind = 2131427751;
    public static final int four_of_a_Kind_describle = 2131427752;
    /**
     * friend_addsuccess (2131428203), friend_addfail (2131428204), friend_addlimit (2131428205)
     * and friend_wantadd (2131428206) are consecutive, starting right after yourturn at
     * 2131428202.
     */
    public static final int friend_addfail = 2131428204;
    public static final int friend_addlimit = 2131428205;
    public static final int friend_addsuccess = 2131428203;
    public static final int friend_button_del = 2131428080;
    public static final int friend_button_genzhong = 2131428079;
    public static final int friend_caifu = 2131428064;
    public static final int friend_caifupaihang = 2131428059;
    public static final int friend_caozuo = 2131428065;
    public static final int friend_deletecardfriend = 2131428179;
    public static final int friend_deleteheimingdan = 2131428181;
    public static final int friend_delnotify = 2131428081;
    public static final int friend_get = 2131428066;
    public static final int friend_getcaifu = 2131428112;
    public static final int friend_getcardfriend = 2131428177;
    public static final int friend_getheimingdan = 2131428180;
    public static final int friend_gift = 2131428061;
    public static final int friend_heimingdan = 2131428060;
    public static final int friend_huanyuan = 2131428178;
    /**
     * friend_notify1 to friend_notify9 equal 2131428066 + n, so friend_notify9 is 2131428075.
     * 2131428066 is friend_get, and the run continues with friend_roomstate1 at 2131428076.
     */
    public static final int friend_notify1 = 2131428067;
    public static final int friend_notify2 = 2131428068;
    public static final int friend_notify3 = 2131428069;
    public static final int friend_notify4 = 2131428070;
    public static final int friend_notify5 = 2131428071;
    public static final int friend_notify6 = 2131428072;
    public static final int friend_notify7 = 2131428073;
    public static final int friend_notify8 = 2131428074;
    public static final int friend_notify9 = 2131428075;
    public static final int friend_paiyou = 2131428058;
    public static final int friend_roomname = 2131428063;
    /**
     * friend_roomstate1 to 3 take 2131428076, 2131428077 and 2131428078. friend_button_genzhong
     * (2131428079), friend_button_del (2131428080) and friend_delnotify (2131428081) follow.
     */
    public static final int friend_roomstate1 = 2131428076;
    public static final int friend_roomstate2 = 2131428077;
    public static final int friend_roomstate3 = 2131428078;
    public static final int friend_wantadd = 2131428206;
    public static final int friend_xulie = 2131428062;
    public static final int from_camera = 2131428054;
    public static final int from_gallery = 2131428055;
    public static final int full_house = 2131427753;
    public static final int full_house_describle = 2131427754;
    public static final int function_activity = 2131428108;
    public static final int function_bestcards = 2131427903;
    public static final int function_community = 2131427906;
    public static final int function_friends = 2131427905;
    public static final int function_help = 2131427908;
    public static final int function_honor = 2131428107;
    public static final int function_level = 2131427900;
    public static final int function_market = 2131427907;
    public static final int function_messages = 2131427904;
    public static final int function_rewards = 2131427917;
    public static final int function_setting = 2131427909;
    public static final int function_winrate = 2131427901;
    public static final int function_winrate_text = 2131427902;
    public static final int fwf = 2131427486;
    public static final int game_example = 2131427802;
    public static final int game_example_result = 2131427807;
    public static final int game_lobby = 2131427913;
    public static final int game_loss = 2131427466;
    public static final int game_process = 2131427734;
    public static final int game_process_describle = 2131427737;
    public static final int game_rule = 2131427712;
    public static final int game_rule_describle = 2131427713;
    public static final int game_wait = 2131427411;
    public static final int gamecount = 2131428184;
    /**
     * In value order the gameresult group runs gameresult_zhiqian (2131427459), gameresult_xianzai
     * (2131427460), gameresult_win (2131427461), gameresult_lose (2131427462). gameresult_title
     * stands apart at 2131428164, so it cannot be reached from the others by an offset.
     */
    public static final int gameresult_lose = 2131427462;
    public static final int gameresult_title = 2131428164;
    public static final int gameresult_win = 2131427461;
    public static final int gameresult_xianzai = 2131427460;
    public static final int gameresult_zhiqian = 2131427459;
    public static final int general = 2131427492;
    public static final int getUsePropertyAcca = 2131427445;
    public static final int get_bag_fail = 2131428195;
    public static final int get_bankruptcy_prize_fail = 2131427389;
    public static final int get_data_failed = 2131428012;
    public static final int get_goldbox = 2131428151;
    public static final int get_tablelist = 2131427456;
    public static final int get_user_info_fail = 2131427369;
    public static final int getable = 2131428188;
    public static final int getachievement = 2131427364;
    public static final int getting_prize = 2131427385;
    public static final int gjc = 2131427479;
    public static final int go_game = 2131428026;
    public static final int go_on_tutorial = 2131428094;
    public static final int go_teach = 2131428025;
    public static final int golden_coin = 2131427329;
    public static final int goon = 2131427663;
    public static final int goon_every = 2131427661;
    public static final int got_gold_coin = 2131427386;
    public static final int got_prize = 2131427384;
    /**
     * The gradedesc fields run from 2131428134 to 2131428140 as gradedesc_titile,
     * gradedesc_titile_01, gradedesc_01_q, gradedesc_01_w_01, gradedesc_01_w_02, gradedesc_02_q,
     * gradedesc_02_w. Group 01 has two _w fields and group 02 has one, so the layout is not a
     * fixed stride.
     */
    public static final int gradedesc_01_q = 2131428136;
    public static final int gradedesc_01_w_01 = 2131428137;
    public static final int gradedesc_01_w_02 = 2131428138;
    public static final int gradedesc_02_q = 2131428139;
    public static final int gradedesc_02_w = 2131428140;
    public static final int gradedesc_titile = 2131428134;
    public static final int gradedesc_titile_01 = 2131428135;
    public static final int hall = 2131427447;
    public static final int hall_teach = 2131428023;
    public static final int hall_teachr = 2131428024;
    public static final int help = 2131427450;
    public static final int help_adettitle = 2131427934;
    public static final int help_card_compare = 2131427928;
    public static final int help_companyname = 2131427941;
    /**
     * help_compare_card_order_0k equals 2131427970 + k for k from 1 to 10, where the name ending
     * 010 counts as k = 10 and holds 2131427980. Name order puts the 010 field right after _01,
     * even though its value is the largest of the group.
     */
    public static final int help_compare_card_order_01 = 2131427971;
    public static final int help_compare_card_order_010 = 2131427980;
    public static final int help_compare_card_order_02 = 2131427972;
    public static final int help_compare_card_order_03 = 2131427973;
    public static final int help_compare_card_order_04 = 2131427974;
    public static final int help_compare_card_order_05 = 2131427975;
    public static final int help_compare_card_order_06 = 2131427976;
    public static final int help_compare_card_order_07 = 2131427977;
    public static final int help_compare_card_order_08 = 2131427978;
    public static final int help_compare_card_order_09 = 2131427979;
    public static final int help_compare_card_rule = 2131427969;
    public static final int help_compare_card_rule_describle = 2131427970;
    public static final int help_default_version = 2131427944;
    public static final int help_desk_directory = 2131427927;
    /**
     * help_desk_directory_01 to _03 take 2131427931 to 2131427933, that is 2131427930 + n.
     * 2131427930 itself is help_user_info, and help_desk_directory stands apart at 2131427927.
     */
    public static final int help_desk_directory_01 = 2131427931;
    public static final int help_desk_directory_02 = 2131427932;
    public static final int help_desk_directory_03 = 2131427933;
    public static final int help_faqbtn = 2131427937;
    /**
     * help_faqinfo_n equals 2131427954 + n for n from 1 to 12: _1 is 2131427955 and _12 is
     * 2131427966. 2131427954 is help_history_emp_hint. As with other numbered runs, _10 to _12 are
     * listed between _1 and _2.
     */
    public static final int help_faqinfo_1 = 2131427955;
    public static final int help_faqinfo_10 = 2131427964;
    public static final int help_faqinfo_11 = 2131427965;
    public static final int help_faqinfo_12 = 2131427966;
    public static final int help_faqinfo_2 = 2131427956;
    public static final int help_faqinfo_3 = 2131427957;
    public static final int help_faqinfo_4 = 2131427958;
    public static final int help_faqinfo_5 = 2131427959;
    public static final int help_faqinfo_6 = 2131427960;
    public static final int help_faqinfo_7 = 2131427961;
    public static final int help_faqinfo_8 = 2131427962;
    public static final int help_faqinfo_9 = 2131427963;
    public static final int help_feedbackbtn = 2131427935;
    public static final int help_feedbackhint = 2131427939;
    public static final int help_feedbackname = 2131427938;
    public static final int help_flush = 2131427989;
    public static final int help_flush_describle = 2131427990;
    public static final int help_four_of_a_Kind = 2131427985;
    public static final int help_four_of_a_Kind_describle = 2131427986;
    public static final int help_full_house = 2131427987;
    public static final int help_full_house_describle = 2131427988;
    public static final int help_function_intro = 2131427929;
    public static final int help_game_rule = 2131427967;
    public static final int help_game_rule_describle = 2131427968;
    public static final int help_highcard = 2131427998;
    public static final int help_history_defeat = 2131427951;
    public static final int help_history_emp_hint = 2131427954;
    public static final int help_historybtn = 2131427936;
    public static final int help_input_move = 2131427952;
    public static final int help_inputemp = 2131427950;
    public static final int help_one_pair = 2131427997;
    public static final int help_order_message = 2131428009;
    public static final int help_play_method = 2131427926;
    public static final int help_question_hint = 2131427953;
    /**
     * Each help_ hand-rank field is exactly 234 above the plain field of the same name. For
     * example royal_flush 2131427747 + 234 = 2131427981 = help_royal_flush, and highcard
     * 2131427764 + 234 = 2131427998 = help_highcard. The describle fields keep the same gap:
     * straight_describle 2131427758 + 234 = 2131427992.
     */
    public static final int help_royal_flush = 2131427981;
    public static final int help_royal_flush_describle = 2131427982;
    public static final int help_send_defeat = 2131427948;
    public static final int help_send_loading = 2131427946;
    public static final int help_send_succeed = 2131427949;
    public static final int help_sendbtn = 2131427940;
    public static final int help_straight = 2131427991;
    public static final int help_straight_describle = 2131427992;
    public static final int help_straight_flush = 2131427983;
    public static final int help_straight_flush_describle = 2131427984;
    public static final int help_subject = 2131427705;
    public static final int help_test = 2131427947;
    public static final int help_three_of_a_Kind = 2131427993;
    public static final int help_three_of_a_Kind_describle = 2131427994;
    public static final int help_title = 2131427925;
    public static final int help_two_pairs = 2131427995;
    public static final int help_two_pairs_describle = 2131427996;
    public static final int help_ui_introduction = 2131427999;
    /**
     * help_ui_introduction_n equals 2131427998 + n for n from 2 to 10, so _2 is 2131428000 and _10
     * is 2131428008. The unnumbered help_ui_introduction (2131427999) fills the n = 1 slot, and
     * help_order_message follows at 2131428009.
     */
    public static final int help_ui_introduction_10 = 2131428008;
    public static final int help_ui_introduction_2 = 2131428000;
    public static final int help_ui_introduction_3 = 2131428001;
    public static final int help_ui_introduction_4 = 2131428002;
    public static final int help_ui_introduction_5 = 2131428003;
    public static final int help_ui_introduction_6 = 2131428004;
    public static final int help_ui_introduction_7 = 2131428005;
    public static final int help_ui_introduction_8 = 2131428006;
    public static final int help_ui_introduction_9 = 2131428007;
    public static final int help_urlname = 2131427942;
    public static final int help_user_info = 2131427930;
    public static final int help_userid = 2131427945;
    public static final int help_version = 2131427943;
    public static final int hidden_full_room = 2131427482;
    public static final int hidden_in_room = 2131427332;
    public static final int hidden_null_room = 2131427483;
    public static final int hide_result = 2131427335;
    public static final int highcard = 2131427764;
    public static final int huodong_content_wait = 2131428050;
    public static final int huodong_getrewardfail = 2131428049;
    public static final int huodong_image_wait = 2131428051;
    public static final int huodong_reward_wait = 2131428052;
    public static final int huodong_time_title = 2131428046;
    public static final int huodong_title = 2131428045;
    public static final int immediate_get = 2131428047;
    public static final int incomplete = 2131428133;
    public static final int init_fail = 2131427590;
    public static final int init_loginroom = 2131427457;
    public static final int input_verify = 2131427376;
    public static final int jjs = 2131427488;
    public static final int joinmatch = 2131427355;
    public static final int joinservicefee = 2131427924;
    public static final int json_err = 2131428014;
    public static final int kick_agree = 2131428109;
    public static final int kick_cannot = 2131428152;
    public static final int kick_disagree = 2131428110;
    /**
     * kick_fail_notice1, 2 and 5 are consecutive at 2131428154, 2131428155 and 2131428156, while 3
     * and 4 sit later at 2131428212 and 2131428213. The suffix therefore cannot be turned into a
     * value by adding it to a base.
     */
    public static final int kick_fail_notice1 = 2131428154;
    public static final int kick_fail_notice2 = 2131428155;
    public static final int kick_fail_notice3 = 2131428212;
    public static final int kick_fail_notice4 = 2131428213;
    public static final int kick_fail_notice5 = 2131428156;
    public static final int kick_giveup = 2131428111;
    /**
     * kick_notice1 to 5 equal 2131428206 + n (2131428207 to 2131428211), but kick_notice6 is
     * 2131428153, just before kick_fail_notice1. It is outside that formula.
     */
    public static final int kick_notice1 = 2131428207;
    public static final int kick_notice2 = 2131428208;
    public static final int kick_notice3 = 2131428209;
    public static final int kick_notice4 = 2131428210;
    public static final int kick_notice5 = 2131428211;
    public static final int kick_notice6 = 2131428153;
    public static final int konckout_match = 2131427914;
    public static final int ksc = 2131427480;
    public static final int ksks = 2131427470;
    public static final int level = 2131427361;
    public static final int list_parse_fail = 2131427463;
    public static final int listgetting = 2131428189;
    public static final int load_recharge_page = 2131427864;
    public static final int load_recharge_page_failed = 2131427865;
    public static final int load_verify_image_fail = 2131427378;
    public static final int login = 2131427400;
    public static final int login_fail = 2131427415;
    public static final int login_name = 2131428084;
    public static final int login_pwd = 2131427397;
    public static final int login_text_fb = 2131427436;
    public static final int login_text_guest = 2131427437;
    public static final int login_text_logout = 2131428163;
    public static final int login_text_message = 2131428095;
    public static final int login_title = 2131427396;
    public static final int login_verify_error_hint = 2131427375;
    public static final int login_verify_hint = 2131427373;
    public static final int login_verify_input_hint = 2131427374;
    /**
     * The loginfail suffixes 0, 2, 3, 4, 6, 7 and 8 are not all present and not in value order.
     * _0, _2 and _4 take 2131428143, 2131428144 and 2131428145, while _3, _6, _7 and _8 take
     * 2131428214 to 2131428217. There is no _1 or _5, so any lookup by code number must handle a
     * missing suffix.
     */
    public static final int loginfail_0 = 2131428143;
    public static final int loginfail_2 = 2131428144;
    public static final int loginfail_3 = 2131428214;
    public static final int loginfail_4 = 2131428145;
    public static final int loginfail_6 = 2131428215;
    public static final int loginfail_7 = 2131428216;
    public static final int loginfail_8 = 2131428217;
    public static final int logout = 2131427451;
    public static final int logout_confirm = 2131427686;
    public static final int look = 2131427665;
    public static final int look_fold = 2131427660;
    public static final int losing = 2131427339;
    public static final int m_button_text = 2131427560;
    public static final int mainiji = 2131428183;
    public static final int market = 2131427448;
    public static final int market_91_money = 2131427832;
    public static final int market_lanveria_money = 2131427831;
    public static final int market_buy_cancel = 2131427852;
    public static final int market_buy_details_btntx = 2131427823;
    public static final int market_buy_details_money = 2131427830;
    public static final int market_buy_details_num = 2131427828;
    public static final int market_buy_details_time = 2131427829;
    public static final int market_buy_directness_use = 2131427840;
    /**
     * market_buy_fail (2131428036), market_buy_failed (2131427851) and market_buy_faled
     * (2131427838) are three distinct constants with near-identical names. All three compile
     * wherever an int is accepted, so the exact spelling decides which value is used.
     */
    public static final int market_buy_fail = 2131428036;
    public static final int market_buy_failed = 2131427851;
    public static final int market_buy_faled = 2131427838;
    public static final int market_buy_loging = 2131427842;
    public static final int market_buy_notice1 = 2131428190;
    public static final int market_buy_notice2 = 2131428191;
    public static final int market_buy_result = 2131427843;
    public static final int market_buy_success = 2131428198;
    public static final int market_buy_success_press = 2131428169;
    public static final int market_buy_success_prop = 2131427841;
    public static final int market_buy_success_vip = 2131427839;
    public static final int market_buy_tips = 2131427872;
    public static final int market_cannot_notice = 2131428227;
    public static final int market_geting_data = 2131427836;
    public static final int market_gfan_money = 2131428167;
    public static final int market_goods_detail_name = 2131427827;
    public static final int market_logining = 2131427837;
    public static final int market_my_goods_btntx = 2131427822;
    public static final int market_no_91_user = 2131427850;
    public static final int market_no_tool_tip = 2131427845;
    public static final int market_not_buy = 2131428219;
    public static final int market_null_data = 2131427835;
    public static final int market_page_init_failed = 2131427846;
    public static final int market_paypal_money = 2131428168;
    public static final int market_prop_btntx = 2131427821;
    public static final int market_prop_clew = 2131427825;
    public static final int market_room_boyaacache_less = 2131428192;
    public static final int market_sendgoods = 2131427867;
    public static final int market_sure_buy_goods = 2131427847;
    public static final int market_sure_buy_goods_vip = 2131427848;
    public static final int market_sure_enter_recharge_page = 2131427849;
    public static final int market_title = 2131427819;
    /**
     * market_unuse is 2131427833 and market_unuser is 2131428171. The names differ by one trailing
     * letter and the values are unrelated.
     */
    public static final int market_unuse = 2131427833;
    public static final int market_unuser = 2131428171;
    public static final int market_use_faled = 2131427844;
    public static final int market_useing = 2131427834;
    public static final int market_vip_btntx = 2131427820;
    public static final int market_vip_buy_btntx = 2131427826;
    public static final int market_vip_clew = 2131427824;
    public static final int match_only_vip_expression = 2131427895;
    public static final int match_quit_tournament = 2131427894;
    /**
     * match_result_lose_1 to 3 take 2131427877 to 2131427879, and match_result_win_1 to 5 continue
     * at 2131427880 to 2131427884. win_n is therefore 2131427879 + n, and the lose and win runs
     * together fill 2131427877 to 2131427884 without a gap.
     */
    public static final int match_result_lose_1 = 2131427877;
    public static final int match_result_lose_2 = 2131427878;
    public static final int match_result_lose_3 = 2131427879;
    public static final int match_result_win_1 = 2131427880;
    public static final int match_result_win_2 = 2131427881;
    public static final int match_result_win_3 = 2131427882;
    public static final int match_result_win_4 = 2131427883;
    public static final int match_result_win_5 = 2131427884;
    /**
     * The match_sitdown suffixes are 1, 2, 6, 7, 8 and 9, held as 2131427888, 2131427889 and then
     * 2131427890 to 2131427893. Values are consecutive while suffixes skip 3 to 5, so the suffix
     * is not an offset. _6, for example, is base + 2, not base + 5.
     */
    public static final int match_sitdown_1 = 2131427888;
    public static final int match_sitdown_2 = 2131427889;
    public static final int match_sitdown_6 = 2131427890;
    public static final int match_sitdown_7 = 2131427891;
    public static final int match_sitdown_8 = 2131427892;
    public static final int match_sitdown_9 = 2131427893;
    public static final int match_user_notice = 2131427874;
    /**
     * In value order the buy-related fields form one run: buy_sit (2131427694), min_buy
     * (2131427695), max_buy (2131427696), buy (2131427697), tool_num_tip (2131427698), price
     * (2131427699) and total (2131427700).
     */
    public static final int max_buy = 2131427696;
    public static final int maxwinward = 2131428187;
    public static final int mddesc = 2131427380;
    public static final int meney_less_torecharge = 2131427871;
    public static final int menu_close = 2131427438;
    public static final int min_buy = 2131427695;
    public static final int money_flow = 2131427622;
    public static final int msg_loss = 2131427423;
    public static final int msg_title = 2131428019;
    public static final int name_len_error = 2131427422;
    public static final int name_reg_error = 2131427421;
    public static final int namelength = 2131427344;
    public static final int namenotnull = 2131427343;
    public static final int nd_lanveria_buy = 2131428035;
    public static final int need_confirm = 2131428173;
    public static final int need_players_1 = 2131427875;
    public static final int need_players_2 = 2131427876;
    public static final int net_badfor_recharge = 2131427870;
    public static final int net_conflict = 2131427594;
    public static final int net_connect_fail = 2131427586;
    public static final int net_data_error = 2131427414;
    public static final int net_error = 2131427413;
    public static final int net_state_bad = 2131427406;
    public static final int net_timeout = 2131427596;
    public static final int network_err = 2131428015;
    public static final int network_fail = 2131428193;
    public static final int network_lining = 2131428194;
    public static final int newcomerteach = 2131427454;
    public static final int next = 2131427496;
    public static final int ninegames = 2131427354;
    public static final int no_center = 2131427452;
    public static final int no_chat_story = 2131427577;
    public static final int no_login_textview_tip = 2131428085;
    public static final int no_message = 2131428022;
    public static final int no_sd = 2131428057;
    public static final int no_services = 2131427578;
    public static final int no_tool_tip = 2131427812;
    public static final int nohuodong_tips = 2131428048;
    public static final int noreward = 2131428053;
    public static final int notOpen = 2131428226;
    public static final int not_support = 2131427395;
    /**
     * noun_explained_1 to _3 have no describle field and take 2131427785 to 2131427787. From _4 to
     * _10 each title is followed by its describle, so for n from 4 to 10 the title is 2131427780 +
     * 2n and the describle 2131427781 + 2n. For example _10 is 2131427800 and _10_describle is
     * 2131427801.
     */
    public static final int noun_explained = 2131427784;
    public static final int noun_explained_1 = 2131427785;
    public static final int noun_explained_10 = 2131427800;
    public static final int noun_explained_10_describle = 2131427801;
    public static final int noun_explained_2 = 2131427786;
    public static final int noun_explained_3 = 2131427787;
    public static final int noun_explained_4 = 2131427788;
    public static final int noun_explained_4_describle = 2131427789;
    public static final int noun_explained_5 = 2131427790;
    public static final int noun_explained_5_describle = 2131427791;
    public static final int noun_explained_6 = 2131427792;
    public static final int noun_explained_6_describle = 2131427793;
    public static final int noun_explained_7 = 2131427794;
    public static final int noun_explained_7_describle = 2131427795;
    public static final int noun_explained_8 = 2131427796;
    public static final int noun_explained_8_describle = 2131427797;
    public static final int noun_explained_9 = 2131427798;
    public static final int noun_explained_9_describle = 2131427799;
    public static final int one_pair = 2131427763;
    public static final int online_experience_fail = 2131428196;
    public static final int online_experience_success = 2131428197;
    public static final int only_pet_expression = 2131427899;
    public static final int only_vip_expression = 2131427898;
    public static final int order_detail_look = 2131427863;
    public static final int order_id = 2131427857;
    public static final int order_prodect_name = 2131427860;
    public static final int order_status = 2131427861;
    public static final int order_time = 2131427858;
    public static final int out_game = 2131427330;
    public static final int out_time_failed = 2131428172;
    public static final int page_badfor_recharge = 2131427869;
    public static final int pay_failed = 2131427856;
    public static final int pay_network_fail = 2131428161;
    public static final int phh_medal_loading = 2131427368;
    public static final int photo_pick_err = 2131428150;
    public static final int photo_return = 2131428056;
    public static final int phototip = 2131428148;
    public static final int photowarn = 2131428147;
    public static final int php_checkroom = 2131428032;
    /**
     * The php_ fields run from php_login (2131428027) through php_loading, php_exit, php_pochan,
     * php_nocomplement, php_checkroom, php_severmessage to php_qingqiufahuo (2131428034).
     * php_sendresult breaks the run at 2131428037, after nd_lanveria_buy and market_buy_fail.
     */
    public static final int php_exit = 2131428029;
    public static final int php_loading = 2131428028;
    public static final int php_login = 2131428027;
    public static final int php_nocomplement = 2131428031;
    public static final int php_pochan = 2131428030;
    public static final int php_qingqiufahuo = 2131428034;
    public static final int php_sendresult = 2131428037;
    public static final int php_severmessage = 2131428033;
    public static final int play = 2131427348;
    /**
     * play1_card to play4_card equal 2131427802 + n (2131427803 to 2131427806), lying between
     * game_example (2131427802) and game_example_result (2131427807).
     */
    public static final int play1_card = 2131427803;
    public static final int play2_card = 2131427804;
    public static final int play3_card = 2131427805;
    public static final int play4_card = 2131427806;
    public static final int play_A = 2131427708;
    public static final int play_B = 2131427709;
    public static final int players_num = 2131427910;
    public static final int players_tip = 2131427911;
    public static final int pm = 2131427558;
    public static final int pre = 2131427497;
    public static final int price = 2131427699;
    public static final int progressin = 2131428130;
    public static final int props_market = 2131427808;
    public static final int props_used = 2131427811;
    public static final int props_using = 2131427810;
    public static final int prosecutphoto_fail = 2131428200;
    public static final int prosecutphoto_ok = 2131428218;
    public static final int protsecutphoto_timefail = 2131428201;
    public static final int public_card = 2131427710;
    public static final int pwd_len_error = 2131427424;
    public static final int pwd_reg_error = 2131427425;
    public static final int q_button_text = 2131427561;
    public static final int quick_start = 2131427912;
    public static final int quit_game = 2131428083;
    public static final int quit_tip = 2131427585;
    public static final int raise_blind = 2131427873;
    public static final int random = 2131427366;
    public static final int rank_match = 2131427915;
    public static final int ranking = 2131427360;
    public static final int recharge_title = 2131427853;
    public static final int regist_back_to_login = 2131427432;
    public static final int regist_code = 2131427434;
    public static final int regist_code_error = 2131427435;
    public static final int regist_code_not_understand = 2131427410;
    public static final int regist_email = 2131427426;
    public static final int regist_email_tips = 2131427427;
    public static final int regist_fail = 2131428089;
    public static final int regist_name = 2131427398;
    public static final int regist_name_textview_tip = 2131427399;
    public static final int regist_nick = 2131427428;
    public static final int regist_nick_tip = 2131427429;
    public static final int regist_pwd = 2131427430;
    public static final int regist_regist = 2131427433;
    public static final int regist_repwd = 2131427431;
    public static final int regist_success = 2131427405;
    public static final int regist_title = 2131427420;
    public static final int registing = 2131428088;
    public static final int relieve_getmoney = 2131428158;
    public static final int relieve_money = 2131428157;
    public static final int reload = 2131427592;
    public static final int remenber_pwd = 2131427403;
    public static final int request_get_goods = 2131427371;
    public static final int revert = 2131428113;
    public static final int river_card = 2131427742;
    public static final int river_card_describle = 2131427743;
    public static final int room_cannot_seat = 2131427610;
    public static final int room_have_money = 2131427619;
    public static final int room_less_money_to_market = 2131428166;
    public static final int room_loadding = 2131427684;
    /**
     * room_login_failed_message1 to 9 equal 2131427600 + n (2131427601 to 2131427609).
     * room_cannot_seat takes 2131427610, so room_login_failed_messagex is 2131427611, not the next
     * value after message9.
     */
    public static final int room_login_failed_message1 = 2131427601;
    public static final int room_login_failed_message2 = 2131427602;
    public static final int room_login_failed_message3 = 2131427603;
    public static final int room_login_failed_message4 = 2131427604;
    public static final int room_login_failed_message5 = 2131427605;
    public static final int room_login_failed_message6 = 2131427606;
    public static final int room_login_failed_message7 = 2131427607;
    public static final int room_login_failed_message8 = 2131427608;
    public static final int room_login_failed_message9 = 2131427609;
    public static final int room_login_failed_messagex = 2131427611;
    public static final int room_logout_confirm = 2131427688;
    public static final int room_logout_confirm_match = 2131427689;
    public static final int room_logout_confirm_nonseat = 2131427687;
    public static final int room_money_less = 2131427617;
    public static final int room_money_less2 = 2131427618;
    public static final int room_money_less3 = 2131428165;
    /**
     * room_sit_failed_message1 to 5 equal 2131427611 + n (2131427612 to 2131427616), picking up
     * directly after room_login_failed_messagex. room_money_less follows at 2131427617.
     */
    public static final int room_sit_failed_message1 = 2131427612;
    public static final int room_sit_failed_message2 = 2131427613;
    public static final int room_sit_failed_message3 = 2131427614;
    public static final int room_sit_failed_message4 = 2131427615;
    public static final int room_sit_failed_message5 = 2131427616;
    public static final int room_win_tips = 2131427600;
    public static final int roomlist_quick_notify = 2131428146;
    public static final int roomusers_loadding = 2131427685;
    /**
     * The plain hand-rank fields rise in value in this order: royal_flush (2131427747),
     * straight_flush, four_of_a_Kind, full_house, flush, straight, three_of_a_Kind, two_pairs,
     * one_pair, highcard (2131427764). Each of the first eight has its describle at +1, and
     * one_pair and highcard have none, so one_pair is 2131427763 and highcard 2131427764.
     */
    public static final int royal_flush = 2131427747;
    public static final int royal_flush_describle = 2131427748;
    public static final int rule = 2131427498;
    /**
     * rule01 to rule48 equal 2131427499 + n, where n is the number in the name: rule01 is
     * 2131427500, rule10 is 2131427509 and rule48 is 2131427547. The two-digit names rule01 to
     * rule09 sit in the same run as rule10 upward.
     */
    public static final int rule01 = 2131427500;
    public static final int rule02 = 2131427501;
    public static final int rule03 = 2131427502;
    public static final int rule04 = 2131427503;
    public static final int rule05 = 2131427504;
    public static final int rule06 = 2131427505;
    public static final int rule07 = 2131427506;
    public static final int rule08 = 2131427507;
    public static final int rule09 = 2131427508;
    /**
     * rule1 holds 2131427499, the base of the run just before rule01, and is listed after rule09
     * only because of name order. Its value is not equal to that of rule01.
     */
    public static final int rule1 = 2131427499;
    public static final int rule10 = 2131427509;
    public static final int rule11 = 2131427510;
    public static final int rule12 = 2131427511;
    public static final int rule13 = 2131427512;
    public static final int rule14 = 2131427513;
    public static final int rule15 = 2131427514;
    public static final int rule16 = 2131427515;
    public static final int rule17 = 2131427516;
    public static final int rule18 = 2131427517;
    public static final int rule19 = 2131427518;
    /**
     * rule2 is 2131427548, one past rule48, so the rule fields together fill 2131427499 to
     * 2131427548 with no gap. rule2 does not follow rule1 in value, and it is listed between
     * rule19 and rule20 by name order.
     */
    public static final int rule2 = 2131427548;
    public static final int rule20 = 2131427519;
    public static final int rule21 = 2131427520;
    public static final int rule22 = 2131427521;
    public static final int rule23 = 2131427522;
    public static final int rule24 = 2131427523;
    public static final int rule25 = 2131427524;
    public static final int rule26 = 2131427525;
    public static final int rule27 = 2131427526;
    public static final int rule28 = 2131427527;
    public static final int rule29 = 2131427528;
    public static final int rule30 = 2131427529;
    public static final int rule31 = 2131427530;
    public static final int rule32 = 2131427531;
    public static final int rule33 = 2131427532;
    public static final int rule34 = 2131427533;
    public static final int rule35 = 2131427534;
    public static final int rule36 = 2131427535;
    public static final int rule37 = 2131427536;
    public static final int rule38 = 2131427537;
    public static final int rule39 = 2131427538;
    public static final int rule40 = 2131427539;
    public static final int rule41 = 2131427540;
    public static final int rule42 = 2131427541;
    public static final int rule43 = 2131427542;
    public static final int rule44 = 2131427543;
    public static final int rule45 = 2131427544;
    public static final int rule46 = 2131427545;
    public static final int rule47 = 2131427546;
    public static final int rule48 = 2131427547;
    public static final int run_game = 2131427383;
    public static final int savesure = 2131427342;
    public static final int sdms = 2131427495;
    public static final int second = 2131427919;
    public static final int second_award = 2131427922;
    public static final int security_service_version = 2131427379;
    /**
     * seeall1 to seeall3 take 2131427549 to 2131427551, just after rule2. The unnumbered seeall
     * follows at 2131427552 and seeonly at 2131427553, so the unnumbered field comes after its
     * numbered ones here.
     */
    public static final int seeall = 2131427552;
    public static final int seeall1 = 2131427549;
    public static final int seeall2 = 2131427550;
    public static final int seeall3 = 2131427551;
    public static final int seeonly = 2131427553;
    public static final int send = 2131427556;
    /**
     * send_expression_error_1 to 5 equal 2131427578 + n (2131427579 to 2131427583). 2131427578 is
     * no_services and tip follows at 2131427584.
     */
    public static final int send_expression_error_1 = 2131427579;
    public static final int send_expression_error_2 = 2131427580;
    public static final int send_expression_error_3 = 2131427581;
    public static final int send_expression_error_4 = 2131427582;
    public static final int send_expression_error_5 = 2131427583;
    public static final int sendmoneyalert = 2131427555;
    public static final int server_upgrade = 2131427896;
    public static final int service_loss = 2131427446;
    public static final int servicecharge = 2131427351;
    public static final int setting = 2131427449;
    public static final int setting_sound = 2131428043;
    public static final int setting_tongyong = 2131428044;
    public static final int sex = 2131427407;
    public static final int sex_op_man = 2131427408;
    public static final int sex_op_woman = 2131427409;
    public static final int share = 2131427393;
    public static final int show_result = 2131428225;
    public static final int sitStr = 2131427620;
    public static final int sixgames = 2131427353;
    public static final int small_blind = 2131427736;
    public static final int socket_connect_failed = 2131427412;
    public static final int sound = 2131427491;
    public static final int stand = 2131427439;
    public static final int standUp = 2131427621;
    public static final int stand_confirm = 2131427691;
    public static final int stand_confirm_game = 2131427690;
    public static final int state = 2131427352;
    public static final int statrt_game = 2131427334;
    public static final int status1 = 2131427489;
    public static final int status2 = 2131427490;
    public static final int straight = 2131427757;
    public static final int straight_describle = 2131427758;
    public static final int straight_flush = 2131427749;
    public static final int straight_flush_describle = 2131427750;
    public static final int submit = 2131427587;
    public static final int support_to_us = 2131427862;
    public static final int sys_msg = 2131428021;
    public static final int sys_msg_load = 2131428018;
    public static final int sys_to_user_chip = 2131427598;
    public static final int sys_to_user_other = 2131427599;
    public static final int table_full_match = 2131428175;
    public static final int teaching = 2131427916;
    public static final int third = 2131427920;
    public static final int third_award = 2131427923;
    public static final int three_of_a_Kind = 2131427759;
    public static final int three_of_a_Kind_describle = 2131427760;
    public static final int tip = 2131427584;
    public static final int today_get = 2131427328;
    public static final int tool_buy_fail = 2131427818;
    public static final int tool_buy_less = 2131427701;
    public static final int tool_buy_success = 2131427817;
    public static final int tool_card_num = 2131427816;
    public static final int tool_no_buy = 2131427704;
    public static final int tool_num_tip = 2131427698;
    public static final int tool_pay_byb = 2131427814;
    public static final int tool_pay_tip = 2131427703;
    public static final int tool_pay_yxb = 2131427813;
    public static final int tool_using_last = 2131427815;
    public static final int total = 2131427700;
    public static final int total_point = 2131427887;
    public static final int tts = 2131427487;
    public static final int turn_card = 2131427740;
    public static final int turn_card_describle = 2131427741;
    public static final int tutorial_complement = 2131428039;
    /**
     * tutorial_done1 (2131428041) and tutorial_done2 (2131428042) are adjacent, but tutorial_done3
     * is 2131428176. A stride from done1 does not reach done3.
     */
    public static final int tutorial_done1 = 2131428041;
    public static final int tutorial_done2 = 2131428042;
    public static final int tutorial_done3 = 2131428176;
    public static final int tutorial_dont_click = 2131428040;
    public static final int tutorial_more = 2131428038;
    public static final int two_pairs = 2131427761;
    public static final int two_pairs_describle = 2131427762;
    /**
     * ui_introduction_n equals 2131427768 + n for n from 1 to 15, with the unnumbered
     * ui_introduction at 2131427768 itself. _15 is 2131427783, and noun_explained takes the next
     * value, 2131427784.
     */
    public static final int ui_introduction = 2131427768;
    public static final int ui_introduction_1 = 2131427769;
    public static final int ui_introduction_10 = 2131427778;
    public static final int ui_introduction_11 = 2131427779;
    public static final int ui_introduction_12 = 2131427780;
    public static final int ui_introduction_13 = 2131427781;
    public static final int ui_introduction_14 = 2131427782;
    public static final int ui_introduction_15 = 2131427783;
    public static final int ui_introduction_2 = 2131427770;
    public static final int ui_introduction_3 = 2131427771;
    public static final int ui_introduction_4 = 2131427772;
    public static final int ui_introduction_5 = 2131427773;
    public static final int ui_introduction_6 = 2131427774;
    public static final int ui_introduction_7 = 2131427775;
    public static final int ui_introduction_8 = 2131427776;
    public static final int ui_introduction_9 = 2131427777;
    public static final int uncomplete = 2131428182;
    public static final int update_notify1 = 2131428092;
    public static final int update_notify2 = 2131428093;
    /**
     * update_title (2131428090), update_select (2131428091), update_notify1 (2131428092) and
     * update_notify2 (2131428093) run in that value order, with go_on_tutorial next at 2131428094.
     */
    public static final int update_room = 2131427458;
    public static final int update_select = 2131428091;
    public static final int update_title = 2131428090;
    /**
     * uploadphoto_fail (2131428149) sits between phototip (2131428148) and photo_pick_err
     * (2131428150), while uploadphoto_ok is far below at 2131428082.
     */
    public static final int uploadphoto_fail = 2131428149;
    public static final int uploadphoto_ok = 2131428082;
    public static final int use = 2131427702;
    public static final int use_prop = 2131427392;
    public static final int user_add = 2131427628;
    public static final int user_allin = 2131427629;
    public static final int user_base_info = 2131427337;
    public static final int user_bigblind = 2131427654;
    /**
     * Each user_ field from user_gp (2131427632) to user_hjths (2131427641) has a _win partner
     * exactly 10 higher. For example user_dz 2131427633 + 10 = 2131427643 = user_dz_win, and
     * user_hjths 2131427641 + 10 = 2131427651 = user_hjths_win. The ten base values and the ten
     * _win values are each consecutive.
     */
    public static final int user_dz = 2131427633;
    public static final int user_dz_win = 2131427643;
    public static final int user_fold = 2131427625;
    public static final int user_goon = 2131427626;
    public static final int user_gp = 2131427632;
    public static final int user_gp_win = 2131427642;
    public static final int user_head_modify = 2131427338;
    public static final int user_hjths = 2131427641;
    public static final int user_hjths_win = 2131427651;
    public static final int user_hl = 2131427638;
    public static final int user_hl_win = 2131427648;
    public static final int user_ld = 2131427634;
    public static final int user_ld_win = 2131427644;
    public static final int user_look = 2131427627;
    public static final int user_msg = 2131428020;
    public static final int user_msg_load = 2131428017;
    public static final int user_name_error = 2131427404;
    public static final int user_name_null = 2131428086;
    public static final int user_next = 2131427653;
    public static final int user_order_message = 2131427859;
    public static final int user_out = 2131427656;
    public static final int user_property = 2131428224;
    public static final int user_pwd_null = 2131428087;
    /**
     * user_self_next (2131427652) and user_next (2131427653) follow the last _win value, and
     * user_bigblind (2131427654), user_smallblind (2131427655) and user_out (2131427656) continue
     * the run up to buy_chips_continue at 2131427657.
     */
    public static final int user_self_next = 2131427652;
    public static final int user_smallblind = 2131427655;
    public static final int user_st = 2131427635;
    public static final int user_st_win = 2131427645;
    /**
     * user_state_chiping (2131427624) ends a run that begins with sitStr (2131427620), standUp,
     * money_flow and default_name, and user_fold follows at 2131427625.
     */
    public static final int user_state_chiping = 2131427624;
    public static final int user_sty = 2131427639;
    public static final int user_sty_win = 2131427649;
    public static final int user_sz = 2131427636;
    public static final int user_sz_win = 2131427646;
    public static final int user_th = 2131427637;
    public static final int user_th_win = 2131427647;
    public static final int user_ths = 2131427640;
    public static final int user_ths_win = 2131427650;
    public static final int user_win = 2131427630;
    public static final int user_zp = 2131427631;
    public static final int userfeedback = 2131427453;
    public static final int userinfo_alertphoto = 2131428099;
    public static final int userinfo_andfriend = 2131428098;
    public static final int userinfo_cannotsend = 2131427674;
    /**
     * The userinfo_card fields run from userinfo_card_name (2131428100) through
     * userinfo_card_name_self, userinfo_card_num, userinfo_card_desc to userinfo_card_desc_self
     * (2131428104), so each _self variant is one above its plain field. userinfo_photowarn
     * (2131428105) and userinfo_phototips (2131428106) follow.
     */
    public static final int userinfo_card_desc = 2131428103;
    public static final int userinfo_card_desc_self = 2131428104;
    public static final int userinfo_card_name = 2131428100;
    public static final int userinfo_card_name_self = 2131428101;
    public static final int userinfo_card_num = 2131428102;
    public static final int userinfo_city = 2131427672;
    public static final int userinfo_id = 2131427336;
    public static final int userinfo_level = 2131427671;
    public static final int userinfo_message = 2131427667;
    public static final int userinfo_mostlarge = 2131427683;
    public static final int userinfo_mostwin = 2131427682;
    public static final int userinfo_name = 2131427668;
    public static final int userinfo_paiju = 2131427679;
    public static final int userinfo_phototips = 2131428106;
    public static final int userinfo_photowarn = 2131428105;
    public static final int userinfo_playtohave = 2131427677;
    public static final int userinfo_property = 2131427670;
    public static final int userinfo_secret = 2131427676;
    public static final int userinfo_send = 2131427675;
    public static final int userinfo_sendchip = 2131427673;
    public static final int userinfo_sex = 2131427669;
    public static final int userinfo_shengfu = 2131427680;
    public static final int userinfo_shenglv = 2131427681;
    public static final int userinfo_tongji = 2131427678;
    public static final int view = 2131427363;
    public static final int vipmessage = 2131427441;
    public static final int wait_modify_message = 2131427388;
    public static final int waiting = 2131427554;
    public static final int ward = 2131428131;
    public static final int wenxing_thishi = 2131427455;
    /**
     * chips (2131427885), win_point (2131427886) and total_point (2131427887) are consecutive and
     * end just before match_sitdown_1 at 2131427888.
     */
    public static final int win_point = 2131427886;
    public static final int winbywincount = 2131428185;
    public static final int wincount = 2131428186;
    public static final int xsc = 2131427476;
    public static final int yj_login_textview_tip = 2131427401;
    public static final int yourAcca = 2131427444;
    public static final int yourturn = 2131428202;
    public static final int yx = 2131427493;
    public static final int yxc = 2131427468;
    public static final int yy = 2131427494;
    public static final int zdxd = 2131427475;
    public static final int zjc = 2131427478;
    /**
     * zstip_1 (2131427464) and zstip_2 (2131427465) directly follow list_parse_fail (2131427463),
     * and game_loss takes 2131427466.
     */
    public static final int zstip_1 = 2131427464;
    public static final int zstip_2 = 2131427465;
    public static final int zwrs = 2131427473;
    /**
     * This field closes the listing only because of name order. Its value 2131427474 falls between
     * zwrs (2131427473) and zdxd (2131427475), so the last field in the file is neither the
     * highest nor the lowest value.
     */
    public static final int zxxd = 2131427474;
}
