package com.evletix;

/**
 * Holds permission name strings, each built around the package name com.evletix.
 */
public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.evletix.permission.MIPUSH_RECEIVE";

    /**
     * Permission to access Getui SDK
     */
    public static final String lsgy =
      "getui.permission.GetuiService.com.lsgy";
  }
}
