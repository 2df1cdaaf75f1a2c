/*
 * Parses server responses and copies their fields into shared singletons: SelfInfo for the player,
 * LoginSession for the session, and ServerAddress for the socket host and port. The JSON handlers
 * read the "ret" object of response.json. On a missing or bad field they call response.setError
 * with the caller location and a short reason, and the boolean handlers then return false.
 * loadInit posts a protobuf System.loadInit request whose header PhpPost signs, then applies
 * either the full or the basic update to SelfInfo. useProperty and requestProsecut send a request
 * first and then hand the response to private parsers.
 */
package com.lanveria.php;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.CrashHandler;
import com.lanveria.common.Logger;
import com.lanveria.constants.ApiConstants;
import com.lanveria.fbid.R;
import com.lanveria.message.LoginSession;
import com.lanveria.message.SelfInfo;
import com.lanveria.protobuf.LoadInit;
import com.lanveria.protobuf.LoadInit.loadInitResponse;
import com.lanveria.protobuf.LoadInit.loadInitResponse.otherInfo;
import com.lanveria.protobuf.LoadInit.loadInitResponse.results;
import com.lanveria.protobuf.LoadInit.loadInitResponse.varibles;
import com.google.protobuf.InvalidProtocolBufferException;
import com.dorraro.socket.ServerAddress;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhpResponseHandler {

	public static void handleServerInfo(PhpResponse response) {
		JSONObject ret = JsonHelper.getObject(response.json, "ret");
		if (null == ret) {
			response.setError(CrashHandler.getCallerLocation() + " null ret");
			return;
		}
		int result = JsonHelper.getInt(ret, "result", 0);
		// result -100 is not reported through setError; it sets status 1 and takes errorMessage
		// from "desc". Any other result except 1 is an error.
		if (-100 == result) {
			response.status = 1;
			response.errorMessage = JsonHelper.getString(ret, "desc", "");
			return;
		}
		if (1 != result) {
			response.setError(CrashHandler.getCallerLocation() + " 1!=ret");
			return;
		}
		JSONObject info = JsonHelper.getObject(ret, "info");
		if (null == info) {
			response.setError(CrashHandler.getCallerLocation() + " null info");
			return;
		}
		// The table id is stored before svip and svport are checked, so a response with a good tid
		// but a bad svip still changes it; a tid of 0 or less is ignored here.
		final int tid = JsonHelper.getInt(info, "tid", 0);
		if (0 < tid) {
			SelfInfo.getInstance().setTableId(tid);
		}
		String host = JsonHelper.getString(info, "svip", "");
		if (null == host || 0 == host.length()) {
			response.setError(CrashHandler.getCallerLocation() + " null svip");
			return;
		}
		// -1 is the default for a missing key; any other value, including 0, is accepted.
		int port = JsonHelper.getInt(info, "svport", -1);
		if (-1 == port) {
			response.setError(CrashHandler.getCallerLocation()
					+ " error svport");
			return;
		}
		// Host and port are set only together, after both have been validated.
		ServerAddress.setServerHost(host);
		ServerAddress.setServerPort(port);
	}

	public static boolean handleTidInfo(PhpResponse response) {
		boolean succ = false;
		JSONObject ret = JsonHelper.getObject(response.json, "ret");
		if (null == ret) {
			response.setError(CrashHandler.getCallerLocation() + " null ret");
		} else {
			// Unlike handleServerInfo, the fields are read straight from ret, and a missing or
			// non-positive tid is an error.
			final int tid = JsonHelper.getInt(ret, "tid", -1);
			if (tid <= 0) {
				response.setError(CrashHandler.getCallerLocation() + " id<=0");
			} else {
				SelfInfo.getInstance().setTableId(tid);
				String host = JsonHelper.getString(ret, "svip", "");
				if (null == host || 0 == host.length()) {
					response.setError(CrashHandler.getCallerLocation()
							+ " null svip");
				} else {
					int port = JsonHelper.getInt(ret, "svport", -1);
					if (-1 == port) {
						response.setError(CrashHandler.getCallerLocation()
								+ " error svport");
					} else {
						// Returns true only on this path, where tid, host and port all passed
						// their checks.
						ServerAddress.setServerHost(host);
						ServerAddress.setServerPort(port);
						succ = true;
					}
				}
			}
		}
		return succ;
	}

	public static boolean handleUserInfo(PhpResponse response) {
		boolean succ = false;
		JSONObject ret = JsonHelper.getObject(response.json, "ret");
		if (null == ret) {
			response.setError(CrashHandler.getCallerLocation() + " null ret");
		} else {
			JSONObject aUser = JsonHelper.getObject(ret, "aUser");
			if (null == aUser) {
				response.setError(CrashHandler.getCallerLocation()
						+ " null aUser");
			} else {
				// Success depends entirely on SelfInfo.parseSelfInfo accepting the aUser object.
				if (!SelfInfo.getInstance().parseSelfInfo(aUser)) {
					response.setError(CrashHandler.getCallerLocation()
							+ " processSelfInfo");
				} else {
					succ = true;
				}
			}
		}
		return succ;
	}

	public static boolean handleAUserInfo(PhpResponse response) {
		boolean succ = false;
		JSONObject ret = JsonHelper.getObject(response.json, "ret");
		if (null == ret) {
			response.setError(CrashHandler.getCallerLocation() + " null ret");
		} else {
			JSONObject aUser = JsonHelper.getObject(ret, "aUser");
			String sitemid = JsonHelper.getString(aUser, "sitemid", "");
			if (!sitemid.equals(""))
				SelfInfo.getInstance().setSitemid(sitemid);
			if (null == aUser) {
				response.setError(CrashHandler.getCallerLocation() + " null aUser");
			} else {
				// Any non-empty sitemid has already been stored on SelfInfo, whatever this parse
				// returns.
				succ = LoginSession.getInstance().parseLoginResponse(aUser);
			}
		}
		return succ;
	}

	public static boolean handleRetResult(PhpResponse response) {
		JSONObject ret = JsonHelper.getObject(response.json, "ret");
		if (null == ret) {
			response.setError(CrashHandler.getCallerLocation() + " null ret");
			return false;
		}
		// Passes the whole ret object to parseLoginResponse, whereas handleAUserInfo passes
		// ret.aUser.
		return LoginSession.getInstance().parseLoginResponse(ret);
	}

	/**
	 * Returns true only when user info parses and serverTableId is non-zero. That id then becomes
	 * the table id.
	 */
	public static boolean handleUserInfoAndTid(PhpResponse response) {
		if (handleUserInfo(response)) {
			if (0 != SelfInfo.getInstance().getServerTableId()) {
				SelfInfo.getInstance().setTableId(
						SelfInfo.getInstance().getServerTableId());
				return true;
			}
		}
		return false;
	}

	public static void handleMvars(PhpResponse response) {
		JSONObject retJson = JsonHelper.getObject(response.json, "ret");
		if (null == retJson) {
			response.setError(CrashHandler.getCallerLocation()
					+ " null ret{}");
			return;
		}
		JSONObject aUserJSON = JsonHelper.getObject(retJson, "aUser");
		if (null == aUserJSON) {
			response.setError(CrashHandler.getCallerLocation()
					+ " null aUser");
			return;
		}
		JSONObject mvars = JsonHelper.getObject(aUserJSON, "mvars");
		if (null == mvars) {
			response.setError(CrashHandler.getCallerLocation()
					+ " null mvars");
			return;
		}
		// Both values default to 0 when missing, and mviptime is stored as the game subtype. Both
		// are written before parseSelfInfo runs.
		int everydayacca = JsonHelper.getInt(mvars, "everyDayAcca", 0);
		int mviptime = JsonHelper.getInt(mvars, "mviptime", 0);
		SelfInfo self = SelfInfo.getInstance();
		self.setEveryDayAcca(everydayacca);
		self.setGameSubType(mviptime);
		if (!SelfInfo.getInstance().parseSelfInfo(aUserJSON)) {
			response.setError(CrashHandler.getCallerLocation()
					+ " processSelfInfo");
		}
	}

	// 解析举报的回调
	private static void handleProsecut(PhpResponse response) {
		JSONObject retJson = response.json.optJSONObject("ret");
		if (retJson == null) {
			response.setError(CrashHandler.getCallerLocation() + "null ret");
			return;
		}
		// optInt gives 0 and optString gives "" for missing keys. reportPending and reportText change
		// only for a non-empty dec; otherwise their old values stay.
		int times = retJson.optInt("times");
		int days = retJson.optInt("days");
		String dec = retJson.optString("dec");

		SelfInfo self = SelfInfo.getInstance();
		// These two fields are overwritten on every successful call.
		self.reportsLeft = times;
		self.reportDays = days;
		if (dec != null && !dec.equals("")) {
			self.reportPending = true;
			self.reportText = dec;
		}
	}

	/**
	 * 处理使用礼物道具 返回的Json对象
	 * 
	 * @param response
	 * @return 返回的描述信息，可能为 null
	 */
	private static String parseUseResult(PhpResponse response) {
		// Returns null for a null response, a non-zero code, a missing ret or mmoney <= 0.
		String result = null;
		if (response == null) {
			return result;
		}
		if (response.status != 0) {
			Logger.logErrorWithStack("PHP", "code:" + response.status + "  josn:"
					+ response.responseText);
			return result;
		}
		JSONObject root = response.json;
		Logger.logInfo("PHP",
				"解析获取使用道具的返回信息 result----------------->" + root.toString());
		JSONObject ret = JsonHelper.getObject(root, "ret");
		if (ret == null) {
			return result;
		}
		// When result is not 1, nothing is changed and the method returns desc. Example: result 1,
		// mmoney 500 and ddcard 33 set money to 500, decrement the count for "33" and return the
		// resource string instead of desc.
		if (JsonHelper.getInt(ret, "result", 0) == 1) {
			long mmoney = JsonHelper.getLong(ret, "mmoney", 0L);
			if (mmoney <= 0) {
				return result;
			} else {
				SelfInfo.getInstance().setMoney(mmoney);
			}
			// A missing ddcard defaults to Integer.MAX_VALUE. Counts are keyed by the decimal
			// string, so ddcard 7 looks up "7", and a count is decremented only while it is
			// positive, so it never goes below 0.
			int ddcard = JsonHelper.getInt(ret, "ddcard", Integer.MAX_VALUE);

			Map list = SelfInfo.getInstance().getProductCounts();

			if (null != list && list.containsKey("" + ddcard)) {
				int count = (Integer) list.get("" + ddcard);
				if (count > 0) {
					list.put("" + ddcard, count - 1);
				}

			}
			if (ddcard == 33) {

				return LanveriaApp.getInstance().getString(R.string.relieve_getmoney);
			}

		}
		result = JsonHelper.getString(ret, "desc", "");
		return result;
	}

	public static int loadInit(PhpRequest request, boolean isLogin) {
		// The extra-parameter map is empty, so the header carries only the session's own fields
		// and its signature.
		TreeMap l = new TreeMap();
		LoadInit.loadInitRequest.Builder builder = LoadInit.loadInitRequest
				.newBuilder();
		builder.setHeader(PhpPost.getInstance().buildRequestHeader(l,
				"System.loadInit"));
		request.setMode(0);
		byte[] response = request.postProtobuf(builder.build(),
				"System.loadInit", ApiConstants.SYSTEM_LOAD_INIT_TIMEOUT, false);
		// Both a missing response and an unparsable one yield -3; otherwise the result comes from
		// the chosen apply method, which gives 0 on success or -3 when ret or aUser is null.
		if (null == response)
			return -3;
		int result = 0;
		try {
			loadInitResponse loadinit = loadInitResponse
					.parseFrom(response);
			if (loadinit != null) {
				// isLogin picks the full profile update; otherwise only VIP time, VIP level and
				// money are updated.
				if (isLogin) {
					result = applyFullLoadInit(loadinit);
				} else {
					result = applyBasicLoadInit(loadinit);
				}
			}
		} catch (InvalidProtocolBufferException e) {
			Logger.logError("PROTOBUF", e);
			result = -3;
		}
		return result;
	}

	private static int applyFullLoadInit(loadInitResponse l) {
		int result = -3;
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug("DEBUG", l.toString());
		}
		SelfInfo self = SelfInfo.getInstance();
		results ret = l.getRet();
		if (ret != null) {
			loadInitResponse.userInfo userInfo = ret.getAUser();
			if (userInfo != null) {
				self.setIsFirstLogin(userInfo.getIsFirstLogin());
				int sid = userInfo.getSid();
				// The server sid becomes the global ApiConstants.siteId.
				ApiConstants.siteId = String.valueOf(sid);
				varibles vb = userInfo.getMvars();
				self.setEveryDayAcca(vb.getEveryDayAcca());
				self.setGameSubType((int) vb.getVipTime());
				String nickname = userInfo.getMnick();
				// Empty nickname, city and photo URL keep the previous values, while the other
				// fields are overwritten unconditionally.
				if (!nickname.equals("")) {
					self.setNickname(nickname);
				}
				self.setVip(userInfo.getMvip());
				self.setSngSub((int) userInfo.getSngsub());
				self.setLevel(userInfo.getMlevel() + "");
				self.setMoney(userInfo.getMmoney());
				self.setTableId(userInfo.getTid());
				otherInfo other = userInfo.getMother();
				String city = other.getCity();
				if (!city.equals("")) {
					self.setCity(city);
				}
				self.setExperience(other.getExperience() + "");
				String bigPic = other.getMbig();
				if (!(null == bigPic || "".equals(bigPic))) {
					self.setPhotoUrl(bigPic);
				}
				self.setSexId(other.getSexID() + "");
				self.setUserSkillExp((int) other.getUserSkillExp());
				self.setMaxOwnChips((int) other.getMaxOwnChips());
				self.setMaxWinChips((int) other.getMaxWinChips());
				self.setBestCardType(other.getBestCardType());
				self.setGameCount(other.getGameCount());
				self.setGameCountToday(other.getGameCountToday());
				self.setWinCount(other.getWinCount());
				self.setLoseCount(other.getLoseCount());
				self.setSngWinCount(other.getSngAllWinCount());
				self.setSngLoseCount(other.getSngAllLoseCount());
				String cardsJson = other.getBestCards();
				// Cards are parsed only when the trimmed string has at least 5 characters, and
				// only the first five entries are read. An entry that fails stays 0: "[1,2,3]" has
				// 7 characters, so it passes, and indices 3 and 4 are left 0.
				if (!cardsJson.equals("") && cardsJson.trim().length() >= 5) {
					final int len = 5;
					int[] bestCards = new int[len];
					JSONArray array = JsonHelper.parseArray(cardsJson
							.toString());
					for (int i = 0; i < len; i++) {
						try {
							bestCards[i] = array.getInt(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					self.setBestCards(bestCards);
				}
				// The raw string is stored and passed to buildUserInfo even when it is empty.
				self.setBestCardsJson(cardsJson);
				self.setByCoins(vb.getMbycoins());
				self.buildUserInfo(cardsJson);
				result = 0;
			}
		}
		return result;
	}

	public static String useProperty(int ddcard) {
		PhpResponse phpResponse = new PhpResponse();
		TreeMap l = new TreeMap();
		l.put("ddcard", ddcard);
		PhpRequest request = new PhpRequest();
		request.setMode(0);
		// responseText is read right after send returns, so this code relies on send having filled
		// phpResponse by then.
		request.send(phpResponse, "Gifts.useProperty", l, ApiConstants.GIFTS_USE_PROPERTY_TIMEOUT);
		Logger.logInfo("PHP", "获取使用选中的道具 method--------------------->"
				+ "Gifts.useProperty");
		Logger.logInfo("PHP", "获取使用选中的道具 result------------->"
				+ phpResponse.responseText.toString());
		return parseUseResult(phpResponse);
	}

	public static int applyBasicLoadInit(loadInitResponse l) {
		int result = -3;
		if (LanveriaApp.getInstance().isNetworkLogEnabled()) {
			Logger.logDebug("DEBUG", l.toString());
		}
		SelfInfo self = SelfInfo.getInstance();
		results ret = l.getRet();
		if (ret != null) {
			loadInitResponse.userInfo userInfo = ret.getAUser();
			if (userInfo != null) {

				// Touches only VIP time, VIP level and money on SelfInfo.
				varibles vb = userInfo.getMvars();
				self.setGameSubType((int) vb.getVipTime());
				self.setVip(userInfo.getMvip());
				self.setMoney(userInfo.getMmoney());
				result = 0;
			}
		}
		return result;
	}

	// 获取举报信息
	public static void requestProsecut() {
		final PhpResponse response = new PhpResponse();
		PhpRequest request = new PhpRequest();
		request.setMode(0);
		TreeMap l = new TreeMap();
		// Uses a fixed 10000 timeout. When status is non-zero, the report fields on SelfInfo are
		// left unchanged.
		request.send(response, "Icon.getProsecut", l, 10000);
		if (response.status == 0) {
			handleProsecut(response);
		}
	}
}
