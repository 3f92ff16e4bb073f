/*
 * Static helpers sitting alongside an abstract base whose many abstract hooks are filled in by
 * subclasses. The statics cover main-thread detection and a lazily made main Handler. They include
 * HTTP date parsing, which feeds parseCacheEntry's conversion of response headers into expiry
 * times. The rest cover executor wrapping, widget pinning, card shadow padding, a reflective
 * emoji-set lookup and last-element access. The two alpha methods share one static switch that
 * falls back to View's own alpha calls once a NoSuchMethodError is seen.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import j$.util.DesugarTimeZone;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class CompatUtils {
  /**
   * Filled in on first use by isMainThread from the main looper.
   */
  public static Thread mainThread;

  public static boolean isMainThread(Thread thread) {
    if (mainThread == null) {
      mainThread = Looper.getMainLooper().getThread();
    }
    return thread == mainThread;
  }

  /**
   * Returns milliseconds in GMT, or 0 when parsing fails. Failed inputs of "0" and "-1" are logged
   * at debug level, and any other bad value is logged as an error together with the exception.
   */
  public static long parseHttpDate(String dateStr) {
    try {
      SimpleDateFormat d = new SimpleDateFormat("", Locale.US);
      d.setTimeZone(DesugarTimeZone.getTimeZone("GMT"));
      return d.parse(dateStr).getTime();
    } catch (ParseException e) {
      if ("0".equals(dateStr) || "-1".equals(dateStr)) {
        RequestLog.debug("Unable to parse dateStr: %s, falling back to 0", dateStr);
      } else {
        Log.e("Volley", RequestLog.buildMessage("Unable to parse dateStr: %s, falling back to 0", dateStr), e);
      }
      return 0;
    }
  }

  public static volatile Handler mainHandler;
  public static final Object handlerLock = new Object();


  /**
   * Double-checked locking on handlerLock and the volatile field creates at most one Handler bound
   * to the main looper.
   */
  public static Handler getMainHandler() {
    if (mainHandler == null) {
      synchronized (handlerLock) {
        if (mainHandler == null) {
          mainHandler = new Handler(Looper.getMainLooper());
        }
      }
    }
    return mainHandler;
  }


  /**
   * Mode 0 is used on the Dalvik VM, matched ignoring case, and mode 1 on any other VM. Both pass
   * along the simple class name.
   */
  public static CompatUtils createForClass(Class<?> cls) {
    final String vmName = System.getProperty("java.vm.name");

    if (vmName.equalsIgnoreCase("Dalvik")) {
      return new NamedCompatUtils(cls.getSimpleName(), 0);
    } else {
      return new NamedCompatUtils(cls.getSimpleName(), 1);
    }
  }

  /**
   * A null executor throws at once. The direct executor is returned as is, and any other executor
   * is wrapped with the controller in mode 1.
   */
  public static Executor wrapExecutor(Executor executor, final ExecutorController controller){

    Objects.requireNonNull(executor);
    if (executor == DirectExecutor.INSTANCE){
      return executor;
    }
    return new WrappingExecutor(executor, controller, 1);
  }

  // Pins widgets with dimension behaviour 4 to fixed positions unless the parent wraps its content.
  public static void resolveWidgetBounds(WidgetContainer layout, LinearSolver l, Widget w) {
    // Both resolutions start at -1 and become 2 only on an axis that this method pins.
    w.horizontalResolution = -1;
    Anchor baseline = w.baselineAnchor;
    int[] dimensionsB = w.dimensionBehaviors;
    Anchor bottomAnchor = w.bottomAnchor;
    Anchor topAnchor = w.topAnchor;
    Anchor rightAnchor = w.rightAnchor;
    Anchor leftAnchor = w.leftAnchor;
    w.verticalResolution = -1;
    int[] dimensions = layout.dimensionBehaviors;

    // The left edge goes at the left margin and the right edge at the container width minus the
    // right margin. For a container 500 wide with margins 16 and 24, the anchors are 16 and 476, x
    // is 16 and width is 460. The width is raised to minWidth if that is larger.
    if(dimensions[0] != 2 && dimensionsB[0] == 4){
      int left = leftAnchor.margin;
      int right = layout.getWidth() - rightAnchor.margin;
      leftAnchor.solverVariable = l.variableFor(leftAnchor);
      rightAnchor.solverVariable = l.variableFor(rightAnchor);
      l.addEquality(leftAnchor.solverVariable, left);
      l.addEquality(rightAnchor.solverVariable, right);
      w.horizontalResolution = 2;
      w.x=left;
      w.width = right - left;
      w.width=Math.max(w.width,w.minWidth);
    }
    if(dimensions[1] != 2 && dimensionsB[1] == 4){
      int top = topAnchor.margin;
      int bottom = layout.getHeight() - bottomAnchor.margin;
      topAnchor.solverVariable = l.variableFor(topAnchor);
      bottomAnchor.solverVariable = l.variableFor(bottomAnchor);
      l.addEquality(topAnchor.solverVariable, top);
      l.addEquality(bottomAnchor.solverVariable, bottom);
      // The baseline is pinned at top plus baselineDistance when the distance is positive or
      // visibility is 8.
      if(w.baselineDistance>0||w.visibility==8){
        baseline.solverVariable=l.variableFor(baseline);
        l.addEquality(baseline.solverVariable,w.baselineDistance+top);

      }
      w.verticalResolution = 2;
      w.y=top;
      w.height = bottom - top;
      w.height=Math.max(w.height,w.minHeight);
    }
  }
  public static final boolean hasFlag(int flags, int flag){
    // True only when every bit of flag is set. For flags 0b110, flag 0b100 gives true and flag
    // 0b101 gives false. A flag of 0 always gives true.
    return (flags & flag)==flag;
  }

  public static boolean equalsSafe(Object lhs, Object rhs) {
    // Identity is checked first, so two nulls count as equal. Otherwise lhs.equals decides, and a
    // null lhs with a non-null rhs is unequal.
    return lhs == rhs || lhs != null && lhs.equals(rhs);
  }

  @SuppressWarnings("unchecked")
  public static Set<int[]> getEmojiConsistencySet() {
    // Any failure in the reflective lookup or call gives an empty set. So does a result holding
    // any element that is not an int array.
    try {
      Class<?> emojiConsistencyClass = Class.forName("android.text.EmojiConsistency");
      Method getEmojiConsistencySet =
          emojiConsistencyClass.getMethod("getEmojiConsistencySet");
      Object emojiConsistencySet = getEmojiConsistencySet.invoke(null);
      if (emojiConsistencySet == null) {
        return Collections.emptySet();
      }
      Set<int[]> emojiSetRet = (Set<int[]>) emojiConsistencySet;
      for (Object emojiSet : emojiSetRet) {
        if (!(emojiSet instanceof int[])) {
          return Collections.emptySet();
        }
      }
      return emojiSetRet;
    } catch (Throwable t) {
      // Not available on this platform.
    }
    return Collections.emptySet();
  }

  public static Object lastElement(Iterable col) {
    // A list is read by index, and an empty list goes to CollectionErrors.noSuchElement. Any other
    // iterable is walked to its end, so an empty one throws from Iterator.next.
    if (col instanceof List) {
      List lst = (List) col;
      if (lst.isEmpty()) {
        CollectionErrors.noSuchElement();
        return null;
      } else
        return lst.get(lst.size() - 1);
    } else {
      Iterator it = col.iterator();
      Object o = it.next();
      while (it.hasNext()) {
        o = it.next();
      }
      return o;
    }
  }

  public static void updateCardViewPadding(CardViewDelegate cardProvider, float maxElevation) {
    RoundedBackgroundDrawable backgroundShape = (RoundedBackgroundDrawable) cardProvider.background;
    CardView card = (CardView) cardProvider.cardView;
    boolean useCompatPadding = card.getUseCompatPadding();
    boolean preventCornerOverlap = card.getPreventCornerOverlap();
    // The background is updated and redrawn only when the elevation or either card flag has
    // actually changed.
    if (maxElevation != backgroundShape.elevation
        || backgroundShape.useCompatPadding != useCompatPadding
        || backgroundShape.preventCornerOverlap != preventCornerOverlap) {
      backgroundShape.elevation = maxElevation;
      backgroundShape.useCompatPadding = useCompatPadding;
      backgroundShape.preventCornerOverlap = preventCornerOverlap;

      backgroundShape.updateBounds(null);
      backgroundShape.invalidateSelf();
    }

    if (!card.getUseCompatPadding()) {
      cardProvider.setShadowPadding(0, 0, 0, 0);
      return;
    }

    RoundedBackgroundDrawable bg = (RoundedBackgroundDrawable)cardProvider.background;
    final float elevation = bg.elevation;
    final float cornerRadius = bg.cornerRadius;
    // Horizontal padding is the elevation plus a corner share when overlap is prevented. Vertical
    // padding uses 1.5 times the elevation instead. With elevation 3 and no overlap prevention,
    // the padding is 3 horizontally and ceil(4.5) = 5 vertically.
    float vOffset = card.getPreventCornerOverlap() ? (float) ((1 - ShadowMetrics.CORNER_FACTOR) * cornerRadius + elevation) : elevation;
    int hPadding = (int) Math.ceil(vOffset);
    int vPadding = (int) Math.ceil(
                      card.getPreventCornerOverlap() ? (float) ((1 - ShadowMetrics.CORNER_FACTOR) * cornerRadius + elevation * 1.5f)
                            : elevation * 1.5f
    );
    cardProvider.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
  }

  public static CacheEntry parseCacheEntry(NetworkResponse response) {
    // Null headers give no entry. Expiry times are measured from the local clock, not from the
    // server's Date header.
    long now = System.currentTimeMillis();

    Map<String, String> headers = response.headers;
    if (headers == null) {
      return null;
    }

    long serverDate = 0;
    long lastModified = 0;
    long serverExpires = 0;
    long softExpire = 0;
    long finalExpire = 0;
    long maxAge = 0;
    long staleWhileRevalidate = 0;
    boolean hasCacheControl = false;
    boolean mustRevalidate = false;

    String serverEtag = null;
    String headerValue = null;

    headerValue = headers.get("Date");
    if (headerValue != null) {
      serverDate = parseHttpDate(headerValue);
    }

    headerValue = headers.get("Cache-Control");
    if (headerValue != null) {
      hasCacheControl = true;
      // A no-cache or no-store token returns null at once. An unparsable max-age or
      // stale-while-revalidate number leaves that value at 0.
      String[] tokens = headerValue.split(",", 0);
      for (int i = 0; i < tokens.length; i++) {
        String token = tokens[i].trim();
        if (token.equals("no-cache") || token.equals("no-store")) {
          return null;
        } else if (token.startsWith("max-age=")) {
          try {
            maxAge = Long.parseLong(token.substring(8));
          } catch (Exception e) {
            // Malformed values are ignored.
          }
        } else if (token.startsWith("stale-while-revalidate=")) {
          try {
            staleWhileRevalidate = Long.parseLong(token.substring(23));
          } catch (Exception e) {
            // Malformed values are ignored.
          }
        } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
          mustRevalidate = true;
        }
      }
    }

    headerValue = headers.get("Expires");
    if (headerValue != null) {
      serverExpires = parseHttpDate(headerValue);
    }

    headerValue = headers.get("Last-Modified");
    if (headerValue != null) {
      lastModified = parseHttpDate(headerValue);
    }

    serverEtag = headers.get("ETag");

    // Cache-Control takes precedence over Expires. For example, max-age=60 with
    // stale-while-revalidate=30 gives a soft expiry of now+60000 ms and a final expiry of
    // now+90000 ms. With must-revalidate both are now+60000 ms. Without Cache-Control, the gap
    // between Expires and Date is used only when Date is positive and Expires is not earlier than
    // Date.
    if (hasCacheControl) {
      softExpire = now + maxAge * 1000;
      finalExpire = mustRevalidate
          ? softExpire
          : softExpire + staleWhileRevalidate * 1000;
    } else if (serverDate > 0 && serverExpires >= serverDate) {
      softExpire = now + (serverExpires - serverDate);
      finalExpire = softExpire;
    }

    CacheEntry entry = new CacheEntry();
    entry.body = response.body;
    entry.etag = serverEtag;
    entry.softExpire = softExpire;
    entry.finalExpire = finalExpire;
    entry.serverDate = serverDate;
    entry.lastModified = lastModified;
    entry.responseHeaders = headers;
    entry.allResponseHeaders = response.allHeaders;

    return entry;
  }

  public static DelegatingFuture createFuture(ObservableTask publisher) {
    // The future keeps the publisher as its source and gets a listener task registered on the
    // publisher with the direct executor.
    DelegatingFuture f = new DelegatingFuture();
    f.source = publisher;
    ListenerTask listener = new ListenerTask(4, f);
    publisher.addListener(DirectExecutor.INSTANCE, listener);
    return f;
  }

  /**
   * Compare-and-set and setter hooks for future and waiter nodes. The abstract methods after them
   * are layout, scroll and logging hooks for subclasses.
   */
  public abstract boolean compareAndSetChild(FutureState owner, ListenerNode expected, ListenerNode update);

  public abstract boolean compareAndSetFields(FutureState owner, Object expected, Object update);

  public abstract boolean compareAndSetNext(FutureState owner, WaiterNode expected, WaiterNode update);

  public abstract void setOwnerThread(WaiterNode owner, Thread newOwnerThread);

  public abstract void moveEntry(WaiterNode node, WaiterNode last);

  public abstract void logEvent(String event);

  public abstract int getStartInset();

  public abstract int getEndInset();

  public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

  public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

  public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart);

  public abstract boolean isPointInside(float x, float y);

  public abstract boolean isAttached(View view);

  public abstract int measureChild(View view);

  public abstract boolean isWithinBounds(float delta);

  public abstract boolean canScrollBy(View view, float delta);

  public abstract float getPercent(int delta);

  public abstract int getParentHeight();

  public abstract int getParentWidth();

  public abstract void setMargins(ViewGroup.MarginLayoutParams params, int delta, int dependentViewRight);

  public abstract int getDependencyOffset(CoordinatorLayout parent);

  public abstract int getMinimumSize();

  /**
   * Shared by both alpha methods across all instances. Once either method catches
   * NoSuchMethodError, it sets this to false and every later call goes straight to View.
   */
  public static boolean useAlphaCompat = true;

  public float getAlphaCompat(View view) {
    if (useAlphaCompat) {
      try {
        return ViewAlphaAccess.getAlpha(view);
      } catch (NoSuchMethodError e) {
        useAlphaCompat = false;
      }
    }
    return view.getAlpha();
  }

  public void setAlphaCompat(View view, float alpha) {
    if (useAlphaCompat) {
      try {
        ViewAlphaAccess.setAlpha(view, alpha);
        return;
      } catch (NoSuchMethodError e) {
        useAlphaCompat = false;
      }
    }
    view.setAlpha(alpha);
  }

  public static final boolean[] checkedFlags = new boolean[3];
  public static final SharedAction SHARED_ACTION = new SharedAction(11);
  public static final SharedCallback SHARED_CALLBACK = new SharedCallback(27);
  public static Field cachedField;
  public static boolean fieldLookupDone;

}
