/*
 * Null-safe emptiness check; a null collection counts as empty.
 */
package com.peldelia.saiis.ui.box.wifi;

import java.util.Collection;

public class CollectionUtils {

  /**
   * 判断集合是否为空
   */
  public static boolean isNullOrEmpty(Collection sourceCollection) {

    return null == sourceCollection || sourceCollection.isEmpty();
  }
}
