package com.lanveria.tutorial.entity;

/**
 * Plain holder for one player's values. Balance and startTime are long while score, bet and money
 * are int. Every field is zero or null until its setter runs.
 */
public class TutorialPlayer {
    private int  score;
    private long balance;
    private int  bet;
    private int  status;
    private long startTime;
    private int  money;
    private String username;
    private int userseat;

    public void setScore(int score) {
        this.score = score;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * Stored in userseat and read back through getSeat.
     */
    public void setSeat(int seat) {
        userseat = seat;
    }

    public String getUsername() {
        return username;
    }

    public int getScore() {
        return score;
    }

    public long getBalance() {
        return balance;
    }

    public int getBet() {
        return bet;
    }

    public int getStatus() {
        return status;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getMoney() {
        return money;
    }

    public int getSeat() {
        return userseat;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public void setStartTime(long starttime) {
        startTime = starttime;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
