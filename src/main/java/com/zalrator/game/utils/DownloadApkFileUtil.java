package com.zalrator.game.utils;

import android.content.Context;

import com.zalrator.game.frame.ZalraTorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a download to path + fileName. While writing, the messager (when there is one) gets
 * message 1 with the bytes written so far.
 */
public class DownloadApkFileUtil {
    private final ZalraTorManager.DownloadFileMessager messager;

    public DownloadApkFileUtil(ZalraTorManager.DownloadFileMessager messager) {
        this.messager = messager;
    }

    public boolean isFileExist(String fileName) {
        return new File(fileName).exists();
    }

    /** The file written, or null when it could not be written. The stream is always closed. */
    public File writeToSDFromInput(Context context, String path, String fileName, InputStream input) {
        File file = new File(path + fileName);
        OutputStream output = null;
        try {
            file.getParentFile().mkdirs();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int total = 0;
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
                total += len;
                if (messager != null) {
                    messager.sendMsg(1, total);
                }
            }
            output.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        } finally {
            try {
                input.close();
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
