package cz.telvinia.marrymeclara;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
