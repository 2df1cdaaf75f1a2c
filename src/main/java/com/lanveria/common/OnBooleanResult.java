/*
 * Callback that receives a single boolean result.
 */
package com.lanveria.common;

public abstract interface OnBooleanResult
{
  public abstract void onResult(boolean checked);
}
