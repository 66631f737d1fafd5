/*
 * Singleton dialog drawn for an 800x480 layout: a dimming sprite, a background, an OK button and a
 * close mark, with text below them. setDialogMsg splits the message into at most three lines and
 * records the layout in dialogData, which drawDialogContent reads on every frame. The touch
 * handlers switch the OK button between its normal and pressed images.
 */
package net.brironix.tools;

import net.brironix.tools.graphics.Sprite;
import net.brironix.tools.text.Text;

public class MyDialog {
	public static MyDialog instance = null;

	private Sprite buttonSprite;
	private Sprite backgroundSprite;
	private Sprite okSprite;
	private Sprite okPressedSprite;
	private Sprite x;
	
	/**
	 * -1 means normal; 0 means the OK button is held, and draw then overlays the pressed sprite.
	 */
	public int dialogState = -1;
	/**
	 * [0] line count, [1] first break index, [2] second break index, [3] half the pixel width of a
	 * one-line message, used to centre it on x = 400.
	 */
	public int[] dialogData = {1, 0, 0, 0};
	public String dialogMsg = "";
	
	public MyDialog() {
		buttonSprite = new Sprite(800,480,"bt.png",1);
		backgroundSprite = new Sprite(680,300,"dialog_bg.png",1);
		okSprite = new Sprite(107,63,"dialog_ok.png",1);
		okPressedSprite = new Sprite(107,63,"dialog_ok1.png",1);
		x = new Sprite(22,22,"dialog_x.png",1);
	}
	public static MyDialog getInstance(){
		if(null == instance) {
			instance = new MyDialog();
		}
		return instance;
	}

	public void draw() {
		//背景
		buttonSprite.draw(0, 0);
		backgroundSprite.draw(400, 240, 1F, 1);
		okSprite.draw(599, 299, 1F);
		x.draw(693, 110, 1F);
		if (dialogState == 0) okPressedSprite.draw(599, 299, 1F);
		//文字
		drawDialogContent();
	}

	public void drawDialogContent() {	
		if (dialogData[0] == 1) {
			Text.draw(dialogMsg, 400 - dialogData[3], 223, 40, 4);
		}else if(dialogData[0] == 2) {
			String msg = dialogMsg.substring(0, dialogData[1]);
			Text.draw(msg, 110, 200, 30, 4);
			msg = dialogMsg.substring(dialogData[1], dialogMsg.length());
			Text.draw(msg, 110, 230, 30, 4);
		}else {
			String msg = dialogMsg.substring(0, dialogData[1]);
			Text.draw(msg, 110, 200, 30, 4);
			msg = dialogMsg.substring(dialogData[1], dialogData[2]);
			Text.draw(msg, 110, 230, 30, 4);				
			msg = dialogMsg.substring(dialogData[2], dialogMsg.length());
			Text.draw(msg, 110, 260, 30, 4);				
		}
	}
	
	public void setDialogMsg(String msg) {
		dialogMsg = msg;
		getDialogData();
	}

	public void getDialogData() {
		int lineSum = 0;
		int lineCount = 1;
		int iIndex = 0;
		// One slot per char holds every break; the dialog shows the first two.
		int[] lineIndex = new int[dialogMsg.length()];
		
		if (!dialogMsg.equals("")) {
			for (int i = 0; i < dialogMsg.length(); i++) {
				if (dialogMsg.charAt(i) <= 127) {
					lineSum += 26;
				} else {
					lineSum += 26;
				}
				if (lineSum >= 590) {
					lineCount++;
					lineSum = 0;
					lineIndex[iIndex] = i;
					iIndex++;
				}
			}
			dialogData[0] = lineCount;
			dialogData[1] = lineIndex[0];
			dialogData[2] = lineIndex[1];
			// For one line only; 10 characters give 260 / 2 = 130, so the text starts at x = 270.
			if(lineCount == 1 ) dialogData[3] =  getStringWidth(dialogMsg,26)/2;
		}
	}
	
	public static int getStringWidth(String msg,int fontsize) {
		int linesum = 0;
		for (int i = 0; i < msg.length(); i++) {
			if (msg.charAt(i) <= 127) {
				linesum += fontsize;
			} else {
				linesum += fontsize;
			}
		}
		return linesum;
	}

	/**
	 * The hit box x 600..699, y 300..355 matches the OK sprite drawn at (599, 299). A press
	 * outside the box clears the pressed state.
	 */
	public void onTouchDown(int x, int y) {
		dialogState = -1;
		if (x > 599&&x<700) {
			if (y >299 && y<356) {
				dialogState = 0;
			}
		}
	}
	/**
	 * Only a release inside the box clears the pressed state.
	 */
	public void onTouchUp(int x, int y) {
		if (x > 599&&x<700) {
			if (y >299&&y<356) {
				dialogState = -1;
			}
		}
	}
}
