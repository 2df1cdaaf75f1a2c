package com.lanveria.entity.huodong;

public class HuodongItemInfo {
	public int flag;
	public String appId;
	public String actId;// 活动ID
	public String toAppId;
	public String appName;// 程序完整名
	public String icon;// 标识图标的URL
	public int money;// 领取奖励的数量
	public String actDesc;// 活动名称
	public String downUrl;// apk下载地址
	public String runUrl;// 活应用运行的URL
}
