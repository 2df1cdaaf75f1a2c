/*
 * Integer ids for two dimension resources, numbered from 0x7f090000.
 */
package com.lanveria.fbid;

/**
 * Dimensions.
 */
public final class DimenRes {
    public final static int animxsub100 = 0x7f090000;
    public final static int animy450 = 0x7f090001;
}
