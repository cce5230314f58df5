/*
 * Test helpers that inspect a laid-out view tree the way a user sees it. faults walks every shown
 * view and reports, for each app view that matters, only the first of four problems: zero size,
 * lying mostly off screen or outside its scroller, being covered at its centre, or text too close
 * in colour to its background. Window placement, scroller lookup and hit testing serve these
 * checks as well as beside and inOneRow, which throw AssertionError on a bad layout. tap, frames
 * and shoot drive the window as a finger or a display would: they dispatch touches at a view's
 * centre, draw frames while the harness idles, and save a PNG under target/screens.
 */
package com.app.oryxre_provider;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Looks at a laid-out window as a user of a 360 x 740 dp phone sees it. */
final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The app's shown views that are 0 px, off the screen, covered or unreadable, one line each. */
    static List<String> faults(View root) {
        List<String> found = new ArrayList<>();
        visit(root, root, found);
        return found;
    }

    private static void visit(View root, View v, List<String> found) {
        // A hidden view returns before its children are visited, so nothing under an invisible or
        // gone parent is reported.
        if (!v.isShown()) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource ids, are checked; an unset id of
        // -1 has top byte 0xff and is skipped, though its children are still visited.
        if ((v.getId() >>> 24) == 0x7f && matters(v)) {
            String name = v.getResources().getResourceEntryName(v.getId());
            Rect r = new Rect();
            View scroller = scroller(v);
            // The checks form one else-if chain, so each view gets at most one line, the first
            // problem found.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                found.add(name + " is " + v.getWidth() + "x" + v.getHeight() + " px");
            } else if (scroller == null ? !v.getGlobalVisibleRect(r) || r.width() * 2 < v.getWidth() || r.height() * 2 < v.getHeight()
                    : !outermost(scroller).getGlobalVisibleRect(r) || across(v, scroller)) {
                found.add(name + " lies off the screen or its parent");
            } else if (scroller == null && !reaches(root, v, r.centerX(), r.centerY())) {
                found.add(name + " is covered by " + describe(hit(root, r.centerX(), r.centerY())));
            } else if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.isEnabled()
                    && ((TextView) v).getShadowRadius() == 0 && contrast(((TextView) v).getCurrentTextColor(), background(v)) < 2) {
                found.add(name + " has the colour of its background");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                visit(root, ((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** A control, or a text or picture that shows something. */
    private static boolean matters(View v) {
        if (v instanceof TextView) {
            // Empty text still counts when it is an EditText or clickable, since the user works
            // with it.
            return ((TextView) v).getText().length() > 0 || v instanceof EditText || v.isClickable();
        }
        if (v instanceof ImageView) {
            return ((ImageView) v).getDrawable() != null || v.getBackground() != null || v.isClickable();
        }
        return v.isClickable();
    }

    /** The nearest parent that scrolls its content, or null. */
    private static View scroller(View v) {
        // The walk stops at the root, whose parent is not a View, and the result is then null.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return (View) p;
            }
        }
        return null;
    }

    private static View outermost(View scroller) {
        // Climbs from scroller to enclosing scroller and returns the last one found, or the given
        // one when none encloses it.
        View outer = scroller(scroller);
        return outer == null ? scroller : outermost(outer);
    }

    /** Whether less than half of the view lies within its scroller across the way that it scrolls. */
    private static boolean across(View v, View scroller) {
        Rect a = place(v);
        Rect b = place(scroller);
        // A vertical scroller compares widths and a sideways one compares heights; a RecyclerView
        // counts as sideways only when its layout manager scrolls horizontally.
        boolean sideways = scroller instanceof HorizontalScrollView || scroller instanceof ViewPager
                || scroller instanceof RecyclerView && ((RecyclerView) scroller).getLayoutManager() != null
                && ((RecyclerView) scroller).getLayoutManager().canScrollHorizontally();
        int size = sideways ? a.height() : a.width();
        // The overlap goes negative when the two do not meet; a view 200 px wide sharing 90 px
        // with its list gives 180 < 200, so it is reported.
        int shared = sideways ? Math.min(a.bottom, b.bottom) - Math.max(a.top, b.top) : Math.min(a.right, b.right) - Math.max(a.left, b.left);
        return shared * 2 < size;
    }

    private static boolean reaches(View root, View v, int x, int y) {
        // v is reached when the hit view is v or lies inside it.
        View top = hit(root, x, y);
        for (View a = top; a != null; a = a.getParent() instanceof View ? (View) a.getParent() : null) {
            if (a == v) {
                return true;
            }
        }
        // a view under a non-clickable, see-through container of its own ancestors is reached too
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            // It is also reached when the hit stopped at one of v's ancestors, because v itself is
            // not opaque enough to stop it.
            if (p == top) {
                return true;
            }
        }
        return false;
    }

    /** The topmost shown view at a window point, in drawing order. */
    static View hit(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first, since later children draw on top; a child
            // whose subtree has nothing opaque at the point lets the search go on to earlier
            // siblings.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                Rect r = new Rect();
                if (c.isShown() && c.getGlobalVisibleRect(r) && r.contains(x, y)) {
                    View inner = hit(c, x, y);
                    if (inner != null) {
                        return inner;
                    }
                }
            }
        }
        // With no child taking the point, the group itself counts only if opaque; otherwise null
        // lets the caller go on.
        return opaque(v) ? v : null;
    }

    private static boolean opaque(View v) {
        // A view blocks the point when it has any background, is clickable, or shows text or a
        // drawable; one with none of these lets the hit fall through.
        return v.getBackground() != null || v.isClickable() || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null;
    }

    private static int background(View v) {
        // Walks up from the view itself and takes the first colour the eye would see behind the
        // text.
        for (View a = v; a != null; a = a.getParent() instanceof View ? (View) a.getParent() : null) {
            Drawable d = a.getBackground();
            // A ColorDrawable counts only when fully opaque, and a GradientDrawable only when its
            // colour for the view's current state has alpha 0xff.
            if (d instanceof ColorDrawable && ((ColorDrawable) d).getAlpha() == 255) {
                return ((ColorDrawable) d).getColor();
            }
            if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null
                    && ((GradientDrawable) d).getColor().getColorForState(a.getDrawableState(), 0) >>> 24 == 0xff) {
                return ((GradientDrawable) d).getColor().getColorForState(a.getDrawableState(), 0);
            }
            if (a instanceof CardView) {
                // A CardView's default card colour is taken whatever its alpha.
                return ((CardView) a).getCardBackgroundColor().getDefaultColor();
            }
        }
        // With no colour found on the way up, a white window is assumed.
        return 0xffffffff;
    }

    /** The WCAG contrast ratio of two colours, 1 (none) to 21. */
    static double contrast(int a, int b) {
        double la = luminance(a) + 0.05;
        double lb = luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int c) {
        // Alpha is ignored; each channel is scaled to 0 to 1 and linearised, so white has
        // luminance 1 and black 0, and contrast(white, black) is 1.05 / 0.05 = 21.
        double[] rgb = {(c >> 16 & 0xff) / 255.0, (c >> 8 & 0xff) / 255.0, (c & 0xff) / 255.0};
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4);
        }
        return 0.2126 * rgb[0] + 0.7152 * rgb[1] + 0.0722 * rgb[2];
    }

    private static String describe(View v) {
        if (v == null) {
            return "nothing";
        }
        // Resource names are looked up only for the app's own ids, so framework and unset ids
        // print just the class name.
        return v.getClass().getSimpleName() + ((v.getId() >>> 24) == 0x7f ? " " + v.getResources().getResourceEntryName(v.getId()) : "");
    }

    /** Taps the view's centre through the window, as a finger does, so that whatever lies on top gets it. */
    static void tap(View v) {
        // a finger scrolls the view into sight first
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // Scrolls the view into sight immediately, then idles so the scroll takes effect before
        // its place is read.
        AppHarness.idle(100);
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r)) {
            // A view still not visible after scrolling fails with a dump of the whole window.
            throw new AssertionError(v.getResources().getResourceEntryName(v.getId()) + " can't be touched\n" + dump(v.getRootView(), ""));
        }
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0);
        // Down and up land at the same point 50 ms apart and are dispatched from the root, so
        // whatever lies over the centre receives them, not necessarily v.
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        AppHarness.idle(100);
    }

    /** Draws frames for a while, as a display does, so that what settles while drawn (a drawer) settles. */
    static void frames(View root, int millis) {
        // The root must already be laid out, since a 0 px width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // One frame is drawn every 16 ms step, so 100 ms gives 7 frames, at 0, 16, 32, 48, 64, 80
        // and 96.
        for (int t = 0; t < millis; t += 16) {
            AppHarness.idle(16);
            root.draw(new Canvas(bitmap));
        }
    }

    static void shoot(View root, String name) {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; an IOException is rethrown as an
        // AssertionError so the test fails.
        File png = new File("target/screens/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Every view's class, id, size and place, indented by depth. */
    static String dump(View v, String indent) {
        StringBuilder s = new StringBuilder();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        s.append(indent).append(describe(v)).append(' ').append(v.getWidth()).append('x').append(v.getHeight())
                .append(" @").append(at[0]).append(',').append(at[1]).append(v.isShown() ? "" : " hidden");
        if (v instanceof TextView) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        s.append('\n');
        // Children of hidden groups are not listed, only the group itself marked hidden.
        if (v instanceof ViewGroup && v.isShown()) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(dump(((ViewGroup) v).getChildAt(i), indent + "  "));
            }
        }
        return s.toString();
    }

    /** Where the view lies in its window, shown or scrolled away. */
    static Rect place(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Unlike getGlobalVisibleRect, this gives the full bounds even when the view is clipped,
        // scrolled away or hidden.
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The activity's views with these ids lie in one row, each beside the one before. */
    static void inOneRow(Activity a, int... ids) {
        for (int i = 1; i < ids.length; i++) {
            // Each id is checked against the one before it, so three ids make two checks.
            beside(a.findViewById(ids[i - 1]), a.findViewById(ids[i]));
        }
    }

    /** Right lies after left in one row: to its right, level with it. */
    static void beside(View left, View right) {
        Rect a = place(left);
        Rect b = place(right);
        // Right may start exactly at left's right edge but not before it, and their vertical spans
        // must overlap by at least one pixel.
        if (b.left < a.right || b.top >= a.bottom || a.top >= b.bottom) {
            throw new AssertionError(describe(right) + " is not beside " + describe(left));
        }
    }
}
