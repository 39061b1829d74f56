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

            line = bufferedReader.readLine();

            entries = line.split(",");

            Log.i("tag7", "arrayOfString2 " + entries.length);
            int i10 = 0;

            tempoInicio = RecordSound.MilliSeconds();
            tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;
            int n_, m;
            // Busy-waits until each note's recorded offset has elapsed, then plays it
            while (i10 < entries.length) {
                Log.i("tag7", "While Loop & i " + i10);


                if(isStop){
                    break;
                }

                String str3 = entries[i10];
                String[] parts = str3.split("-");
                System.out.println(parts[1]);
                n_ = Integer.parseInt(parts[0]);
                m = Integer.parseInt(parts[1]);

                tempoDecorrido = RecordSound.MilliSeconds() - tempoInicio;


                if (tempoDecorrido >= n_){
                    main_piano.vsm
                            .playSound(m, aSpeedRate);

                    i10++;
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
