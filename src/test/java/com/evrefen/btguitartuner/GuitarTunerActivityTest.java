/*
 * Robolectric tests that drive the tuner through its activity and view. Setup gives every media
 * source a fixed length, records each player as it is created and draws one frame onto a canvas
 * that records calls instead of painting. Each test then taps string slots or the top boxes, or
 * picks a menu item or dialog entry. It checks which raw sample the view's static player holds,
 * the states of recorded players, and the texts and bitmap colours of a redrawn frame.
 */
package com.evrefen.btguitartuner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GuitarTunerActivityTest {
    private GuitarTunerActivity activity;
    private GuitarTunerActivityView view;
    private final List<ShadowMediaPlayer> created = new ArrayList<>();
    private final List<String> drawn = new ArrayList<>();

    @Before
    public void start() {
        // Each source reports a 1000 ms length with no preparation delay, so notes complete as
        // soon as the main looper is idled past their end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Every player the view creates is recorded here, so tests can read back its source and
        // state after the view has released or replaced it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(shadow));
        activity = Robolectric.buildActivity(GuitarTunerActivity.class).setup().get();
        // setContentView places the tuner view as the only child of the content frame, so the
        // first child is the view under test.
        view = (GuitarTunerActivityView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The start test reads this first frame without drawing again.
        draw();
    }

    /** Draws the view once, noting each text and each bitmap's top-left colour. */
    private void draw() {
        drawn.clear();
        // Neither override calls super, so nothing is painted; the bitmap only gives the canvas
        // the view's size, and drawn keeps the calls in drawing order.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                // The alpha byte is masked off before formatting, so a pixel of 0xFF8B5A2B is
                // recorded as "#8B5A2B".
                drawn.add(String.format("#%06X", bitmap.getPixel(0, 0) & 0xFFFFFF));
            }
        });
    }

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** The x of the middle of string slot i, a button and its 10 px gap. */
    private float slotX(int i) {
        // The division is on ints: for a 480 px wide view, (480 - 60) / 6 is 70, each slot is 80
        // px wide, slot 0 is centred at 40 and slot 5 at 440.
        return (i + 0.5f) * ((view.getWidth() - 60) / 6 + 10);
    }

    private void tapString(int i) {
        touch(MotionEvent.ACTION_DOWN, slotX(i), view.getHeight() * 0.93f);
        touch(MotionEvent.ACTION_UP, slotX(i), view.getHeight() * 0.93f);
    }

    /** A down and an up in the Effect box (left) or the Repeat box (right) at the top. */
    private void tapBox(boolean repeatBox) {
        float x = view.getWidth() * (repeatBox ? 0.8f : 0.1f);
        touch(MotionEvent.ACTION_DOWN, x, view.getHeight() * 0.05f);
        touch(MotionEvent.ACTION_UP, x, view.getHeight() * 0.05f);
    }

    private int playing() {
        // The view keeps the current note in a static field, and the shadow tells which raw
        // resource it was created from.
        return shadowOf(GuitarTunerActivityView.mediaPlayer).getSourceResId();
    }

    private List<Integer> createdSources() {
        return created.stream().map(ShadowMediaPlayer::getSourceResId).toList();
    }

    private List<String> labels() {
        // Bitmap entries are the only ones starting with "#", so what remains are the drawn texts
        // in order.
        return drawn.stream().filter(s -> !s.startsWith("#")).toList();
    }

    @Test
    public void startShowsTheTunerWithItsLabelsAndImages() {
        assertEquals(Arrays.asList("E", "A", "D", "G", "B", "E", "Effect", "Repeat"), labels());
        assertEquals(Arrays.asList("#8B5A2B", "#333333", "#DDDDDD"),
                drawn.stream().filter(s -> s.startsWith("#")).distinct().toList());
    }

    @Test
    public void aStringTapPlaysItsSampleAndReleasesThePreviousNote() {
        MediaPlayer previous = GuitarTunerActivityView.mediaPlayer;
        touch(MotionEvent.ACTION_DOWN, slotX(0), view.getHeight() * 0.93f);
        // Moving onto slot 1 before lifting checks that the pressed button follows the finger and
        // that the sample comes from the slot where the finger is lifted.
        touch(MotionEvent.ACTION_MOVE, slotX(1), view.getHeight() * 0.93f);
        draw();
        // the guitar, then each string button with its label: the second button is drawn pressed
        assertEquals("#1F4E99", drawn.get(3));
        touch(MotionEvent.ACTION_UP, slotX(1), view.getHeight() * 0.93f);

        assertEquals(R.raw.sa, playing());
        assertTrue(GuitarTunerActivityView.mediaPlayer.isPlaying());
        // The earlier note has reached END, so it was released rather than left to finish.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
    }

    @Test
    public void anEffectFromTheDialogSwitchesLabelsAndSamples() {
        tapBox(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, shadowOf(dialog).getItems().length);
        // Index 2 is the third effect in the dialog, so slot 0 now plays oa and the labels change.
        shadowOf(dialog).clickOnItem(2);

        tapString(0);
        assertEquals(R.raw.oa, playing());
        draw();
        assertEquals(Arrays.asList("D", "G", "C", "F", "A", "D", "Effect", "Repeat"), labels());
    }

    @Test
    public void repeatTogglesLoopingOfTheCurrentNote() {
        tapString(3);
        MediaPlayer note = GuitarTunerActivityView.mediaPlayer;
        tapBox(true);
        assertTrue(note.isLooping());
        draw();
        assertTrue(drawn.contains("#FFC83D"));
        tapBox(true);
        assertFalse(note.isLooping());
        // A second tap on Repeat only clears looping on the same player; it does not start a new
        // note.
        assertSame(note, GuitarTunerActivityView.mediaPlayer);
    }

    @Test
    public void playAllStringsPlaysOnePassInOrder() {
        // Players created during setup are dropped, so the list holds only the notes of this pass.
        created.clear();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.play_all));
        // Twenty seconds of idling covers six 1000 ms notes, so the pass finishes and each player
        // is released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        assertEquals(Arrays.asList(R.raw.se, R.raw.sa, R.raw.sd, R.raw.sg, R.raw.sb, R.raw.se1), createdSources());
        for (ShadowMediaPlayer note : created) {
            assertEquals(ShadowMediaPlayer.State.END, note.getState());
        }
    }

    @Test
    public void autoRepeatPlaysOneNoteMoreThanTheTapsOneAtATimeAndEndsWithRepeatOff() {
        tapString(0);
        tapString(1);
        created.clear();
        // The tapped note goes back in first, so the expected list starts with sa and its state
        // can be checked with the auto notes.
        created.add(shadowOf(GuitarTunerActivityView.mediaPlayer));
        assertTrue(shadowOf(activity).clickMenuItem(R.id.auto_repeat));

        assertEquals(Arrays.asList(R.raw.sa, R.raw.ce, R.raw.ca, R.raw.cd), createdSources());
        // the tapped note and each auto note but the last are released; the last plays on
        assertEquals(Arrays.asList("END", "END", "END", "STARTED"), created.stream().map(note -> note.getState().name()).toList());
        tapString(2);
        // After auto repeat the next tapped note does not loop.
        assertFalse(GuitarTunerActivityView.mediaPlayer.isLooping());
    }

    @Test
    public void theSixthSlotAndEffectsPastTheThirdTakeTheDefaultSamples() {
        tapString(5);
        assertEquals(R.raw.se1, playing());
        tapBox(false);
        // Index 3 is the fourth effect, past the three the other tests cover.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        tapString(0);
        assertEquals(R.raw.od1, playing());
    }
}
