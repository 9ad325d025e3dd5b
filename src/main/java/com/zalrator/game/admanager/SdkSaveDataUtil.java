/*
 * Reads and writes small values in two places: SharedPreferences files through getData, saveData
 * and deleteData, and hidden text files in a .yhy folder on external storage. Each file method
 * reads the file for the first line starting with its key and an equals sign. It returns the
 * stored value if that is non-empty, and otherwise rewrites the whole file with that single key
 * line holding the passed value. writeReadImeiFileToSD uses SharedPreferences when external
 * storage is not mounted and the file otherwise.
 */
package com.zalrator.game.admanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zalrator.game.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 进行数据的保存，获取数据
 */
public class SdkSaveDataUtil {
    String tag = "SdkSaveDataUtil";

    //获取数据
    public String getData(Context context, String dataName, String key){
        String cont = "";
        SharedPreferences settings = context.getSharedPreferences(dataName,0);
        // The "null" default marks a missing key and is turned into an empty string, so a stored
        // literal "null" also reads back as empty.
        cont = settings.getString(key, "null");
        if("null".equals(cont)){
            cont="";
        }
        return  cont;
    }

    //删除数据
    public boolean deleteData(Context context, String dataName){
        // Clears every key in the named preferences file and returns whether the synchronous
        // commit succeeded.
        SharedPreferences prefs = context.getSharedPreferences(dataName,0);
        SharedPreferences.Editor editor = prefs.edit();
        return editor.clear().commit();
    }
    //保存数据
    public void saveData(Context context, String dataName,  Map<String, String> map){
        SharedPreferences settings = context.getSharedPreferences(dataName,0);
        SharedPreferences.Editor editor = settings.edit();

        // A null map writes nothing and skips the commit.
        if(map != null){
            Set<String> keySet = map.keySet();
            Iterator<String> iterator = keySet.iterator();
            while(iterator.hasNext()){
                String key = iterator.next();
                String value = map.get(key);
                editor.putString(key, value);
                LogUtil.log("key = "+key+"  value = "+value);
            }
            // commit writes synchronously, so the values can be read back as soon as this returns.
            editor.commit();
            LogUtil.log( "editor.commit(); ");
        }
    }

    /**
     *  判断是否挂载了SD卡
     */
    public boolean isExitsSdk(){
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        String SDState = Environment.getExternalStorageState();
        if(SDState.equals(Environment.MEDIA_MOUNTED))
        {
            LogUtil.log("Environment getExternalStorageState true");
            return true;
        }else{
            LogUtil.log("Environment getExternalStorageState false");
            return false;
        }
    }

    public String writeFileToSD(String gameid, String partner, String referrer)
    {
        try {
            File sdCardDir = Environment.getExternalStorageDirectory();
            // The path is <external storage>/.yhy/.<gameid>_<partner>.txt, the same file that
            // returnisSaveData uses for the same gameid and partner.
            File cfgpath = new File(sdCardDir.getAbsoluteFile(), ".yhy");

            File cfgFile = new File(cfgpath.getAbsoluteFile(), "." + gameid + "_" + partner + ".txt");
            if (!cfgpath.exists()){
                // mkdir creates only the last folder level; if it fails, createNewFile throws and
                // the catch returns an empty string.
                cfgpath.mkdir();
                LogUtil.log("Create the path:" + cfgpath.getAbsolutePath());
            }
            if (!cfgFile.exists()){
                cfgFile.createNewFile();
                LogUtil.log("Create the file:" + cfgFile.getAbsolutePath());
            }

            InputStream instream = new FileInputStream(cfgFile);

            BufferedReader br = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
            boolean isbool = false;
            String line = "";
            // Only the first matching line is used; after the loop, line still holds it because
            // the break skips the next readLine.
            while (null != (line = br.readLine())) {
                line = line.trim();
                //判断以什么开头的参数
                if (line.startsWith("subchannelid=")) {
                    isbool = true;
                    break;
                }
            }
            br.close();
            instream.close();
            if (isbool)
            {
                //保存数据
                String[] strs = line.split("=", -1);
                LogUtil.log("strs:" + strs[1]);
                if (!"".equals(strs[1])){
                    return strs[1];
                }else{
                    // The new stream truncates the file, so any other lines, such as a deviceno
                    // line, are lost.
                    OutputStream outstream = new FileOutputStream(cfgFile);
                    String content = "subchannelid=" + referrer;
                    outstream.write(content.getBytes("UTF-8"));
                    outstream.close();
                    return referrer;
                }
            }else{
                //保存数据
                OutputStream outstream = new FileOutputStream(cfgFile);
                String content = "subchannelid=" + referrer;
                outstream.write(content.getBytes("UTF-8"));
                outstream.close();
                return  referrer;
            }
        } catch (Exception e) {
            LogUtil.log("没有权限写入数据---" + e.getMessage());
        }
        // Reached only after an exception; callers get an empty string rather than referrer.
        return  "";
    }

    /**
     * return -1  表示写入sd卡失败   0 表示已存在deviceno   1 表示写入deviceno
     */
    public int returnisSaveData(String gameid, String partner, String deviceno){
        try {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File cfgpath = new File(sdCardDir.getAbsoluteFile(), ".yhy");
            // Same file as writeFileToSD for the same gameid and partner, so each method's rewrite
            // replaces the other's line.
            File cfgFile = new File(cfgpath.getAbsoluteFile(), "."+gameid+"_"+partner+".txt");
            if (!cfgpath.exists()){
                cfgpath.mkdir();
                LogUtil.log("Create the path:" + cfgpath.getAbsolutePath());
            }
            if (!cfgFile.exists()){
                cfgFile.createNewFile();
                LogUtil.log("Create the file:" + cfgFile.getAbsolutePath());
            }
            InputStream instream = new FileInputStream(cfgFile);

            BufferedReader br = new BufferedReader(
                    new InputStreamReader(instream, "UTF-8"));
            boolean isbool = false;
            String line = "";
            // As in writeFileToSD, the break leaves the matched line in line for the split below.
            while (null != (line = br.readLine())){
                line = line.trim();
                //判断以什么开头的参数
                if (line.startsWith("deviceno=") ){
                    isbool = true;
                    break;
                }
            }
            br.close();
            instream.close();
            if(isbool){
                //保存数据
                String[] strs = line.split("=", -1);
                LogUtil.log("strs:"+strs[1]);
                if(!"".equals(strs[1])){
                    return 0;
                }else{
                    OutputStream outstream = new FileOutputStream(cfgFile);
                    String content = "deviceno="+deviceno;
                    outstream.write(content.getBytes("UTF-8"));
                    outstream.close();
                    return  1;
                }
            }else{
                //保存数据
                OutputStream outstream = new FileOutputStream(cfgFile);
                String content = "deviceno="+deviceno ;
                outstream.write(content.getBytes("UTF-8"));
                outstream.close();
                return  1;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Returns the first non-empty stored device value, saving imei only when none exists yet; on
     * external storage the file is .yhy/.dvo_dvo.txt, shared by every gameid and partner.
     */
    public String writeReadImeiFileToSD(Context context, String imei)
    {
        try {
            LogUtil.log("writeReadImeiFileToSD=>save1=>uuidImei = " + imei);

            // Without mounted external storage the value lives in the 11wan_dvo preferences file
            // under key dvo; the first call saves imei and later calls return that saved value.
            if(!isExitsSdk()){
                //进行保存数据
                String dataName = "11wan_dvo";
                String key = "dvo";
                String uuidImei = getData(context, dataName, key);
                if("".equals(uuidImei)){
                    Map<String, String> map = new HashMap<String, String>();
                    map.put(key, imei);
                    saveData(context, dataName, map);
                    uuidImei = imei;
                }
                LogUtil.log("writeReadImeiFileToSD=>get1=>uuidImei = " + uuidImei);
                return uuidImei;
            }

            File sdCardDir = Environment.getExternalStorageDirectory();
            File cfgpath = new File(sdCardDir.getAbsoluteFile(), ".yhy");
            File cfgFile = new File(cfgpath.getAbsoluteFile(), "." + "dvo" + "_" + "dvo" + ".txt");
            LogUtil.log("writeReadImeiFileToSD=>file = " + cfgFile.getAbsolutePath() + " " + cfgpath.exists() + " " + cfgFile.exists());

            if (!cfgpath.exists()){
                cfgpath.mkdir();
                LogUtil.log("Create the path:" + cfgpath.getAbsolutePath());
            }
            if (!cfgFile.exists()){
                cfgFile.createNewFile();
                LogUtil.log("Create the file:" + cfgFile.getAbsolutePath());
            }
            InputStream instream = new FileInputStream(cfgFile);

            BufferedReader br = new BufferedReader(new InputStreamReader(instream, "UTF-8"));
            boolean isbool = false;
            String line = "";
            while (null != (line = br.readLine())) {
                line = line.trim();
                LogUtil.log("writeReadImeiFileToSD while :" + line);
                //判断以什么开头的参数
                if (line.startsWith("dvo=")) {
                    isbool = true;
                    break;
                }
            }
            br.close();
            instream.close();
            if (isbool)
            {
                //保存数据
                String[] strs = line.split("=", -1);
                LogUtil.log("strs:" + strs[1]);
                if (!"".equals(strs[1])){
                    LogUtil.log("writeReadImeiFileToSD=>get2=>uuidImei = " + strs[1]);
                    return strs[1];
                }else{
                    OutputStream outstream = new FileOutputStream(cfgFile);
                    String content = "dvo=" + imei;
                    outstream.write(content.getBytes("UTF-8"));
                    outstream.close();
                    LogUtil.log("writeReadImeiFileToSD=>get3=>uuidImei = " + imei);
                    return imei;
                }
            }else{
                //保存数据
                OutputStream outstream = new FileOutputStream(cfgFile);
                String content = "dvo=" + imei;
                outstream.write(content.getBytes("UTF-8"));
                outstream.close();
                LogUtil.log("writeReadImeiFileToSD=>get4=>uuidImei = " + imei);
                return  imei;
            }
        } catch (Exception e) {
            LogUtil.log("没有权限写入数据---" + e.getMessage());
        }
        // Reached only after an exception; unlike writeFileToSD, this returns the passed imei
        // instead of an empty string.
        return imei;
    }
}
