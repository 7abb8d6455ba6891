/*
 * Exposes one permission name string through the nested permission class.
 */
package com.gt.planet;

public final class Manifest {
  public final static class permission {
    public static final String JPUSH_MESSAGE = "com.gt.planet.permission.JPUSH_MESSAGE";
  }
}
