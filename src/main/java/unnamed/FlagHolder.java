/*
 * Holds a float value and a boolean override, read and written through synchronized methods.
 * update stores the value and its set marker together; resolve returns overrideValue only while
 * overrideFlag is true, otherwise the caller's default.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagHolder {

  public float value = 0F;
  public boolean overrideValue = false;
  public boolean valueSet = false;
  public final AtomicBoolean overrideFlag = new AtomicBoolean(false);

  public synchronized void update(float newValue, boolean valueSet) {
    this.value = newValue;
    this.valueSet = valueSet;
  }

  public synchronized boolean resolve(boolean defaultValue) {
    if (overrideFlag.get()) {
      return overrideValue;
    }

    return defaultValue;
  }

  public synchronized float getValue() {
    return value;
  }
}
