/*
 * Integer ids for each item that can be bought. AndroidSMSInfo uses them as payID to choose the
 * billing key and the reward. They run from 0 to 10 and must stay distinct, because they are
 * switch case labels.
 */
package com.brironix.sms;

/**
 * 游戏计费
 */
public interface GameBuyInfo {
	public static final int SMS_BUY_SINGLE_TRACE = 0;	//单个赛道购买
	public static final int SMS_BUY_SHIP_REFIT = 1;		//单个飞机改装
	public static final int SMS_BUY_GOLD50 = 2;			//购买金币
	public static final int SMS_BUY_GOLD110 = 3;		//购买金币
	public static final int SMS_BUY_GOLD140 = 4;		//购买金币
	public static final int SMS_BUY_GOLD180 = 5;		//购买金币
	public static final int SMS_BUY_GOLD235 = 6;		//购买金币
	public static final int SMS_BUY_GOLD500 = 7;		//购买金币
	public static final int SMS_BUY_DAREN_PACKS = 8;	//购买达人礼包
	public static final int SMS_BUY_TIRO_PACKS = 9;		//购买新手礼包
	public static final int SMS_BUY_ACE_PACKS = 10;		//购买高手礼包
	
}
