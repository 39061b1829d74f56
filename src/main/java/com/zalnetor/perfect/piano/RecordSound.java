/*
 * Builds a recording in static state: Start_Time resets the clock and the text, each
 * Calculate_Time appends "elapsed-noteId,", and Stop_Time returns the text.
 */
package com.zalnetor.perfect.piano;

import java.util.Calendar;

public class RecordSound {
    static long tempoInicio = 0;
    static long tempoDecorrido = 0;
    static String listaTempo;

    public RecordSound() {

    }

    /**
     * Pressing note 5 at 250 ms after Start_Time appends "250-5,".
     */
    public static void Calculate_Time(int aNoteId) {
        tempoDecorrido = MilliSeconds() - tempoInicio;
        // Collecting Values in Positions
        listaTempo = listaTempo + String.valueOf(tempoDecorrido) + "-"
                + String.valueOf(aNoteId)+',';

    }

    public static long MilliSeconds() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static void Start_Time() {
        tempoInicio = MilliSeconds();
        listaTempo="";
    }

    /**
     * Stop_Time clears only the start time, so the text stays readable.
     */
    public static String Stop_Time() {
        tempoInicio = 0;
        return listaTempo;
    }

}
