/*
 * Runs SMS purchases: turns a purchase id into a billing key, passes it to FeeInterface.sendSMS,
 * and applies the bought item to the game's static state when the billing callback reports back.
 * payMessage picks getKeyMM or getKey by TurboFlyHDActivity.simType. Each of the three callback
 * methods calls onSendMessageResult, which sends the id to the success or the failure handler. The
 * success handler changes static fields on Menu, Tracks and InGame, raises the matching needSave
 * flags, and shows a dialog on the menu or in-game screen depending on TurboFlyGLSurface.state.
 * sendMessage is a separate path that only posts the id to the activity's handler.
 */
package com.brironix.sms;

import android.os.Message;

import net.brironix.tools.BrironixTools;
import net.brironix.turbofly.InGame;
import net.brironix.turbofly.Menu;
import net.brironix.turbofly.TurboFlyGLSurface;
import net.brironix.turbofly.TurboFlyHDActivity;
import net.brironix.turbofly.levels.Tracks;

import zj.sdk.charge.BillingCallback;
import zj.sdk.charge.FeeInterface;

/**
 * Implements GameBuyInfo so the purchase ids can be used as bare switch constants; only
 * sendMessage needs an instance, which sharedSMSInfo creates lazily on the first call and reuses
 * afterwards.
 */
public class AndroidSMSInfo implements GameBuyInfo {
	 

	/**
	 * Result codes given to onSendMessageResult; any other value falls through its switch and does
	 * nothing.
	 */
	public static final int SMS_BUYING_FAILED = 1;
	public static final int SMS_BUYING_SUCCES = 0;
	
	private static AndroidSMSInfo m_smsInfo = null;
	public static AndroidSMSInfo sharedSMSInfo(){
		if(m_smsInfo == null){
			m_smsInfo = new AndroidSMSInfo();
		}
		return m_smsInfo;
	}
	
	/**
	 * 向主界面的Handler发送付费消息
	 * @param payID 表示不同的消费物品
	 */
	public void sendMessage(int payID){
		// The purchase id travels in what; what happens next is decided by
		// TurboFlyHDActivity.handler.
		Message msg = new Message();
        msg.what = payID;
        TurboFlyHDActivity.handler.sendMessage(msg);
	}
	
	/**
	 * payID is final so the anonymous callback can capture it and report the same id back with the
	 * result.
	 */
	public static void payMessage(final int payID){
		String key;
		// simType 0 使用MM计费代码
		if(TurboFlyHDActivity.simType == 0){
			key = getKeyMM(payID);
		}else{
			key = getKey(payID);
		}
		// A user cancel and a billing failure both map to SMS_BUYING_FAILED, so both show the same
		// failure dialog.
		FeeInterface.sendSMS(key, true, true, new BillingCallback() {

            /**
             * 用户取消回调函数
             */
            public void onUserOperCancel(String arg0) {
            	onSendMessageResult(payID, SMS_BUYING_FAILED);
            }
          
            /**
             * 计费成功回调函数
             */
            public void onBillingSuccess(String purcharseInfo) {
            	onSendMessageResult(payID, SMS_BUYING_SUCCES);
            }
            
            /**
             * 计费失败回调函数
             */
            public void onBillingFail(String arg0) {
            	onSendMessageResult(payID, SMS_BUYING_FAILED);
            }
        });
	}
	
	/**
	 * Ids with no case here, including SMS_BUY_ACE_PACKS, leave key as its initial empty string.
	 */
	public static String getKey(int index){
		String key = "";
		switch(index){
			case SMS_BUY_SINGLE_TRACE:
				key = "001";
				break;
			case SMS_BUY_SHIP_REFIT:
				key = "002";
				break;
			case SMS_BUY_GOLD50:
				key = "003";
				break;
			case SMS_BUY_GOLD110:
				key = "004";
				break;
			case SMS_BUY_GOLD140:
				key = "005";
				break;
			case SMS_BUY_GOLD180:
				key = "006";
				break;
			case SMS_BUY_GOLD235:
				key = "007";
				break;
			case SMS_BUY_GOLD500:
				key = "008";
				break;
			case SMS_BUY_DAREN_PACKS:
				key = "009";
				break;
			case SMS_BUY_TIRO_PACKS:
				key = "010";
				break;
		}
		return key;
	}
	
	/**
	 * Same mapping as getKey, plus "011" for SMS_BUY_ACE_PACKS.
	 */
	public static String getKeyMM(int index){
		String key = "";
		switch(index){
			case SMS_BUY_SINGLE_TRACE:
				key = "001";
				break;
			case SMS_BUY_SHIP_REFIT:
				key = "002";
				break;
			case SMS_BUY_GOLD50:
				key = "003";
				break;
			case SMS_BUY_GOLD110:
				key = "004";
				break;
			case SMS_BUY_GOLD140:
				key = "005";
				break;
			case SMS_BUY_GOLD180:
				key = "006";
				break;
			case SMS_BUY_GOLD235:
				key = "007";
				break;
			case SMS_BUY_GOLD500:
				key = "008";
				break;
			case SMS_BUY_DAREN_PACKS:
				key = "009";
				break;
			case SMS_BUY_TIRO_PACKS:
				key = "010";
				break;
			case SMS_BUY_ACE_PACKS:
				key = "011";
				break;
		}
		return key;
	}
	
	/**
	 * 计费回调函数
	 */
	public static void onSendMessageResult(int payID, int buyResult){
		switch(buyResult){
			case SMS_BUYING_FAILED:		//发送失败
				onSendMessageFailed(payID);
				break;
			case SMS_BUYING_SUCCES:		//发送成功
				onSendMessageSuccess(payID);
				break;
		}
	}
	
	/**
	 * Applies the reward for payID. Ids with no case, and unmatched sub-states inside a case,
	 * change nothing.
	 */
	private static void onSendMessageSuccess(int payID){
		switch(payID){
			case SMS_BUY_SINGLE_TRACE:
				// Type 0 unlocks the current career level and, through lvlTrack, its matching
				// quick track. Type 1 unlocks only quick track currentTrack. Any other type grants
				// nothing and shows no dialog. Both granting branches also add 60000 gold.
				if(Menu.buyTraceType == 0){
					Tracks.careerTracks[Tracks.currentLvl] = 1;
					Tracks.quickTracks[Tracks.lvlTrack[Tracks.currentLvl]] = 1;
					Menu.gold += 60000;
					Menu.needSaveGold = true;
					Menu.needSaveTracks = true;
					TurboFlyGLSurface.menu.makeDialog("购买赛道成功！", 50);
				}else if(Menu.buyTraceType == 1){
					Tracks.quickTracks[Tracks.currentTrack] = 1;
					Menu.gold += 60000;
					Menu.needSaveGold = true;
					Menu.needSaveTracks = true;
					TurboFlyGLSurface.menu.makeDialog("购买赛道成功！", 50);
				}
				break;
			case SMS_BUY_SHIP_REFIT:
				Menu.doRefitShip();
				TurboFlyGLSurface.menu.makeDialog("改装飞机成功，性能整体提升20%!", 50);
				break;
			case SMS_BUY_GOLD50:
				// The first gold purchase gives double, flips hasBuyGold to 1 and marks it for
				// saving. For example, GOLD50 adds 1000000 the first time and 500000 after that. A
				// hasBuyGold other than 0 or 1 adds no gold, but needSaveGold is still set.
				if(Menu.hasBuyGold == 0){
					Menu.hasBuyGold = 1;
					Menu.needSaveHasBuyGold = true;
					Menu.gold += 1000000;
				}else if(Menu.hasBuyGold == 1){
					Menu.gold += 500000;
				}
				Menu.needSaveGold = true;
				// state 3: 菜单界面, state 2: 游戏中
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币成功！",0);
				}
				break;
			case SMS_BUY_GOLD110:
				if(Menu.hasBuyGold == 0){
					Menu.hasBuyGold = 1;
					Menu.needSaveHasBuyGold = true;
					Menu.gold += 2200000;
				}else if(Menu.hasBuyGold == 1){
					Menu.gold += 1100000;
				}
				Menu.needSaveGold = true;
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币成功！",0);
				}
				break;
			case SMS_BUY_GOLD140:
				if(Menu.hasBuyGold == 0){
					Menu.hasBuyGold = 1;
					Menu.needSaveHasBuyGold = true;
					Menu.gold += 2800000;
				}else if(Menu.hasBuyGold == 1){
					Menu.gold += 1400000;
				}
				Menu.needSaveGold = true;
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币成功！",0);
				}
				break;
			case SMS_BUY_GOLD180:
				if(Menu.hasBuyGold == 0){
					Menu.hasBuyGold = 1;
					Menu.needSaveHasBuyGold = true;
					Menu.gold += 3600000;
				}else if(Menu.hasBuyGold == 1){
					Menu.gold += 1800000;
				}
				Menu.needSaveGold = true;
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币成功！",0);
				}
				break;
			case SMS_BUY_GOLD235:
				if(Menu.hasBuyGold == 0){
					Menu.hasBuyGold = 1;
					Menu.needSaveHasBuyGold = true;
					Menu.gold += 4700000;
				}else if(Menu.hasBuyGold == 1){
					Menu.gold += 2350000;
				}
				Menu.needSaveGold = true;
				if(TurboFlyGLSurface.state == 3){
					// Menu.state 13 switches the dialog argument from 50 to 52; the failure
					// handler makes the same choice.
					if(Menu.state == 13){
						TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 52);
					}else{
						TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 50);
					}
					
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币成功！",0);
				}
				
				break;
			case SMS_BUY_GOLD500:
				int add_gold;
				// The base amount depends on simType, and the first purchase shifts it left by one
				// bit to double it. With simType 0 that gives 6400000 and then 3200000; otherwise
				// 10000000 and then 5000000.
				if(TurboFlyHDActivity.simType == 0){
					add_gold = 3200000;
				}else{
					add_gold = 5000000;
				}
				if(Menu.hasBuyGold == 0){
					Menu.hasBuyGold = 1;
					Menu.needSaveHasBuyGold = true;
					Menu.gold += (add_gold << 1);
				}else if(Menu.hasBuyGold == 1){
					Menu.gold += add_gold;
				}
				Menu.needSaveGold = true;
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币成功！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币成功！",0);
				}
				break;
			case SMS_BUY_DAREN_PACKS:
				// Under simType 0 the pack adds three of every prop instead of calling
				// doDarenPacks, and packsBuy is not set or stored.
				if(TurboFlyHDActivity.simType == 0){
					for(int i = 0;i<InGame.propsNum.length;i++){
						InGame.propsNum[i] += 3;
					}
					Menu.needSaveProps = true;
				}else{
					Menu.doDarenPacks();
					Menu.packsBuy = true;
					BrironixTools.setValue("packsBuy", true);
				}
				// Whatever the outcome, the pack display is reset here. drawPacks1 is raised only
				// outside Menu.state 13.
				Menu.drawPacks = false;
				if(Menu.state != 13){
					Menu.drawPacks1 = true;
				}
				Menu.tScale = 0.1f;
				TurboFlyGLSurface.menu.makeDialog("购买达人礼包成功！", 50);
				break;
			case SMS_BUY_TIRO_PACKS:
				Menu.doTiroPacks();
				Menu.packs1Buy = true;
				Menu.drawPacks1 = false;
				// The flag is also written with BrironixTools under "packs1Buy", alongside the
				// in-memory Menu.packs1Buy.
				BrironixTools.setValue("packs1Buy", true);
				TurboFlyGLSurface.menu.makeDialog("购买新手礼包成功！", 50);
				break;
			case SMS_BUY_ACE_PACKS:
				// The stored count chooses the tracks to unlock. A count of 0 unlocks career
				// levels 0–9, and 1 unlocks levels 10–22 with their quick tracks. At 2 or more,
				// only the three extra props are granted. The career index reaches 22, so
				// careerTracks and lvlTrack need at least 23 entries.
				int aceCount = BrironixTools.getIntValue("packs_ace_count", 0);
				if(aceCount == 0){
					for(int i = 0;i<10;i++){
						Tracks.careerTracks[i] = 1;
						Tracks.quickTracks[Tracks.lvlTrack[i]] = 1;
					}
				}else if(aceCount == 1){
					for(int i = 10;i<23;i++){
						Tracks.careerTracks[i] = 1;
						Tracks.quickTracks[Tracks.lvlTrack[i]] = 1;
					}
				}
				for(int i = 0;i<InGame.propsNum.length;i++){
					InGame.propsNum[i] += 3;
				}
				// The count is read again, incremented and stored, so each ace purchase moves to
				// the next branch. After the first purchase it is 1; after the second it is 2.
				aceCount = BrironixTools.getIntValue("packs_ace_count", 0);
				aceCount = aceCount + 1;
				BrironixTools.setValue("packs_ace_count", aceCount);
				Menu.needSaveGold = true;
				Menu.needSaveTracks = true;
				Menu.needSaveProps = true;
				TurboFlyGLSurface.menu.makeDialog("购买飞行高手礼包成功！", 52);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Only shows a failure dialog, except for the daren pack, which also clears drawPacks and
	 * drawPacks1 and resets tScale. The track, refit and pack dialogs always go to the menu,
	 * whatever TurboFlyGLSurface.state is.
	 */
	private static void onSendMessageFailed(int payID){
		switch(payID){
			case SMS_BUY_SINGLE_TRACE:
				TurboFlyGLSurface.menu.makeDialog("购买赛道失败！", 50);
				break;
			case SMS_BUY_SHIP_REFIT:
				TurboFlyGLSurface.menu.makeDialog("改装飞机失败！", 50);
				break;
			case SMS_BUY_GOLD50:
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币失败！",0);
				}
				break;
			case SMS_BUY_GOLD110:
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币失败！",0);
				}
				break;
			case SMS_BUY_GOLD140:
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币失败！",0);
				}
				break;
			case SMS_BUY_GOLD180:
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币失败！",0);
				}
				break;
			case SMS_BUY_GOLD235:
				if(TurboFlyGLSurface.state == 3){
					if(Menu.state == 13){
						TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 52);
					}else{
						TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 50);
					}
					
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币失败！",0);
				}
				break;
			case SMS_BUY_GOLD500:
				if(TurboFlyGLSurface.state == 3){
					TurboFlyGLSurface.menu.makeDialog("购买金币失败！", 50);
				}else if(TurboFlyGLSurface.state == 2){
					TurboFlyGLSurface.inGame.makeDialog("购买金币失败！",0);
				}
				break;
			case SMS_BUY_DAREN_PACKS:
				TurboFlyGLSurface.menu.makeDialog("购买达人礼包失败！", 50);
				Menu.drawPacks = false;
				Menu.drawPacks1 = false;
				Menu.tScale = 0.1f;
				break;
			case SMS_BUY_TIRO_PACKS:
				TurboFlyGLSurface.menu.makeDialog("购买新手礼包失败！", 50);
				break;
			case SMS_BUY_ACE_PACKS:
				TurboFlyGLSurface.menu.makeDialog("购买飞行高手礼包失败！", 52);
				break;
			default:
				break;
		}
	}
	
}
