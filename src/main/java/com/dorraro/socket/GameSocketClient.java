/*
 * Connects a room screen to the game server and carries its traffic both ways. The constructor
 * wires up a SocketClient that reports back through the SocketListener methods here, plus a
 * PacketDispatcher for received packets. open stores the login fields and starts the socket, and
 * onConnected then sends them as the login packet. Each send method builds one Packet in the same
 * order (obtain, writeHeader, payload, sealChecksum, send) and then traces it. Status and failure
 * callbacks post PendingCallback tasks for toasts, progress dismissal and the failure popup, and
 * close tears both helpers down.
 */
package com.dorraro.socket;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.TraceLog;
import com.dorraro.message.MessageManager2;

/**
 * Socket network client - top-level facade for game server communication.
 *
 * Delegates to:
 * - SocketClient: socket I/O layer
 * - PacketDispatcher: incoming packet dispatching
 */
public class GameSocketClient implements SocketListener {

	/**
	 * Filled by open and read only by onConnected, which writes them into the login packet in
	 * declaration order.
	 */
	private int		roomId;
	private int		uid;
	private String	account;
	private String	name;
	private String	password;
	private String  sessionKey;
	private String  token;
	private String  extraInfo;

	/**
	 * Set in the constructor and nulled by close; the send methods and onPacketReceived use them
	 * without a null check, so they must not run after close.
	 */
	private SocketClient		socketImpl;
	private PacketDispatcher	messageHandler;
	/**
	 * Package-private so ConnectFailedTask and its dialog listener can reach the room through
	 * client.activity.
	 */
	RoomActivity				activity;

	// Anti-spam for repeated network actions
	public static final long MIN_CALL_INTERVAL_MS = 3000;
	/**
	 * Static, so the throttle is shared by all instances; starting at 0 lets the first call pass.
	 */
	public static long mLastCallTime = 0;

	/**
	 * 返回是否是“拼命用网络”的行为,如果是则每次3s内的统一只给用户一个提示
	 */
	public static boolean RepeatedlyCall() {
		long curTime = System.currentTimeMillis();
		// The timestamp is refreshed on both branches, so a steady stream of calls under 3000 ms
		// apart keeps returning true. Example: calls at 10000, 11000, 13500 and 17000 ms give gaps
		// of 1000, 2500 and 3500 and return false, true, true, false. A gap of exactly 3000
		// returns true.
		if (curTime - mLastCallTime > MIN_CALL_INTERVAL_MS) {
			mLastCallTime = curTime;
			return false;
		} else {
			Logger.logDebug("CmdSender", "MultiConnectivity");
			mLastCallTime = curTime;
			return true;
		}
	}

	public GameSocketClient(RoomActivity activity) {

		// Resets the app-wide connection status to -1 until onStatus reports a real one.
		LanveriaApp.getInstance().counter = -1;
		this.activity = activity;

		socketImpl = new SocketClient();
		socketImpl.setListener(this);

		messageHandler = new PacketDispatcher(this.activity);
	}
	private PacketHeaderCodec codec = null;

	/**
	 * Arguments are stored under other names: self_params into name, ip into sessionKey, port into
	 * token, and name into extraInfo. onConnected sends them in field order.
	 */
	public	void	open(int ServerID, int uid, String acc, String self_params, String pwd,String ip,String port,String name)
	{
		this.roomId = ServerID;
		this.uid = uid;
		this.account = acc;
		this.name = self_params;
		this.password = pwd;
		this.sessionKey = ip;
		this.token = port;
		this.extraInfo = name;

		// Only starts connecting; the login packet goes out later, from onConnected.
		socketImpl.open();
	}
    /**
     * Every sender calls this after send; it traces the command name and length only when
     * hasFlag512 is on.
     */
    private void	logPacket(Packet pack) {
    	if (LanveriaApp.getInstance().hasFlag512()) {
			TraceLog.logSend(SocketCommands.toString(pack.getCmd()), pack.getLength());
		}
	}

	public void close() {
		// A second call does nothing because each field is nulled after being closed.
		if(socketImpl != null)
		{
			socketImpl.close();
			socketImpl = null;
		}
		if(messageHandler != null)
		{
			messageHandler.close();
			messageHandler = null;
		}
	}
	public	void 	sendLogout()
	{
		Packet  packet = Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_LOGOUT, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.sealChecksum();
		socketImpl.send(packet);
		// Sending is paused only after send, so the logout packet itself is handed over first.
		socketImpl.setSuspended(); //发送完登出，暂停发送数据
		logPacket(packet);
	}


	public void	sendSitRequest(int tableId,long chip)
	{
		Packet packet = Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_SIT_REQUEST, SocketCommands.CLIENT_PACKET_VER, 2);
		// Only the low 8 bits of tableId are written, so 260 is sent as 4.
		packet.writeByte((byte)tableId);
		packet.writeInt64(chip);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	public	void	sendTableInfoRequest()
	{
		Packet packet = Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_TABLEINFO_REQUEST, SocketCommands.CLIENT_PACKET_VER, 2);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	public 	void	sendChipIn(int step,long chip,String strToken)
	{
		Packet packet = Packet.obtain();

		packet.writeHeader(SocketCommands.CLIENT_COMMAND_CHIPIN, SocketCommands.CLIENT_PACKET_VER, 2);
		//下注结束
		MessageManager2.getInstance().setPresetCallAmount(0);
		packet.writeByte((byte)step);
		packet.writeInt64(chip);
		packet.writeString(strToken);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
		MessageManager2.getInstance().lastChipInAmount = chip;
	}

	public void sendChat(String content, String senderName){
		Packet packet = Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_CHAT,
				SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeString(content);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	//通知所有人
	public void	sendNotice(int add,int id,String name){
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_NOTICEALL, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(add);
		packet.writeInt(id);
		packet.writeString(name);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	public void sendChipsToAll(int add,int id,int id2,int id3,String name){
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_FROMTOALLCHIPS, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(add);
		packet.writeInt(id);
		packet.writeInt(id2);
		packet.writeByte((byte)id3);
		packet.writeString(name);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	//赠送筹码给其他玩家
	public void sendFromToChips(int add,int id,int id2,int id3,int id4,String name, int id6){
		// The write order and widths (int, byte, int, int, byte, string, int) form the packet
		// layout, so reordering them changes the bytes sent.
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_FROMTOCHIPS, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(add);
		packet.writeByte((byte)id);
		packet.writeInt(id2);
		packet.writeInt(id3);
		packet.writeByte((byte)id4);
		packet.writeString(name);
		packet.writeInt(id6);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);


	}

	public void	sendStand() {
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_STAND, SocketCommands.CLIENT_PACKET_VER, 2);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	
	public 	void	sendAddFriend(int userid,int usersite,int friendmark,int table_id,String sign)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_ADDFRIEND, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(userid);
		packet.writeByte((byte)usersite);
		packet.writeInt(friendmark);
		packet.writeInt(table_id);
		packet.writeString(sign);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);

	}

	public 	void	sendAddFriendSuccess(int userid,int usersite,int friendmark,int table_id)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_ADDFRIEND_SUCCESS, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(userid);
		packet.writeByte((byte)usersite);
		packet.writeInt(friendmark);
		packet.writeInt(table_id);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	public 	void	sendVoteKick(int user,int usersite,int table_id)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_VOTEKICKUSER, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(user);
		packet.writeByte((byte)usersite);
		packet.writeInt(table_id);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	public 	void	sendKickUserRequest(int user,int table_id)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_KICKUSER_REQUEST, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(user);
		packet.writeInt(table_id);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	public	void	sendCommand2049(String text, int value)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_2049, SocketCommands.CLIENT_PACKET_VER, 2);
		packet.writeString(text);
		packet.writeInt(value);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	
	public	void	sendCommand4117()
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_4117, SocketCommands.CLIENT_PACKET_VER, 2);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}

	public void	sendCommand4119() {
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_4119, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	public 	void	sendSngTableInfoRequest()
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_SNGTABLEINFO, SocketCommands.CLIENT_PACKET_VER, 2);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	
	public	void	sendSmallFees(int user)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_USER_SMALLFEES, SocketCommands.CLIENT_PACKET_VER, 1);
		packet.writeInt(user);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	public	void	sendLotteryBuy(int user)
	{
		Packet packet=Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_LOTTERYBUY, SocketCommands.CLIENT_PACKET_VER, 2);
		packet.writeInt(user);
		packet.sealChecksum();
		socketImpl.send(packet);
		logPacket(packet);
	}
	/* SocketListener callbacks */

	@Override
	//网络连接成功后调用
	public void onConnected() {

		// A callback that arrives after close finds socketImpl null and logs an error instead of
		// sending the login.
		if (socketImpl == null) {
			Logger.logError(this, "null socketImpl");
			return;
		}

		//发送登入数据之前，reset一下codec的firstPacket变量
		if (codec != null) {
			// This runs before the login packet is built so that, when a codec is present, this
			// packet is the one that gets the session prefix.
			codec.resetFirstPacket();
		}

		Packet packet = Packet.obtain();
		packet.writeHeader(SocketCommands.CLIENT_COMMAND_LOGIN, SocketCommands.CLIENT_PACKET_VER, 2);

		// Two ints, then six strings: exactly the fields open stored.
		packet.writeInt(roomId);
		packet.writeInt(uid);
		packet.writeString(account);
		packet.writeString(name);
		packet.writeString(password);
		packet.writeString(sessionKey);
		packet.writeString(token);
		packet.writeString(extraInfo);

		packet.sealChecksum();

		socketImpl.send(packet);
		logPacket(packet);
	}

	@Override
	public void onStatus(int connectStatus) {

		// Every status, zero and negative included, is stored before the check below.
		LanveriaApp.getInstance().counter = connectStatus;

		// report error to user
		if (connectStatus > 0) {
			// Only positive codes post a NetworkErrorTask with message id 11001; it shows a
			// throttled toast for codes 1 to 4 and nothing for higher ones.
			new NetworkErrorTask(this, 11001, null, connectStatus).post();
		}
	}

	@Override
	public void onPacketReceived(int packetType, Packet recvd) {

		if (LanveriaApp.getInstance().hasFlag512()) {
			TraceLog.logReceive(SocketCommands.toString(packetType),
					recvd.getDataLength());
		}

		// The packet is released as soon as dispatch returns, so handlers must not keep recvd.
		messageHandler.dispatch(recvd, packetType);
		recvd.release(); //回收packet
	}

	@Override
	public void onRetry(int code) {
	}

	@Override
	public void onErrorText(String txt) {
	}

	@Override
	public void onLogTimeout() { //登陆超时
		// Leaves the room without closing the socket here.
		activity.back();
	}

	@Override
	//网络连接失败后调用
	public void onConnectFailed() {
		//关闭进度条
		new ConnectCloseTask(this, 122, null).post();

		if (socketImpl!= null){
			// The reference is kept, so a later close() closes it again before nulling it.
			socketImpl.close();
		}

		// Posted after the progress-dismiss task (122), so the popup task (106) comes second.
		new ConnectFailedTask(this, 106, null).post();
	}

}
