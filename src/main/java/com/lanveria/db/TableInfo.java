/*
 * Mutable description of one game table, with getters and setters over protected fields that
 * subclasses can also reach directly. Every number starts at 0 and the name at "". The buy-in
 * limits are long while the other counts are int, so buy-ins beyond the int range are kept without
 * loss.
 */
package com.lanveria.db;

public class TableInfo {
    protected int tid = 0;
    protected int playerMax = 0;
    protected int playerMin = 0;
    protected String name = "";
    protected int blindMin = 0;
    protected int ante = 0;
    protected long tbuymin = 0;
    protected long tbuymax = 0;
    protected int ttype = 0;
    protected int play = 0;
    protected int seatCount = 0;
    protected int state = 0;
    protected int firstPrize = 0;
    protected int secondPrize = 0;

    public void setName(String name) {
        this.name = name;
    }

    public void setTid(int id) {
        tid = id;
    }

    public void setPlayerMax(int size) {
        playerMax = size;
    }

    public void setPlayerMin(int min) {
        playerMin = min;
    }

    public void setBlindMin(int min) {
        blindMin = min;
    }

    public void setAnte(int ante) {
        this.ante = ante;
    }

    public void setTtype(int t) {
        ttype = t;
    }

    public void setPlay(int s) {
        play = s;
    }

    public void setSeatCount(int c) {
        seatCount = c;
    }

    public int getPlayerMax() {
        return playerMax;
    }

    public int getPlayerMin() {
        return playerMin;
    }

    public String getName() {
        return name;
    }

    public int getAnte() {
        return ante;
    }

    public int getPlay() {
        return play;
    }

    public int getSeatCount() {
        return seatCount;
    }

    /**
     * Takes a long, which fits the integer tbuymin column of g_table, stored by SQLite in up to 64
     * bits.
     */
    public void setTbuymin(long minBuy) {
        tbuymin = minBuy;
    }

    public void setTbuymax(long maxBuy) {
        tbuymax = maxBuy;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the value set through setBlindMin; the getter's name does not follow the setter's.
     */
    public int getTblindmin() {
        return blindMin;
    }

    public long getTbuymax() {
        return tbuymax;
    }

    public long getTbuymin() {
        return tbuymin;
    }

    public int getTid() {
        return tid;
    }

    public int getTtype() {
        return ttype;
    }

    public void setState(int tState) {
        state = tState;
    }

    public void setFirstPrize(int prize) {
        firstPrize = prize;
    }

    public void setSecondPrize(int prize) {
        secondPrize = prize;
    }
}
