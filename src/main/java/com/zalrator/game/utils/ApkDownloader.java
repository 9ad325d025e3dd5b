/*
 * Downloads a file from a URL into path + fileName and returns 1 if that file already exists, 0
 * once it is written and -1 on failure. The instance form connects with a 10-second connect
 * timeout and sends progress codes through the DownloadFileMessager it was built with. It also
 * remembers the written file for getDownloadedFile. directDownload is a static variant that has no
 * messager and remembers no file.
 */
package com.zalrator.game.utils;

import android.content.Context;

import com.zalrator.game.frame.ZalraTorManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    private URL url = null;
    File downloadedFile = null;
    ZalraTorManager.DownloadFileMessager messager;

    public ApkDownloader(ZalraTorManager.DownloadFileMessager messager) {
        this.messager = messager;
    }

    public int download(Context context, String urlStr, String path, String fileName)
    {
        InputStream in = null;
        DownloadApkFileUtil downloadFileUtil = new DownloadApkFileUtil(messager);

        // path and fileName are joined here with no separator added, so path needs its trailing
        // separator for this check to find the file.
        if(downloadFileUtil.isFileExist(path + fileName))
        {
            messager.sendMsg(2,0);
            return 1;
        }

        try
        {
            in = getInputStreamFromUrl(context,urlStr);
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        // A failed connection above is only printed and leaves in null, so it shows up here as -1.
        if(in == null)
        {
            return -1;
        }
        File resultFile = downloadFileUtil.writeToSDFromInput(context,path,fileName,in);
        if(resultFile == null)
        {
            return -1;
        }else
            downloadedFile = resultFile;
            return 0;
    }

    public static int directDownload(Context context, String urlStr, String path, String fileName)
    {
        InputStream in = null;
        DownloadApkFileUtil downloadFileUtil = new DownloadApkFileUtil(null);

        if(downloadFileUtil.isFileExist(path + fileName))
        {
            return 1;
        }

        try
        {
            in = staticGetInputStreamFromUrl(context,urlStr);
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        if(in == null)
        {
            return -1;
        }
        File resultFile = downloadFileUtil.writeToSDFromInput(context,path,fileName,in);
        if(resultFile == null)
        {
            return -1;
        }else
            return 0;
    }

    public static InputStream staticGetInputStreamFromUrl(Context context, String urlStr) throws  IOException
    {
        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
        InputStream in = urlConn.getInputStream();

        return in;
    }

    public InputStream getInputStreamFromUrl(Context context, String urlStr) throws  IOException
    {
        url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
        urlConn.setConnectTimeout(10000);
        InputStream in = urlConn.getInputStream();

        // Sends code 0 with the server's content length, which HttpURLConnection gives as -1 when
        // unknown.
        messager.sendMsg(0,urlConn.getContentLength());
        return in;
    }

    /**
     * Null until download has written a file; the early return for an existing file leaves it
     * unset.
     */
    public File getDownloadedFile()
    {
        return downloadedFile;
    }

}
