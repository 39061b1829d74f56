/*
 * Reads and writes one text file named "<number>Pianorec" in a folder on external storage. The
 * constructor creates the folder and an empty file, so readFile works at once. readFile joins
 * lines without separators, and writeFile replaces the whole content.
 */
package com.zalnetor.perfect.piano;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class WriteAndRead {
    private File file;
    private File regFile;

    /**
     * Example: myPath "PianoSound" and myRecordno 3 give the file PianoSound/3Pianorec, in the
     * same folder that ArrayAdapterItem lists. An existing file with that number is kept.
     */
    public WriteAndRead(String myPath,int myRecordno) throws IOException {
        this.regFile  = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/zalnetor/" + myPath);
        String myRec_No = myRecordno+"Pianorec";

        Log.i("tag", "REC Name : "+myRec_No);
        this.file = new File(regFile, "/" + myRec_No);

        if(!regFile.exists())
            regFile.mkdirs();

        if(!file.exists())
            file.createNewFile();
    }

    public String readFile() throws IOException {
        StringBuilder text = new StringBuilder();

        FileReader fReader = new FileReader(file);
        BufferedReader bufferedReader = new BufferedReader(fReader);
        String line;
        // Line breaks are dropped, so the lines "a" and "b" read back as "ab".
        while ((line = bufferedReader.readLine()) != null) {
            text.append(line);
        }
        bufferedReader.close();
        fReader.close();
        return text.toString();
    }

    public void writeFile(String newData) throws IOException {
        BufferedWriter bufferedWritter = null;

        try {
            // FileWriter without the append flag truncates the file first.
            bufferedWritter = new BufferedWriter(new FileWriter(file));
            bufferedWritter.write(newData);
        } catch (IOException ex) {
            throw ex;
        } finally {
            // Closing flushes the buffer; a failure there is rethrown to the caller.
            if (bufferedWritter != null) {
                try {
                    bufferedWritter.close();
                } catch (IOException ex) {
                    throw ex;
                }
            }
        }
    }
}
