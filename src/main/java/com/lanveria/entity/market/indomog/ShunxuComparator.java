/*
 * Sorts product maps by their "productshunxu" value, read as an integer, in ascending order. For
 * example, "2" comes before "10", the reverse of plain string order.
 */
package com.lanveria.entity.market.indomog;

import java.util.Comparator;
import java.util.Map;

class ShunxuComparator implements Comparator {

  final MarketPropsManager owner;

  ShunxuComparator(MarketPropsManager owner_) {
    owner = owner_;
  }

  public int compareByOrder(Map<String, String> arg0, Map<String, String> arg1) {
    // Integer.compare avoids the overflow a subtraction could hit. Each value must parse as an
    // int, or NumberFormatException is thrown.
    return Integer.compare(Integer.parseInt(String.valueOf(arg0.get("productshunxu"))), Integer
        .parseInt(String.valueOf(arg1.get("productshunxu"))));
  }

  @Override
  public int compare(Object arg0, Object arg1) {
    // The raw Comparator passes Objects, which are cast unchecked to maps, so the list must hold
    // only maps.
    return compareByOrder((Map<String, String>) arg0, (Map<String, String>) arg1);
  }

}
