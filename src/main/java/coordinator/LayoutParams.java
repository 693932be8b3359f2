/*
 * Per-child layout parameters for a coordinator layout: gravity, keyline, an anchor and its
 * gravity, inset and dodge edges, a touch-blocking flag for each axis, and an optional Behavior.
 * The attribute constructor reads these from styled attributes, can create a Behavior from a class
 * name with a per-thread constructor cache, and then calls attachTo on it. Every constructor sets
 * the same defaults and gives each instance its own insetsRect.
 */
package coordinator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorInternals;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import styles.CoordinatorAttrs;
import text.StringFormatter;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int anchorGravity;
    public int anchorId;
    public View anchorView;
    public Behavior behavior;
    public boolean behaviorSpecified = false;
    public int dodgeInsetEdges;
    public View dodgeView;
    public boolean didBlockTouchX;
    public boolean didBlockTouchY;
    public boolean insetsDirty;
    public final Rect insetsRect;
    public int gravity = 0;
    public int insetEdge;
    public int insetLeft;
    public int insetTop;
    public int keyline = 0;

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height. anchorId and
     * anchorGravity start at -1, which is also the attribute constructor's fallback.
     */
    public LayoutParams() {
        super(-2, -2);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    /**
     * Axis 0 returns the X flag, axis 1 the Y flag, and any other value false.
     */
    public final boolean didBlockTouch(int i) {
        if (i != 0) {
            return i != 1 ? false : this.didBlockTouchY;
        }
        return this.didBlockTouchX;
    }

    public LayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
        // Each index is a position in CoordinatorAttrs.layoutAttrs, and each read falls back to
        // the default that the other constructors set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, CoordinatorAttrs.layoutAttrs);
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        this.anchorId = obtainStyledAttributes.getResourceId(1, -1);
        this.keyline = obtainStyledAttributes.getInteger(2, 0);
        this.anchorGravity = obtainStyledAttributes.getInteger(6, -1);
        this.insetEdge = obtainStyledAttributes.getInt(5, 0);
        this.dodgeInsetEdges = obtainStyledAttributes.getInt(4, 0);
        boolean hasValue = obtainStyledAttributes.hasValue(3);
        this.behaviorSpecified = hasValue;
        // behaviorSpecified is true whenever the attribute exists, even if its value is empty and
        // behavior stays null.
        if (hasValue) {
            String name = obtainStyledAttributes.getString(3);
            Behavior parsed;
            if (TextUtils.isEmpty(name)) {
                parsed = null;
            } else {
                // Resolve relative or bare class names before loading the behavior
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf(46) < 0) {
                    String widgetPackage = CoordinatorInternals.t;
                    if (!TextUtils.isEmpty(widgetPackage)) {
                        name = widgetPackage + "." + name;
                    }
                }
                try {
                    // Constructors are cached in a per-thread map keyed by the resolved name, so
                    // reflection runs once per class per thread. Each one is then invoked with the
                    // context and the attribute set.
                    ThreadLocal constructors = CoordinatorInternals.v;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorInternals.u);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    parsed = (Behavior) constructor.newInstance(context, attributeSet);
                } catch (Exception e) {
                    // Any failure, such as a missing class or constructor, is rethrown unchecked
                    // with the resolved name in the message.
                    throw new RuntimeException(StringFormatter.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = parsed;
        }
        obtainStyledAttributes.recycle();
        Behavior behavior = this.behavior;
        if (behavior != null) {
            behavior.attachTo(this);
        }
    }

    /**
     * Copies only size and margins from the source; gravity, anchor, keyline, insets and behavior
     * are not copied and start at their defaults.
     */
    public LayoutParams(LayoutParams layoutParams) {
        super((ViewGroup.MarginLayoutParams) layoutParams);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }

    public LayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
        this.gravity = 0;
        this.keyline = 0;
        this.anchorGravity = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.insetsRect = new Rect();
    }
}
