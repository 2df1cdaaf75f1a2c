package com.lanveria.entity.huodong;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Plain holder with public fields. The constructor gives contentMap an empty map, so a new bean
 * never has it null. Other references start null and numbers start at 0.
 */
public class HuodongBean {
	public int resultCode;
	public String errorMessage;
	public List itemList;
	public Map contentMap;
	public String actName;
	public String version;
	public int count;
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
	public String pageUrl;
	public String awardInfo;
	public Bitmap image;
	public Bitmap image2;
	public Bitmap image3;
	public JSONObject retJson;
	public JSONObject extraJson;

	public HuodongBean() {
		image = null;
		image2 = null;
		image3 = null;
		contentMap = new HashMap();
		errorMessage = null;
	}
}
