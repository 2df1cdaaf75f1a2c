package com.lanveria.entity.market;

/**
 * One goods entry of the in-room shop (Gifts.getAppleGoods).
 */
public class MarketProduct {
	public int id;
	public String name;
	public String description;
	public String iconKey;
	public int price;
}
