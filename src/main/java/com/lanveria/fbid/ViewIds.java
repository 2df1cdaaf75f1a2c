/*
 * Holds 634 named int constants and nothing else: no methods, no instance fields and no mutable
 * state. Callers read each value by name, as ViewIds.someName, and never need an instance, though
 * with no declared constructor Java still supplies a public no-argument one. Every value is
 * written in hexadecimal and starts with 0x7f0c, so fields differ only in their low 16 bits, which
 * here run from 0x0000 to 0x0279. Each field is static, final and set to a constant, so Java
 * treats it as a constant variable and copies its number into every class that reads it.
 */
package com.lanveria.fbid;

/**
 * Because every field is a constant variable, any of them can serve as a case label in a switch.
 * Two fields with equal values used as labels in one switch would stop that switch from compiling.
 * Editing a value here does not reach classes compiled earlier against it, since they keep the
 * copied number until they are rebuilt.
 */
public  final class ViewIds {
	/**
	 * Names are case-sensitive and sorted by character code: upper-case names come first, then
	 * names starting with an underscore, then lower-case names. The order says nothing about
	 * value; BtnCancel is listed first but holds 0x7f0c0012, above BtnOK's 0x7f0c000f.
	 */
	public static final int BtnCancel=0x7f0c0012;
	/**
	 * Worked decimal form: 0x7f0c0000 is 127 × 16,777,216 + 12 × 65,536 = 2,131,492,864, and
	 * 0x000f adds 15, giving 2,131,492,879. The leading byte 0x7f keeps the sign bit clear, so
	 * every value in this class is positive.
	 */
	public static final int BtnOK=0x7f0c000f;
	public static final int FrameLayout01=0x7f0c0221;
	/**
	 * A name may begin with an underscore; only a lone underscore is a restricted name, so _day1
	 * to _day6 are ordinary fields. They take six consecutive values, 0x55 to 0x5a in the low
	 * part, so _dayN is _day1 plus N minus 1, for example _day4 = 0x55 + 3 = 0x58.
	 */
	public static final int _day1=0x7f0c0055;
	public static final int _day2=0x7f0c0056;
	public static final int _day3=0x7f0c0057;
	public static final int _day4=0x7f0c0058;
	public static final int _day5=0x7f0c0059;
	public static final int _day6=0x7f0c005a;
	public static final int acb=0x7f0c0040;
	/**
	 * achieve_row_id through achieve_btn_com fill the block 0x0000 to 0x0006 with no gap, in the
	 * order row_id, t1, img, t2, t4, t5, btn_com. There is no achieve_t3, so t4 holds the value
	 * right after t2.
	 */
	public static final int achieve_btn_com=0x7f0c0006;
	public static final int achieve_img=0x7f0c0002;
	/**
	 * achieve_row_id holds 0x7f0c0000, the lowest value in the class, whose low 16 bits are all
	 * zero.
	 */
	public static final int achieve_row_id=0x7f0c0000;
	public static final int achieve_t1=0x7f0c0001;
	public static final int achieve_t2=0x7f0c0003;
	public static final int achieve_t4=0x7f0c0004;
	public static final int achieve_t5=0x7f0c0005;
	public static final int alert=0x7f0c0243;
	public static final int alert_bg=0x7f0c000c;
	public static final int anim_huodong=0x7f0c00e7;
	public static final int apet_btn=0x7f0c0165;
	public static  final int arrow_up=0x7f0c01bc;
	public static final int automaticsatdown=0x7f0c0105;
	public static final int automaticsatdownButton=0x7f0c0106;
	/**
	 * The expression fields share the block 0x30 to 0x36, though the name sort scatters them:
	 * expression_layout 0x30, biaoqing1 0x31, q_expression 0x32, m_expression 0x33, b_expression
	 * 0x34, biaoqing2 0x35, xian_expression 0x36.
	 */
	public static final int b_expression=0x7f0c0034;
	public static final int back_to_hall=0x7f0c020f;
	public static final int back_to_list=0x7f0c0213;
	public static final int background=0x7f0c00e6;
	public static final int banner_title=0x7f0c0013;
	public static final int bcash=0x7f0c01a6;
	public static final int bchip=0x7f0c01a4;
	public static final int begin_game=0x7f0c000b;
	public static final int bestcard_text=0x7f0c0273;
	public static final int bestcard_title=0x7f0c0272;
	/**
	 * bestcardsN and bestcardvalueN alternate from 0x24a to 0x253, so bestcardsN = 0x24a + 2(N −
	 * 1) and bestcardvalueN is one higher. For N = 3 that gives bestcards3 = 0x24a + 4 = 0x24e and
	 * bestcardvalue3 = 0x24f, which matches.
	 */
	public static final int bestcards1=0x7f0c024a;
	public static final int bestcards2=0x7f0c024c;
	public static final int bestcards3=0x7f0c024e;
	public static final int bestcards4=0x7f0c0250;
	public static final int bestcards5=0x7f0c0252;
	public static final int bestcardvalue1=0x7f0c024b;
	public static final int bestcardvalue2=0x7f0c024d;
	public static final int bestcardvalue3=0x7f0c024f;
	public static final int bestcardvalue4=0x7f0c0251;
	public static final int bestcardvalue5=0x7f0c0253;
	public static final int bg=0x7f0c0041;
	public static final int bianhao_name=0x7f0c010d;
	public static final int biaoqing1=0x7f0c0031;
	public static final int biaoqing2=0x7f0c0035;
	public static final int bilie=0x7f0c021c;
	public static final int blind_title=0x7f0c010f;
	public static final int bonus=0x7f0c01cb;
	public static final int bronze=0x7f0c01e6;
	public static final int busrt=0x7f0c0014;
	public static final int but_no=0x7f0c022a;
	public static final int but_ok=0x7f0c022b;
	public static final int buy_details_102_top=0x7f0c0183;
	public static final int buy_details_btn=0x7f0c0190;
	/**
	 * buy_details_layout_01 at 0x181 starts a gap-free run up to buy_details_btn at 0x190. The run
	 * also holds vip_102, buy_details_102_top, card_bewrite, buy_num, buy_time, goods_bgs,
	 * goodsitem_bg, prop_102, up_context, down_context, buy_goods, vip_btn, prop_btn and
	 * my_goods_btn. The other buy_details_ fields lie elsewhere, for example buy_details_list at
	 * 0x19c.
	 */
	public static final int buy_details_layout_01=0x7f0c0181;
	public static final int buy_details_list=0x7f0c019c;
	public static final int buy_goods=0x7f0c018c;
	public static final int buy_goods_bg=0x7f0c020d;
	public static final int buy_num=0x7f0c0185;
	public static final int buy_time=0x7f0c0186;
	/**
	 * The buychip fields and two neighbours fill 0x17 to 0x1f: buychipid 0x17, roommoney 0x18,
	 * buychipexit 0x19, minchip 0x1a, maxchip 0x1b, buychip 0x1c, buychipseekbar 0x1d,
	 * buychipCancel 0x1e, buychipOK 0x1f.
	 */
	public static final int buychip=0x7f0c001c;
	/**
	 * Upper-case C and O sort before lower-case e by character code. That is why buychipCancel and
	 * buychipOK are listed ahead of buychipexit, even though buychipexit has the smaller value.
	 */
	public static final int buychipCancel=0x7f0c001e;
	public static final int buychipOK=0x7f0c001f;
	public static final int buychipexit=0x7f0c0019;
	public static final int buychipid=0x7f0c0017;
	public static final int buychipseekbar=0x7f0c001d;
	public static final int caifu_title=0x7f0c009c;
	public static final int caifupaihang=0x7f0c0093;
	public static final int caifupaihang_btn_com=0x7f0c008e;
	public static final int caifupaihang_img=0x7f0c008a;
	public static final int caifupaihang_layout=0x7f0c009e;
	/**
	 * caifupaihang_t1 to caifupaihang_btn_com follow the achieve_ pattern at 0x89 to 0x8e: t1,
	 * img, t2, t4, t5, btn_com, again with no t3. caifupaihang_row_id is not beside them; it holds
	 * 0xa5.
	 */
	public static final int caifupaihang_row_id=0x7f0c00a5;
	public static final int caifupaihang_t1=0x7f0c0089;
	public static final int caifupaihang_t2=0x7f0c008b;
	public static final int caifupaihang_t4=0x7f0c008c;
	public static final int caifupaihang_t5=0x7f0c008d;
	public static final int cancelButton=0x7f0c01ec;
	public static final int caozuo_title=0x7f0c009d;
	public static final int caozuo_title_img=0x7f0c00a1;
	public static final int card_bewrite=0x7f0c0184;
	public static final int card_compare_btn=0x7f0c016b;
	public static final int card_desc=0x7f0c0258;
	public static final int card_friend=0x7f0c0092;
	public static final int card_name=0x7f0c0256;
	public static final int card_num=0x7f0c0257;
	public static final int card_photo=0x7f0c0255;
	/**
	 * card_type_bg at 0x21 and card_type at 0x2c enclose the ten user_*_card fields, which take
	 * 0x22 to 0x2b. Together they form twelve consecutive values.
	 */
	public static final int card_type=0x7f0c002c;
	public static final int card_type_bg=0x7f0c0021;
	public static final int card_use=0x7f0c0259;
	public static final int cardfriend_layout=0x7f0c0097;
	public static final int cardfriend_row_id=0x7f0c007c;
	public static final int cardinfoview=0x7f0c0254;
	public static final int carry_title=0x7f0c0111;
	public static final int cash_info=0x7f0c01b5;
	public static final int cash_radio=0x7f0c01a5;
	public static final int chatimage_id=0x7f0c002d;
	public static final int chip_info=0x7f0c01ae;
	public static final int chip_radio=0x7f0c01a3;
	public static final int chipgive=0x7f0c0241;
	public static final int chongzhi=0x7f0c019d;
	public static final int choujiang_anniu=0x7f0c0047;
	public static final int choujiang_popup=0x7f0c0043;
	public static final int choujiang_zhen=0x7f0c0046;
	public static final int choujiang_zhuan=0x7f0c0044;
	public static final int chujiplatform=0x7f0c010a;
	/**
	 * ci_info1 to ci_info6 run 0x1af to 0x1b4 and cs_info1 to cs_info6 run 0x1b6 to 0x1bb, so each
	 * series has the form base + N − 1. chip_info at 0x1ae comes just before the first run, and
	 * cash_info at 0x1b5 sits between the two.
	 */
	public static final int ci_info1=0x7f0c01af;
	public static final int ci_info2=0x7f0c01b0;
	public static final int ci_info3=0x7f0c01b1;
	public static final int ci_info4=0x7f0c01b2;
	public static final int ci_info5=0x7f0c01b3;
	public static final int ci_info6=0x7f0c01b4;
	public static final int city=0x7f0c023e;
	public static final int city_text=0x7f0c0275;
	public static final int city_title=0x7f0c0274;
	public static final int com_info_01=0x7f0c012d;
	public static final int com_info_02=0x7f0c012e;
	public static final int complete=0x7f0c002f;
	public static final int content=0x7f0c002e;
	public static final int continuous_dayward=0x7f0c005c;
	public static final int copper_crown=0x7f0c01da;
	public static final int countdown=0x7f0c0160;
	public static final int cs_info1=0x7f0c01b6;
	public static final int cs_info2=0x7f0c01b7;
	public static final int cs_info3=0x7f0c01b8;
	public static final int cs_info4=0x7f0c01b9;
	public static final int cs_info5=0x7f0c01ba;
	public static final int cs_info6=0x7f0c01bb;
	/**
	 * Capital T has a lower character code than the underscore, so dailyTasks_row_id is listed
	 * ahead of daily_des even though both share the daily prefix.
	 */
	public static final int dailyTasks_row_id=0x7f0c006d;
	public static final int daily_des=0x7f0c006f;
	public static final int daily_list=0x7f0c0079;
	/**
	 * Six-member series follow each other: dailyward_srd_day1 to day6 take 0x49 to 0x4e, and
	 * daily_money_day1 to day6 take 0x4f to 0x54. The _dayN run comes next, then dailyward_confirm
	 * 0x5b, continuous_dayward 0x5c, daily_star_other 0x5d and dailyward 0x5e.
	 */
	public static final int daily_money_day1=0x7f0c004f;
	public static final int daily_money_day2=0x7f0c0050;
	public static final int daily_money_day3=0x7f0c0051;
	public static final int daily_money_day4=0x7f0c0052;
	public static final int daily_money_day5=0x7f0c0053;
	public static final int daily_money_day6=0x7f0c0054;
	public static final int daily_star_other=0x7f0c005d;
	public static final int daily_width=0x7f0c0048;
	public static final int dailyward=0x7f0c005e;
	public static final int dailyward_confirm=0x7f0c005b;
	public static final int dailyward_srd_day1=0x7f0c0049;
	public static final int dailyward_srd_day2=0x7f0c004a;
	public static final int dailyward_srd_day3=0x7f0c004b;
	public static final int dailyward_srd_day4=0x7f0c004c;
	public static final int dailyward_srd_day5=0x7f0c004d;
	public static final int dailyward_srd_day6=0x7f0c004e;
	/**
	 * dayN and _dayN are separate fields with values exactly 0x10 apart for every N, for example
	 * day3 0x67 against _day3 0x57. Confusing the two names gives a different number with no
	 * compile error.
	 */
	public static final int day1=0x7f0c0065;
	public static final int day2=0x7f0c0066;
	public static final int day3=0x7f0c0067;
	public static final int day4=0x7f0c0068;
	public static final int day5=0x7f0c0069;
	public static final int day6=0x7f0c006a;
	public static final int describe=0x7f0c000a;
	public static final int desk_directory_btn=0x7f0c0169;
	public static final int down_context=0x7f0c018b;
	public static final int editinfo=0x7f0c012b;
	public static final int editinfo_btn=0x7f0c0078;
	public static final int editinfo_img=0x7f0c012a;
	public static final int emp_context=0x7f0c0148;
	public static final int entranceFee=0x7f0c01e9;
	public static final int expression_layout=0x7f0c0030;
	public static final int fangjian_title=0x7f0c009b;
	public static final int fangjian_title_img=0x7f0c009a;
	public static final int faq_btn=0x7f0c0123;
	public static final int faq_btn_budge=0x7f0c0122;
	public static final int faq_cons=0x7f0c015d;
	public static final int faq_context=0x7f0c0147;
	public static final int faqlist=0x7f0c0126;
	/**
	 * first, silver, second, bronze, third and the Currency fields fill 0x1e1 to 0x1e8 in this
	 * value order: first, firstCurrency, silver, second, secondCurrency, bronze, third,
	 * thirdCurrency.
	 */
	public static final int first=0x7f0c01e1;
	public static final int firstCurrency=0x7f0c01e2;
	public static final int frame=0x7f0c00f5;
	public static final int friend=0x7f0c0076;
	public static final int friend_btn_com=0x7f0c0087;
	public static final int friend_btn_del=0x7f0c0088;
	public static final int friend_parentLayout=0x7f0c00a4;
	/**
	 * friend_t1 to friend_t5 take 0x82 to 0x86, followed by friend_btn_com 0x87 and friend_btn_del
	 * 0x88. Unlike the achieve_ and caifupaihang_ groups, this series does include a t3.
	 */
	public static final int friend_t1=0x7f0c0082;
	public static final int friend_t2=0x7f0c0083;
	public static final int friend_t3=0x7f0c0084;
	public static final int friend_t4=0x7f0c0085;
	public static final int friend_t5=0x7f0c0086;
	public static final int function=0x7f0c00a9;
	public static final int function_bestcards_tip=0x7f0c00bc;
	public static final int function_boyaacoinnum=0x7f0c00b0;
	/**
	 * function_cardN and function_cardvalueN alternate from 0xbe to 0xc7, so function_cardN = 0xbe
	 * + 2(N − 1). For N = 4 that is 0xc4, with function_cardvalue4 one higher at 0xc5.
	 */
	public static final int function_card1=0x7f0c00be;
	public static final int function_card2=0x7f0c00c0;
	public static final int function_card3=0x7f0c00c2;
	public static final int function_card4=0x7f0c00c4;
	public static final int function_card5=0x7f0c00c6;
	public static final int function_cardtips=0x7f0c00bd;
	public static final int function_cardvalue1=0x7f0c00bf;
	public static final int function_cardvalue2=0x7f0c00c1;
	public static final int function_cardvalue3=0x7f0c00c3;
	public static final int function_cardvalue4=0x7f0c00c5;
	public static final int function_cardvalue5=0x7f0c00c7;
	public static final int function_coinnum=0x7f0c00af;
	public static final int function_experience=0x7f0c00b9;
	public static final int function_experience_slot=0x7f0c00b6;
	public static final int function_head=0x7f0c00ab;
	public static final int function_head_setting=0x7f0c00ac;
	public static final int function_intro_btn=0x7f0c016e;
	public static final int function_level=0x7f0c00b5;
	public static final int function_level_help=0x7f0c00b8;
	public static final int function_level_tip=0x7f0c00b3;
	public static final int function_logo=0x7f0c00cf;
	public static final int function_lv_middle=0x7f0c00b7;
	public static final int function_medal=0x7f0c00b4;
	public static final int function_message_num=0x7f0c00c9;
	public static final int function_nickname=0x7f0c00ae;
	public static final int function_out=0x7f0c00b1;
	public static final int function_rewards=0x7f0c00b2;
	public static final int function_vip=0x7f0c00ad;
	public static final int function_winrate=0x7f0c00bb;
	public static final int function_winrate_tip=0x7f0c00ba;
	public static final int game_huodong_ceter=0x7f0c00d9;
	public static final int game_lobby=0x7f0c00d3;
	public static final int gaojiplatform=0x7f0c010c;
	public static final int get_ward=0x7f0c0072;
	public static final int gift=0x7f0c0096;
	public static final int givemoney=0x7f0c0242;
	public static final int gold=0x7f0c0015;
	public static final int gold_crown=0x7f0c01d0;
	public static final int good_friend=0x7f0c0095;
	public static final int good_list=0x7f0c020e;
	public static final int goodfriend_btn_del=0x7f0c00a8;
	public static final int goodfriend_layout=0x7f0c00a2;
	public static final int goodfriend_row_id=0x7f0c00a7;
	public static final int goodfriend_t1=0x7f0c008f;
	public static final int goodfriend_t2=0x7f0c0090;
	public static final int goods_bg=0x7f0c0007;
	public static final int goods_bgs=0x7f0c0187;
	public static final int goods_des=0x7f0c020b;
	public static final int goods_detail=0x7f0c01c8;
	public static final int goods_detail_name=0x7f0c01c7;
	public static final int goods_icon=0x7f0c0209;
	public static final int goods_name=0x7f0c020a;
	public static final int goods_price=0x7f0c020c;
	public static final int goodsitem_bg=0x7f0c0188;
	/**
	 * gou1 to gou6 take 0x5f to 0x64, directly after dailyward 0x5e and directly before day1 0x65.
	 */
	public static final int gou1=0x7f0c005f;
	public static final int gou2=0x7f0c0060;
	public static final int gou3=0x7f0c0061;
	public static final int gou4=0x7f0c0062;
	public static final int gou5=0x7f0c0063;
	public static final int gou6=0x7f0c0064;
	public static final int gradedesc_bg=0x7f0c0155;
	public static final int gradedesc_list=0x7f0c0156;
	public static final int gradedesc_theame=0x7f0c0154;
	/**
	 * hall_t1 to hall_t5 are consecutive at 0x1fa to 0x1fe, but hall_t6 to hall_t8 jump to 0x215
	 * to 0x217. A value cannot be worked out from the suffix across the whole series.
	 */
	public static final int hall_t1=0x7f0c01fa;
	public static final int hall_t2=0x7f0c01fb;
	public static final int hall_t3=0x7f0c01fc;
	public static final int hall_t4=0x7f0c01fd;
	public static final int hall_t5=0x7f0c01fe;
	public static final int hall_t6=0x7f0c0215;
	public static final int hall_t7=0x7f0c0216;
	public static final int hall_t8=0x7f0c0217;
	/**
	 * handle holds 0x7f0c0279, the highest value in the class. In decimal that is 2,131,492,864 +
	 * 633 = 2,131,493,497, still well below the int maximum.
	 */
	public static final int handle=0x7f0c0279;
	/**
	 * huodongN and hdtextN alternate from 0xe9 to 0xf0, so hdtextN is always huodongN + 1. For
	 * example, hdtext3 = 0xed + 1 = 0xee.
	 */
	public static final int hdtext1=0x7f0c00ea;
	public static final int hdtext2=0x7f0c00ec;
	public static final int hdtext3=0x7f0c00ee;
	public static final int hdtext4=0x7f0c00f0;
	/**
	 * head_1, head_2 and head_3 are five apart: 0x1cf, 0x1d4, 0x1d9. Each is followed by a crown
	 * field, a noN field and two textview_N_M fields, for example head_2 0x1d4, silver_crown
	 * 0x1d5, no2 0x1d6, textview_2_1 0x1d7, textview_2_2 0x1d8. textview_4 at 0x1de ends the run.
	 */
	public static final int head_1=0x7f0c01cf;
	public static final int head_2=0x7f0c01d4;
	public static final int head_3=0x7f0c01d9;
	public static final int header=0x7f0c0091;
	public static final int headeranswer=0x7f0c0145;
	public static final int headerquestion=0x7f0c0146;
	public static final int heimingdan=0x7f0c0094;
	public static final int heimingdan_btn_del=0x7f0c0081;
	public static final int heimingdan_btn_del_img=0x7f0c007f;
	public static final int heimingdan_btn_huanyuan=0x7f0c0080;
	public static final int heimingdan_layout=0x7f0c00a0;
	public static final int heimingdan_row_id=0x7f0c00a6;
	public static final int heimingdan_t1=0x7f0c007d;
	public static final int heimingdan_t2=0x7f0c007e;
	public static final int help_aspect_left=0x7f0c0223;
	public static final int help_aspect_right=0x7f0c0225;
	public static final int help_card_compare=0x7f0c016c;
	public static final int help_function_intro=0x7f0c016f;
	public static final int help_play_method=0x7f0c0167;
	public static final int help_play_method1=0x7f0c016a;
	public static final int help_user_info=0x7f0c0172;
	public static final int helpgallary=0x7f0c00f1;
	public static final int history_context=0x7f0c0157;
	public static final int history_info_btn=0x7f0c0124;
	public static final int historylist=0x7f0c0128;
	public static final int holdMoney=0x7f0c01eb;
	public static final int hool=0x7f0c0107;
	public static final int huodong1=0x7f0c00e9;
	public static final int huodong2=0x7f0c00eb;
	public static final int huodong3=0x7f0c00ed;
	public static final int huodong4=0x7f0c00ef;
	public static final int huodong_context=0x7f0c00e1;
	public static final int huodong_image=0x7f0c00da;
	public static final int huodong_time=0x7f0c00de;
	public static final int huodong_time_title=0x7f0c00dd;
	public static final int huodong_title=0x7f0c00e0;
	public static final int huodongimage_loading=0x7f0c00dc;
	public static final int icon=0x7f0c0008;
	public static final int icon_progress=0x7f0c015c;
	public static final int id_text=0x7f0c0266;
	public static final int id_title=0x7f0c0098;
	public static final int image=0x7f0c0227;
	/**
	 * The numeric suffix does not follow value order here: imageButton2 is 0x39, below
	 * imageButton1 at 0x3a, and imageButton3 at 0x3b is the highest.
	 */
	public static final int imageButton1=0x7f0c003a;
	public static final int imageButton2=0x7f0c0039;
	public static final int imageButton3=0x7f0c003b;
	public static final int imageItem_down=0x7f0c00fa;
	public static final int imageItem_down1=0x7f0c0102;
	/**
	 * Names that differ only by case or an underscore are still separate fields with unrelated
	 * values: imageView1 0x178, image_holder 0x15b and imageview 0x42.
	 */
	public static final int imageView1=0x7f0c0178;
	public static final int image_holder=0x7f0c015b;
	public static final int imageview=0x7f0c0042;
	public static final int imgAnim=0x7f0c007a;
	public static final int immediate_get=0x7f0c00e3;
	public static final int ind_logo=0x7f0c019e;
	public static final int info_clew=0x7f0c0194;
	public static final int jiachipseekbar=0x7f0c0240;
	public static final int jiaochatuiguang=0x7f0c00e4;
	public static final int joinButton=0x7f0c01ed;
	public static final int kaitong=0x7f0c01f7;
	public static final int kick_disagree=0x7f0c0162;
	public static final int kick_giveup=0x7f0c0164;
	public static final int kick_info=0x7f0c0277;
	public static final int kick_ok=0x7f0c0163;
	public static final int kick_reuslt_info=0x7f0c0278;
	public static final int kicked_head=0x7f0c0161;
	public static final int knockout_title=0x7f0c01c9;
	public static final int konckout_match=0x7f0c00d4;
	/**
	 * The lab_ fields form separate runs. The three-digit names lab_021 to lab_161 take 0x133 to
	 * 0x144 in suffix order. The two-digit names lab_02 to lab_10 take 0x14a to 0x153, except that
	 * linetwo holds 0x14e between lab_05 and lab_06. lab_01s stands apart at 0x158.
	 */
	public static final int lab_01s=0x7f0c0158;
	public static final int lab_02=0x7f0c014a;
	public static final int lab_021=0x7f0c0133;
	public static final int lab_022=0x7f0c0134;
	public static final int lab_03=0x7f0c014b;
	public static final int lab_031=0x7f0c0135;
	public static final int lab_032=0x7f0c0136;
	public static final int lab_04=0x7f0c014c;
	public static final int lab_041=0x7f0c0137;
	public static final int lab_042=0x7f0c0138;
	public static final int lab_05=0x7f0c014d;
	public static final int lab_051=0x7f0c0139;
	public static final int lab_052=0x7f0c013a;
	public static final int lab_06=0x7f0c014f;
	public static final int lab_061=0x7f0c013b;
	public static final int lab_062=0x7f0c013c;
	public static final int lab_07=0x7f0c0150;
	public static final int lab_08=0x7f0c0151;
	public static final int lab_09=0x7f0c0152;
	public static final int lab_10=0x7f0c0153;
	public static final int lab_121=0x7f0c013d;
	public static final int lab_122=0x7f0c013e;
	public static final int lab_131=0x7f0c013f;
	public static final int lab_132=0x7f0c0140;
	public static final int lab_141=0x7f0c0141;
	public static final int lab_142=0x7f0c0142;
	public static final int lab_151=0x7f0c0143;
	public static final int lab_161=0x7f0c0144;
	public static final int level_text=0x7f0c026f;
	public static final int level_title=0x7f0c026e;
	/**
	 * Digits sort before the underscore and the underscore before lower-case letters. That gives
	 * the listed order line, line1, the line_ fields, linearlayout2, lineone, lines, linetwo; all
	 * of these are distinct fields.
	 */
	public static final int line=0x7f0c012f;
	public static final int line1=0x7f0c01a0;
	public static final int line_buy_details=0x7f0c019b;
	public static final int line_five=0x7f0c0170;
	public static final int line_four=0x7f0c016d;
	public static final int line_img=0x7f0c0132;
	public static final int line_my_goods=0x7f0c0199;
	public static final int line_one=0x7f0c0127;
	public static final int line_one_01=0x7f0c0131;
	public static final int line_one_text=0x7f0c0130;
	public static final int line_prop=0x7f0c0196;
	public static final int line_three=0x7f0c0125;
	public static final int line_two=0x7f0c0168;
	public static final int line_vip=0x7f0c0193;
	public static final int linearlayout2=0x7f0c023f;
	public static final int lineone=0x7f0c0149;
	public static final int lines=0x7f0c0129;
	public static final int linetwo=0x7f0c014e;
	/**
	 * The list_checkbox and list_radio fields fill 0x116 to 0x121 without a gap. Each base name is
	 * followed by its _check and _str variants: list_checkbox 0x116 to 0x118, its _kong set 0x119
	 * to 0x11b, list_radio_common 0x11c to 0x11e and list_radio_quick 0x11f to 0x121.
	 */
	public static final int list_checkbox=0x7f0c0116;
	public static final int list_checkbox_check=0x7f0c0117;
	public static final int list_checkbox_check_kong=0x7f0c011a;
	public static final int list_checkbox_kong=0x7f0c0119;
	public static final int list_checkbox_str=0x7f0c0118;
	public static final int list_checkbox_str_kong=0x7f0c011b;
	public static final int list_commons=0x7f0c003c;
	public static final int list_content=0x7f0c003e;
	public static final int list_radio_common=0x7f0c011c;
	public static final int list_radio_common_check=0x7f0c011d;
	public static final int list_radio_common_str=0x7f0c011e;
	public static final int list_radio_quick=0x7f0c011f;
	public static final int list_radio_quick_check=0x7f0c0120;
	public static final int list_radio_quick_str=0x7f0c0121;
	public static final int list_username=0x7f0c003d;
	public static final int listview=0x7f0c00e5;
	public static final int login=0x7f0c0177;
	public static final int login_fb=0x7f0c0179;
	public static final int login_guest=0x7f0c017a;
	public static final int m_expression=0x7f0c0033;
	public static final int makesure=0x7f0c0206;
	public static final int matchresultid=0x7f0c01ce;
	public static final int matchroombuychipid=0x7f0c01df;
	public static final int maxchip=0x7f0c001b;
	public static final int menu_close=0x7f0c0211;
	public static final int message_date=0x7f0c01ef;
	public static final int message_dec=0x7f0c01f0;
	public static final int message_icon=0x7f0c01ee;
	public static final int message_list=0x7f0c0176;
	public static final int message_theame=0x7f0c0173;
	public static final int messagebg=0x7f0c015e;
	public static final int messages_system=0x7f0c0175;
	public static final int messages_user=0x7f0c0174;
	public static final int minchip=0x7f0c001a;
	public static final int money=0x7f0c0016;
	public static final int money_text=0x7f0c026d;
	public static final int money_title=0x7f0c026c;
	public static final int mostlarge=0x7f0c0249;
	public static final int mostwin=0x7f0c0248;
	public static final int mozuanpopup=0x7f0c01f1;
	public static final int mozuantext=0x7f0c006c;
	public static final int music_bg=0x7f0c00f8;
	public static final int music_pick=0x7f0c00f7;
	public static final int myGrid=0x7f0c0037;
	public static final int my_goods_btn=0x7f0c018f;
	public static final int my_goods_list=0x7f0c019a;
	public static final int name=0x7f0c0009;
	public static final int name_title=0x7f0c0099;
	public static final int name_title_img=0x7f0c009f;
	public static final int newer_bg=0x7f0c00f2;
	public static final int newer_bg01=0x7f0c01f8;
	public static final int newer_bg02=0x7f0c01f9;
	public static final int newplatform=0x7f0c0109;
	public static final int nick_img=0x7f0c0265;
	public static final int nickname=0x7f0c0263;
	public static final int nickname_edit=0x7f0c0264;
	public static final int no1=0x7f0c01d1;
	public static final int no2=0x7f0c01d6;
	public static final int no3=0x7f0c01db;
	public static final int nohuodong_image=0x7f0c00db;
	public static final int nohuodong_title=0x7f0c00e2;
	public static final int ntext=0x7f0c01a7;
	public static final int num_frame=0x7f0c01c1;
	public static final int num_warn=0x7f0c01a9;
	public static final int numbers=0x7f0c01ca;
	public static final int ok_button=0x7f0c0276;
	/**
	 * order_N alternates with other fields: bianhao_name 0x10d, order_1 0x10e, blind_title 0x10f,
	 * order_2 0x110, carry_title 0x111, order_3 0x112, play_title 0x113, order_4 0x114. So order_N
	 * = 0x10e + 2(N − 1).
	 */
	public static final int order_1=0x7f0c010e;
	public static final int order_2=0x7f0c0110;
	public static final int order_3=0x7f0c0112;
	public static final int order_4=0x7f0c0114;
	public static final int order_id=0x7f0c0200;
	public static final int order_list=0x7f0c0204;
	public static final int order_name=0x7f0c0202;
	public static final int order_state=0x7f0c0203;
	public static final int order_time=0x7f0c0201;
	public static final int ordermessage=0x7f0c0192;
	public static final int paiju=0x7f0c0245;
	public static final int paypagebutton=0x7f0c0207;
	public static final int play_method_btn=0x7f0c0166;
	public static final int play_title=0x7f0c0113;
	public static final int playernum_loading=0x7f0c00d0;
	public static final int players_num=0x7f0c00d1;
	public static final int plus=0x7f0c006b;
	public static final int progress=0x7f0c0075;
	public static final int progressin=0x7f0c0070;
	public static final int prop_102=0x7f0c0189;
	public static final int prop_btn=0x7f0c018e;
	public static final int prop_list=0x7f0c0198;
	public static final int prop_sign=0x7f0c0197;
	public static final int ptext=0x7f0c01aa;
	public static final int pwd=0x7f0c01ab;
	public static final int pwd_warn=0x7f0c01ac;
	public static final int q_expression=0x7f0c0032;
	public static final int quick_start=0x7f0c00d2;
	public static final int radio_area=0x7f0c01a1;
	public static final int radio_group=0x7f0c01a2;
	public static final int rank=0x7f0c023d;
	public static final int recharge=0x7f0c0191;
	public static final int relative1=0x7f0c0218;
	public static final int relative2=0x7f0c0214;
	public static final int relative3=0x7f0c0219;
	public static final int relative4=0x7f0c021a;
	public static final int relative5=0x7f0c021b;
	public static final int relativeLayout1=0x7f0c021d;
	public static final int relativeLayout2=0x7f0c021f;
	public static final int relative_one=0x7f0c01c0;
	public static final int reward=0x7f0c01e0;
	public static final int room_list=0x7f0c00a3;
	public static final int roommoney=0x7f0c0018;
	public static final int roomsurfaceview=0x7f0c021e;
	public static final int scroll=0x7f0c00df;
	/**
	 * sdms 0x103, sdmsButton 0x104, automaticsatdown 0x105 and automaticsatdownButton 0x106 are
	 * consecutive. Each Button field is one above the field whose name it extends.
	 */
	public static final int sdms=0x7f0c0103;
	public static final int sdmsButton=0x7f0c0104;
	public static final int second=0x7f0c01e4;
	public static final int secondCurrency=0x7f0c01e5;
	public static final int seekbar_yx=0x7f0c00fd;
	public static final int serviceFee=0x7f0c01ea;
	public static final int servicecharge=0x7f0c01cc;
	public static final int set_horn=0x7f0c00fc;
	public static final int set_horning=0x7f0c00fe;
	public static final int set_model=0x7f0c0101;
	public static final int set_sound_vibrate=0x7f0c00f9;
	public static final int setting_title=0x7f0c00f6;
	public static final int sex=0x7f0c023b;
	public static final int sex_img=0x7f0c0262;
	public static final int sex_manimg=0x7f0c0268;
	public static final int sex_mantext=0x7f0c0269;
	/**
	 * sex_title through city_text run 0x267 to 0x275: sex_title, the man image and text, the woman
	 * image and text, then title and text pairs for money, level, shenglv, bestcard and city. In
	 * each pair the title is one below its text, for example level_title 0x26e and level_text
	 * 0x26f.
	 */
	public static final int sex_title=0x7f0c0267;
	public static final int sex_womanimg=0x7f0c026a;
	public static final int sex_womantext=0x7f0c026b;
	public static final int shengfu=0x7f0c0246;
	public static final int shenglv=0x7f0c0247;
	public static final int shenglv_text=0x7f0c0271;
	public static final int shenglv_title=0x7f0c0270;
	public static final int show=0x7f0c0229;
	public static final int silver=0x7f0c01e3;
	public static final int silver_crown=0x7f0c01d5;
	public static final int simit_info_btn=0x7f0c012c;
	public static final int snumber=0x7f0c01a8;
	public static final int source_head=0x7f0c015f;
	public static final int stand=0x7f0c0212;
	public static final int starting=0x7f0c0074;
	public static final int state=0x7f0c01cd;
	public static final int tagLinearLayout=0x7f0c00e8;
	public static final int task_image=0x7f0c006e;
	public static final int teaching=0x7f0c00d5;
	public static final int text=0x7f0c0228;
	/**
	 * textTest and textTest2 (0x0d, 0x0e) belong to the low run that also holds alert_bg 0x0c,
	 * BtnOK 0x0f, textwarn 0x10, texttips 0x11 and BtnCancel 0x12. textTest3 and textTest4 sit far
	 * away at 0xf3 and 0xf4.
	 */
	public static final int textTest=0x7f0c000d;
	public static final int textTest2=0x7f0c000e;
	public static final int textTest3=0x7f0c00f3;
	public static final int textTest4=0x7f0c00f4;
	public static final int text_activity=0x7f0c00ce;
	public static final int text_friends=0x7f0c00ca;
	public static final int text_help=0x7f0c00d7;
	public static final int text_honor=0x7f0c00cc;
	public static final int text_market=0x7f0c00cb;
	public static final int text_messages=0x7f0c00c8;
	public static final int text_name=0x7f0c019f;
	public static final int text_setting=0x7f0c00d6;
	public static final int texttips=0x7f0c0011;
	public static final int textview=0x7f0c0220;
	/**
	 * textview1 to textview5 are consecutive in value but not in suffix order: textview1 0x1f2,
	 * textview3 0x1f3, textview2 0x1f4, textview4 0x1f5, textview5 0x1f6.
	 */
	public static final int textview1=0x7f0c01f2;
	public static final int textview2=0x7f0c01f4;
	public static final int textview3=0x7f0c01f3;
	public static final int textview4=0x7f0c01f5;
	public static final int textview5=0x7f0c01f6;
	public static final int textview_1_1=0x7f0c01d2;
	public static final int textview_1_2=0x7f0c01d3;
	public static final int textview_2_1=0x7f0c01d7;
	public static final int textview_2_2=0x7f0c01d8;
	public static final int textview_3_1=0x7f0c01dc;
	public static final int textview_3_2=0x7f0c01dd;
	public static final int textview_4=0x7f0c01de;
	public static final int textwarn=0x7f0c0010;
	public static final int theame=0x7f0c0077;
	public static final int third=0x7f0c01e7;
	public static final int thirdCurrency=0x7f0c01e8;
	/**
	 * In both numbered pairs the bg field has the smaller value: threebg 0x234 is below three
	 * 0x236, and twobg 0x22e is below two 0x231.
	 */
	public static final int three=0x7f0c0236;
	public static final int threebg=0x7f0c0234;
	public static final int tips=0x7f0c007b;
	public static final int title=0x7f0c0020;
	public static final int title_bt_left=0x7f0c0222;
	public static final int title_bt_right=0x7f0c0224;
	public static final int title_knockout=0x7f0c0108;
	public static final int to_market=0x7f0c0210;
	public static final int toast_layout_root=0x7f0c0226;
	public static final int tongjilayout=0x7f0c0244;
	public static final int tongjimessage=0x7f0c0233;
	public static final int tongjimessagebg=0x7f0c0230;
	public static final int toplayout=0x7f0c00d8;
	public static final int tv=0x7f0c003f;
	public static final int twinkle=0x7f0c00cd;
	public static final int two=0x7f0c0231;
	public static final int twobg=0x7f0c022e;
	public static final int up_context=0x7f0c018a;
	public static final int upload_photo=0x7f0c025e;
	public static final int useage=0x7f0c0038;
	public static final int useproperty=0x7f0c0237;
	public static final int usepropertybg=0x7f0c0235;
	public static final int user_details=0x7f0c025b;
	public static final int user_dz_card=0x7f0c002a;
	public static final int user_good=0x7f0c025a;
	public static final int user_hjths_card=0x7f0c0022;
	public static final int user_hl_card=0x7f0c0025;
	public static final int user_id=0x7f0c01ff;
	public static final int user_info_btn=0x7f0c0171;
	public static final int user_info_id=0x7f0c015a;
	public static final int user_info_version=0x7f0c0159;
	public static final int user_ld_card=0x7f0c0029;
	public static final int user_photo=0x7f0c025d;
	public static final int user_photo_bg=0x7f0c025c;
	public static final int user_st_card=0x7f0c0028;
	public static final int user_sty_card=0x7f0c0024;
	public static final int user_sz_card=0x7f0c0027;
	public static final int user_th_card=0x7f0c0026;
	/**
	 * user_th_cards is a separate field from user_th_card, 0x2b against 0x26. The underscore sorts
	 * before s, so user_th_cards is listed ahead of user_ths_card.
	 */
	public static final int user_th_cards=0x7f0c002b;
	public static final int user_ths_card=0x7f0c0023;
	public static final int userid=0x7f0c023a;
	public static final int userinfo_bg=0x7f0c00aa;
	public static final int userinfolayout=0x7f0c022d;
	public static final int userinfomessage=0x7f0c0232;
	public static final int userinfomessagebg=0x7f0c022f;
	public static final int userinfoview=0x7f0c0238;
	/**
	 * userinfoviewid 0x22c and userinfoview 0x238 are separate fields despite the shared prefix.
	 * The longer name holds the smaller value.
	 */
	public static final int userinfoviewid=0x7f0c022c;
	public static final int usermoney=0x7f0c023c;
	public static final int userphoto=0x7f0c0239;
	/**
	 * verify_background to verify_commit take 0x17b to 0x180 in the order background, image,
	 * loading, code, error_hint, commit.
	 */
	public static final int verify_background=0x7f0c017b;
	public static final int verify_code=0x7f0c017e;
	public static final int verify_commit=0x7f0c0180;
	public static final int verify_error_hint=0x7f0c017f;
	public static final int verify_image=0x7f0c017c;
	public static final int verify_loading=0x7f0c017d;
	public static final int vip_101=0x7f0c01c5;
	public static final int vip_101_top=0x7f0c01c6;
	public static final int vip_102=0x7f0c0182;
	public static final int vip_102_top=0x7f0c01be;
	public static final int vip_add=0x7f0c01bf;
	public static final int vip_btn=0x7f0c018d;
	public static final int vip_goods_detail=0x7f0c01c3;
	public static final int vip_img=0x7f0c0260;
	/**
	 * vip_layout_01 at 0x1bd starts a gap-free run up to goods_detail at 0x1c8. The run mixes vip
	 * fields with relative_one 0x1c0, num_frame 0x1c1 and goods_detail_name 0x1c7; arrow_up at
	 * 0x1bc comes just before it.
	 */
	public static final int vip_layout_01=0x7f0c01bd;
	public static final int vip_layout_101=0x7f0c01c4;
	public static final int vip_list=0x7f0c0195;
	public static final int vip_sub=0x7f0c01c2;
	public static final int viptext=0x7f0c0261;
	public static final int viptimelayout=0x7f0c025f;
	public static final int ward=0x7f0c0071;
	public static final int ward_type=0x7f0c0073;
	public static final int warn=0x7f0c0205;
	public static final int webview=0x7f0c0208;
	public static final int wtext=0x7f0c01ad;
	public static final int xian_expression=0x7f0c0036;
	public static final int yx=0x7f0c00fb;
	public static final int yxc_button=0x7f0c0115;
	public static final int yy=0x7f0c00ff;
	public static final int zd_checkbox=0x7f0c0100;
	public static final int zhongjiplatform=0x7f0c010b;
	/**
	 * zhuanpan_loading is last by name, yet its value 0x45 lies inside the choujiang_ run:
	 * choujiang_popup 0x43, choujiang_zhuan 0x44, zhuanpan_loading 0x45, choujiang_zhen 0x46,
	 * choujiang_anniu 0x47.
	 */
	public static final int zhuanpan_loading=0x7f0c0045;
}
