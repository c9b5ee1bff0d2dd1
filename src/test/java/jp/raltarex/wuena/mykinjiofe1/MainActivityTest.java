/*
 * Robolectric tests that launch the app through its launcher intent, then drive the series view by
 * drawing it onto a recording canvas and tapping its centre. Each draw captures the strings and
 * bitmaps the view emits, so the assertions read the displayed term count and partial sum of the
 * series for e. The tests depend on call order: each draw moves on by one term unless stopped, and
 * three taps move through auto, stop and reset.
 */
package jp.raltarex.wuena.mykinjiofe1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private MyKinjiofe1 view;
    private final List<String> texts = new ArrayList<>();
    private final List<Bitmap> images = new ArrayList<>();

    /** Starts the activity that the manifest's launcher entry names, as Android does. */
    @Before
    public void launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("jp.raltarex.wuena.mykinjiofe1");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The view is taken as the first child of the content frame, so this cast fails if the
        // activity wraps it in another layout.
        view = (MyKinjiofe1) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws the view as the renderer would, keeping what it writes and the images it puts down. */
    private void draw() {
        texts.clear();
        images.clear();
        // Only text and bitmap calls are recorded; all other drawing still goes to the 480x700
        // bitmap, whose size is independent of the view's.
        view.draw(new Canvas(Bitmap.createBitmap(480, 700, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                images.add(bitmap);
            }
        });
    }

    private void touch() {
        long now = SystemClock.uptimeMillis();
        // A down and an up with the same timestamp make one tap, at the view's horizontal centre
        // and the decor view's vertical centre.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                    view.getWidth() / 2f, activity.getWindow().getDecorView().getHeight() / 2f, 0));
        }
    }

    private void assertShows(int terms, String sum) {
        // Passing the recorded list as the message prints every drawn string on failure; both
        // labels use full-width characters.
        assertTrue(texts.toString(), texts.contains("項数 ＝ " + terms + " のとき"));
        assertTrue(texts.toString(), texts.contains("＝" + sum));
    }

    @Test
    public void startsTheSeriesScreenUnderATitleBar() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(activity.getResources().getDisplayMetrics().densityDpi, MainActivity.ritsu);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void eachDrawAddsATermUntilTheSumReachesE() {
        draw();
        assertShows(2, "2.0");
        // The image is drawn at 224/densityDpi of its size on this screen.
        Bitmap euler = images.get(0);
        // Density is densityDpi/160, so the scale is 224/160 = 1.4 at any density, and a 100-pixel
        // source image is expected to come out 140 wide.
        float scale = activity.getResources().getDisplayMetrics().density * 224f / MainActivity.ritsu;
        assertEquals(Math.round(100 * scale), euler.getWidth());
        draw();
        assertShows(3, "2.5");
        draw();
        assertShows(4, "2.6666666666666665");
        // Fifteen more draws reach 19 terms, 1 + 1 + 1/2! + ... + 1/18!, which matches Math.E to
        // within one ulp.
        for (int i = 0; i < 15; i++) {
            draw();
        }
        assertEquals(Math.E, view.e, Math.ulp(Math.E));
        assertShows(19, String.valueOf(view.e));
    }

    @Test
    public void touchesCycleAutoStopAndReset() {
        draw();
        touch();
        // The flag is cleared after the tap, so only an invalidate requested during the following
        // draw is counted.
        shadowOf(view).clearWasInvalidated();
        draw();
        assertTrue("auto asks for the next draw", shadowOf(view).wasInvalidated());
        assertShows(3, "2.5");

        touch();
        shadowOf(view).clearWasInvalidated();
        draw();
        assertFalse("stop asks for no more draws", shadowOf(view).wasInvalidated());
        assertShows(3, "2.5");

        // A third tap resets the view to two terms with a sum of 2.0.
        touch();
        draw();
        assertShows(2, "2.0");
    }
}
