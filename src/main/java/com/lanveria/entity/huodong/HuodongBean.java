/*
 * A plain holder for one activity entry's text, ids, status codes, images and lottery JSON. Every
 * field is public and written by callers.
 */
package com.lanveria.entity.huodong;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HuodongBean {
	public int resultCode;
	public String thisGift;
	public List itemList;
	public Map contentMap;
	public String rewardDec;
	public String version;
	public int sort;
	public int status;
	public int actType;
	public String actId;
	public String imgUrl;
	public String title;
	public String description;
	public String dateRange;
	public String prizeDesc;
	public long money;
	public int showSubmit;
	public String lotteryImgUrl;
	public String tabImg;
	public Bitmap image;
	public Bitmap image2;
	public Bitmap image3;
	public JSONObject lotteryInfo;
	public JSONObject lotteryList;

	public HuodongBean() {
		image = null;
		image2 = null;
		image3 = null;
		// contentMap is the only collection created here. itemList, the lottery JSON objects and
		// the other reference fields start null until assigned.
		contentMap = new HashMap();
		thisGift = null;
	}
}
