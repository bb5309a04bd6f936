/*
 * Abstract logger base that leaves every level check and message overload to subclasses, and
 * implements only the fluent entry points, the name accessor and deserialization. Each of atTrace,
 * atDebug, atInfo, atWarn, atError and atLevel first asks the matching enabled check. It then
 * returns either a fresh builder from makeLoggingEventBuilder or the shared
 * VideoDataHandler.ALT_INSTANCE. On deserialization, readResolve replaces the restored object with
 * whatever LoggerFactory returns for the stored name.
 */
package com.garritor;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class AbstractLogger implements ChannelHandle, Serializable {
  /**
   * Fixed stream version; changing it makes previously serialized loggers fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 7535258609338176893L;
  /**
   * The only state kept here. getName returns it and readResolve uses it as the lookup key;
   * nothing in this class assigns it, so it stays null unless a subclass or caller sets it.
   */
  protected String name;

  public AbstractLogger() {
  }

  @Override
  public abstract boolean isTraceEnabled();

  public MarkerInterface atTrace() {
    // When TRACE is off no new builder is created and the shared ALT_INSTANCE is returned instead;
    // atDebug, atInfo, atWarn and atError repeat this pattern for their levels.
    return this.isTraceEnabled() ? this.makeLoggingEventBuilder(Level.TRACE) : VideoDataHandler.ALT_INSTANCE;
  }

  @Override
  public abstract void trace(String msg);

  @Override
  public abstract void trace(String format, Object arg);

  @Override
  public abstract void trace(String format, Object arg1, Object arg2);

  @Override
  public abstract void trace(String msg, Throwable t);

  /**
   * The marker-taking overloads mirror the plain ones, and each level repeats the same group, so
   * adding a level means adding the whole group here and in every subclass.
   */
  public abstract boolean isTraceEnabled(WildcardMarkers marker);

  public abstract void trace(WildcardMarkers marker, String msg);

  public abstract void trace(WildcardMarkers marker, String msg, Object o);

  public abstract void trace(WildcardMarkers marker, String msg, Object o1, Object o2);

  public abstract void trace(WildcardMarkers marker, String msg, Object... objects);

  public abstract void trace(String msg, Object... objects);

  public abstract void trace(WildcardMarkers marker, String msg, Throwable t);

  @Override
  public abstract boolean isDebugEnabled();

  public MarkerInterface atDebug() {
    return this.isDebugEnabled() ? this.makeLoggingEventBuilder(Level.DEBUG) : VideoDataHandler.ALT_INSTANCE;
  }

  public abstract void debug(String msg);

  public abstract void debug(String format, Object arg);

  public abstract void debug(String format, Object arg1, Object arg2);

  public abstract void debug(String msg, Throwable t);

  public abstract boolean isDebugEnabled(WildcardMarkers marker);

  public abstract void debug(WildcardMarkers marker, String msg);

  public abstract void debug(WildcardMarkers marker, String msg, Object o);

  public abstract void debug(WildcardMarkers marker, String msg, Object o1, Object o2);

  public abstract void debug(WildcardMarkers marker, String msg, Object... objects);

  public abstract void debug(String msg, Object... objects);

  public abstract void debug(WildcardMarkers marker, String msg, Throwable t);

  @Override
  public abstract boolean isInfoEnabled();

  public MarkerInterface atInfo() {
    return this.isInfoEnabled() ? this.makeLoggingEventBuilder(Level.INFO) : VideoDataHandler.ALT_INSTANCE;
  }

  public abstract void info(String msg);

  public abstract void info(String format, Object arg);

  public abstract void info(String format, Object arg1, Object arg2);

  public abstract void info(String msg, Throwable t);

  public abstract boolean isInfoEnabled(WildcardMarkers marker);

  public abstract void info(WildcardMarkers marker, String msg);

  public abstract void info(WildcardMarkers marker, String msg, Object o);

  public abstract void info(WildcardMarkers marker, String msg, Object o1, Object o2);

  public abstract void info(WildcardMarkers marker, String msg, Object... objects);

  public abstract void info(String msg, Object... objects);

  public abstract void info(WildcardMarkers marker, String msg, Throwable t);

  @Override
  public abstract boolean isWarnEnabled();

  public MarkerInterface atWarn() {
    return this.isWarnEnabled() ? this.makeLoggingEventBuilder(Level.WARN) : VideoDataHandler.ALT_INSTANCE;
  }

  public abstract void warn(String msg);

  public abstract void warn(String format, Object arg);

  public abstract void warn(String msg, Throwable t);

  public abstract void warn(String format, Object arg1, Object arg2);

  public abstract boolean isWarnEnabled(WildcardMarkers marker);

  public abstract void warn(WildcardMarkers marker, String msg);

  public abstract void warn(WildcardMarkers marker, String msg, Object o);

  public abstract void warn(WildcardMarkers marker, String msg, Object o1, Object o2);

  public abstract void warn(WildcardMarkers marker, String msg, Object... objects);

  public abstract void warn(String msg, Object... objects);

  public abstract void warn(WildcardMarkers marker, String msg, Throwable t);

  @Override
  public abstract boolean isErrorEnabled();

  public MarkerInterface atError() {
    return this.isErrorEnabled() ? this.makeLoggingEventBuilder(Level.ERROR) : VideoDataHandler.ALT_INSTANCE;
  }

  @Override
  public abstract void error(String msg);

  public abstract void error(String format, Object arg);

  public abstract void error(String format, Object arg1, Object arg2);

  @Override
  public abstract void error(String msg, Throwable t);

  public abstract boolean isErrorEnabled(WildcardMarkers marker);

  public abstract void error(WildcardMarkers marker, String msg);

  public abstract void error(WildcardMarkers marker, String msg, Object o);

  public abstract void error(WildcardMarkers marker, String msg, Object o1, Object o2);

  public abstract void error(WildcardMarkers marker, String msg, Object... objects);

  public abstract void error(String msg, Object... objects);

  public abstract void error(WildcardMarkers marker, String msg, Throwable t);

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public MarkerInterface makeLoggingEventBuilder(Level level) {
    // Returns a new VideoDataHandler on every call; the level argument is not passed to it, so
    // every enabled at-method gets the same kind of builder.
    return new VideoDataHandler();
  }

  public MarkerInterface atLevel(Level level) {
    // Generic form of the at-methods: isEnabledForLevel decides, and a false result yields
    // ALT_INSTANCE for any level.
    return this.isEnabledForLevel(level) ? this.makeLoggingEventBuilder(level) : VideoDataHandler.ALT_INSTANCE;
  }

  public Object readResolve() throws ObjectStreamException {
    // Java serialization calls this after reading the object and substitutes the returned logger,
    // so a deserialized logger becomes whatever LoggerFactory.getLogger gives for that name.
    return LoggerFactory.getLogger(this.getName());
  }
}
