package com.jalsafen.livetv.aphone;

import com.jalsafen.request.auth.SecretKeys;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.jalsafen.livetv.aphone";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 63;

  public static final String VERSION_NAME = "3.1.8";

  public static final SecretKeys secretKeys = new SecretKeys("YOUR_SECRET_KEY_1", "YOUR_APP_ID", "YOUR_APP_ID", "YOUR_SECRET_KEY_2", "YOUR_SECRET_KEY_3");}
