/*
 * Replays a recording of timed notes. LerArquivo reads the first line of a file in the recordings
 * folder and splits it into comma-separated "offset-note" entries. It plays each note through
 * main_piano.vsm once the wall-clock time since the start reaches that offset. It blocks the
 * calling thread until every note has played or isStop is set. Any exception, such as a missing
 * file or a malformed entry, is logged and ends playback.
 */
package com.zalnetor.perfect.piano;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class PlaySound {
    private Context getApplicationContext() {
        return null;
    }
    private void trace(String message) {
        toast(message);
    }

    private long tempoDecorrido = 0;
    public long tempoInicio = 0;
    private String[] entries = null;
    /**
     * Checked once per loop pass; setting it to true ends playback at the next check.
     */
    boolean isStop = false;
    public PlaySound() {

    }

    @SuppressWarnings("deprecation")
    public void LerArquivo(String fileName,float aSpeedRate) {
        isStop = false;
        try {

            BufferedReader bufferedReader = null;
            File f = null;
            String line = null;


            Log.i("tag", "LerArquivo :" + fileName);

            f = new File(Environment.getExternalStorageDirectory(),
                    "/zalnetor/PianoSound/" + fileName);

            bufferedReader = new BufferedReader(new FileReader(f));

            // Only the first line is read; the string RecordSound builds has no line breaks. On an
            // empty file readLine returns null and the split throws, which the catch below
            // absorbs.
            line = bufferedReader.readLine();

            // String.split drops trailing empty strings, so "0-3,250-5," gives two entries, not
            // three.
            entries = line.split(",");

            Log.i("tag7", "entries " + entries.length);
            int i = 0;

            tempoInicio = RecordSound.MilliSeconds();
            tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
            int tempoNota, nota;
            // Busy-waits until each note's recorded offset has elapsed, then plays it
            while (i < entries.length) {
                Log.i("tag7", "While Loop & i " + i);


                if(isStop){
                    break;
                }

                String entry = entries[i];
                String[] parts = entry.split("-");
                System.out.println(parts[1]);
                // parts[0] is the offset in ms and parts[1] is the note index. For example,
                // "250-5" plays note 5 once 250 ms have passed.
                tempoNota = Integer.parseInt(parts[0]);
                nota = Integer.parseInt(parts[1]);

                tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;


                // A note that is not yet due makes the loop spin and check again without sleeping.
                // i advances only after a play, so notes always play in file order.
                if (tempoDecorrido >= tempoNota){
                    main_piano.vsm
                            .playSound(nota, aSpeedRate);

                    i++;
                }
            }

        } catch (Exception e) {
            Log.d("tag", "Error : " + e.getMessage());

        }

    }

    public void toast(String pMensagem) {
        Toast.makeText(getApplicationContext(), pMensagem, Toast.LENGTH_SHORT)
                .show();

    }

}
