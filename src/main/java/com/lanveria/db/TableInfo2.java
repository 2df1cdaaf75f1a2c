package com.lanveria.db;

/**
 * A hall-list table: a g_table row (tid, name, seats as playerMax, buy-in range, ttype) plus the
 * live counts of the zone list (players, small blind, viewers).
 */
public class TableInfo2 extends TableInfo {
    protected int viewers = 0;

    public void setViewers(int viewers) {
        this.viewers = viewers;
    }

    public int getViewers() {
        return viewers;
    }

    public void copyFrom(TableInfo2 other) {
        tid = other.tid;
        playerMax = other.playerMax;
        playerMin = other.playerMin;
        name = other.name;
        blindMin = other.blindMin;
        ante = other.ante;
        tbuymin = other.tbuymin;
        tbuymax = other.tbuymax;
        ttype = other.ttype;
        play = other.play;
        seatCount = other.seatCount;
        state = other.state;
        firstPrize = other.firstPrize;
        secondPrize = other.secondPrize;
        viewers = other.viewers;
    }
}
