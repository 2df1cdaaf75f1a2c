/*
 * Declares the one call a counter exposes to begin its counting.
 */
package com.lanveria.entity.counter;

public interface Counter {

    void startCounting();

}
