/*
 * Prepares a debug log directory on external storage and reads simple key=value files. The static
 * initializer runs on first use of the class and builds <external storage>/<package name>/Debug,
 * so ContextUtil.init must run before then. If the card is not mounted or any step fails, mRootDir
 * or mLogDir stays null.
 */
package com.zalrator.game.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class FileUtil{
	private static File mRootDir;
	private static File mLogDir;
	public static final String LOG_FILE = "Debug";
	public static final String LOG_FILE_NAME = "debug.txt";
	public static String  DEBUGLOG  = "debugLog";
	static {
		initDirector();
	}


	private static void initDirector(){
		if(!isSDKIn()){
			LogUtil.log("SD card is not in This phone");
			return;
		}
		try{
		 // Throws if ContextUtil was never initialised; the exception is caught and mRootDir stays
		 // null.
		 mRootDir = new File(Environment.getExternalStorageDirectory(),ContextUtil.getInstance().getmCtx().getPackageName());
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		if(!mRootDir.exists()||mRootDir.isFile()){
			// mkdir creates one level only, and it also fails when a plain file already has this
			// name.
			if(!mRootDir.mkdir()){
				LogUtil.log("创建sdkall目录失败");
				return;
			}
		}

		mLogDir = new File(mRootDir,LOG_FILE);
		if(!mLogDir.exists()||mLogDir.isFile()){
			if(!mLogDir.mkdir()){
				LogUtil.log("创建Log目录失败");
				return;
			}
		}
	}

	public static boolean isSDKIn(){
		return Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED);
	}


	public static String getLogFile() throws IOException {
        // If mLogDir is null, new File(null, name) resolves to a relative debug.txt in the working
        // directory.
        File logfile = new File(mLogDir, LOG_FILE_NAME);
        if(logfile.isFile()&&logfile.exists()){
            return logfile.getAbsolutePath();
        }else{
            if (!logfile.createNewFile()) {
                LogUtil.log("创建Log.txt失败");
                return null;
            }else{
                return logfile.getAbsolutePath();
            }
        }
    }
    /**
     * 按行读取 key=value 格式的文件, 出错时返回 null
     */
    public static HashMap<String,String> readFile(String filepath){
        HashMap<String,String> debugmap = new HashMap<>();
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filepath)))){
        String line;
        while( (line = reader.readLine()) != null){
            LogUtil.log(line);
            String[] strings = line.split("=");
            // A line without '=' throws here, an empty line included, so the whole call returns
            // null. For "a=b=c" the value stored is "b", and a repeated key keeps its last value.
            debugmap.put(strings[0],strings[1]);
        }
        return debugmap;
        }catch(Exception e){
            return null;
        }

    }
}
