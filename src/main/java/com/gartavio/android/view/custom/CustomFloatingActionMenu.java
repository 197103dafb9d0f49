/*
 * Extends the floating action menu with tinted icon drawables and runtime changes to the menu and
 * dim-background colors. Tint filters come from a cache that all instances share. The background
 * color is written into the library superclass by reflection, and then its dim animation is
 * rebuilt.
 */
package com.gartavio.android.view.custom;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionMenu;
import com.gartavio.android.framework.ColorFilterLruCache;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomFloatingActionMenu extends FloatingActionMenu {
    /**
     * Static, so every menu instance shares the same cached filters, looked up by color and mode.
     */
    public static final ColorFilterLruCache tintCache = new ColorFilterLruCache(6);

    public CustomFloatingActionMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomFloatingActionMenu(Context context) {
        super(context);
    }

    public CustomFloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Drawable getTintDrawable(@DrawableRes int drawableId, int color) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // Filters are reused per color: the first request for a color builds and caches one, and
        // later requests get the cached one.
        PorterDuffColorFilter colorFilter = tintCache.get(color, mode);

        if (colorFilter == null) {
            colorFilter = new PorterDuffColorFilter(color, mode);
            tintCache.put(color, mode, colorFilter);
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the color filter does not tint other
            // drawables loaded from the same resource.
            drawable = drawable.mutate();
            drawable.setColorFilter(colorFilter);
        }
        return drawable;
    }

    public void setMenuBackgroundColor(@ColorRes int backgroundColor) {
        // getClass() is the runtime class, so these lookups reach the library's members only when
        // the instance is exactly this class. Any failure is printed and is not passed to the
        // caller.
        try {
            // update menu and animation color through the library's private members.
            Field f = getClass().getSuperclass().getDeclaredField("mBackgroundColor");
            f.setAccessible(true);
            // The argument is a color resource id and is resolved to a color value before it is
            // stored.
            f.setInt(this, ContextCompat.getColor(getContext(), backgroundColor));

            Method m = getClass().getSuperclass().getDeclaredMethod("initBackgroundDimAnimation");
            m.setAccessible(true);
            m.invoke(this);
        } catch (NoSuchFieldException | IllegalAccessException |
                InvocationTargetException | NoSuchMethodException e1) {
            e1.printStackTrace();
        }
    }

    public void setMenuColor(int colorNormal, int colorRipple) {
        // Normal and pressed use the same value, so the button keeps one color when pressed and
        // only the ripple differs.
        setMenuButtonColorNormalResId(colorNormal);
        setMenuButtonColorPressedResId(colorNormal);
        setMenuButtonColorRippleResId(colorRipple);
    }

}
