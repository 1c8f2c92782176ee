package com.badlogic.Arena;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
