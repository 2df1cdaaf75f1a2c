/*
 * Builds a room screen under Robolectric with native graphics and hands it a table info packet
 * built the way the server sends one. It then checks pixels of frames drawn by SurfaceRenderer
 * into an 800x480 bitmap. incoming enciphers the body so that RoomPacketHandler reads it as it
 * would off the socket. tableInfo writes the packet's field layout and then idles the main looper,
 * so posted updates land before the next drawFrame. Each expected spot is compared with the
 * top-left pixel of the drawable that should cover it.
 */
package com.dorraro.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;

import com.dorraro.config.LayoutConfig;
import com.dorraro.config.ShapeTable;
import com.dorraro.manager.RoomPacketHandler;
import com.dorraro.message.MessageManager;
import com.dorraro.message.MessageManager2;
import com.dorraro.socket.Packet;
import com.dorraro.socket.PacketCipher;
import com.lanveria.RoomActivity;
import com.lanveria.common.LanveriaApp;
import com.lanveria.common.utils.ScreenMetrics;
import com.lanveria.fbid.R;

import com.lanveria.message.SelfInfo;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A room screen that gets its table info packet, then one frame drawn by the surface's renderer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableDrawTest {
    RoomActivity room;

    /** An incoming packet as the game server sends it: body enciphered with its check byte. */
    public static Packet incoming(int cmd, Consumer<Packet> body) {
        Packet p = Packet.obtain();
        p.writeHeader(cmd, 2, 1);
        body.accept(p);
        p.sealChecksum();
        byte[] b = p.getBuffer();
        // Enciphering comes after sealChecksum so the check byte covers the plain body.
        // setDataLength then marks the whole packet as received data.
        PacketCipher.decrypt(b, Packet.HEADER_SIZE, p.getLength(), b[8], PacketCipher.DECRYPT_KEY);
        p.setDataLength(p.getLength());
        return p;
    }

    /** A seated player's record of the table info. */
    public static void user(Packet p, int seat, int uid, String nick, long bet) {
        p.writeByte((byte) seat);
        p.writeInt(uid);
        // After the seat byte and uid int come a fixed 5000 int64 and the nickname. Four strings
        // follow, the fourth being a JSON object with vipLevel "2", then two int64s with the bet
        // last, then two single bytes. The order must match what the room reads.
        p.writeInt64(5000);
        p.writeString(nick);
        p.writeString("");
        p.writeString("");
        p.writeString("{\"vipLevel\":\"2\"}");
        p.writeString("");
        p.writeInt64(0);
        p.writeInt64(bet);
        p.writeByte((byte) 1);
        p.writeByte((byte) 0);
    }

    public static RoomActivity openRoom() {
        // The screen size matches the 800x480 bitmap the frames are drawn into.
        ScreenMetrics.setScreenSize(800, 480);
        // The shared message and player singletons are cleared so that state from one test does
        // not carry into the next.
        MessageManager.getInstance().clearAll();
        MessageManager2.getInstance().clearAll();
        SelfInfo.getInstance().resetInstance();
        SelfInfo.getInstance().setNickname("Ann");
        Intent stay = new Intent().putExtra(RoomActivity.EXTRA_FIND_ROOM, RoomActivity.MODE_STAY);
        return Robolectric.buildActivity(RoomActivity.class, stay).setup().get();
    }

    /** The table info packet (0x4044) with the board cards and the records users writes. */
    public static void tableInfo(RoomActivity room, int[] board, int players, Consumer<Packet> users) {
        new RoomPacketHandler(room).receiveRoomInfoWithUsers(incoming(0x4044, p -> {
            // The board card count comes first, then the fixed values 9, 1 and 0, the player count
            // and -1. One short per card follows, then a 0 short before the user records.
            p.writeByte((byte) board.length);
            p.writeByte((byte) 9);
            p.writeInt(1);
            p.writeByte((byte) 0);
            p.writeByte((byte) players);
            p.writeByte((byte) -1);
            for (int card : board) {
                p.writeShort((short) card);
            }
            p.writeShort((short) 0);
            users.accept(p);
        }));
        // Idling runs whatever the handler posted to the main thread, so the next frame sees the
        // new table.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws frames about 20 ms apart (the animations run on the clock) until done holds or ms pass. */
    public static void run(SurfaceRenderer renderer, Bitmap frame, int ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        // Each pass idles the main looper and draws one frame. The loop ends when done holds or
        // the wall-clock deadline passes, whichever comes first.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.yield();
            shadowOf(Looper.getMainLooper()).idle();
            renderer.drawFrame(new Canvas(frame), 0, 0, 0);
        }
    }

    @Before
    public void open() {
        room = openRoom();
    }

    public static int colour(int drawable) {
        // A drawable is recognised by its top-left pixel, and the assertions compare one screen
        // point against that pixel.
        return BitmapFactory.decodeResource(LanveriaApp.getInstance().getResources(), drawable).getPixel(0, 0);
    }

    @Test
    public void tableInfoIsDrawnWithSeatsAndBoardCards() {
        Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        SurfaceRenderer renderer = new SurfaceRenderer(room.getSurface());
        renderer.drawFrame(new Canvas(frame), 0, 0, 0);
        // Before any table info arrives, the point is opaque black.
        assertEquals(0xFF000000, frame.getPixel(600, 250));

        // three board cards (hearts A, clubs K, diamonds Q), two players at seats 2 and 6
        tableInfo(room, new int[] {3 * 256 + 14, 2 * 256 + 13, 256 + 12}, 2, p -> {
            // Card codes are suit * 256 + face, so 3 * 256 + 14 is suit 3, face 14. Seat 2 bets
            // 400 and seat 6 bets 0, so only seat 2 should show chips.
            user(p, 2, 501, "Ann", 400);
            user(p, 6, 502, "Bob", 0);
        });
        renderer.drawFrame(new Canvas(frame), 0, 0, 0);

        assertEquals(colour(R.drawable.deskbackground), frame.getPixel(600, 250));
        // Occupied seat 6 shows userseat and empty seat 1 shows nullseatbackground. The small
        // offsets move the probe just inside each image's corner.
        assertEquals(colour(R.drawable.userseat), frame.getPixel(ShapeTable.getShapeX0(6) + 3, ShapeTable.getShapeY0(6) + 3));
        assertEquals(colour(R.drawable.nullseatbackground), frame.getPixel(ShapeTable.getShapeX1(1) + 3, ShapeTable.getShapeY1(1) + 3));
        assertEquals(colour(R.drawable.card_hearts_a), frame.getPixel(LayoutConfig.getColumnX(0) + 8, LayoutConfig.getColumnY(0) + 8));
        assertEquals(colour(R.drawable.card_clubs_k), frame.getPixel(LayoutConfig.getColumnX(1) + 8, LayoutConfig.getColumnY(1) + 8));
        assertEquals(colour(R.drawable.card_diamonds_q), frame.getPixel(LayoutConfig.getColumnX(2) + 8, LayoutConfig.getColumnY(2) + 8));
        // seat 2's bet of 400 shows chips above its stack point, and its silver VIP badge
        assertNotEquals(colour(R.drawable.deskbackground), frame.getPixel(ShapeTable.getShapeX3(2) + 5, ShapeTable.getShapeY3(2) + 5));
        // The badge comes from the vipLevel "2" written in user's record.
        assertEquals(colour(R.drawable.function_vip_silver_room), frame.getPixel(ShapeTable.getShapeX6(2) + 3, ShapeTable.getShapeY6(2) + 3));
    }
}
