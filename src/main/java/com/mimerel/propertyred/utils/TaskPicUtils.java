/*
 * Stamps the current time as a text watermark onto a photo and saves the result as a full-quality
 * JPEG in the app's external files directory. It also deletes image files by filename prefix, from
 * an upload list, from a set of paths, or across whole directories. The saved watermark file's
 * name starts with the caller's prefix, which is what the prefix-based deletes later match on.
 * Every list or set delete looks only at the name after the last "/", and it removes only paths
 * that exist and are regular files.
 */
package com.mimerel.propertyred.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.imagespick.ImageBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class TaskPicUtils
{

    /**
     * Task 拍照或选择图片时添加时间戳水印
     * */
    public static String methodAddTimestampWatermark(String _imagePrefix,String _imagePath) {

        //imagePath为原图的路径,例如/sdcard/images/test.jpg
        Bitmap src = ImageUtils.getBitmap(_imagePath);// 获得图片

        // The watermark text is the current time from TimeUtilSer followed by a semicolon.
        String time = TimeUtilSer.getNow() + ";";

        int color;
        // size[0] is the image width and size[1] the height, so Y is a text baseline 50 px above
        // the bottom edge of the image.
        int[] size = ImageUtils.getSize(_imagePath);

        int X = size[0] / 3;
        int Y = size[1] - 50;//图2的宽带减去50个像素
        int textSize = 0;// 字体大小

        // Text size depends on the device screen width, not on the image: a 720 px screen gives
        // 34, a 1080 px screen gives 36, and a 1440 px screen falls to the last branch with 36 and
        // a baseline 75 px above the bottom.
        if( ScreenUtils.getScreenWidth() <= 720)
        {
            textSize = 34;
            X = size[0] / 3;
            Y = size[1] - 50;//图2的宽带减去50个像素
        }
        else if(720 < ScreenUtils.getScreenWidth() && ScreenUtils.getScreenWidth() <= 1080)
        {
            textSize = 36;
            X = size[0] / 3;
            Y = size[1] - 50;//图2的宽带减去50个像素
        }
        else if( ScreenUtils.getScreenWidth() <= 1080)
        {
            textSize = 32;
        }

        else
        {
            textSize = 36;
            X = size[0] / 3;
            Y = size[1] - 75;//图2的宽带减去75个像素
        }

        // regB is passed as the x position, so the text starts 10 px from the left edge at
        // baseline Y.
        int regB = 10;
        color = ColorUtils.getColor(R.color.biaocoupongray);
        Bitmap dstBmp = ImageUtils.addTextWatermark(src, time, textSize, color, regB, Y);//返回加了时间戳的Bitmap

        File file = null;
        String fileNameGet;
        // The name is prefix + "wm" + picture timestamp + ".jpg", so the prefix and .jpg filters
        // in the delete methods below also catch these copies.
        fileNameGet = _imagePrefix + "wm"+TimeUtilSer.getNowPic()+".jpg";

        file = saveBitmapFile(dstBmp, PathUtils.getExternalAppFilesPath() + File.separator +
                fileNameGet);
        // If saving fails the original path is returned, so the caller still gets a usable image
        // path.
        return file != null ? file.getPath() : _imagePath;


    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns the File, or null on any IOException,
     * including a missing parent directory when the stream is opened.
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        File file = new File(path);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws.
                bos.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 删除列表中文件名以_imagePrefix开头的文件
    public static void methodDeleteImageFileInUpLoadList(ArrayList<ImageBean> list, String _imagePrefix){
        if(list != null && !list.isEmpty()){
            for(ImageBean b : list){
                // The file name is taken after the last "/": with prefix "abc",
                // "/sdcard/x/abc_wm1.jpg" yields "abc_wm1.jpg" and matches. A path with no "/"
                // gives index -1 + 1 = 0, so the whole string is tested.
                if(b.getImageShowPickerUrl().substring(b.getImageShowPickerUrl().lastIndexOf("/")+1).startsWith(_imagePrefix)){
                    // The existence and is-file checks skip missing paths and directories, so only
                    // real files are deleted.
                    if(FileUtils.isFileExists(b.getImageShowPickerUrl()) && FileUtils.isFile(b.getImageShowPickerUrl()))
                        FileUtils.delete(b.getImageShowPickerUrl()); // 只要存在就删除
                }
            }
        }
    }

    /*
        删除列表中以_imagePrefix开头的文件，
        还有
        Files-files文件夹下的以_imagePrefix开头的文件，
        还有
        Files-tiny文件夹下的以tiny开头的文件
     */
    public static void methodDeleteImageFile_uploadList_files_tiny( ArrayList<ImageBean> list, String _imagePrefix){
        if(list != null && !list.isEmpty()){
            for(ImageBean b : list){
                if(b.getImageShowPickerUrl().substring(b.getImageShowPickerUrl().lastIndexOf("/")+1).startsWith(_imagePrefix)){
                    if(FileUtils.isFileExists(b.getImageShowPickerUrl()) && FileUtils.isFile(b.getImageShowPickerUrl()))
                        FileUtils.delete(b.getImageShowPickerUrl()); // 只要存在就删除
                }
            }
        }
        // This removes every regular file in the external files directory whose name starts with
        // the prefix, whether or not it appeared in the list.
        FileUtils.deleteFilesInDirWithFilter(PathUtils.getExternalAppFilesPath(), new FileFilter() { // 删除files文件夹中以_imagePrefix开头的文件
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().startsWith(_imagePrefix);
            }
        });
        // The tiny folder is cleared of all files starting with "tiny", regardless of the prefix.
        FileUtils.deleteFilesInDirWithFilter( PathUtils.getExternalAppDataPath()+ File.separator + "tiny", new FileFilter() {  // "Android + data + tiny"
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().startsWith("tiny");
            }
        });
    }

    public static void methodDeleteImageFileInTinyAndEndWithjpg() {



        // Runs on a single background thread and returns at once, so the files may still exist
        // when the caller continues; onSuccess does nothing.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Void>() {
            @Override
            public Void doInBackground() throws Throwable {

                FileUtils.deleteFilesInDirWithFilter( PathUtils.getExternalAppDataPath()+ File.separator + "tiny", new FileFilter() {  // "Android + data + tiny"
                    @Override
                    public boolean accept(File file) {
                        return file.isFile() && file.getName().startsWith("tiny");
                    }
                });
                FileUtils.deleteFilesInDirWithFilter(PathUtils.getExternalAppFilesPath(), new FileFilter() { // 删除files文件夹中以.jpg结尾的文件
                    @Override
                    public boolean accept(File file) {
                        // This matches every .jpg in the files directory, not just watermarked
                        // ones.
                        return file.isFile() && file.getName().endsWith(".jpg");
                    }
                });


                return null;
            }

            @Override
            public void onSuccess(Void result) {
            }


        });
    }


    public static void methodDeleteImageFileInImagesCameraGeneratedOrTinySet(LinkedHashSet<String>  sp , String _imagePrefix) {
        Iterator<String> iterator = sp.iterator();
        if(iterator != null){
            // Entries that are null or empty are skipped, and the rest follow the same prefix,
            // existence and is-file rules as the list deletes.
            while(iterator.hasNext()){                      // 遍历时候是按照插入元素的顺序进行的
                String _str = iterator.next();
                if(!TextUtils.isEmpty(_str)){
                    String _fname = _str.substring(_str.lastIndexOf("/")+1);
                    if(!TextUtils.isEmpty(_fname) && _fname.startsWith(_imagePrefix)){
                        if(FileUtils.isFileExists(_str) && FileUtils.isFile(_str))
                            FileUtils.delete(_str);                     // 不为空、符合对应前缀、滤掉不存在的块，滤掉不是文件的块  就删除
                    }
                }
            }
        }
    }

}
