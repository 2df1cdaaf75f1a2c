/*
 * Turns taps on the room screen into seat, menu, panel and betting actions by testing touch points
 * against a fixed table of rectangles built once from layout values when the class loads.
 * handleClick and handleTouchDown shift the event point by the screen offset and scan the table in
 * index order. handleClick opens panels, posts a dialog, or passes action and raise buttons to
 * handleActionButton. handleActionButton sends a chip-in through the activity's socket and then
 * resets the preset action and bet mode in MessageManager2. handleTouchDown only records which
 * seat or button is pressed. State is shared through the singletons MessageManager,
 * MessageManager2, SelfInfo and RoomMessageState, so each click reads whatever values they hold at
 * that moment.
 */
package com.dorraro.manager;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.Constants;
import com.lanveria.common.ClickFilter;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;
import com.lanveria.message.SelfInfo;
import com.solratro.BuyChipPopupWindow;
import com.solratro.CardTypePopupWindow;
import com.solratro.ChatPopupWindow;
import com.solratro.ChipInPopupWindow;
import com.solratro.ExpressionPopupWindow;
import com.solratro.MatchBuyChipPopup;
import com.solratro.RoomManagerPopupWindow;
import com.solratro.UserInfoPopup;
import com.dorraro.config.AppConfig;
import com.dorraro.config.BetPanel;
import com.dorraro.config.RoomLayout;
import com.dorraro.config.ShapeTable;
import com.dorraro.config.TableLayout;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.message.RoomMessageState;
import com.dorraro.message.RoomPlayer;

/**
 * 牌桌触摸路由。
 * 根据预计算的屏幕坐标匹配点击事件，
 * 并触发相应的操作。
 */
public class RoomTouchRouter {

    // 预计算的点击区域索引：
    // [0]  占位（不可点击）
    // [1-9] 座位（1-9号位）
    // [10] 菜单按钮
    // [11] 表情按钮
    // [12] 牌型按钮
    // [13-15] 操作按钮
    // [16] 宝箱
    // [17] 聊天按钮
    // [18-21] 快捷加注按钮
    private static Rect[] hitRects;

    static {
        // The array holds 22 entries, so indices run from 0 to 21, and both scans step hitIndex
        // from 1 up to 21. Each Rect takes int copies of the layout values read here, so layout
        // changes made after class load do not move these areas.
        hitRects = new Rect[22];
        // Left equals right here, so this Rect is empty and Android's Rect.contains returns false
        // for it at every point; the scans also start at 1 and never test it.
        hitRects[0] = new Rect(-1, -1, -1, -1);
        // 座位点击区域 [1-9]
        for (int slot = 1; slot < 10; slot++) {
            // Each seat area starts at the shape origin for that slot and has the shared waist
            // width and height. For example, origin (100, 200) with waist 80 by 60 gives Rect(100,
            // 200, 180, 260), and contains accepts x from 100 to 179 and y from 200 to 259,
            // because the right and bottom edges are excluded.
            hitRects[slot] = new Rect(ShapeTable.getShapeX0(slot), ShapeTable.getShapeY0(slot),
                    ShapeTable.getShapeX0(slot) + ShapeTable.getWaistX(), ShapeTable.getShapeY0(slot) + ShapeTable.getWaistY());
        }
        // 菜单按钮 [10]
        hitRects[10] = new Rect(RoomLayout.getBaseX(), RoomLayout.getBaseY(),
                RoomLayout.getBaseX() + AppConfig.menuButtonWidth, RoomLayout.getBaseY() + AppConfig.menuButtonHeight);
        // 表情按钮 [11]
        hitRects[11] = new Rect(RoomLayout.getLeftOffsetX(), RoomLayout.getPanelY(),
                RoomLayout.getLeftOffsetX() + TableLayout.timerX, RoomLayout.getPanelY() + TableLayout.timerY);
        // 牌型按钮 [12]
        hitRects[12] = new Rect(RoomLayout.getZeroX(), RoomLayout.getCardY(),
                RoomLayout.getZeroX() + TableLayout.timerX, RoomLayout.getCardY() + TableLayout.timerY);
        // 操作按钮 [13-15]
        hitRects[13] = new Rect(TableLayout.getPotX(0), TableLayout.getDealerY(),
                TableLayout.getPotX(0) + AppConfig.actionButtonWidth, TableLayout.getDealerY() + AppConfig.actionButtonHeight);
        // The three action buttons share the top edge getDealerY() and the same size, and differ
        // only in getPotX(0), getPotX(1) and getPotX(2).
        hitRects[14] = new Rect(TableLayout.getPotX(1), TableLayout.getDealerY(),
                TableLayout.getPotX(1) + AppConfig.actionButtonWidth, TableLayout.getDealerY() + AppConfig.actionButtonHeight);
        hitRects[15] = new Rect(TableLayout.getPotX(2), TableLayout.getDealerY(),
                TableLayout.getPotX(2) + AppConfig.actionButtonWidth, TableLayout.getDealerY() + AppConfig.actionButtonHeight);
        // 宝箱 [16]
        hitRects[16] = new Rect(RoomLayout.getRightPanelX(), RoomLayout.getRightPanelY(),
                RoomLayout.getRightPanelX() + RoomLayout.getScoreX(), RoomLayout.getRightPanelY() + RoomLayout.getScoreY());
        // 聊天按钮 [17]
        hitRects[17] = new Rect(RoomLayout.menuX, RoomLayout.footerY,
                RoomLayout.menuX + AppConfig.chatButtonWidth, RoomLayout.footerY + AppConfig.chatButtonHeight);
        // 快捷加注按钮 [18-21]
        hitRects[18] = new Rect(TableLayout.getSeatX(0), TableLayout.getCardAreaHeight(),
                TableLayout.getSeatX(0) + AppConfig.raiseButtonWidth, TableLayout.getCardAreaHeight() + AppConfig.raiseButtonHeight);
        // The four quick-raise buttons share the top edge getCardAreaHeight() and differ only in
        // getSeatX(0) to getSeatX(3). Index minus 18 gives the same 0 to 3 that handleActionButton
        // passes to BetPanel.
        hitRects[19] = new Rect(TableLayout.getSeatX(1), TableLayout.getCardAreaHeight(),
                TableLayout.getSeatX(1) + AppConfig.raiseButtonWidth, TableLayout.getCardAreaHeight() + AppConfig.raiseButtonHeight);
        hitRects[20] = new Rect(TableLayout.getSeatX(2), TableLayout.getCardAreaHeight(),
                TableLayout.getSeatX(2) + AppConfig.raiseButtonWidth, TableLayout.getCardAreaHeight() + AppConfig.raiseButtonHeight);
        hitRects[21] = new Rect(TableLayout.getSeatX(3), TableLayout.getCardAreaHeight(),
                TableLayout.getSeatX(3) + AppConfig.raiseButtonWidth, TableLayout.getCardAreaHeight() + AppConfig.raiseButtonHeight);
    }

    /**
     * 根据坐标处理点击操作。
     */
    public static void handleClick(MotionEvent event, RoomActivity activity) {
        // The float coordinate is truncated to int first and then shifted into the space of the
        // rects. For example, x 530.7 with offsetX 30 gives 530 and then 500.
        int clickX = (int) event.getX();
        int clickY = (int) event.getY();
        clickX -= ScreenMetrics.offsetX;
        clickY -= ScreenMetrics.offsetY;
        // getSngMode() is read once per tap and is used only by the seat cases, which need it to
        // be 0 or 1 to reach the buy-in or match paths.
        int vipCount = SelfInfo.getInstance().getSngMode();
        // Starting at 1 skips the placeholder at index 0.
        int hitIndex = 1;

        // Where areas overlap, the lowest index whose case returns takes the tap. A case that
        // breaks lets the loop go on to higher indices.
        while (hitIndex < hitRects.length) {
            if (hitRects[hitIndex].contains(clickX, clickY)) {
                switch (hitIndex) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9: {
                        // Readiness and the occupant of the tapped slot are read before the click
                        // filter runs. The slot number passed to getSlot is the rect index, 1 to
                        // 9.
                        boolean seatReady = MessageManager2.getInstance().isReady();
                        RoomPlayer occupant = MessageManager.getInstance().getSlot(hitIndex);
                        // Every seat action sits behind the click filter. A filtered tap still
                        // ends the scan, because the return below is outside this check.
                        if (!ClickFilter.isMultipleClick()) {
                            // An empty seat with vip count 0 while not ready is the only path to
                            // the money checks. Vip count 1 needs a zero match state as well.
                            if (!seatReady && vipCount == 0 && occupant == null) {
                                // This dialog takes priority over the seat-open check, so it
                                // appears even for seats the max-seats layout would close.
                                if (SelfInfo.getInstance().getMmoney() > Constants.SIZE_5M
                                        && MessageManager2.getInstance().getSmallBlind() == Constants.SIZE_1K) {
                                    String message = activity.getString(R.string.room_cannot_seat);
                                    // The dialog case needs money strictly above SIZE_5M and a
                                    // small blind exactly equal to SIZE_1K. Money equal to SIZE_5M
                                    // falls through to the buy-in comparisons.
                                    ShowDialogWithActivityAction action = new ShowDialogWithActivityAction(
                                            125, message, activity);
                                    action.post();
                                } else if (SelfInfo.getInstance().getMmoney() < MessageManager2.getInstance().getMinBuyIn()) {
                                    // 当前布局下该座位是否可坐
                                    boolean seatOpen = (MessageManager2.getInstance().getMaxSeats() != 5 || hitIndex >= 3 && hitIndex <= 7)
                                            && MessageManager2.getInstance().getMaxSeats() != 0
                                            && (MessageManager2.getInstance().getMaxSeats() != 2 || hitIndex == 4 || hitIndex == 6)
                                            && (MessageManager2.getInstance().getMaxSeats() != 3 || hitIndex == 2 || hitIndex == 5 || hitIndex == 8)
                                            && (MessageManager2.getInstance().getMaxSeats() != 4 || hitIndex == 1 || hitIndex == 4 || hitIndex == 6 || hitIndex == 9)
                                            && (MessageManager2.getInstance().getMaxSeats() != 6 || hitIndex != 2 && hitIndex != 5 && hitIndex != 8)
                                            && (MessageManager2.getInstance().getMaxSeats() != 7 || hitIndex != 1 && hitIndex != 9)
                                            && (MessageManager2.getInstance().getMaxSeats() != 8 || hitIndex != 5);
                                    // seatOpen holds when the tapped index fits the layout for
                                    // getMaxSeats(). 5 allows 3 to 7; 2 allows 4 and 6; 3 allows
                                    // 2, 5 and 8; 4 allows 1, 4, 6 and 9; 6 rules out 2, 5 and 8;
                                    // 7 rules out 1 and 9; 8 rules out 5; 0 closes every seat. Any
                                    // other value, such as 1 or 9, leaves all nine open. For
                                    // example, max seats 6 and index 5 fail the sixth term, so
                                    // nothing is shown.
                                    if (seatOpen) {
                                        // Reached only when money is below getMinBuyIn(), and
                                        // only for an open seat.
                                        activity.showMoneyLessDialog();
                                    }
                                } else {
                                    // This is the same layout test as in the money-short branch
                                    // and the match branch. All three copies must change together,
                                    // or a seat could open in one path and stay closed in another.
                                    boolean seatOpen = (MessageManager2.getInstance().getMaxSeats() != 5 || hitIndex >= 3 && hitIndex <= 7)
                                            && MessageManager2.getInstance().getMaxSeats() != 0
                                            && (MessageManager2.getInstance().getMaxSeats() != 2 || hitIndex == 4 || hitIndex == 6)
                                            && (MessageManager2.getInstance().getMaxSeats() != 3 || hitIndex == 2 || hitIndex == 5 || hitIndex == 8)
                                            && (MessageManager2.getInstance().getMaxSeats() != 4 || hitIndex == 1 || hitIndex == 4 || hitIndex == 6 || hitIndex == 9)
                                            && (MessageManager2.getInstance().getMaxSeats() != 6 || hitIndex != 2 && hitIndex != 5 && hitIndex != 8)
                                            && (MessageManager2.getInstance().getMaxSeats() != 7 || hitIndex != 1 && hitIndex != 9)
                                            && (MessageManager2.getInstance().getMaxSeats() != 8 || hitIndex != 5);
                                    // The buy-in panel gets the minimum and maximum buy-in, the
                                    // player's current money and the tapped seat index, so it
                                    // knows which seat to request.
                                    if (seatOpen) {
                                        // Reached when money is at least getMinBuyIn() and the
                                        // dialog case did not apply.
                                        activity.showPanel(102, new BuyChipPopupWindow(activity,
                                                MessageManager2.getInstance().getMinBuyIn(),
                                                MessageManager2.getInstance().getMaxBuyIn(),
                                                SelfInfo.getInstance().getMmoney(), hitIndex));
                                    }
                                }
                            } else if (!seatReady && 1 == vipCount && occupant == null && RoomMessageState.getInstance().getMatchState() == 0) {
                                // In this match path, money and blinds are not checked. Only the
                                // seat layout test decides whether the panel opens.
                                boolean seatOpen = (MessageManager2.getInstance().getMaxSeats() != 5 || hitIndex >= 3 && hitIndex <= 7)
                                        && MessageManager2.getInstance().getMaxSeats() != 0
                                        && (MessageManager2.getInstance().getMaxSeats() != 2 || hitIndex == 4 || hitIndex == 6)
                                        && (MessageManager2.getInstance().getMaxSeats() != 3 || hitIndex == 2 || hitIndex == 5 || hitIndex == 8)
                                        && (MessageManager2.getInstance().getMaxSeats() != 4 || hitIndex == 1 || hitIndex == 4 || hitIndex == 6 || hitIndex == 9)
                                        && (MessageManager2.getInstance().getMaxSeats() != 6 || hitIndex != 2 && hitIndex != 5 && hitIndex != 8)
                                        && (MessageManager2.getInstance().getMaxSeats() != 7 || hitIndex != 1 && hitIndex != 9)
                                        && (MessageManager2.getInstance().getMaxSeats() != 8 || hitIndex != 5);
                                if (seatOpen) {
                                    // MatchBuyChipPopup gets only the seat index. The buy-in
                                    // limits are not passed here, unlike the regular buy-in panel.
                                    activity.showPanel(111, new MatchBuyChipPopup(activity, hitIndex));
                                }
                            } else if (!seatReady && occupant != null) {
                                // The not-ready occupied-seat path has no vipCount or match-state
                                // check, so it shows the occupant's info in any mode. The popup
                                // receives occupant.copy() rather than the occupant object itself.
                                activity.showPanel(112, new UserInfoPopup(activity, occupant.copy()));
                            } else if (seatReady) {
                                // Once ready, the tapped index is mapped through shiftSeatBack
                                // before the slot lookup, and the occupant read by the direct
                                // lookup above is not used. An empty mapped slot shows nothing.
                                RoomPlayer shiftedOccupant = MessageManager.getInstance().getSlot(MessageManager2.getInstance().shiftSeatBack(hitIndex));
                                if (shiftedOccupant != null) {
                                    activity.showPanel(112, new UserInfoPopup(activity, shiftedOccupant.copy()));
                                }
                            }
                        }
                        // Seat taps always end the scan, whether the filter blocked them, a panel
                        // opened or nothing applied.
                        return;
                    }

                    // The click filter is checked before the bet mode, so a filtered tap returns
                    // at once while an unfiltered tap in bet mode 2 or 3 breaks and continues.
                    case 11:
                        if (!ClickFilter.isMultipleClick()) {
                            if (MessageManager2.getInstance().getBetMode() != 2
                                    && MessageManager2.getInstance().getBetMode() != 3) {
                                activity.showPanel(114, new ExpressionPopupWindow(activity));
                                return;
                            }
                            // With the bet mode at 2 or 3 this breaks rather than returns, so the scan
                            // goes on and a later overlapping rect can still take the tap.
                            break;
                        }
                        // A filtered expression tap ends the scan in every bet mode.
                        return;

                    // The card-type case has no bet-mode check and always ends the scan. The panel
                    // is placed at the screen offset.
                    case 12:
                        if (!ClickFilter.isMultipleClick()) {
                            com.flurry.android.g.bd("game-当前牌型");
                            activity.showPanel(115, new CardTypePopupWindow(activity), 0,
                                    ScreenMetrics.offsetX, ScreenMetrics.offsetY);
                        }
                        return;

                    case 10:
                        // The match-state check comes first, so the multiple-click filter is not
                        // evaluated while the count is non-zero.
                        if (RoomMessageState.getInstance().getMatchState() == 0 && !ClickFilter.isMultipleClick()) {
                            com.flurry.android.g.bd("game-菜单按钮");
                            // The menu panel opens at the screen offset. The tap ends the scan
                            // whether or not the panel opened.
                            activity.showPanel(128, new RoomManagerPopupWindow(activity), 0,
                                    ScreenMetrics.offsetX, ScreenMetrics.offsetY);
                        }
                        return;

                    case 16:
                        // The gold box opens only when the note text equals the get_goldbox
                        // resource string. Because equals is called on getNote(), that value must
                        // be non-null here.
                        if (MessageManager2.getInstance().getNote().equals(LanveriaApp.getInstance().getString(R.string.get_goldbox))) {
                            // openTreasureBox gets the literal 1. Any other note still returns, so
                            // the scan stops.
                            activity.openTreasureBox(1);
                        }
                        return;

                    case 13:
                    case 14:
                    case 15:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                        // The raw rect index is passed on, so handleActionButton depends on action
                        // buttons being 13 to 15 and raise buttons 18 to 21.
                        handleActionButton(hitIndex, activity);
                        return;

                    case 17:
                        // The bet-mode test is the same as for the expression button, but the chat
                        // panel reuses panel id 114.
                        if (MessageManager2.getInstance().getBetMode() != 2
                                && MessageManager2.getInstance().getBetMode() != 3) {
                            activity.showPanel(114, new ChatPopupWindow(activity));
                            return;
                        }
                        // As with index 11, a bet mode of 2 or 3 lets the scan continue past this rect.
                        // Here no multiple-click filter is applied.
                        break;

                    default:
                        break;
                }
            }
            ++hitIndex;
        }
    }

    /**
     * 处理操作按钮与快捷加注按钮的点击。
     */
    private static void handleActionButton(int buttonIndex, RoomActivity activity) {
        // Stays 0 when the getOwnSeat() slot is empty. The send below still goes out, with 0.
        long betAmount = 0L;

        // Behaviour depends on getBetMode(): 1 only stores or clears a preset, 2 to 6 act on the
        // tap, and any other value does nothing.
        if (MessageManager2.getInstance().getBetMode() == 1) {
            // 预选自动操作：再次点击同一项则取消
            if (MessageManager2.getInstance().getPresetAction() == buttonIndex - 12) {
                // The stored preset is compared with the button index minus 12, so 13, 14 and 15
                // map to presets 1, 2 and 3. For example, preset 2 with a tap on 14 gives 2 == 2,
                // which clears it to 0. Raise buttons give 6 to 9, and when they do not match they
                // reach the switch default and change nothing.
                MessageManager2.getInstance().setPresetAction(0);
            } else {
                // The cases are listed in the order 13, 15, 14, but each one still sets its index
                // minus 12, which keeps the toggle test above consistent.
                switch (buttonIndex) {
                    case 13:
                        com.flurry.android.g.bd("Game-自动看牌");
                        MessageManager2.getInstance().setPresetAction(1);
                        break;
                    case 15:
                        com.flurry.android.g.bd("Game-跟任何注");
                        MessageManager2.getInstance().setPresetAction(3);
                        break;
                    case 14:
                        com.flurry.android.g.bd("Game-看牌或弃牌");
                        MessageManager2.getInstance().setPresetAction(2);
                        break;
                    default:
                        break;
                }
            }
        } else if (MessageManager2.getInstance().getBetMode() == 2) {
            // In every bet mode, each send happens only when getSocket() is non-null. After
            // a send, the preset action is reset to 0 and the bet mode to 1. With no client, nothing is sent and
            // neither value changes.
            if (buttonIndex == 13) {
                // Button 13 sends action code 1 with amount 0 and the token from getMtkey(). Mode
                // 2 and every later mode send it the same way.
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(1, 0L, SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 14) {
                if (activity.getSocket() != null) {
                    // In mode 2, button 14 sends action code 3 with getCallAmount() as the amount.
                    activity.getSocket().sendChipIn(3, MessageManager2.getInstance().getCallAmount(), SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 15) {
                // In this mode only button 15 goes through the click filter, so repeated taps
                // cannot stack raise panels. The direct sends are not filtered.
                if (!ClickFilter.isMultipleClick()) {
                    RoomPlayer ownPlayer = RoomPlayer.getSelf();
                    if (ownPlayer != null) {
                        synchronized (ownPlayer) {
                            ownPlayer.getStack();
                        }
                        // The raise panel gets the minimum and maximum raise and is placed at the
                        // screen offset plus the chipIn offsets from AppConfig.
                        activity.showPanel(101,
                                new ChipInPopupWindow(activity, MessageManager2.getInstance().getMinRaise(),
                                        MessageManager2.getInstance().getMaxRaise()),
                                0, ScreenMetrics.offsetX + AppConfig.chipInOffsetX, ScreenMetrics.offsetY + AppConfig.chipInOffsetY);
                    }
                }
            } else if (buttonIndex >= 18 && buttonIndex <= 21) {
                // 快捷加注
                RoomPlayer ownPlayer = RoomPlayer.getSelf();
                // Raise buttons need RoomPlayer.getSelf() to be non-null. Otherwise the tap does
                // nothing and no send happens. The stack is read under the lock on that player.
                if (ownPlayer != null) {
                    long playerStack;
                    synchronized (ownPlayer) {
                        playerStack = ownPlayer.getStack();
                    }
                    // isBetAllowed gets the button's preset index, 0 to 3, and the stack. When it
                    // returns true, the raise panel opens and nothing is sent directly.
                    if (BetPanel.isBetAllowed(buttonIndex - 18, playerStack)) {
                        activity.showPanel(101,
                                new ChipInPopupWindow(activity, MessageManager2.getInstance().getMinRaise(),
                                        MessageManager2.getInstance().getMaxRaise()),
                                0, ScreenMetrics.offsetX + AppConfig.chipInOffsetX, ScreenMetrics.offsetY + AppConfig.chipInOffsetY);
                    } else if (BetPanel.getBetAmount(buttonIndex - 18) == MessageManager2.getInstance().getCallAmount()) {
                        // When the preset amount equals the call amount, the tap is sent as action
                        // code 3 with the call amount, the same as button 14 in this mode.
                        if (activity.getSocket() != null) {
                            activity.getSocket().sendChipIn(3, MessageManager2.getInstance().getCallAmount(), SelfInfo.getInstance().getMtkey());
                            MessageManager2.getInstance().setPresetAction(0);
                            MessageManager2.getInstance().setBetMode(1);
                        }
                    } else {
                        // The round bet comes from the slot at getOwnSeat() in MessageManager,
                        // which is a different lookup from RoomPlayer.getSelf() used for the
                        // stack.
                        RoomPlayer selfPlayer = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
                        if (selfPlayer != null) {
                            synchronized (selfPlayer) {
                                // The amount is the round bet of the player in slot getOwnSeat() plus
                                // the preset for this button. For example, 200 plus a preset of
                                // 100 gives 300.
                                betAmount = selfPlayer.getRoundBet() + BetPanel.getBetAmount(buttonIndex - 18);
                            }
                        }
                        if (activity.getSocket() != null) {
                            // Action code 4 carries the computed total, not just the preset
                            // increment.
                            activity.getSocket().sendChipIn(4, betAmount, SelfInfo.getInstance().getMtkey());
                            MessageManager2.getInstance().setPresetAction(0);
                            MessageManager2.getInstance().setBetMode(1);
                        }
                    }
                }
            }
        } else if (MessageManager2.getInstance().getBetMode() == 3) {
            // Mode 3 matches mode 2 for buttons 13 and 15. Button 14 here sends action code 2 with
            // amount 0, and the raise buttons have no call-amount branch.
            if (buttonIndex == 13) {
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(1, 0L, SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 14) {
                if (activity.getSocket() != null) {
                    // Action code 2 carries no amount, so getCallAmount() is not read in this
                    // mode.
                    activity.getSocket().sendChipIn(2, 0L, SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 15) {
                if (!ClickFilter.isMultipleClick()) {
                    RoomPlayer ownPlayer = RoomPlayer.getSelf();
                    if (ownPlayer != null) {
                        synchronized (ownPlayer) {
                            ownPlayer.getStack();
                        }
                        activity.showPanel(101,
                                new ChipInPopupWindow(activity, MessageManager2.getInstance().getMinRaise(),
                                        MessageManager2.getInstance().getMaxRaise()),
                                0, ScreenMetrics.offsetX + AppConfig.chipInOffsetX, ScreenMetrics.offsetY + AppConfig.chipInOffsetY);
                    }
                }
            } else if (buttonIndex >= 18 && buttonIndex <= 21) {
                // 快捷加注
                RoomPlayer ownPlayer = RoomPlayer.getSelf();
                if (ownPlayer != null) {
                    long playerStack;
                    synchronized (ownPlayer) {
                        playerStack = ownPlayer.getStack();
                    }
                    // As in mode 2, isBetAllowed decides between the raise panel and a direct
                    // send.
                    if (BetPanel.isBetAllowed(buttonIndex - 18, playerStack)) {
                        activity.showPanel(101,
                                new ChipInPopupWindow(activity, MessageManager2.getInstance().getMinRaise(),
                                        MessageManager2.getInstance().getMaxRaise()),
                                0, ScreenMetrics.offsetX + AppConfig.chipInOffsetX, ScreenMetrics.offsetY + AppConfig.chipInOffsetY);
                    } else {
                        // The own-seat lookup and the lock match mode 2, so an empty slot leaves
                        // betAmount at 0.
                        RoomPlayer selfPlayer = MessageManager.getInstance().getSlot(MessageManager2.getInstance().getOwnSeat());
                        if (selfPlayer != null) {
                            synchronized (selfPlayer) {
                                betAmount = selfPlayer.getRoundBet() + BetPanel.getBetAmount(buttonIndex - 18);
                            }
                        }
                        if (activity.getSocket() != null) {
                            activity.getSocket().sendChipIn(4, betAmount, SelfInfo.getInstance().getMtkey());
                            MessageManager2.getInstance().setPresetAction(0);
                            MessageManager2.getInstance().setBetMode(1);
                        }
                    }
                }
            }
        } else if (MessageManager2.getInstance().getBetMode() == 4) {
            // In mode 4 only buttons 13 and 14 act. Button 14 sends the player's full amount.
            if (buttonIndex == 13) {
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(1, 0L, SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 14) {
                // The all-in path needs RoomPlayer.getSelf(). When it is null, nothing is sent and
                // the mode stays 4.
                RoomPlayer ownPlayer = RoomPlayer.getSelf();
                if (ownPlayer != null) {
                    long allInAmount;
                    synchronized (ownPlayer) {
                        long stack = ownPlayer.getStack();
                        // If the round bet is positive the amount is the round bet plus stack, otherwise
                        // just stack. For example, round bet 30 and stack 50 give 80, and
                        // round bet 0 gives 50. Both reads happen under the lock on ownPlayer, so
                        // they come from the same locked section.
                        allInAmount = ownPlayer.getRoundBet() > 0L ? ownPlayer.getRoundBet() + stack : stack;
                    }
                    if (activity.getSocket() != null) {
                        // The all-in total is sent as action code 4, the same code the raise
                        // buttons use.
                        activity.getSocket().sendChipIn(4, allInAmount, SelfInfo.getInstance().getMtkey());
                        MessageManager2.getInstance().setPresetAction(0);
                        MessageManager2.getInstance().setBetMode(1);
                    }
                }
            }
        } else if (MessageManager2.getInstance().getBetMode() == 5) {
            // Mode 5 handles 13 and 14 as in mode 2, and 15 sends the all-in total the way mode
            // 4's 14 does.
            if (buttonIndex == 13) {
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(1, 0L, SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 14) {
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(3, MessageManager2.getInstance().getCallAmount(), SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 15) {
                RoomPlayer ownPlayer = RoomPlayer.getSelf();
                if (ownPlayer != null) {
                    long allInAmount;
                    synchronized (ownPlayer) {
                        long stack = ownPlayer.getStack();
                        // Here too the round bet and the stack are read in one locked section, so
                        // the total comes from a single state of the player.
                        allInAmount = ownPlayer.getRoundBet() > 0L ? ownPlayer.getRoundBet() + stack : stack;
                    }
                    if (activity.getSocket() != null) {
                        activity.getSocket().sendChipIn(4, allInAmount, SelfInfo.getInstance().getMtkey());
                        MessageManager2.getInstance().setPresetAction(0);
                        MessageManager2.getInstance().setBetMode(1);
                    }
                }
            }
        } else if (MessageManager2.getInstance().getBetMode() == 6) {
            // In mode 6 only buttons 13 and 14 act, the same as in mode 5. Taps on 15 and the
            // raise buttons do nothing.
            if (buttonIndex == 13) {
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(1, 0L, SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            } else if (buttonIndex == 14) {
                if (activity.getSocket() != null) {
                    activity.getSocket().sendChipIn(3, MessageManager2.getInstance().getCallAmount(), SelfInfo.getInstance().getMtkey());
                    MessageManager2.getInstance().setPresetAction(0);
                    MessageManager2.getInstance().setBetMode(1);
                }
            }
        }
    }

    /**
     * 判断坐标是否落在第三个操作按钮区域内。
     */
    public static boolean isInActionArea(int x, int y) {
        // The caller's coordinates are tested as given, with no offset subtracted, so they must
        // already be in the space of the rects.
        return hitRects[15].contains(x, y);
    }

    /**
     * 处理前两个操作按钮的点击。
     * @return 若坐标命中则返回 true
     */
    public static boolean handleActionAreaTap(int clickX, int clickY, RoomActivity activity) {
        // Button 13 is tested before 14, and any hit is reported as handled. No click filter or
        // bet mode check is applied here beyond those in handleActionButton.
        if (hitRects[13].contains(clickX, clickY)) {
            // Coordinates are used as given here too, and the rect 15 area is not tested in this
            // method.
            handleActionButton(13, activity);
            return true;
        }
        if (hitRects[14].contains(clickX, clickY)) {
            handleActionButton(14, activity);
            return true;
        }
        // The method returns false only when neither area contains the point, so the caller can
        // fall back to other handling.
        return false;
    }

    /**
     * 处理触摸按下事件。
     */
    public static void handleTouchDown(MotionEvent event, RoomActivity activity) {
        // Touch-down only records the pressed target through setPressedSeat or setPressedButton. It sends
        // nothing, opens no panel and applies no click filter.
        int clickX = (int) event.getX();
        int clickY = (int) event.getY();
        clickX -= ScreenMetrics.offsetX;
        clickY -= ScreenMetrics.offsetY;
        // This is the same scan as handleClick, starting after the placeholder and in index order,
        // so overlaps resolve the same way except where a case exits differently.
        int hitIndex = 1;

        while (hitIndex < hitRects.length) {
            if (hitRects[hitIndex].contains(clickX, clickY)) {
                switch (hitIndex) {
                    // 座位
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // A seat press is recorded only while not ready, but the scan ends either
                        // way.
                        if (!MessageManager2.getInstance().isReady()) {
                            MessageManager2.getInstance().setPressedSeat(hitIndex);
                        }
                        return;

                    // 菜单按钮
                    case 10:
                        // Pressed-button codes: 13 to 15 record 1 to 3, 10 records 4, 11 records
                        // 5, 12 records 6, 16 records 7, 18 to 21 record 8 to 11, and 17 records
                        // 12.
                        MessageManager2.getInstance().setPressedButton(4);
                        return;

                    // 表情按钮
                    case 11:
                        // Unlike in handleClick, this case returns even in bet mode 2 or 3, so a
                        // press on the expression area ends the scan without recording anything.
                        if (MessageManager2.getInstance().getBetMode() != 2
                                && MessageManager2.getInstance().getBetMode() != 3) {
                            MessageManager2.getInstance().setPressedButton(5);
                        }
                        return;

                    // 牌型按钮
                    case 12:
                        // The card-type press is recorded in every bet mode, matching handleClick,
                        // which has no mode check for this button either.
                        MessageManager2.getInstance().setPressedButton(6);
                        return;

                    // 快捷加注按钮
                    case 18:
                        MessageManager2.getInstance().setPressedButton(8);
                        com.flurry.android.g.bd("game-整数加注1");
                        return;
                    case 19:
                        com.flurry.android.g.bd("game-整数加注2");
                        MessageManager2.getInstance().setPressedButton(9);
                        return;
                    case 20:
                        com.flurry.android.g.bd("game-整数加注3");
                        MessageManager2.getInstance().setPressedButton(10);
                        return;
                    case 21:
                        com.flurry.android.g.bd("game-整数加注4");
                        MessageManager2.getInstance().setPressedButton(11);
                        return;

                    // 操作按钮
                    case 13:
                        // Action-button presses are recorded in every bet mode. Whether a later
                        // click acts depends on handleActionButton.
                        MessageManager2.getInstance().setPressedButton(1);
                        return;
                    case 14:
                        MessageManager2.getInstance().setPressedButton(2);
                        return;
                    case 15:
                        MessageManager2.getInstance().setPressedButton(3);
                        return;

                    // 宝箱
                    case 16:
                        // The press is recorded without the note check that handleClick applies
                        // before opening the box.
                        MessageManager2.getInstance().setPressedButton(7);
                        return;

                    // 聊天按钮
                    case 17:
                        if (MessageManager2.getInstance().getBetMode() != 2
                                && MessageManager2.getInstance().getBetMode() != 3) {
                            // Chat presses record 12 only outside bet modes 2 and 3. In those
                            // modes the case breaks, matching the click path.
                            MessageManager2.getInstance().setPressedButton(12);
                            return;
                        }
                        // With the bet mode at 2 or 3, the scan continues to later rects.
                        break;

                    default:
                        break;
                }
            }
            ++hitIndex;
        }
    }
}
