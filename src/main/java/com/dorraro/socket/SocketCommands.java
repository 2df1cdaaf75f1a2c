/*
 * Command codes and packet version numbers for the game socket protocol, plus two lookups over
 * them. GameSocketClient writes the CLIENT_COMMAND values into outgoing packet headers alongside
 * CLIENT_PACKET_VER. It traces both directions through toString, which maps a code back to its
 * constant name. isLoginCommand picks out the server login and bind replies. By high byte, the
 * codes fall into these ranges: 0x01xx and 0x09xx for connection results, 0x08xx and 0x10xx for
 * client requests, 0x30xx and 0x40xx for server messages, and 0x70xx for the DETECT and ECHO pair.
 */
package com.dorraro.socket;

import com.lanveria.common.Logger;

public class SocketCommands {
	/**
	 * These connection-result codes sit in the 0x01xx range, apart from the 0x10xx request range,
	 * and toString names all three.
	 */
	public static final int CLIENT_COMMAND_CONNECTSUCCEED = 0x0101;
	public static final int CLIENT_COMMAND_CONNECTFAILED = 0x0102;
	public static final int CLIENT_COMMAND_CONNECTCLOSE = 0x0103;
	
	/**
	 * Each client code is written by exactly one method of GameSocketClient: LOGIN by onConnected,
	 * the others by send methods.
	 */
	public static final int CLIENT_COMMAND_LOGIN = 0x1001;
	public static final int CLIENT_COMMAND_LOGOUT = 0x1002;
	public static final int CLIENT_COMMAND_SIT_REQUEST = 0x1003;
	public static final int CLIENT_COMMAND_TABLEINFO_REQUEST = 0x1004;
	public static final int CLIENT_COMMAND_CHIPIN = 0x1005;
	public static final int CLIENT_COMMAND_USER_CHAT = 0x1006;
	public static final int CLIENT_COMMAND_USER_FROMTOCHIPS = 0x1007;
	public static final int CLIENT_COMMAND_USER_FROMTOALLCHIPS = 0x1008;
	public static final int CLIENT_COMMAND_USER_NOTICEALL = 0x1009;
	public static final int CLIENT_COMMAND_USER_STAND= 0x100A;
	public static final int CLIENT_COMMAND_USER_ADDFRIEND= 0x100B;
	public static final int CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS= 0x100C;
	/**
	 * Named after their decimal values (0x1015 is 4117, 0x1017 is 4119). toString has no case for
	 * them, so traces show "1015" and "1017".
	 */
	public static final int CLIENT_COMMAND_4117= 0x1015;
	public static final int CLIENT_COMMAND_4119= 0x1017;
	
	/**
	 * Server-to-client codes start at 0x4001 and toString names them when received packets are
	 * traced. isLoginCommand treats 0x4002, 0x4003 and 0x4014 as login replies.
	 */
	public static final int SERVER_COMMAND_USER_NOT_FOUND = 0x4001;
    public static final int SERVER_COMMAND_LOGIN_ERR = 0x4002;
    public static final int SERVER_COMMAND_LOGIN_SUCCESS = 0x4003;
    public static final int SERVER_COMMAND_SIT_SUCCESS = 0x4004;
    public static final int SERVER_COMMAND_SIT_FAILED = 0x4005;
    public static final int SERVER_BROADCAST_USER_SIT = 0x4006;
    public static final int SERVER_BROADCAST_USER_STAND = 0x4007;
    public static final int SERVER_COMMAND_TABLEINFO_RESPONSE = 0x4008;
    public static final int SERVER_BROADCAST_GAME_START = 0x4009;
    public static final int SERVER_COMMAND_DEAL_PREFLOP = 0x400A;
    public static final int SERVER_COMMAND_DEAL_FLOP = 0x400B;
    public static final int SERVER_COMMAND_DEAL_TURN = 0x400C;
    public static final int SERVER_COMMAND_DEAL_RIVER = 0x400D;
    public static final int SERVER_COMMAND_START_CHIPIN = 0x400E;
    public static final int SERVER_COMMAND_USER_ACTION = 0x400F;
    public static final int SERVER_COMMAND_FINAL_ROUND = 0x4010;
    public static final int SERVER_COMMAND_FINAL_GAME = 0x4011;
    public static final int SERVER_COMMAND_SHOW_PREFLOP = 0x4012;
    public static final int SERVER_COMMAND_USER_CHAT = 0x4013;
    public static final int SERVER_COMMAND_BIND_SUCCESS = 0x4014;
    public static final int SERVER_COMMAND_USER_FROMTOCHIPS = 0x4015;
    public static final int SERVER_COMMAND_USER_FROMTOALLCHIPS = 0x4016;
    
    public static final int SERVER_COMMAND_USER_NOTICEALL = 0x4017;
    public static final int SERVER_COMMAND_USER_KICK = 0x4018;
    public static final int SERVER_COMMAND_TABLECHATHISTORY = 0x4019;
    public static final int SERVER_COMMAND_SYSMSG = 0x401A;
    public static final int SERVER_COMMAND_SYSTOUSERCHIPS = 0x401B;
    public static final int SERVER_COMMAND_SYSTOOTHER = 0x401C;
    public static final int SERVER_COMMAND_LOGINOUT_SUCCESS = 0x401D;
    public static final int SERVER_COMMAND_USER_ADDFRIEND = 0x401E;
    public static final int SERVER_COMMAND_USER_ADDFRIEND_SUCCESS = 0x401F;
    /**
     * Also named by decimal value (0x4044 is 16452). Without toString cases they trace as "4044"
     * and "4045".
     */
    public static final int SERVER_COMMAND_16452 = 0x4044;
    public static final int SERVER_COMMAND_16453 = 0x4045;
    
    /**
     * Client codes 0x100D and 0x100E are declared among server codes. Placement in the file has no
     * effect; only the values matter.
     */
    public static final int CLIENT_COMMAND_USER_VOTEKICKUSER= 0x100D;
    public static final int CLIENT_COMMAND_USER_KICKUSER_REQUEST= 0x100E;
    public static final int SERVER_COMMAND_VOTEKICKUSER= 0x4020;
    public static final int SERVER_COMMAND_USER_KICKUSER_RESPONSE= 0x4021;
    public static final int SERVER_COMMAND_VOTEEND= 0x4022;
    public static final int SERVER_COMMAND_KICKUSER_RESPONSE= 0x4023;
    public static final int SERVER_COMMAND_STOPSERVER= 0x4024;
    public static final int SERVER_COMMAND_USER_SMALLFEES= 0x4025;
    public static final int SERVER_COMMAND_VENUECOSTS= 0x4026;
    public static final int SERVER_COMMAND_USERUPDATAEXP= 0x4035;
    public static final int SERVER_COMMAND_CHANGE_SER= 0x403C;
    
    /**
     * 0x4027 to 0x402E continue the server range. SNGLOGIN_SUCCESS and SNGBIND_SUCCESS also count
     * as login replies in isLoginCommand.
     */
    public static final int SERVER_COMMAND_SNGLOGIN_SUCCESS = 0x4027;
    public static final int SERVER_COMMAND_SNGBIND_SUCCESS = 0x4028;
    public static final int SERVER_BROADCAST_SNGGAME_START	= 0x4029;
    public static final int SERVER_COMMAND_SNGUSERSTANDINFO = 0x402A;
    public static final int CLIENT_COMMAND_USER_SMALLFEES=0x100F;
    
    /**
     * 0x1010 and 0x1011 are client requests, sent by sendSngTableInfoRequest and sendLotteryBuy.
     */
    public static final int CLIENT_COMMAND_SNGTABLEINFO = 0x1010;
    public static final int CLIENT_COMMAND_LOTTERYBUY = 0x1011;
    public static final int SERVER_COMMAND_SNGTALBESTATE = 0x402B;
    public static final int SERVER_COMMAND_SNGUSERRANKINFO = 0x402C;
    public static final int SERVER_COMMAND_SNGALLLOGIN_SUCCESS = 0x402D;
    public static final int SERVER_COMMAND_SNGALLBIND_SUCCESS = 0x402E;
    public static final int SERVER_COMMAND_USERLOGIN=0x402F;
    public static final int SERVER_COMMAND_USERLOGOUT=0x4030;
    public static final int SERVER_COMMAND_SNGTIMESMALLBLIN=0x4031;
    public static final int SERVER_COMMAND_LOTTERYBUY=0x4032;
    public static final int SERVER_COMMAND_LOTTERYMONEY=0x4033;
    /**
     * toString names this value too, so a received 0x4034 traces as SERVER_AND_CLIENT_MAX_COMMAND.
     */
    public static final int SERVER_AND_CLIENT_MAX_COMMAND=0x4034;
    
    /**
     * The 0x30xx error codes and the 0x70xx pair below form separate blocks, and toString names
     * all four.
     */
    public static final int SERVER_USERCHIPIN_ERR = 0x3001;
    public static final int SERVER_COMMAND_PACKETVERERR = 0x3002;
    
    public static final int SERVER_DETECT_CONN = 0x7001;
	public static final int CLIENT_ECHO_CONN = 0x7002;
	
	/**
	 * These are version numbers, not commands. GameSocketClient passes CLIENT_PACKET_VER (2) as
	 * the second writeHeader argument on every packet it builds.
	 */
	public static final int SERVER_PACKET_VER = 2;

	public static final int SERVER_SUBPACKET_VER = 1;
	public static final int CLIENT_PACKET_VER = 2;
	
	public static final int PACKET_VER_3 = 3;
	public static final int PACKET_VER_10 = 10;
	public static final int PACKET_VER_30 = 30;

	/**
	 * 0x0801 is 2049 in decimal; sendCommand2049 writes it along with a string and an int. It has
	 * no toString case, so it traces as "801".
	 */
	public static final int CLIENT_COMMAND_2049 = 0x0801;
	
	/**
	 * Game-server connection results in the 0x09xx range; toString names both.
	 */
	public static final int SERVER_CMD_CONNECT_GAMESERVER_SUCCESS = 0x0901;
    public static final int SERVER_CMD_CONNECT_GAMESERVER_FAILED = 0x0902;

	/**
	 * Maps a known code to its constant name for TraceLog. Any other value falls through to
	 * Integer.toHexString, which gives lowercase hex with no 0x prefix or padding; for example,
	 * 0x403A becomes "403a".
	 */
	public	static String toString(int cmd) {
		switch (cmd) {
		// Java requires each case constant to be unique. A new code equal to an existing case
		// value, for example 2 (SERVER_PACKET_VER), cannot get its own case without a compile
		// error.
		case CLIENT_COMMAND_CONNECTSUCCEED:
			return "CLIENT_COMMAND_CONNECTSUCCEED";
			
		case CLIENT_COMMAND_CONNECTFAILED:
			return "CLIENT_COMMAND_CONNECTFAILED";
			
		case CLIENT_COMMAND_CONNECTCLOSE:
			return "CLIENT_COMMAND_CONNECTCLOSE";
			
		case CLIENT_COMMAND_LOGIN:
			return "CLIENT_COMMAND_LOGIN";
			
		case CLIENT_COMMAND_LOGOUT:
			return "CLIENT_COMMAND_LOGOUT";
			
		case CLIENT_COMMAND_SIT_REQUEST:
			return "CLIENT_COMMAND_SIT_REQUEST";
			
		case CLIENT_COMMAND_TABLEINFO_REQUEST:
			return "CLIENT_COMMAND_TABLEINFO_REQUEST";
			
		case CLIENT_COMMAND_CHIPIN:
			return "CLIENT_COMMAND_CHIPIN";
		case CLIENT_COMMAND_USER_CHAT:
			return "CLIENT_COMMAND_USER_CHAT";
		case CLIENT_COMMAND_USER_FROMTOCHIPS:
			return "CLIENT_COMMAND_USER_FROMTOCHIPS";
		case CLIENT_COMMAND_USER_FROMTOALLCHIPS:
			return "CLIENT_COMMAND_USER_FROMTOALLCHIPS";
		case CLIENT_COMMAND_USER_NOTICEALL:
			return "CLIENT_COMMAND_USER_NOTICEALL";
		case  CLIENT_COMMAND_USER_STAND:
			return"CLIENT_COMMAND_USER_STAND";
		case CLIENT_COMMAND_USER_ADDFRIEND:
			return "CLIENT_COMMAND_USER_ADDFRIEND";
		case CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS:
			return "CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS";
		// The client codes 0x100D to 0x1011, declared further down, are named here alongside the
		// first client group.
		case CLIENT_COMMAND_USER_VOTEKICKUSER:
			return "CLIENT_COMMAND_USER_VOTEKICKUSER";
		case CLIENT_COMMAND_USER_KICKUSER_REQUEST:
			return "CLIENT_COMMAND_USER_KICKUSER_REQUEST";
		case CLIENT_COMMAND_USER_SMALLFEES:
			return "CLIENT_COMMAND_USER_SMALLFEES";
		case CLIENT_COMMAND_SNGTABLEINFO:
			return "CLIENT_COMMAND_SNGTABLEINFO";
		case CLIENT_COMMAND_LOTTERYBUY:
			return "CLIENT_COMMAND_LOTTERYBUY";
		// Server codes start here. The lookup only feeds tracing; onPacketReceived dispatches on
		// packetType directly, so a missing case changes only what TraceLog prints.
		case SERVER_COMMAND_USER_NOT_FOUND:
			return "SERVER_COMMAND_USER_NOT_FOUND";
		case SERVER_COMMAND_LOGIN_ERR:
			return "SERVER_COMMAND_LOGIN_ERR";
		case SERVER_COMMAND_LOGIN_SUCCESS:
			return "SERVER_COMMAND_LOGIN_SUCCESS";
		case SERVER_COMMAND_SIT_SUCCESS:
			return "SERVER_COMMAND_SIT_SUCCESS";
		case SERVER_COMMAND_SIT_FAILED:
			return "SERVER_COMMAND_SIT_FAILED";
		case SERVER_BROADCAST_USER_SIT:
			return "SERVER_BROADCAST_USER_SIT";
		case SERVER_BROADCAST_USER_STAND:
			return "SERVER_BROADCAST_USER_STAND";
		case SERVER_COMMAND_TABLEINFO_RESPONSE:
			return "SERVER_COMMAND_TABLEINFO_RESPONSE";
		case SERVER_BROADCAST_GAME_START:
			return "SERVER_BROADCAST_GAME_START";
		case SERVER_COMMAND_DEAL_PREFLOP:
			return "SERVER_COMMAND_DEAL_PREFLOP";
		case SERVER_COMMAND_DEAL_FLOP:
			return "SERVER_COMMAND_DEAL_FLOP";
		case SERVER_COMMAND_DEAL_TURN:
			return "SERVER_COMMAND_DEAL_TURN";
		case SERVER_COMMAND_DEAL_RIVER:
			return "SERVER_COMMAND_DEAL_RIVER";
		case SERVER_COMMAND_START_CHIPIN:
			return "SERVER_COMMAND_START_CHIPIN";
		case SERVER_COMMAND_USER_ACTION:
			return "SERVER_COMMAND_USER_ACTION";
		case SERVER_COMMAND_FINAL_ROUND:
			return "SERVER_COMMAND_FINAL_ROUND";
		case SERVER_COMMAND_FINAL_GAME:
			return "SERVER_COMMAND_FINAL_GAME";
		case SERVER_COMMAND_SHOW_PREFLOP:
			return "SERVER_COMMAND_SHOW_PREFLOP";
		case SERVER_COMMAND_USER_CHAT:
			return "SERVER_COMMAND_USER_CHAT";
		case SERVER_COMMAND_BIND_SUCCESS:
			return "SERVER_COMMAND_BIND_SUCCESS";
		case SERVER_COMMAND_USER_FROMTOCHIPS:
			return "SERVER_COMMAND_USER_FROMTOCHIPS";
		case SERVER_COMMAND_USER_FROMTOALLCHIPS:
			return "SERVER_COMMAND_USER_FROMTOALLCHIPS";
		case SERVER_COMMAND_USER_NOTICEALL:
			return "SERVER_COMMAND_USER_NOTICEALL";
		case SERVER_COMMAND_USER_KICK:
			return "SERVER_COMMAND_USER_KICK";
		case SERVER_COMMAND_TABLECHATHISTORY:
			return "SERVER_COMMAND_TABLECHATHISTORY";
		case SERVER_COMMAND_SYSMSG:
			return "SERVER_COMMAND_SYSMSG";
		case SERVER_COMMAND_SYSTOUSERCHIPS:
			return "SERVER_COMMAND_SYSTOUSERCHIPS";
		case SERVER_COMMAND_SYSTOOTHER:
			return "SERVER_COMMAND_SYSTOOTHER";
		case SERVER_COMMAND_LOGINOUT_SUCCESS:
			return "SERVER_COMMAND_LOGINOUT_SUCCESS";
		case SERVER_COMMAND_USER_ADDFRIEND:
			return "SERVER_COMMAND_USER_ADDFRIEND";
		case SERVER_COMMAND_USER_ADDFRIEND_SUCCESS:
			return "SERVER_COMMAND_USER_ADDFRIEND_SUCCESS";
		case SERVER_COMMAND_VOTEKICKUSER:
			return "SERVER_COMMAND_VOTEKICKUSER";
		case SERVER_COMMAND_USER_KICKUSER_RESPONSE:
			return "SERVER_COMMAND_USER_KICKUSER_RESPONSE";
		case SERVER_COMMAND_VOTEEND:
			return "SERVER_COMMAND_VOTEEND";
		case SERVER_COMMAND_KICKUSER_RESPONSE:
			return "SERVER_COMMAND_KICKUSER_RESPONSE";
		case SERVER_COMMAND_STOPSERVER:
			return "SERVER_COMMAND_STOPSERVER";
		case SERVER_COMMAND_USER_SMALLFEES:
			return "SERVER_COMMAND_USER_SMALLFEES";
		case SERVER_COMMAND_VENUECOSTS:
			return "SERVER_COMMAND_VENUECOSTS";
		case SERVER_COMMAND_USERUPDATAEXP:
			return "SERVER_COMMAND_USERUPDATAEXP";
		case SERVER_COMMAND_CHANGE_SER:
			return "SERVER_COMMAND_CHANGE_SER";
		// The 0x4027 to 0x4033 codes are named in value order, followed by 0x4034.
		case SERVER_COMMAND_SNGLOGIN_SUCCESS:
			return "SERVER_COMMAND_SNGLOGIN_SUCCESS";
		case SERVER_COMMAND_SNGBIND_SUCCESS:
			return "SERVER_COMMAND_SNGBIND_SUCCESS";
		case SERVER_BROADCAST_SNGGAME_START:
			return "SERVER_BROADCAST_SNGGAME_START";
		case SERVER_COMMAND_SNGUSERSTANDINFO:
			return "SERVER_COMMAND_SNGUSERSTANDINFO";
		case SERVER_COMMAND_SNGTALBESTATE:
			return "SERVER_COMMAND_SNGTALBESTATE";
		case SERVER_COMMAND_SNGUSERRANKINFO:
			return "SERVER_COMMAND_SNGUSERRANKINFO";
		case SERVER_COMMAND_SNGALLLOGIN_SUCCESS:
			return "SERVER_COMMAND_SNGALLLOGIN_SUCCESS";
		case SERVER_COMMAND_SNGALLBIND_SUCCESS:
			return "SERVER_COMMAND_SNGALLBIND_SUCCESS";
		case SERVER_COMMAND_USERLOGIN:
			return "SERVER_COMMAND_USERLOGIN";
		case SERVER_COMMAND_USERLOGOUT:
			return "SERVER_COMMAND_USERLOGOUT";
		case SERVER_COMMAND_SNGTIMESMALLBLIN:
			return "SERVER_COMMAND_SNGTIMESMALLBLIN";
		case SERVER_COMMAND_LOTTERYBUY:
			return "SERVER_COMMAND_LOTTERYBUY";
		case SERVER_COMMAND_LOTTERYMONEY:
			return "SERVER_COMMAND_LOTTERYMONEY";
		case SERVER_AND_CLIENT_MAX_COMMAND:
			return "SERVER_AND_CLIENT_MAX_COMMAND";
		case SERVER_USERCHIPIN_ERR:
			return "SERVER_USERCHIPIN_ERR";
		case SERVER_COMMAND_PACKETVERERR:
			return "SERVER_COMMAND_PACKETVERERR";
		case SERVER_DETECT_CONN:
			return "SERVER_DETECT_CONN";
		case CLIENT_ECHO_CONN:
			return "CLIENT_ECHO_CONN";
		// Version constants are matched as codes too: toString(1) returns "SERVER_SUBPACKET_VER",
		// and toString(2) returns "SERVER_PACKET_VER" even though CLIENT_PACKET_VER is also 2.
		case SERVER_SUBPACKET_VER:
			return "SERVER_SUBPACKET_VER";
		case SERVER_PACKET_VER:
			return "SERVER_PACKET_VER";
		case SERVER_CMD_CONNECT_GAMESERVER_SUCCESS:
			return "SERVER_CMD_CONNECT_GAMESERVER_SUCCESS";
		case SERVER_CMD_CONNECT_GAMESERVER_FAILED:
			return "SERVER_CMD_CONNECT_GAMESERVER_FAILED";
		}
		// This fallback handles any code without a case; for example, 0x1015 (CLIENT_COMMAND_4117)
		// returns "1015".
		return Integer.toHexString(cmd);

	}
	/**
	 * Returns true only for the five server replies listed, logging each hit at debug level.
	 * Anything else, such as SERVER_COMMAND_SIT_SUCCESS, returns false without logging.
	 */
	public static boolean isLoginCommand(int command)
	{
		boolean ret = false;
		switch (command) {
		// 登陆错误
		case SERVER_COMMAND_LOGIN_ERR:
			// 登陆成功
		case SERVER_COMMAND_LOGIN_SUCCESS:
			// 绑定用户到这个阶段中
		case SERVER_COMMAND_BIND_SUCCESS:
			// sng锦标赛登陆成功
		case SERVER_COMMAND_SNGLOGIN_SUCCESS:
			//sng锦标赛绑定用户成功
		case SERVER_COMMAND_SNGBIND_SUCCESS:
			// Every listed case falls through to this single branch, so adding another login reply
			// takes only one more case label above it.
			ret = true;
			Logger.logDebug("SocketImpl", "testLoginCmd true");
			break;
		default:
			break;
		}
		
		return ret;
	}
}
