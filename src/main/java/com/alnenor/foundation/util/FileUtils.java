/*
 * Builds and creates the app's storage folders, reads streams, files and assets into text or
 * bytes, and closes streams. Folder paths nest: getAppFilePath picks the SD card root when it is
 * mounted, or the internal files folder otherwise, and adds Qile. getCurrentUserFilePath adds
 * QlApplication.accountName, and the cache, download and log getters each add one more folder
 * ending in a separator. Each getter creates any missing folder on every call. readFile and
 * readFileFromAssets open a stream, turn an open failure into a RuntimeException, and hand the
 * stream to inputStream2String, which closes it.
 */
package com.alnenor.foundation.util;

import android.content.Context;
import android.os.Environment;

import com.alnenor.foundation.QlApplication;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {

	/**
	 * 关闭流
	 */
	public static void closeIO(Closeable... closeables) {
		// A null or empty array needs no work; null entries inside the array are skipped by the
		// loop.
		if (null == closeables || closeables.length <= 0)
			return;
		for (Closeable cb : closeables) {
			if(cb!=null){
				try {
					cb.close();
				} catch (IOException e) {
					// A failed close is rethrown unchecked, which ends the loop, so the streams
					// after it in the array are not closed.
					throw new RuntimeException(FileUtils.class.getClass().getName(), e);
				}
			}
		}
	}

	/**
	 * 得到APP的文件路径
	 * @return
	 */
	private static String getAppFilePath() {
		// 创建文件夹 /data/data/包名/files/Qile
		String path = null;		//文件夹路径
		// The root is chosen again on every call, so the same getter can return a different root
		// if the card is mounted or removed between calls.
		if(isSDCardAvailable()){
			path = getSDCardPath();			//使用sd卡路径
		}else{
			path = QlApplication.context.getFilesDir().getAbsolutePath();	//使用内部存储空间
		}
		path += File.separator + "Qile";

		File file = new File(path);
		if (!file.exists()) {
			// The mkdirs result is not checked; the path is returned whether or not the folder now
			// exists.
			file.mkdirs();
		}
		return path;
	}

    /** 
     * 得到图片的缓存的路径<br/> 
     * 在当前账户文件路径下，如果没有指定路径，自动创建，为：/sdcard/Qile/xxx/cacheImage/
     * @return 路径
     */  
    public static String getCacheImgPath(){  
        String path = getCurrentUserFilePath() + File.separator + "cacheImage" + File.separator;  
        File file = new File(path);  
        if(!file.exists()){  
            file.mkdirs();  
        }  
        return  path;  
    }  
  
    /** 
     * 得到当前用户的文件路径<br/> 
     * 在app文件路径下，如果没有指定路径，自动创建，文件路径为：
     *  /sdcard/Qile/xxx
     * @return 路径
     */  
    public static String getCurrentUserFilePath(){  
        // String concatenation turns a null accountName into a folder literally named null.
        String path = getAppFilePath() + File.separator + QlApplication.accountName;  
        File file = new File(path);  
        if(!file.exists()){  
            file.mkdirs();  
        }  
        return path;  
    }  
  
    /** 
     * 获得下载APK的默认路径： /sdcard/Qile/xxx/download/ 
     * @return 下载APK的默认路径 路径 
     */  
    public static String getDownloadPath(){  
        String path = getCurrentUserFilePath(); //得到当前用户的文件路径  
        path += File.separator + "download" + File.separator;  
        File file = new File(path);  
        if(!file.exists()){  
            file.mkdirs();  
        }  
        return path;  
    }  

	/**
	 * 根据文件名和文件路径 生成文件
	 * @param fileName
	 * @return 文件完整路径
	 */
	public static String getFilePath(String fileName, String path) throws IOException {
		File dirFile = new File(path);
		// The name is appended with no separator, so path must end in one; the getters here return
		// such paths, e.g. a log path ending in log/ plus a.txt gives .../log/a.txt.
		File file = new File(path + fileName);
		LogUtils.debug("文件：" + file.getAbsolutePath());
		LogUtils.debug("目录：" + dirFile.getAbsolutePath());

		if (!dirFile.exists() || !dirFile.isDirectory()) {
			dirFile.mkdirs();
		}
		if (!file.exists()) {
				// createNewFile can throw IOException, which is passed on to the caller.
				file.createNewFile();
		}
		return path + fileName;
	}
    
    
    /** 
     * 得到当前账户的日志目录:/sdcard/Qile/xxx/log/ 
     * @return 路径 
     */  
    public static String getLogPath(){  
        String path = getCurrentUserFilePath() + File.separator +"log" + File.separator;  
        File file = new File(path);  
        if(!file.exists()){  
            file.mkdirs();  
        }  
        return path;
    }  

	
	/**
	 * 得到SDCARD的路径
	 * @return
	 */
	private static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 
    * 输入流转换为 byte数组 
    * @param inStream 输入流 
    * @return 读取失败时返回null
    */  
    public final static byte[] input2byte(InputStream inStream) {  
        if(null == inStream)
        	return null;
  
        BufferedInputStream bufferIn=new BufferedInputStream(inStream);  
  
        ByteArrayOutputStream swapStream = new ByteArrayOutputStream();  
        int ch=0;  
        try {  
            // Reads one byte at a time into the growing buffer until read returns -1 at end of
            // stream.
            while ((ch = bufferIn.read()) != -1) {  
                swapStream.write(ch);  
            }  
            return swapStream.toByteArray();  
        } catch (IOException e) {  
            e.printStackTrace();
            return null;
        } finally {  
            // Closes the caller's stream as well; if any close fails, the RuntimeException from
            // closeIO replaces the return value.
            FileUtils.closeIO(inStream,bufferIn,swapStream);  
        }  
    }  

    /**
	 * 输入流转换为String
	 * @param is 输入流
	 * @return
	 */
	public static String inputStream2String(InputStream is){
		String result = null;
		
		if(is != null){
			BufferedReader br = null;
			StringBuilder sb = null;
			try {
				// Decodes with the platform default charset.
				br = new BufferedReader(new InputStreamReader(is));
				sb = new StringBuilder();
				String line;
				while ((line = br.readLine()) != null) {
					// readLine drops line breaks and none are added back, so lines ab and cd come
					// out as abcd.
					sb.append(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
				sb = null;
			}finally{
				FileUtils.closeIO(is);
			}
			// If reading fails partway, null is returned, not the text read so far.
			result = sb==null?null:sb.toString();
		}
		return result;
	}
	
	/**
	 * 判断是否有SDCard 可用
	 * @return
	 */
	private static boolean isSDCardAvailable(){
		boolean isValid = false;
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 根据路径去读文件， 返回String
	 * @param url
	 * @return
	 */
	public static String readFile(String url) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(url);
		} catch (Exception e) {
			// The original exception is not attached; only the path appears in the message.
			throw new RuntimeException(FileUtils.class.getName() + "readFile---->"+ url + " not found");
		}
		return inputStream2String(fis);
	}

	/**
	 * 从assets读取文件， 返回String
	 * @param context
	 * @param fileName 文件名（只要文件名，不要路径啊）
	 */
	public static String readFileFromAssets(Context context, String fileName){
		InputStream is = null;
		try {
			is = context.getResources().getAssets().open(fileName);  
		} catch (Exception e) {
			throw new RuntimeException(FileUtils.class.getName() + ".readFileFromAssets---->"+fileName+" not found");
		} 
		return inputStream2String(is);
	}
}
