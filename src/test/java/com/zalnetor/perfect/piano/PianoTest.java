/*
 * Exercises the piano screen end to end under Robolectric. Before each test, open starts
 * main_piano and waits for its loading dialog to close. The tests then send synthetic touch events
 * to the controle view, click buttons and press buttons in list rows. The app plays and records on
 * its own threads, which post back to the main looper, so results are awaited with waitFor, which
 * idles that looper until a condition holds. Sound checks read the shadow of the static
 * SoundManager.mSoundPool, and saved recordings are files in the folder that recording names.
 */
package com.zalnetor.perfect.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

/** Jobs 5-15: the piano screen, through its own views, dialogs and threads. */
@RunWith(RobolectricTestRunner.class)
public class PianoTest {

    main_piano piano;
    /**
     * Shadow of the static SoundPool. Its played list is cleared in open, so each test sees only
     * its own playbacks.
     */
    ShadowSoundPool pool;

    /** The app's threads post back to the main thread: run it until the result shows. */
    static void waitFor(BooleanSupplier done) {
        // Gives up after ten seconds; fail throws AssertionError, which ends the loop.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs every task already posted to the main looper, so callbacks sent by the
            // app's threads run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Yielding gives the app's threads a chance to run between polls.
            Thread.yield();
        }
    }

    /**
     * Builds an event at the centre of key in controle's coordinates: key's window position minus
     * controle's screen position, plus half of key's size. Example: key at x 300 with width 80 and
     * controle at x 100 gives x 200 + 40 = 240.
     */
    static MotionEvent touch(int action, View controle, View key) {
        int[] k = new int[2];
        int[] c = new int[2];
        key.getLocationInWindow(k);
        controle.getLocationOnScreen(c);
        return MotionEvent.obtain(0, 0, action, k[0] - c[0] + key.getWidth() / 2f,
                k[1] - c[1] + key.getHeight() / 2f, 0);
    }

    /** Finger id on the first key, finger id + 1 on the second. */
    MotionEvent twoFingers(int action, View controle, int first, int second, int id) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        int[] keys = {first, second};
        for (int i = 0; i < 2; i++) {
            // Each pointer's position comes from touch, so both fingers land on key centres
            // relative to controle.
            MotionEvent at = touch(MotionEvent.ACTION_DOWN, controle, piano.findViewById(keys[i]));
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids id and id + 1 let a test begin with fingers other than 0, as after
            // earlier fingers have lifted.
            properties[i].id = id + i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at.getX();
            coords[i].y = at.getY();
        }
        // The action is passed unchanged, so ACTION_POINTER_2_DOWN or ACTION_POINTER_2_UP refers
        // to the pointer at index 1, the finger on second.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    static File recording(String name) {
        // An empty name gives the PianoSound folder itself, because File drops the trailing
        // separator.
        return new File(Environment.getExternalStorageDirectory(), "/zalnetor/PianoSound/" + name);
    }

    /** External storage that can't hold the app's folder, as when it is unmounted. */
    static void storageGone() throws Exception {
        File folder = recording("");
        File[] files = folder.listFiles();
        // The null check covers a folder that does not exist, where listFiles returns null.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        folder.delete();
        // The parent folder has to be gone before createNewFile, which returns false if anything
        // still exists at that path. The plain file left there stops the zalnetor folder from
        // being created as a directory.
        assertTrue(folder.getParentFile().delete() || !folder.getParentFile().exists());
        assertTrue(folder.getParentFile().createNewFile());
    }

    /** Opens the piano screen and waits for its loading dialog to close. */
    @Before
    public void open() {
        // setup takes the activity through create, start, resume and visible, so its loading
        // dialog has been shown by now.
        piano = Robolectric.buildActivity(main_piano.class).setup().get();
        // Assumes the newest dialog after setup is the loading ProgressDialog; the cast fails if
        // any other dialog came after it.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        // The pool is read only after loading ends. Clearing it means assertions count only the
        // test's own presses.
        pool = shadowOf(SoundManager.mSoundPool);
        pool.clearPlayed();
    }

    void press(int keyId) {
        View controle = piano.findViewById(R.id.controle);
        // Down and up both go to controle, with coordinates at the key's centre, not to the key
        // view itself.
        controle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, controle, piano.findViewById(keyId)));
        controle.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, controle, piano.findViewById(keyId)));
    }

    void played(int rawId, float rate) {
        // Only the first playback of rawId is checked, so a test that repeats a key must clear the
        // pool first. Rate and both volumes are compared with zero tolerance.
        waitFor(() -> pool.wasResourcePlayed(rawId));
        ShadowSoundPool.Playback playback = pool.getResourcePlaybacks(rawId).get(0);
        assertEquals(rate, playback.rate, 0f);
        assertEquals(1f, playback.leftVolume, 0f);
        assertEquals(1f, playback.rightVolume, 0f);
    }

    String label(int id) {
        return ((TextView) piano.findViewById(id)).getText().toString();
    }

    void click(int id) {
        piano.findViewById(id).performClick();
        // Idling runs whatever the click posted, such as showing a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Saves each recording as the app names them (n counting from 0), then opens the list. */
    ListView recordings(String... saved) throws Exception {
        for (int n = 0; n < saved.length; n++) {
            // Index n is expected to give the file name nPianorec, as in 0Pianorec and 1Pianorec.
            new WriteAndRead("PianoSound", n).writeFile(saved[n]);
        }
        click(R.id.botaoplay);
        // The list is read from the newest dialog, the one that botaoplay opened.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView1);
    }

    void rowButton(ListView list, String name, int buttonId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                // Clicks a button in a new row view made by getView, not in a row on screen. A
                // name with no row fails the test.
                list.getAdapter().getView(i, null, list).findViewById(buttonId).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + name);
    }

    @Test
    public void opensLoadedWithMiddleSectionAndVolume() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, piano.getRequestedOrientation());
        // The first dialog ever shown is the loading one, and it must have been dismissed by now.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("Please Wait Piano Loading ...", shadowOf(loading).getMessage());
        assertTrue(shadowOf(loading).hasBeenDismissed());
        // Playing through the static manager, with no touch, checks that sound index 50 loaded as
        // b21.
        main_piano.vsm.playSound(50, 1f);
        assertTrue(pool.wasResourcePlayed(R.raw.b21));
        // Middle-section labels: white keys run from G3 to B4 and black keys from G# to Bb.
        assertEquals("G3", label(R.id.txt1));
        assertEquals("B4", label(R.id.txt10));
        assertEquals("G#", label(R.id.txtp1));
        assertEquals("Bb", label(R.id.txtp7));
        AudioManager audio = (AudioManager) piano.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = piano.findViewById(R.id.disableHome);
        // The disableHome SeekBar mirrors the music stream's maximum and current volume.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), volume.getProgress());
    }

    @Test
    public void keysPlayTheirSoundsAndFlash() {
        press(R.id.branca1);
        assertTrue(piano.findViewById(R.id.branca1).getAnimation() != null);
        // With no rate picked, keys play at rate 2 and full volume.
        played(R.raw.a12, 2f);
        press(R.id.teclacima4);
        played(R.raw.a15, 2f);
        press(R.id.preta3);
        assertTrue(piano.findViewById(R.id.preta3).getAnimation() != null);
        played(R.raw.b10, 2f);

        View controle = piano.findViewById(R.id.controle);
        // Sliding a held finger from branca6 onto branca7 must play branca7's sound without
        // lifting the finger.
        controle.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, controle, piano.findViewById(R.id.branca6)));
        controle.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, controle, piano.findViewById(R.id.branca7)));
        played(R.raw.a18, 2f);
        // A second finger going down on branca9 while the first stays on branca7 must play
        // branca9's sound.
        controle.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_2_DOWN, controle, R.id.branca7, R.id.branca9, 0));
        played(R.raw.a20, 2f);
    }

    void section(int button, String first, int picture, int key, int sound) {
        click(button);
        // Waits because the test lets the section switch finish after the click returns. The small
        // piano picture must then take the section drawable's colour.
        waitFor(() -> label(R.id.txt1).equals(first));
        assertEquals(((ColorDrawable) piano.getResources().getDrawable(picture)).getColor(),
                ((ColorDrawable) piano.findViewById(R.id.imgPianoPeq).getBackground()).getColor());
        press(key);
        played(sound, 2f);
    }

    @Test
    public void sectionsChangeLabelsPictureAndSounds() {
        section(R.id.pianoesq, "D2", R.drawable.pianoladoesquerdo, R.id.branca1, R.raw.a02);
        assertEquals("F#", label(R.id.txtp7));
        section(R.id.pianodir, "C5", R.drawable.pianoladodireito, R.id.branca10, R.raw.a31);
        // In the right section preta7 plays b21, the resource that index 50 gave in the middle
        // section.
        press(R.id.preta7);
        played(R.raw.b21, 2f);
        section(R.id.pianomeio, "G3", R.drawable.pianomeio, R.id.branca10, R.raw.a21);
    }

    @Test
    public void recordsAndSavesNumberedRecordings() throws Exception {
        // Two rounds check that successive saves are numbered 0 and 1.
        for (int n = 0; n < 2; n++) {
            // tempoInicio is zeroed by hand so waitFor can see the recording's start set it again.
            RecordSound.tempoInicio = 0;
            click(R.id.botaorec);
            assertTrue(piano.findViewById(R.id.botaorec).getAnimation() != null);
            waitFor(() -> RecordSound.tempoInicio != 0);
            // Cleared again because played checks only the first playback, and branca1 already
            // played in the first round.
            pool.clearPlayed();
            press(R.id.branca1);
            played(R.raw.a12, 2f);
            press(R.id.branca2);
            played(R.raw.a13, 2f);
            click(R.id.botaorec);
            // Stopping the recording removes the blinking animation from the record button.
            assertTrue(piano.findViewById(R.id.botaorec).getAnimation() == null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnYesForSaveCofirmDialog).performClick();
            File file = recording(n + "Pianorec");
            // Confirming the save writes the file later, so the test waits for it to exist and not
            // be empty.
            waitFor(() -> file.exists() && file.length() > 0);
            // Each note is saved as elapsed milliseconds, a dash, the sound index and a comma;
            // branca1 and branca2 are indices 10 and 11.
            assertTrue(Files.readString(file.toPath()).matches("\\d+-10,\\d+-11,"));
        }
    }

    @Test
    public void recordingsListShowsEachSavedOne() throws Exception {
        // With the folder blocked, opening the list shows a toast instead of a dialog.
        storageGone();
        click(R.id.botaoplay);
        assertEquals("No Recording Avalable.", ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file leaves no folder at all. The second click must also show a
        // toast, two in all.
        recording("").getParentFile().delete();
        click(R.id.botaoplay);
        assertEquals(2, ShadowToast.shownToastCount());

        ListView list = recordings("0-10,", "0-11,");
        NiftyDialogBuilder dialog = (NiftyDialogBuilder) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(piano.getString(R.string.recordingList),
                ((TextView) dialog.findViewById(com.gitonway.lee.niftymodaldialogeffects.lib.R.id.alertTitle)).getText());
        // One row for each saved file.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void playBackReplaysAndStopsThePreviousOne() throws Exception {
        // The first recording's last note is 600000 ms after start, so that playback is still
        // waiting when the second one starts.
        ListView list = recordings("0-10,20-11,600000-12,", "0-13,");
        Dialog dialog = ShadowDialog.getLatestDialog();
        rowButton(list, "0Pianorec", R.id.ivBtnPlay);
        // Choosing play closes the list dialog.
        assertFalse(dialog.isShowing());
        played(R.raw.a12, 2f);
        played(R.raw.a13, 2f);
        // mThread holds the thread of the first playback.
        Thread first = piano.mThread;

        rowButton(recordings(), "1Pianorec", R.id.ivBtnPlay);
        played(R.raw.a15, 2f);
        // join waits at most ten seconds. A dead thread afterwards shows that starting the second
        // playback ended the first.
        first.join(10000);
        assertFalse(first.isAlive());
        // Index 12 would play a14, so its absence shows the first playback never reached its last
        // note.
        assertFalse(pool.wasResourcePlayed(R.raw.a14));
    }

    @Test
    public void deleteRemovesFileAndRefreshesList() throws Exception {
        ListView list = recordings("0-10,", "0-11,");
        Dialog listDialog = ShadowDialog.getLatestDialog();

        // With a row still left after deleting, the same dialog stays open and its adapter shrinks
        // in place.
        rowButton(list, "0Pianorec", R.id.ivBtnDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesForDeleteCofirmDialog).performClick();
        assertFalse(recording("0Pianorec").exists());
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(listDialog.isShowing());

        rowButton(list, "1Pianorec", R.id.ivBtnDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesForDeleteCofirmDialog).performClick();
        assertFalse(recording("1Pianorec").exists());
        // Deleting the last row closes the list dialog.
        assertFalse(listDialog.isShowing());
        assertEquals(0, list.getAdapter().getCount());

        list = recordings("0-10,");
        Dialog again = ShadowDialog.getLatestDialog();
        // Storage is blocked after the list opens, and confirming a delete must still close the
        // dialog.
        storageGone();
        rowButton(list, "0Pianorec", R.id.ivBtnDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYesForDeleteCofirmDialog).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void ratePickIsUsedByKeys() {
        click(R.id.botaorotacao);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(16, shadowOf(dialog).getItems().length);
        // Item 5 of the 16 rates is expected to be 1.0. Later key presses use it instead of the
        // default 2.
        shadowOf(dialog).clickOnItem(5);
        assertEquals(1.0f, piano.iRate, 0f);
        press(R.id.branca1);
        played(R.raw.a12, 1f);
    }

    @Test
    public void moreAppsOpensPublisherSearch() {
        click(R.id.botaostop);
        Intent intent = shadowOf(piano).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // botaostop opens a store search for the publisher's apps.
        assertEquals("market://search?q=pub:zalnetor", intent.getDataString());
    }

    @Test
    public void volumeBarSetsMusicVolume() {
        SeekBar volume = piano.findViewById(R.id.disableHome);
        // Picks 3 or 4, whichever differs from the current value, so the assertion proves the bar
        // changed the stream.
        int wanted = volume.getProgress() == 3 ? 4 : 3;
        volume.setProgress(wanted);
        AudioManager audio = (AudioManager) piano.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(wanted, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void backClosesPiano() {
        piano.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // On this screen back only finishes, while on the start screen it opens the exit screen.
        assertTrue(piano.isFinishing());
    }

    // The rules the jobs rest on

    @Test
    public void touchActionsReportOnlyANewKeyPerPointer() {
        View controle = piano.findViewById(R.id.controle);
        View a = piano.findViewById(R.id.branca2);
        View b = piano.findViewById(R.id.preta5);
        // From the expectations that follow: isOver is true only when the event's pointer is over
        // view and that view differs from the key last reported for that pointer.
        TouchActions tact = new TouchActions();
        assertTrue(tact.isOver(a, controle, touch(MotionEvent.ACTION_DOWN, controle, a)));
        // A pointer over a is never reported as over b.
        assertFalse(tact.isOver(b, controle, touch(MotionEvent.ACTION_DOWN, controle, a)));
        // The pointer is still on a, which is already reported, so the move gives false.
        assertFalse(tact.isOver(a, controle, touch(MotionEvent.ACTION_MOVE, controle, a)));
        assertTrue(tact.isOver(b, controle, touch(MotionEvent.ACTION_MOVE, controle, b)));
        assertFalse(tact.isOver(b, controle, touch(MotionEvent.ACTION_MOVE, controle, b)));
        // Lifting the finger gives false and clears what the pointer had reported, so the next
        // move onto b counts as new.
        assertFalse(tact.isOver(b, controle, touch(MotionEvent.ACTION_UP, controle, b)));
        assertTrue(tact.isOver(b, controle, touch(MotionEvent.ACTION_MOVE, controle, b)));

        // Finger 0 is on preta5, which is b, and finger 1 is on branca2, which is a. Only a is
        // new, because b was already reported for finger 0.
        assertTrue(tact.isOver(a, controle, twoFingers(MotionEvent.ACTION_POINTER_2_DOWN, controle, R.id.preta5, R.id.branca2, 0)));
        assertFalse(tact.isOver(b, controle, twoFingers(MotionEvent.ACTION_POINTER_2_DOWN, controle, R.id.preta5, R.id.branca2, 0)));
        // Finger 1 going up is never reported as over a key.
        assertFalse(tact.isOver(a, controle, twoFingers(MotionEvent.ACTION_POINTER_2_UP, controle, R.id.preta5, R.id.branca2, 0)));
        // fingers 1 and 2 stay after finger 0 lifts: finger 1 slides onto b
        assertTrue(new TouchActions().isOver(b, controle,
                twoFingers(MotionEvent.ACTION_MOVE, controle, R.id.preta5, R.id.branca2, 1)));
    }

    @Test
    public void recordSoundListsTimeAndNoteOfEachNote() {
        // Start_Time sets tempoInicio. Each Calculate_Time adds the elapsed milliseconds, a dash,
        // the index and a comma. Stop_Time returns the text and zeroes tempoInicio.
        RecordSound.Start_Time();
        RecordSound.Calculate_Time(3);
        RecordSound.Calculate_Time(12);
        String[] notes = RecordSound.Stop_Time().split(",");
        assertEquals(2, notes.length);
        assertTrue(notes[0].matches("\\d+-3") && notes[1].matches("\\d+-12"));
        long first = Long.parseLong(notes[0].split("-")[0]);
        // Offsets count from the start, so the first is under a second and they never decrease.
        assertTrue(first < 1000 && first <= Long.parseLong(notes[1].split("-")[0]));
        assertEquals(0, RecordSound.tempoInicio);
    }

    @Test
    public void playSoundWaitsForEachOffset() throws Exception {
        // Notes at 0 ms and 20 ms, so reading must wait until each offset and take at least 20 ms.
        new WriteAndRead("PianoSound", 0).writeFile("0-3,20-7,");
        long start = System.currentTimeMillis();
        // No waitFor follows, so the test expects LerArquivo to play on the calling thread before
        // it returns.
        new PlaySound().LerArquivo("0Pianorec", 1.5f);
        assertTrue(System.currentTimeMillis() - start >= 20);
        // Indices 3 and 7 play a05 and a09 at the rate passed in.
        assertEquals(1.5f, pool.getResourcePlaybacks(R.raw.a05).get(0).rate, 0f);
        assertEquals(1.5f, pool.getResourcePlaybacks(R.raw.a09).get(0).rate, 0f);
    }

    @Test
    public void adapterListsSavedFilesWithTheirButtons() throws Exception {
        new WriteAndRead("PianoSound", 0).writeFile("0-10,");
        new WriteAndRead("PianoSound", 1).writeFile("0-11,");
        ArrayAdapterItem adapter = new ArrayAdapterItem(piano, null, null);
        // The order of the file listing is not fixed, so the names are compared as a set.
        adapter.setCursor();
        assertEquals(new HashSet<>(Arrays.asList("0Pianorec", "1Pianorec")),
                new HashSet<>(Arrays.asList(adapter.getItem(0), adapter.getItem(1))));
        View row = adapter.getView(1, null, null);
        assertEquals(adapter.getItem(1), ((TextView) row.findViewById(R.id.textViewListItem)).getText());
        // A row's play and delete buttons both carry the file name as their tag.
        assertEquals(adapter.getItem(1), row.findViewById(R.id.ivBtnPlay).getTag());
        assertEquals(adapter.getItem(1), row.findViewById(R.id.ivBtnDelete).getTag());
    }

    @Test
    public void saveAndDeleteDialogsNoKeepThings() throws Exception {
        // Starts and stops recording with no notes; declining the save must close the dialog and
        // write no file.
        click(R.id.botaorec);
        click(R.id.botaorec);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNoForNoteSaveConfirmDailog).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(recording("0Pianorec").exists());

        rowButton(recordings("0-10,"), "0Pianorec", R.id.ivBtnDelete);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Declining the delete closes the question and keeps the file.
        ask.findViewById(R.id.btnNoForDeleteConfirmDailog).performClick();
        assertFalse(ask.isShowing());
        assertTrue(recording("0Pianorec").exists());
    }
}
