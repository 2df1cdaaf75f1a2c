/*
 * Declares an empty final class with no fields or methods.
 */
package com.lanveria.fbid;

public final class EmptyPlaceholder {
}
