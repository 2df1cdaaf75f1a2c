/*
 * Maps emoji codes, icon drawable ids and tab button drawable ids to one another for three emoji
 * families, with code 30 handled on its own, and holds fixed sizes and localized names.
 * getEmojiIcon turns a numeric code into an icon id, and getEmojiCode turns that icon id back into
 * the code. mapButtonToIcon turns a tab button drawable into the icon of the same number, so a
 * button press reaches a code by chaining mapButtonToIcon and then getEmojiCode. getEmojiIcon
 * reads the public arrays at call time, while the other two switch directly on R.drawable
 * constants, so the arrays and the switches must be kept in step by hand. Each of the three
 * mappings returns 0 when nothing matches.
 */
package com.dorraro.config;

import android.content.res.Resources;

import com.lanveria.common.LanveriaApp;
import com.lanveria.fbid.R;

/**
 * languageNames is built during class initialization by calling getLocalizedString twelve times.
 * If LanveriaApp.getInstance() is null when the class is first initialized, all twelve entries are
 * stored as null and stay null, and the strings are otherwise fixed in whatever locale the
 * resources had at that moment. The arrays are final only as references, so any caller can still
 * change their elements.
 */
public class EmojiConfig {
	
	//emoji size
	public static final int emojiWidth = 38;
	/**
	 * These sizes are plain numbers with no scaling applied, unlike the values in LayoutConfig.
	 * Being static final int constants, they are inlined into callers at compile time, so changing
	 * them needs the callers to be recompiled.
	 */
	public static final int emojiHeight = 38;
	
	//panel height
	public static final int panelHeight = 94;
	
	//特殊表情的code
	public static final int specialEmojiCode = 30;
	
	//玩牌中tab按钮图片
	//普通
	public static final int[] expressionButtonIds = {
		R.drawable.expression_button1,R.drawable.expression_button2,R.drawable.expression_button3,R.drawable.expression_button4,
		R.drawable.expression_button5,R.drawable.expression_button6,R.drawable.expression_button7,R.drawable.expression_button8,
		R.drawable.expression_button9,R.drawable.expression_button10,R.drawable.expression_button11,R.drawable.expression_button12,
		R.drawable.expression_button13,R.drawable.expression_button14,R.drawable.expression_button15,R.drawable.expression_button16,
		R.drawable.expression_button17,R.drawable.expression_button18,R.drawable.expression_button19,R.drawable.expression_button20,
		R.drawable.expression_button21,R.drawable.expression_button22,R.drawable.expression_button23,R.drawable.expression_button24,
		R.drawable.expression_button25,R.drawable.expression_button26,R.drawable.expression_button27
	};
	
	//玩牌中tab表情
	//普通
	public static final int[] expressionIds = {
		R.drawable.expression1,R.drawable.expression2,R.drawable.expression3,R.drawable.expression4,
		R.drawable.expression5,R.drawable.expression6,R.drawable.expression7,R.drawable.expression8,
		R.drawable.expression9,R.drawable.expression10,R.drawable.expression11,R.drawable.expression12,
		R.drawable.expression13,R.drawable.expression14,R.drawable.expression15,R.drawable.expression16,
		R.drawable.expression17,R.drawable.expression18,R.drawable.expression19,R.drawable.expression20,
		R.drawable.expression21,R.drawable.expression22,R.drawable.expression23,R.drawable.expression24,
		R.drawable.expression25,R.drawable.expression26,R.drawable.expression27
	};
	
	
	//人妖版表情名称
	public static final String[] languageNames = {
		getLocalizedString(R.string.common_language_1),
		getLocalizedString(R.string.common_language_2),
		getLocalizedString(R.string.common_language_3),
		getLocalizedString(R.string.common_language_4),
		getLocalizedString(R.string.common_language_5),
		getLocalizedString(R.string.common_language_6),
		getLocalizedString(R.string.common_language_7),
		getLocalizedString(R.string.common_language_8),
		getLocalizedString(R.string.common_language_9),
		getLocalizedString(R.string.common_language_10),
		getLocalizedString(R.string.common_language_11),
		getLocalizedString(R.string.common_language_12)
	};
	
	
	//人妖版tab按钮图片
	//普通表情版
	public static final int[] expressionMButtonIds = {
		R.drawable.expression_m_button1,R.drawable.expression_m_button2,R.drawable.expression_m_button3,R.drawable.expression_m_button4,
		R.drawable.expression_m_button5,R.drawable.expression_m_button6,R.drawable.expression_m_button7,R.drawable.expression_m_button8,
		R.drawable.expression_m_button9,R.drawable.expression_m_button10,R.drawable.expression_m_button11
	};
	//小九表情版
	public static final int[] happybabyButtonIds = {
		R.drawable.happybaby_b_button1,R.drawable.happybaby_b_button2,R.drawable.happybaby_b_button3,R.drawable.happybaby_b_button4,
		R.drawable.happybaby_b_button5,R.drawable.happybaby_b_button6,R.drawable.happybaby_b_button7,R.drawable.happybaby_b_button8,
		R.drawable.happybaby_b_button9,R.drawable.happybaby_b_button10,R.drawable.happybaby_b_button11,R.drawable.happybaby_b_button12,
		R.drawable.happybaby_b_button13,R.drawable.happybaby_b_button14,R.drawable.happybaby_b_button15,R.drawable.happybaby_b_button16,
		R.drawable.happybaby_b_button17,R.drawable.happybaby_b_button18,R.drawable.happybaby_b_button19,R.drawable.happybaby_b_button20,
		R.drawable.happybaby_b_button21,R.drawable.happybaby_b_button22,R.drawable.happybaby_b_button23,R.drawable.happybaby_b_button24,
		R.drawable.happybaby_b_button25,R.drawable.happybaby_b_button26,R.drawable.happybaby_b_button27,R.drawable.happybaby_b_button28,
		R.drawable.happybaby_b_button29,R.drawable.happybaby_b_button30,R.drawable.happybaby_b_button31
	};
	
	//人妖版表情
	public static final int[] expressionMIds = {
		R.drawable.expression_m1,R.drawable.expression_m2,R.drawable.expression_m3,R.drawable.expression_m4,
		R.drawable.expression_m5,R.drawable.expression_m6,R.drawable.expression_m7,R.drawable.expression_m8,
		R.drawable.expression_m9,R.drawable.expression_m10,R.drawable.expression_m11
		
	};
	//小九表情
	public static final int[] happybabyIds ={
		R.drawable.happybaby1,R.drawable.happybaby2,R.drawable.happybaby3,R.drawable.happybaby4,
		R.drawable.happybaby5,R.drawable.happybaby6,R.drawable.happybaby7,R.drawable.happybaby8,
		R.drawable.happybaby9,R.drawable.happybaby10,R.drawable.happybaby11,R.drawable.happybaby12,
		R.drawable.happybaby13,R.drawable.happybaby14,R.drawable.happybaby15,R.drawable.happybaby16,
		R.drawable.happybaby17,R.drawable.happybaby18,R.drawable.happybaby19,R.drawable.happybaby20,
		R.drawable.happybaby21,R.drawable.happybaby22,R.drawable.happybaby23,R.drawable.happybaby24,
		R.drawable.happybaby25,R.drawable.happybaby26,R.drawable.happybaby27,R.drawable.happybaby28,
		R.drawable.happybaby29,R.drawable.happybaby30,R.drawable.happybaby31
	};
	
	
	/**
	 * 获取国际化字符串
	 * @param resID	字符串资源ID
	 * @return 返回获取到的字符串值，应用实例不存在时返回null
	 */
	public static String getLocalizedString(int resID){
        //获取BoyaaApp中的Resources对象
		if(LanveriaApp.getInstance()!=null){
			Resources resources = LanveriaApp.getInstance().getResources();
			
			// Resources.getString throws Resources.NotFoundException when resID is not a string
			// resource. Coming from the languageNames initializer, that would fail class
			// initialization, and later uses of EmojiConfig would then fail with
			// NoClassDefFoundError.
			return resources.getString(resID);
		}else{
			// Returning null instead of throwing is what leaves null entries in languageNames when
			// no app instance exists yet.
			return null;
		}
	}
	
	/**
	 * 获取表情对应的icon
	 */
	public static int getEmojiIcon(int code){
		
		// Stays 0 for any code without a case: 27 (set explicitly), 28, 29, 230, the gaps between
		// the ranges, and anything negative or above 231.
		int iconId = 0;
		
		// Codes fall in four ranges. Codes 0 to 26 index expressionIds directly, 101 to 111 index
		// expressionMIds at code minus 101, and 201 to 229 index happybabyIds at code minus 201.
		// Code 231 takes happybabyIds[30]. For example, code 215 reads happybabyIds[14], the
		// happybaby15 drawable.
		switch (code) {
		
			//普通表情
			case 0:
				// Each case reads the array element at call time, so the array order decides which
				// drawable a code gets. Reordering expressionIds changes the icon for codes 0 to
				// 26 but not what getEmojiCode returns, since that method names drawables
				// directly.
				iconId = expressionIds[0];
				break;
			case 1:
				iconId = expressionIds[1];
				break;
			case 2:
				iconId = expressionIds[2];
				break;
			case 3:
				iconId = expressionIds[3];
				break;
			case 4:
				iconId = expressionIds[4];
				break;
			case 5:
				iconId = expressionIds[5];
				break;
			case 6:
				iconId = expressionIds[6];
				break;
			case 7:
				iconId = expressionIds[7];
				break;
			case 8:
				iconId = expressionIds[8];
				break;
			case 9:
				iconId = expressionIds[9];
				break;
			case 10:
				iconId = expressionIds[10];
				break;
			case 11:
				iconId = expressionIds[11];
				break;
			case 12:
				iconId = expressionIds[12];
				break;
			case 13:
				iconId = expressionIds[13];
				break;
			case 14:
				iconId = expressionIds[14];
				break;
			case 15:
				iconId = expressionIds[15];
				break;
			case 16:
				iconId = expressionIds[16];
				break;
			case 17:
				iconId = expressionIds[17];
				break;
			case 18:
				iconId = expressionIds[18];
				break;
			case 19:
				iconId = expressionIds[19];
				break;
			case 20:
				iconId = expressionIds[20];
				break;
			case 21:
				iconId = expressionIds[21];
				break;
			case 22:
				iconId = expressionIds[22];
				break;
			case 23:
				iconId = expressionIds[23];
				break;
			case 24:
				iconId = expressionIds[24];
				break;
			case 25:
				iconId = expressionIds[25];
				break;
			case 26:
				iconId = expressionIds[26];
				break;
			case 27:
				// Code 27 has its own case but yields 0, the same as an unknown code;
				// expressionIds holds 27 entries, indices 0 to 26.
				iconId = 0;
				break;
				
			//特殊表情
			case 30:
				// specialEmojiCode 30 points into the happybaby family at index 29, which is
				// happybaby30. getEmojiCode maps happybaby30 back to 30, and code 230 has no case
				// here.
				iconId = happybabyIds[29];
				break;
				
				
			//人妖版表情
			case 101:
				// The index is code minus 101: 101 reads expressionMIds[0] (expression_m1), and
				// 111 reads expressionMIds[10], the last of its 11 entries.
				iconId = expressionMIds[0];
				break;
			case 102:
				iconId = expressionMIds[1];
				break;
			case 103:
				iconId = expressionMIds[2];
				break;
			case 104:
				iconId = expressionMIds[3];
				break;
			case 105:
				iconId = expressionMIds[4];
				break;
			case 106:
				iconId = expressionMIds[5];
				break;
			case 107:
				iconId = expressionMIds[6];
				break;
			case 108:
				iconId = expressionMIds[7];
				break;
			case 109:
				iconId = expressionMIds[8];
				break;
			case 110:
				iconId = expressionMIds[9];
				break;
			case 111:
				iconId = expressionMIds[10];
				break;
				
			//小九表情
			case 201:
				// The index is code minus 201 for 201 to 229, so 229 reads happybabyIds[28], which
				// is happybaby29.
				iconId = happybabyIds[0];
				break;
			case 202:
				iconId = happybabyIds[1];
				break;
			case 203:
				iconId = happybabyIds[2];
				break;
			case 204:
				iconId = happybabyIds[3];
				break;
			case 205:
				iconId = happybabyIds[4];
				break;
			case 206:
				iconId = happybabyIds[5];
				break;
			case 207:
				iconId = happybabyIds[6];
				break;
			case 208:
				iconId = happybabyIds[7];
				break;
			case 209:
				iconId = happybabyIds[8];
				break;
			case 210:
				iconId = happybabyIds[9];
				break;
			case 211:
				iconId = happybabyIds[10];
				break;
			case 212:
				iconId = happybabyIds[11];
				break;
			case 213:
				iconId = happybabyIds[12];
				break;
			case 214:
				iconId = happybabyIds[13];
				break;
			case 215:
				iconId = happybabyIds[14];
				break;
			case 216:
				iconId = happybabyIds[15];
				break;
			case 217:
				iconId = happybabyIds[16];
				break;
			case 218:
				iconId = happybabyIds[17];
				break;
			case 219:
				iconId = happybabyIds[18];
				break;
			case 220:
				iconId = happybabyIds[19];
				break;
			case 221:
				iconId = happybabyIds[20];
				break;
			case 222:
				iconId = happybabyIds[21];
				break;
			case 223:
				iconId = happybabyIds[22];
				break;
			case 224:
				iconId = happybabyIds[23];
				break;
			case 225:
				iconId = happybabyIds[24];
				break;
			case 226:
				iconId = happybabyIds[25];
				break;
			case 227:
				iconId = happybabyIds[26];
				break;
			case 228:
				iconId = happybabyIds[27];
				break;
			case 229:
				iconId = happybabyIds[28];
				break;
			// Code 231 takes the last entry, happybabyIds[30] (happybaby31), matching
			// getEmojiCode, which maps happybaby31 to 231.
			case 231:
				iconId = happybabyIds[30];
				break;

			default:
				break;
		}
		
		// Android resource ids are nonzero, so a 0 result names no drawable and should be checked
		// before it is used as one.
		return iconId;
	}
	
	/**
	 * 获取图片对应的表情编码
	 */
	public static int getEmojiCode(int iconID){
		
		// Inverse of getEmojiIcon: for each code that getEmojiIcon turns into a nonzero id,
		// getEmojiCode(getEmojiIcon(c)) returns c. An unmatched id also yields 0, which is the
		// code for expression1, so a 0 result alone cannot tell the two apart.
		int emojiCode = 0;
		
		// Case labels must be constant expressions, so this switch and the one in mapButtonToIcon
		// compile only while the R.drawable fields are final constants.
		switch (iconID) {
			// expressionN gives N minus 1, so expression1 gives 0 and expression27 gives 26.
			case R.drawable.expression1:
				emojiCode = 0;
				break;
			case R.drawable.expression2:
				emojiCode = 1;
				break;
			case R.drawable.expression3:
				emojiCode = 2;
				break;	
			case R.drawable.expression4:
				emojiCode = 3;
				break;
			case R.drawable.expression5:
				emojiCode = 4;
				break;
			case R.drawable.expression6:
				emojiCode = 5;
				break;	
			case R.drawable.expression7:
				emojiCode = 6;
				break;	
			case R.drawable.expression8:
				emojiCode = 7;
				break;	
			case R.drawable.expression9:
				emojiCode = 8;
				break;	
			case R.drawable.expression10:
				emojiCode = 9;
				break;	
			case R.drawable.expression11:
				emojiCode = 10;
				break;
			case R.drawable.expression12:
				emojiCode = 11;
				break;	
			case R.drawable.expression13:
				emojiCode = 12;
				break;	
			case R.drawable.expression14:
				emojiCode = 13;
				break;	
			case R.drawable.expression15:
				emojiCode = 14;
				break;	
			case R.drawable.expression16:
				emojiCode = 15;
				break;	
			case R.drawable.expression17:
				emojiCode = 16;
				break;
			case R.drawable.expression18:
				emojiCode = 17;
				break;	
			case R.drawable.expression19:
				emojiCode = 18;
				break;	
			case R.drawable.expression20:
				emojiCode = 19;
				break;	
			case R.drawable.expression21:
				emojiCode = 20;
				break;	
			case R.drawable.expression22:
				emojiCode = 21;
				break;	
			case R.drawable.expression23:
				emojiCode = 22;
				break;
			case R.drawable.expression24:
				emojiCode = 23;
				break;	
			case R.drawable.expression25:
				emojiCode = 24;
				break;	
			case R.drawable.expression26:
				emojiCode = 25;
				break;	
			case R.drawable.expression27:
				emojiCode = 26;
				break;	
				
			// These two leave the 200 plus N pattern used by the rest of the family: happybaby30
			// gives specialEmojiCode 30, and happybaby31 gives 231.
			case R.drawable.happybaby30:
				emojiCode = 30;
				break;
			case R.drawable.happybaby31:
				emojiCode = 231;
				break;
				
				
			// expression_mN gives 100 plus N, so expression_m1 gives 101 and expression_m11 gives
			// 111.
			case R.drawable.expression_m1:
				emojiCode = 101;
				break;
			case R.drawable.expression_m2:
				emojiCode = 102;
				break;
			case R.drawable.expression_m3:
				emojiCode = 103;
				break;	
			case R.drawable.expression_m4:
				emojiCode = 104;
				break;
			case R.drawable.expression_m5:
				emojiCode = 105;
				break;
			case R.drawable.expression_m6:
				emojiCode = 106;
				break;	
			case R.drawable.expression_m7:
				emojiCode = 107;
				break;	
			case R.drawable.expression_m8:
				emojiCode = 108;
				break;	
			case R.drawable.expression_m9:
				emojiCode = 109;
				break;	
			case R.drawable.expression_m10:
				emojiCode = 110;
				break;	
			case R.drawable.expression_m11:
				emojiCode = 111;
				break;
				
			// happybabyN gives 200 plus N for N from 1 to 29; for example, happybaby15 gives 215.
			case R.drawable.happybaby1:
				emojiCode = 201;
				break;
			case R.drawable.happybaby2:
				emojiCode = 202;
				break;
			case R.drawable.happybaby3:
				emojiCode = 203;
				break;	
			case R.drawable.happybaby4:
				emojiCode = 204;
				break;
			case R.drawable.happybaby5:
				emojiCode = 205;
				break;
			case R.drawable.happybaby6:
				emojiCode = 206;
				break;	
			case R.drawable.happybaby7:
				emojiCode = 207;
				break;	
			case R.drawable.happybaby8:
				emojiCode = 208;
				break;	
			case R.drawable.happybaby9:
				emojiCode = 209;
				break;	
			case R.drawable.happybaby10:
				emojiCode = 210;
				break;	
			case R.drawable.happybaby11:
				emojiCode = 211;
				break;
			case R.drawable.happybaby12:
				emojiCode = 212;
				break;	
			case R.drawable.happybaby13:
				emojiCode = 213;
				break;	
			case R.drawable.happybaby14:
				emojiCode = 214;
				break;	
			case R.drawable.happybaby15:
				emojiCode = 215;
				break;	
			case R.drawable.happybaby16:
				emojiCode = 216;
				break;	
			case R.drawable.happybaby17:
				emojiCode = 217;
				break;
			case R.drawable.happybaby18:
				emojiCode = 218;
				break;	
			case R.drawable.happybaby19:
				emojiCode = 219;
				break;	
			case R.drawable.happybaby20:
				emojiCode = 220;
				break;	
			case R.drawable.happybaby21:
				emojiCode = 221;
				break;	
			case R.drawable.happybaby22:
				emojiCode = 222;
				break;	
			case R.drawable.happybaby23:
				emojiCode = 223;
				break;
			case R.drawable.happybaby24:
				emojiCode = 224;
				break;	
			case R.drawable.happybaby25:
				emojiCode = 225;
				break;	
			case R.drawable.happybaby26:
				emojiCode = 226;
				break;	
			case R.drawable.happybaby27:
				emojiCode = 227;
				break;	
			case R.drawable.happybaby28:
				emojiCode = 228;
				break;	
			case R.drawable.happybaby29:
				emojiCode = 229;
				break;	
			// Any other id falls here and leaves the code at 0, including 0 itself and every
			// button drawable, so a button id must go through mapButtonToIcon first.
			default:
				break;
		}
		
		return emojiCode;
	}
	
	/**
	 * tab中button对应的icon
	 */
	public static int mapButtonToIcon(int buttonID){
		
		// Pairs each tab button drawable with the icon of the same number in its family.
		// expression_buttonN gives expressionN, happybaby_b_buttonN gives happybabyN, and
		// expression_m_buttonN gives expression_mN. Any other id, an icon id included, gives 0.
		int iconID = 0;
		
		// The result is an icon id, not a code. For example, happybaby_b_button30 gives
		// happybaby30, which getEmojiCode then turns into 30.
		switch (buttonID) {
		//正常表情
			case R.drawable.expression_button1:
				iconID = R.drawable.expression1;
				break;
			case R.drawable.expression_button2:
				iconID = R.drawable.expression2;
				break;
			case R.drawable.expression_button3:
				iconID = R.drawable.expression3;
				break;	
			case R.drawable.expression_button4:
				iconID = R.drawable.expression4;
				break;
			case R.drawable.expression_button5:
				iconID = R.drawable.expression5;
				break;
			case R.drawable.expression_button6:
				iconID = R.drawable.expression6;
				break;	
			case R.drawable.expression_button7:
				iconID = R.drawable.expression7;
				break;	
			case R.drawable.expression_button8:
				iconID = R.drawable.expression8;
				break;	
			case R.drawable.expression_button9:
				iconID = R.drawable.expression9;
				break;	
			case R.drawable.expression_button10:
				iconID = R.drawable.expression10;
				break;	
			case R.drawable.expression_button11:
				iconID = R.drawable.expression11;
				break;
			case R.drawable.expression_button12:
				iconID = R.drawable.expression12;
				break;	
			case R.drawable.expression_button13:
				iconID = R.drawable.expression13;
				break;	
			case R.drawable.expression_button14:
				iconID = R.drawable.expression14;
				break;	
			case R.drawable.expression_button15:
				iconID = R.drawable.expression15;
				break;	
			case R.drawable.expression_button16:
				iconID = R.drawable.expression16;
				break;	
			case R.drawable.expression_button17:
				iconID = R.drawable.expression17;
				break;
			case R.drawable.expression_button18:
				iconID = R.drawable.expression18;
				break;	
			case R.drawable.expression_button19:
				iconID = R.drawable.expression19;
				break;	
			case R.drawable.expression_button20:
				iconID = R.drawable.expression20;
				break;	
			case R.drawable.expression_button21:
				iconID = R.drawable.expression21;
				break;	
			case R.drawable.expression_button22:
				iconID = R.drawable.expression22;
				break;	
			case R.drawable.expression_button23:
				iconID = R.drawable.expression23;
				break;
			case R.drawable.expression_button24:
				iconID = R.drawable.expression24;
				break;	
			case R.drawable.expression_button25:
				iconID = R.drawable.expression25;
				break;	
			case R.drawable.expression_button26:
				iconID = R.drawable.expression26;
				break;	
			case R.drawable.expression_button27:
				iconID = R.drawable.expression27;
				break;				
				
		//小九表情	
			case R.drawable.happybaby_b_button1:
				// All 31 happybaby buttons are mapped, but button 30 leads to code 30 rather than
				// 230, because of how getEmojiCode treats happybaby30.
				iconID = R.drawable.happybaby1;
				break;
			case R.drawable.happybaby_b_button2:
				iconID = R.drawable.happybaby2;
				break;
			case R.drawable.happybaby_b_button3:
				iconID = R.drawable.happybaby3;
				break;	
			case R.drawable.happybaby_b_button4:
				iconID = R.drawable.happybaby4;
				break;
			case R.drawable.happybaby_b_button5:
				iconID = R.drawable.happybaby5;
				break;
			case R.drawable.happybaby_b_button6:
				iconID = R.drawable.happybaby6;
				break;	
			case R.drawable.happybaby_b_button7:
				iconID = R.drawable.happybaby7;
				break;	
			case R.drawable.happybaby_b_button8:
				iconID = R.drawable.happybaby8;
				break;	
			case R.drawable.happybaby_b_button9:
				iconID = R.drawable.happybaby9;
				break;	
			case R.drawable.happybaby_b_button10:
				iconID = R.drawable.happybaby10;
				break;	
			case R.drawable.happybaby_b_button11:
				iconID = R.drawable.happybaby11;
				break;
			case R.drawable.happybaby_b_button12:
				iconID = R.drawable.happybaby12;
				break;	
			case R.drawable.happybaby_b_button13:
				iconID = R.drawable.happybaby13;
				break;	
			case R.drawable.happybaby_b_button14:
				iconID = R.drawable.happybaby14;
				break;	
			case R.drawable.happybaby_b_button15:
				iconID = R.drawable.happybaby15;
				break;	
			case R.drawable.happybaby_b_button16:
				iconID = R.drawable.happybaby16;
				break;	
			case R.drawable.happybaby_b_button17:
				iconID = R.drawable.happybaby17;
				break;
			case R.drawable.happybaby_b_button18:
				iconID = R.drawable.happybaby18;
				break;	
			case R.drawable.happybaby_b_button19:
				iconID = R.drawable.happybaby19;
				break;	
			case R.drawable.happybaby_b_button20:
				iconID = R.drawable.happybaby20;
				break;	
			case R.drawable.happybaby_b_button21:
				iconID = R.drawable.happybaby21;
				break;	
			case R.drawable.happybaby_b_button22:
				iconID = R.drawable.happybaby22;
				break;	
			case R.drawable.happybaby_b_button23:
				iconID = R.drawable.happybaby23;
				break;
			case R.drawable.happybaby_b_button24:
				iconID = R.drawable.happybaby24;
				break;	
			case R.drawable.happybaby_b_button25:
				iconID = R.drawable.happybaby25;
				break;	
			case R.drawable.happybaby_b_button26:
				iconID = R.drawable.happybaby26;
				break;	
			case R.drawable.happybaby_b_button27:
				iconID = R.drawable.happybaby27;
				break;
			case R.drawable.happybaby_b_button28:
				iconID = R.drawable.happybaby28;
				break;	
			case R.drawable.happybaby_b_button29:
				iconID = R.drawable.happybaby29;
				break;
			case R.drawable.happybaby_b_button30:
				iconID = R.drawable.happybaby30;
				break;
			case R.drawable.happybaby_b_button31:
				iconID = R.drawable.happybaby31;
				break;
				
				
			//人妖版
			case R.drawable.expression_m_button1:
				// The 11 expression_m buttons map one to one onto expression_m1 to expression_m11,
				// which getEmojiCode turns into 101 to 111.
				iconID = R.drawable.expression_m1;
				break;
			case R.drawable.expression_m_button2:
				iconID = R.drawable.expression_m2;
				break;
			case R.drawable.expression_m_button3:
				iconID = R.drawable.expression_m3;
				break;	
			case R.drawable.expression_m_button4:
				iconID = R.drawable.expression_m4;
				break;
			case R.drawable.expression_m_button5:
				iconID = R.drawable.expression_m5;
				break;
			case R.drawable.expression_m_button6:
				iconID = R.drawable.expression_m6;
				break;	
			case R.drawable.expression_m_button7:
				iconID = R.drawable.expression_m7;
				break;	
			case R.drawable.expression_m_button8:
				iconID = R.drawable.expression_m8;
				break;	
			case R.drawable.expression_m_button9:
				iconID = R.drawable.expression_m9;
				break;	
			case R.drawable.expression_m_button10:
				iconID = R.drawable.expression_m10;
				break;	
			case R.drawable.expression_m_button11:
				iconID = R.drawable.expression_m11;
				break;

			// Unmatched ids leave iconID at 0.
			default:
				break;
		}
		
		return iconID;
	}
}
