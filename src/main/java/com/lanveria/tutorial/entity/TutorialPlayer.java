/*
 * Stores one tutorial player's slot, balance, two card values, bet amount, avatar, name and seat
 * number as plain fields with matching getters and setters, with no checks or links between them.
 */
package com.lanveria.tutorial.entity;

/**
 * Plain holder for one player's values. Balance and betAmount are long while slot, firstCard and avatar
 * are int. Every field is zero or null until its setter runs.
 */
public class TutorialPlayer {
    private int  slot;
    /**
     * A long, so balances beyond int range are kept; setBalance and setBetAmount accept negative
     * values unchecked.
     */
    private long balance;
    private int  firstCard;
    private int  secondCard;
    private long betAmount;
    private int  avatar;
    private String username;
    /**
     * Written by setSeat and read by getSeat; it is kept apart from slot, and nothing keeps the
     * two equal.
     */
    private int userseat;

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public void setFirstCard(int firstCard) {
        this.firstCard = firstCard;
    }

    public void setSecondCard(int secondCard) {
        this.secondCard = secondCard;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public void setSeat(int seat) {
        userseat = seat;
    }

    public String getUsername() {
        return username;
    }

    public int getSlot() {
        return slot;
    }

    public long getBalance() {
        return balance;
    }

    public int getFirstCard() {
        return firstCard;
    }

    public int getSecondCard() {
        return secondCard;
    }

    public long getBetAmount() {
        return betAmount;
    }

    public int getAvatar() {
        return avatar;
    }

    public int getSeat() {
        return userseat;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setBetAmount(long amount) {
        betAmount = amount;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
