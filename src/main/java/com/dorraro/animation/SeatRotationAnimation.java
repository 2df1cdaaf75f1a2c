/*
 * Animates the table seats moving around nine positions by the seat offset from MessageManager2,
 * one position per 270 ms step, forward when the offset is positive and in reverse otherwise. The
 * constructor precomputes, for each position, the absolute x and y distance to the neighbouring
 * position in the direction of travel. Each draw2 call counts completed steps, then draws every
 * occupied seat at its current position moved by the fraction of the step elapsed, picking the
 * sign of each offset from where that position lies. After the last step it draws the seats at
 * their shifted positions, marks them settled in MessageManager2 and finishes.
 */
package com.dorraro.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanveria.common.LanveriaApp;
import com.lanveria.common.GraphicsCache;
import com.lanveria.fbid.R;
import com.dorraro.config.ShapeTable;
import com.dorraro.config.TableDisplayHelper;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomPlayer;

import java.util.ArrayList;

public class SeatRotationAnimation extends BaseAnimation
{
    private long elapsed;// 经过时间
    private long startTime;// 起始时间

    /**
     * Count of completed 270 ms steps, advanced only in draw2; the forward run ends when it equals
     * stepCount and the reverse run when it equals -stepCount.
     */
    private int i = 0;       // 第几步
    /**
     * Signed seat offset read once at construction; its sign picks the direction and its magnitude
     * the number of steps.
     */
    private int stepCount = 0;  // 总移位步数

    /**
     * Raw lists holding nine boxed Float magnitudes each, indexed by seat position minus one;
     * draw2 casts elements back to Float and chooses the sign itself.
     */
    private ArrayList xSteps = new ArrayList(); // 每步x轴偏移量
    private ArrayList ySteps = new ArrayList(); // 每步y轴偏移量

    private long stepDuration = 270; // 每步时间(ms)

    /**
     * Lets draw2 start the step clock on its first call, so time spent before the first frame does
     * not count toward a step.
     */
    private boolean firstFrame = true;
    
    private float xStep;
    private float yStep;
    
    public SeatRotationAnimation()
    {
        order = 1;
        // A zero offset takes the reverse branch here and in draw2, where i + stepCount is 0 on
        // the first call, so the animation settles at once.
        stepCount = MessageManager2.getInstance().getSeatOffset();

        if (stepCount > 0)
        { // 正向移位
            // Entry p - 1 holds the distance from position p to p + 1; the ninth entry wraps from
            // position 9 back to 1.
            for (int i = 1; i < 10; i++)
            {
                if (i == 9)
                {
                    xStep = Math.abs(ShapeTable.getShapeX0(1) - ShapeTable.getShapeX0(i));
                    yStep = Math.abs(ShapeTable.getShapeY0(1) - ShapeTable.getShapeY0(i));
                    xSteps.add(xStep);
                    ySteps.add(yStep);
                } else
                {
                    xStep = Math.abs(ShapeTable.getShapeX0(i + 1) - ShapeTable.getShapeX0(i));
                    yStep = Math.abs(ShapeTable.getShapeY0(i + 1) - ShapeTable.getShapeY0(i));
                    xSteps.add(xStep);
                    ySteps.add(yStep);
                }
            }
        } else
        { // 反向移位
            // Entry p - 1 holds the distance from position p to p - 1; the first entry wraps from
            // position 1 to 9.
            for (int i = 1; i < 10; i++)
            {
                if (i == 1)
                {
                    xStep = Math.abs(ShapeTable.getShapeX0(9) - ShapeTable.getShapeX0(i));
                    yStep = Math.abs(ShapeTable.getShapeY0(9) - ShapeTable.getShapeY0(i));
                    xSteps.add(xStep);
                    ySteps.add(yStep);
                } else
                {
                    xStep = Math.abs(ShapeTable.getShapeX0(i - 1) - ShapeTable.getShapeX0(i));
                    yStep = Math.abs(ShapeTable.getShapeY0(i - 1) - ShapeTable.getShapeY0(i));
                    xSteps.add(xStep);
                    ySteps.add(yStep);
                }
            }
        }
    }

    @Override
    public void onStart()
    {
    }
    
    @Override
    public void onEnd()
    {
        // Ending early still marks the seats settled in MessageManager2, the same flag draw2 sets
        // after the last step.
        MessageManager2.getInstance().setSeatsSettled(true);
        finished = true;
    }

    @Override
    public void draw2(Canvas canvas)
    {
        if (firstFrame) {
        	startTime = System.currentTimeMillis();
        	firstFrame = false;
        }

        elapsed = System.currentTimeMillis() - startTime;

        // Only one step is counted per call, so a stall longer than 270 ms still advances i by
        // one; after the reset elapsed is about 0, which keeps elapsed / stepDuration between 0
        // and about 1 in the drawing below.
        if (elapsed > stepDuration)
        {
        	startTime = System.currentTimeMillis();
            elapsed = System.currentTimeMillis() - startTime;
            i++;
        }
        
        if (stepCount > 0)
        { // 正向移位
            // 移位结束时
            if (i == stepCount)
            {
                for (int j = 1; j < 10; j++)
                {
                    RoomPlayer rpp = MessageManager.getInstance().getSlot(j);
                    if (rpp != null)
                    { // 绘制玩家
                        // shiftSeatForward gives each seat's position after the whole rotation, so
                        // the last frame shows the settled layout rather than an interpolated one.
                        drawSeat(canvas, ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(j)), ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(j)), rpp);
                    }
                }
                // 结束时恢复音效为可播放
                MessageManager2.getInstance().setSeatsSettled(true);
                finished = true;
                return;
            } else
            {
                for (int j = 1; j < 10; j++)
                {
                    RoomPlayer rpp = MessageManager.getInstance().getSlot(j);
                    if (rpp != null)
                    { // 绘制玩家
                        // i + j is seat j's position after i steps, moving toward i + j + 1. The
                        // lists hold magnitudes only, so each range fixes the signs for its part
                        // of the table: positions 1 and 2 add x and y, 3 to 5 subtract x and add
                        // y, 6 subtracts both, and 7 to 9 add x and subtract y.
                        if ((i + j <= 6) && (i + j >= 3))
                        {
                            if ((i + j) < 6)
                            {
                                // Example: i = 1, j = 4 gives position 5, drawn at getShapeX0(5) -
                                // xSteps[4] * elapsed / 270; at elapsed 135 the seat is halfway
                                // along its x distance to position 6.
                                drawSeat(
                                        canvas,
                                        (ShapeTable.getShapeX0(i + j) - (Float) xSteps.get(i + j - 1) * elapsed
                                                / stepDuration),
                                        (ShapeTable.getShapeY0(i + j) + (Float) ySteps.get(i + j - 1) * elapsed
                                                / stepDuration), rpp);
                            } else
                            {
                                drawSeat(
                                        canvas,
                                        (ShapeTable.getShapeX0(i + j) - (Float) xSteps.get(i + j - 1) * elapsed
                                                / stepDuration),
                                        (ShapeTable.getShapeY0(i + j) - (Float) ySteps.get(i + j - 1) * elapsed
                                                / stepDuration), rpp);
                            }
                        } else if ((i + j) < 3)
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(i + j) + (Float) xSteps.get(i + j - 1) * elapsed
                                            / stepDuration),
                                    (ShapeTable.getShapeY0(i + j) + (Float) ySteps.get(i + j - 1) * elapsed
                                            / stepDuration), rpp);
                        } else if ((i + j) <= 9)
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(i + j) + (Float) xSteps.get(i + j - 1) * elapsed
                                            / stepDuration),
                                    (ShapeTable.getShapeY0(i + j) - (Float) ySteps.get(i + j - 1) * elapsed
                                            / stepDuration), rpp);
                        } else if (((i + j) >= 12) && ((i + j) <= 14))
                        {
                            // Sums above 9 wrap by subtracting 9 and reuse the sign choices above:
                            // 12 to 14 act as positions 3 to 5, 15 as 6, 16 and up as 7 to 9, and
                            // the final else, 10 and 11, as 1 and 2.
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(i + j - 9) - (Float) xSteps.get(i + j - 9 - 1)
                                            * elapsed / stepDuration),
                                    (ShapeTable.getShapeY0(i + j - 9) + (Float) ySteps.get(i + j - 9 - 1) * elapsed
                                            / stepDuration), rpp);
                        } else if ((i + j) == 15)
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(i + j - 9) - (Float) xSteps.get(i + j - 9 - 1)
                                            * elapsed / stepDuration),
                                    (ShapeTable.getShapeY0(i + j - 9) - (Float) ySteps.get(i + j - 9 - 1) * elapsed
                                            / stepDuration), rpp);
                        } else if ((i + j) >= 16)
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(i + j - 9) + (Float) xSteps.get(i + j - 9 - 1)
                                            * elapsed / stepDuration),
                                    (ShapeTable.getShapeY0(i + j - 9) - (Float) ySteps.get(i + j - 9 - 1) * elapsed
                                            / stepDuration), rpp);
                        } else
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(i + j - 9) + (Float) xSteps.get(i + j - 9 - 1)
                                            * elapsed / stepDuration),
                                    (ShapeTable.getShapeY0(i + j - 9) + (Float) ySteps.get(i + j - 9 - 1) * elapsed
                                            / stepDuration), rpp);
                        }
                    }
                }
            }
        } else
        { // 反向移位
            // The reverse run ends once i reaches -stepCount; with an offset of -2 that is after
            // two steps, about 540 ms.
            if ((i + stepCount) == 0)
            { // 总偏移数量，加上偏移量要为0时
                for (int j = 1; j < 10; j++)
                {
                    RoomPlayer rpp = MessageManager.getInstance().getSlot(j);
                    if (rpp != null)
                    {
                        drawSeat(canvas, ShapeTable.getShapeX0(MessageManager2.getInstance().shiftSeatForward(j)), ShapeTable.getShapeY0(MessageManager2.getInstance().shiftSeatForward(j)), rpp);
                    }
                }
                // 动作结束时允许再次播放音效
                MessageManager2.getInstance().setSeatsSettled(true);
                finished = true;
            }
            // In reverse, seat j sits at position j - i after i steps and moves toward j - i - 1;
            // positions of 0 or below wrap by adding 9.
            for (int j = 1; j < 10; j++)
            {
                RoomPlayer rpp = MessageManager.getInstance().getSlot(j);
                if (rpp != null)
                {
                    // Reverse signs by position: 1 to 3 subtract x and y, 4 adds x and subtracts
                    // y, 5 to 7 add both, and 8 and 9 subtract x and add y.
                    if (((j - i) <= 7) && ((j - i) >= 3))
                    {
                        if ((j - i) == 3)
                        {
                            // Example: offset -2, i = 0, j = 3 gives position 3, drawn at
                            // getShapeX0(3) - xSteps[2] * elapsed / 270, where xSteps[2] is the x
                            // distance from position 3 to 2.
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(j - i) - (Float) xSteps.get((j - i - 1))
                                            * elapsed
                                            / stepDuration),
                                    (ShapeTable.getShapeY0(j - i) - (Float) ySteps.get((j - i - 1)) * elapsed
                                            / stepDuration), rpp);
                        } else if ((j - i) == 4)
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(j - i) + (Float) xSteps.get((j - i - 1))
                                            * elapsed
                                            / stepDuration),
                                    (ShapeTable.getShapeY0(j - i) - (Float) ySteps.get((j - i - 1)) * elapsed
                                            / stepDuration), rpp);
                        } else
                        {
                            drawSeat(
                                    canvas,
                                    (ShapeTable.getShapeX0(j - i) + (Float) xSteps.get((j - i - 1))
                                            * elapsed
                                            / stepDuration),
                                    (ShapeTable.getShapeY0(j - i) + (Float) ySteps.get((j - i - 1)) * elapsed
                                            / stepDuration), rpp);
                        }
                    } else if (((j - i) < 3) && ((j - i) > 0))
                    {
                        drawSeat(
                                canvas,
                                (ShapeTable.getShapeX0(j - i) - (Float) xSteps.get((j - i - 1))
                                        * elapsed
                                        / stepDuration),
                                (ShapeTable.getShapeY0(j - i) - (Float) ySteps.get((j - i - 1)) * elapsed
                                        / stepDuration), rpp);
                    } else if (((j - i) <= 9) && ((j - i) > 0))
                    {

                        drawSeat(
                                canvas,
                                (ShapeTable.getShapeX0(j - i) - (Float) xSteps.get((j - i - 1))
                                        * elapsed
                                        / stepDuration),
                                (ShapeTable.getShapeY0(j - i) + (Float) ySteps.get((j - i - 1)) * elapsed
                                        / stepDuration), rpp);
                    } else if (((j - i) <= -2) && ((j - i) >= -4))
                    {
                        // Zero or negative j - i wraps into the same sign groups: -2 to -4 become
                        // positions 7 to 5, -5 becomes 4, -6 and below become 3 and lower, and the
                        // final else, 0 and -1, becomes 9 and 8.
                        drawSeat(
                                canvas,
                                (ShapeTable.getShapeX0(j - i + 9) + (Float) xSteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration),
                                (ShapeTable.getShapeY0(j - i + 9) + (Float) ySteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration), rpp);
                    } else if ((j - i) == -5)
                    {
                        drawSeat(
                                canvas,
                                (ShapeTable.getShapeX0(j - i + 9) + (Float) xSteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration),
                                (ShapeTable.getShapeY0(j - i + 9) - (Float) ySteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration), rpp);
                    } else if ((j - i) <= -6)
                    {
                        drawSeat(
                                canvas,
                                (ShapeTable.getShapeX0(j - i + 9) - (Float) xSteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration),
                                (ShapeTable.getShapeY0(j - i + 9) - (Float) ySteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration), rpp);
                    } else
                    {
                        drawSeat(
                                canvas,
                                (ShapeTable.getShapeX0(j - i + 9) - (Float) xSteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration),
                                (ShapeTable.getShapeY0(j - i + 9) + (Float) ySteps.get((j - i + 9 - 1))
                                        * elapsed
                                        / stepDuration), rpp);
                    }
                }
            }
        }
    }

    /**
     * 绘制玩家座位及其信息
     */
    private void drawSeat(Canvas canvas, float x, float y, RoomPlayer player)
    {
        Bitmap avatar = null;
        com.lanveria.common.BitmapPool helper = LanveriaApp.getInstance().getBitmapPool();
        if (player != null) {
        	boolean isMe;
        	int state;
        	String name;
        	String stackLabel;
        	// State, name, stack label and the isMe flag are read inside one block synchronized on
        	// the player, and the strings are copied before drawing starts.
        	synchronized (player) {
        		isMe = RoomPlayer.isMe(player);
        		state = player.getState();
        		name = new String(player.getName());
        		stackLabel = new String(player.getStackLabel());
        	}
        	if (isMe) {
        		// The local player gets a separate seat drawable; both are scaled to getWaistX by
        		// getWaistY, and the scaled width bounds the text lines below.
        		avatar = helper.getScaledBitmap(R.drawable.userselfseat, ShapeTable.getWaistX(), ShapeTable.getWaistY());
        	} else {        		
        		avatar = helper.getScaledBitmap(R.drawable.userseat, ShapeTable.getWaistX(), ShapeTable.getWaistY());        		
        	}
            canvas.drawBitmap(avatar, x, y, null);

            // The first text line shows the name when state is 22 and otherwise the label
            // getActionLabel returns for that state.
            int bg_width = avatar.getWidth();

            // 绘制名字或状态
            if (state == 22)
            {
                // 绘制名字
                drawNameText(canvas, name, x, y
                        + ShapeTable.getSlotMarginY(), bg_width);
            } else
            {
                // 绘制状态
                drawNameText(canvas, TableDisplayHelper.getActionLabel(state), x,
                        y + ShapeTable.getSlotMarginY(), bg_width);
            }

            // The avatar box starts getKnobX right of and getKnobSize below the seat corner, and
            // the stack label line is getLidSize below that corner.
            drawBitmapInRect(canvas, player.getAvatar(), x
                    + ShapeTable.getKnobX(), y + ShapeTable.getKnobSize());
            drawNameText(canvas, stackLabel, x, y
                    + ShapeTable.getLidSize(), bg_width);
        }
    }

    /**
     * 将图片缩放绘制到以(x, y)为左上角的矩形中
     */
    private void drawBitmapInRect(Canvas canvas, Bitmap icon, float x, float y)
    {
        // Coordinates are truncated to int, and the box is always getFrameX by getFrameY whatever
        // the bitmap's own size.
        int x1 = (int)x;
        int y1 = (int)y;
        int x2 = (int)x + ShapeTable.getFrameX();
        int y2 = (int)y + ShapeTable.getFrameY();
        canvas.drawBitmap(icon, null, new Rect(x1, y1, x2, y2), null);
    }

    /**
     * 在座位背景宽度内居中绘制文字，过长时截断并加上".."
     */
    private void drawNameText(Canvas canvas, String text, float x, float y, int bg_width)
    {
        Paint txtPaint = GraphicsCache.getPaint();
        TableDisplayHelper.applyWhiteText(txtPaint);

        // Keeps a 5 px margin on each side: the text starts 5 px in and the usable width shrinks
        // by 10.
        float text_x = x + 5.0F;
        bg_width -= 10;

        int drawLength = (int)txtPaint.measureText(text);
        // Example with a 120 px seat: 110 px remain, an 80 px name is centered at x + 5 + 15 = x +
        // 20, and a 130 px name is cut to the characters breakText fits in 105 px before ".." is
        // added.
        if (drawLength > bg_width)
        {
            bg_width -= 5;
            int number = txtPaint.breakText(text, true, bg_width, null);
            text = text.substring(0, number) + "..";
            canvas.drawText(text, text_x, y, txtPaint);
        } else
        {
            // Integer division puts any odd leftover pixel on the right of the text.
            canvas.drawText(text, text_x + ((bg_width - drawLength) / 2), y, txtPaint);
        }
    }
}
