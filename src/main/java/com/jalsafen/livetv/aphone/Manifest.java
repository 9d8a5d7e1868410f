/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.jalsafen.livetv.aphone;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.jalsafen.livetv.aphone.permission.C2D_MESSAGE";
  }
}
