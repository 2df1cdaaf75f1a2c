/*
 * Decodes a GIF from a raw resource, a stream or a byte array with a GifDecoder that reports back
 * through onSelectionResult. It then either draws the current frame itself or hands the decoder to
 * a MoneyGifAnimation queued on MessageManager. The decode mode decides when that hand-off
 * happens. In SYNC_DECODER it happens on any result code other than 1 or -1, and in WAIT_FINISH
 * and COVER on -1 when the GIF has more than one frame. Each hand-off also sets
 * ExpressionManager.canSend and clears playing. A static ExpressionManager is built by the
 * activity constructor and shared through getManager.
 */
package com.dorraro.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lanveria.RoomActivity;
import com.lanveria.common.GraphicsCache;
import com.lanveria.common.Logger;
import com.lanveria.message.SelfInfo;
import com.dorraro.config.GifDecoder;
import com.dorraro.config.SelectionListener;
import com.dorraro.manager.ExpressionManager;
import com.dorraro.message.MessageManager;

import java.io.InputStream;

public class ExpressionGIFView extends View implements SelectionListener {
    /**
     * gif解码器
     */
    private GifDecoder decoder = null;

    /**
     * gif解码后的图片
     */
    private Bitmap frame = null;

    /**
     * 播放标志
     */
    public boolean playing = false;

    /**
     * gif显示的宽度
     */
    private int gifWidth = -1;

    /**
     * gif显示的高度
     */
    private int gifHeight = -1;

    /**
     * gif显示的位置
     */
    private Rect drawRect = null;

    /**
     * 解码模式
     */
    private ExpressionAnimState decodeMode = ExpressionAnimState.SYNC_DECODER;

    /**
     * 延时
     */
    private int delay;

    /**
     * 扣分模式，默认=0
     */
    private int scoreMode;

    private int gid;

    private int loopCount = 1;

    /**
     * Shared by all instances; the view it is bound to is the one last built with the RoomActivity
     * constructor.
     */
    private static ExpressionManager sManager;

    public ExpressionGIFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressionGIFView(RoomActivity activity) {
        super(activity);
        try {
            // A failure here is only logged and leaves sManager as it was.
            sManager = new ExpressionManager(this, activity);
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

    private void applyTextStyle(Paint paint) {
        paint.setColor(Color.rgb(255, 153, 51));
        paint.setTextSize(20);
    }

    /**
     * Builds a view only to obtain a manager when none exists, then rebinds the manager to the
     * given activity on every call.
     */
    public static ExpressionManager getManager(RoomActivity activity) {
        if (sManager == null) {
            new ExpressionGIFView(activity);
        }
        sManager.setActivity(activity);
        return sManager;
    }

    /**
     * 解码器
     * 
     * @param stream 输入流
     */
    private void decodeStream(InputStream stream) {
        try {
            // The old decoder is released before a new one replaces it; if the constructor throws,
            // decoder stays null and onDraw draws nothing.
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            decoder = new GifDecoder(stream, this);
            decoder.start();
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

    /**
     * 解码器
     * 
     * @param dbytes gif字节数组
     */
    private void decodeBytes(byte[] dbytes) {
        try {
            if (decoder != null) {
                decoder.release();
                decoder = null;
            }
            decoder = new GifDecoder(dbytes, this);
            decoder.start();
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

    public void setLayout(int width, int height, int left, int top, int delay) {
        try {
            this.delay = delay;
            // A zero or negative size keeps the previous size and rectangle but still stores
            // delay. For example, width 80, height 60, left 10 and top 20 give a rectangle from
            // 10,20 to 90,80.
            if (width > 0 && height > 0) {
                gifWidth = width;
                gifHeight = height;
                drawRect = new Rect();
                drawRect.left = left;
                drawRect.top = top;
                drawRect.right = left + width;
                drawRect.bottom = top + height;
            }
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

    /**
     * 设置解码模式
     * 
     * @param decodeMode
     */
    public void setDecodeMode(ExpressionAnimState decodeMode) {
        // Ignored while a decoder exists, so the mode has to be set before any GIF is given.
        if (this.decoder == null) {
            this.decodeMode = decodeMode;
        }
    }

    @Override
    public void onSelectionResult(boolean success, int changed) {
        try {
            // A failed result is ignored; a success with no decoder is logged as a parse error.
            if (success) {
                if (decoder != null) {
                    switch (decodeMode) {
                    // 同步加载
                    case SYNC_DECODER: {
                        // Result 1 takes the decoder's current frame for onDraw, -1 stops drawing,
                        // and any other code passes the decoder to a MoneyGifAnimation.
                        if (changed == 1) {
                            // 得到gif第一帧的图片
                            this.frame = decoder.getFrame();
                        } else if (changed == -1) {
                            playing = false;
                        } else {
                            // 将gif动画添加到消息管理器
                            MessageManager.getInstance().enqueueAnimation(
                                    new MoneyGifAnimation(decoder, drawRect, delay, gid));
                            ExpressionManager.canSend = true;
                            playing = false;
                        }
                    }
                        break;
                    // 等gif加载完成才显示
                    case WAIT_FINISH: {
                        if (changed == -1) {
                            // A single-frame GIF is never queued; it only stops drawing.
                            if (decoder.getFrameCount() > 1) {
                                // 将gif动画添加到消息管理器
                                MessageManager.getInstance().enqueueAnimation(
                                        new MoneyGifAnimation(decoder, drawRect, delay, gid));
                                ExpressionManager.canSend = true;
                                playing = false;
                            } else {
                                playing = false;
                            }
                        }
                    }
                        break;

                    // 立即播放gif第一帧，后面动态解码gif
                    case COVER: {
                        // COVER keeps the decoder's frame on result 1 like SYNC_DECODER, but hands
                        // off only on -1 like WAIT_FINISH.
                        if (changed == 1) {
                            // 得到gif第一帧的图片
                            this.frame = decoder.getFrame();
                        } else if (changed == -1) {
                            if (decoder.getFrameCount() > 1) {
                                // 将gif动画添加到消息管理器
                                MessageManager.getInstance().enqueueAnimation(
                                        new MoneyGifAnimation(decoder, drawRect, delay, gid));
                                ExpressionManager.canSend = true;
                                this.playing = false;
                            } else {
                                playing = false;
                            }
                        }
                    }

                    default:
                        break;
                    }
                } else {
                    Logger.logErrorWithStack("gif", "parse error");
                }
            }
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

    public void setScoreMode(int scoreMode) {
        this.scoreMode = scoreMode;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setGifResource(int resId) {
        try {
            // openRawResource throws for an unknown resource id; that is caught and logged here.
            decodeStream(getResources().openRawResource(resId));
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

    public void setGid(int id) {
        this.gid = id;
    }

    public void setGifStream(InputStream stream) {
        decodeStream(stream);
    }

    public int getDelay() {
        return this.delay;
    }

    public void setGifBytes(byte[] dbytes) {
        decodeBytes(dbytes);
    }

    public int getGid() {
        return this.gid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (decoder != null) {
                // Fetches a frame lazily when no result has supplied one yet.
                if (this.frame == null) {
                    this.frame = decoder.getFrame();
                }
                // Nothing is drawn unless playing is true; every hand-off in this class sets it
                // false.
                if (this.frame != null && this.playing) {
                    // gifWidth keeps -1 until setLayout gets a positive size, and until then the
                    // frame is drawn unscaled at the top-left corner.
                    if (gifWidth == -1) {
                        canvas.drawBitmap(this.frame, 0f, 0f, null);
                    } else {
                        // 绘制gif图可以同时绘制文字
                        Paint paint = GraphicsCache.getPaint();
                        applyTextStyle(paint);
                        // The experience level is drawn as text such as "-$3" for level 3, offset
                        // from the rectangle's left edge by expressionSize, and only while
                        // scoreMode is 0.
                        int lvFly = SelfInfo.getInstance().getExpLevel();
                        if (lvFly > 0 && scoreMode == 0) {
                            canvas.drawText("-$" + lvFly, drawRect.left + ExpressionManager.expressionSize, drawRect.top, paint);
                        }
                        // Scales the whole frame into drawRect.
                        canvas.drawBitmap(this.frame, null, drawRect, null);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logError("ExpressionGIFView", e);
        }
    }

}
