/*
 * Wraps content as black text to ChipLayoutConfig.ruleTextWidth with a StaticLayout and draws it
 * with its top left at ruleTextX, ruleTextY.
 */
package com.lanveria.tutorial.surface;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.lanveria.tutorial.config.ChipLayoutConfig;

public class WrappedTextPainter {
	
	public void drawText(Canvas canvas, String content) {
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(ChipLayoutConfig.textSize);
		textPaint.setColor(Color.BLACK);
		StaticLayout layout = new StaticLayout(content, textPaint, ChipLayoutConfig.ruleTextWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		// The translation stays on the canvas afterwards, so later drawing on it is shifted unless
		// the caller saves and restores.
		canvas.translate(ChipLayoutConfig.ruleTextX, ChipLayoutConfig.ruleTextY); 
		layout.draw(canvas);
	}
}
