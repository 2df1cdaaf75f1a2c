package com.dorraro.manager;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Logger;
import com.lanveria.common.utils.ScaleUtils;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.dorraro.animation.ExpressionAnimState;
import com.dorraro.animation.ExpressionGIFView;
import com.dorraro.config.EmojiConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;

/**
 * Plays seat expressions locally and sends the player's own expression to the room. canSend is
 * static, so clearing it from one instance affects every instance.
 */
public class ExpressionManager
{
    private ExpressionGIFView gifView;
    private int gifWidth = ScaleUtils.scaleWidthPx(120);

    private int gifHeight = ScaleUtils.scaleWidthPx(120);
    public static boolean canSend = true;
    public static int expressionSize = ScaleUtils.scaleWidthPx(30);
    public int expressionType;
    private RoomActivity activity;



    public ExpressionManager(ExpressionGIFView expressionGifView, RoomActivity activity)
    {
        try
        {
            gifView = expressionGifView;
            this.activity = activity;
        }
        catch (Exception e)
        {
            Logger.logError("ExpressionManager", e);
        }
    }

    private void showToast(String msg)
    {
        LanveriaApp.getInstance().showToast(msg);
    }

    /**
     * slotId is used as the expression id (setGid, getEmojiIcon) and type as the seat (getSlot,
     * seat position). Nothing starts while another gif is playing, so overlapping expressions are
     * dropped, not queued.
     */
    public void playExpression(int slotId, int type, int index)
    {
        gifView.setGid(slotId);
        try
        {
            if (!gifView.playing)
            {
                int x = ShapeTable.getShapeX5(MessageManager2.getInstance().shiftSeatForward(type));
                int y = ShapeTable.getShapeY5(MessageManager2.getInstance().shiftSeatForward(type));
                RoomPlayer player = MessageManager.getInstance().getSlot(type);
                if (player != null) {
                    long stack;
                    synchronized (player) {
                        stack = player.getStack();
                    }

                    // Every expression needs a seat balance of at least twice getExpLevel(). The
                    // cost is taken only when index is 0 and the id is below 100. For example,
                    // with level 10 and stack 25 it plays and leaves 15; the next one is
                    // refused because 15 is less than 20.
                    int recharge = SelfInfo.getInstance().getExpLevel();
                    if (stack >= recharge * 2) {
                        if (index == 0 && slotId < 100) {
                            synchronized (player) {
                                player.setStack(stack - recharge);
                            }
                        }
                        gifView.playing = true;
                        canSend = false;
                        gifView.setDecodeMode(ExpressionAnimState.WAIT_FINISH);
                        // The offsets place the gif relative to the shape position of the seat
                        // after shiftSeatForward.
                        gifView.setLayout(gifWidth, gifHeight, x + 30, y + 10, type);
                        gifView.playing = true;
                        canSend = false;
                        int resId = EmojiConfig.getEmojiIcon(slotId);
                        gifView.setScoreMode(index);
                        gifView.setGifResource(resId);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.logError("ExpressionManager", e);
        }
    }



    public void setExpressionType(int type)
    {
        expressionType = type;
    }

    public void setActivity(RoomActivity activity)
    {
        this.activity = activity;
    }


    /**
     * Checks run in this order, and the first failure shows its toast: flagged room state with
     * getSngMode() 1, then not ready, then getSngMode() 1 without mvip. If a gif is already
     * playing, nothing is sent and no toast appears.
     */
    public void sendExpression(int expressionType, int flag)
    {
        try
        {
            boolean isReady = MessageManager2.getInstance().isReady();
            if (SelfInfo.getInstance().getSngMode() == 1 && RoomMessageState.getInstance().isFlagged())
            {
                showToast(activity.getResources().getString(R.string.send_expression_error_4));
            }
            else if (!isReady)
            {
                showToast(activity.getResources().getString(R.string.send_expression_error_1));
            }
            else
            {
                int ownSeat = MessageManager2.getInstance().getOwnSeat();
                RoomPlayer info = MessageManager.getInstance().getSlot(ownSeat);
                if (info != null) {
                    long stack;
                    synchronized (info) {
                        stack = info.getStack();
                    }
                    if (SelfInfo.getInstance().getSngMode() == 1 && SelfInfo.getInstance().getMvip() == 0) {
                        showToast(activity.getResources().getString(R.string.match_only_vip_expression));
                    }
                    else {
                        int cost = MessageManager2.getInstance().getSmallBlind();
                        // getSmallBlind() acts as the cost here. Non-mvip players sending an id below
                        // 100 other than 30 need twice that amount. For example, with cost 5,
                        // stack 9 is refused, while stack 10 sends and drops to 5.
                        if (stack < cost * 2 && SelfInfo.getInstance().getMvip() == 0 && flag < 100 && flag != 30) {
                            showToast(activity.getResources().getString(R.string.send_expression_error_2));
                        } else if (!gifView.playing && isReady) {
                            if (SelfInfo.getInstance().getMvip() == 0 && flag < 100 && flag != 30) {
                                synchronized (info) {
                                    info.setStack(stack - cost);
                                }
                            }
                            else
                            {
                                // Free sends report a cost of 0 in the outgoing message.
                                cost = 0;

                            }
                            int code = EmojiConfig.getEmojiCode(expressionType);

                            int tid = SelfInfo.getInstance().getTid();
                            // getSngMode() 0 sends a chip-transfer packet with effect code 3.
                            // getSngMode() 1 sends notice type 7 as seat-code-cost, parsed back in
                            // UserEventHandler.onUserNotice; for example, seat 2, code 15 and cost
                            // 5 give "2-15-5". Any other value sends nothing.
                            if (SelfInfo.getInstance().getSngMode() == 0) {
                                activity.getSocket().sendFromToChips(tid, ownSeat, code, cost, 3,
                                        "", 0);
                            } else if (SelfInfo.getInstance().getSngMode() == 1) {
                                String str = ownSeat + "-" + code + "-" + cost;
                                activity.getSocket().sendNotice(tid, 7, str);
                            }
                            com.flurry.android.g.bd("Game-发送表情ID" + code);
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Logger.logError("ExpressionManager", e);
        }
    }



    public int getExpressionType()
    {
        return expressionType;
    }

}
