/*
 * Shared constants: three one-byte status values, where the error cast from 0xff becomes -1, and
 * two int priorities in which the higher number means higher priority.
 */
package com.flurry.android;

/**
 * Constants used by the agent.
 * 
 */
public interface StatusCodes {
    public static final byte STATUS_ERROR = (byte) 0xff;

    public static final byte STATUS_IDLE = (byte) 0x00;

    public static final byte STATUS_ACTIVE = (byte) 0x01;

    public static final int PRIORITY_LOW = 1;

    public static final int PRIORITY_HIGH = 2;
}
