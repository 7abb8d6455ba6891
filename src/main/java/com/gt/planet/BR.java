/*
 * Holds one constant, _all, set to zero, and no other members.
 */
package com.gt.planet;

public class BR {
  public static final int _all = 0;
}
