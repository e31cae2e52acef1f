package com.lansosdk.rescache;

import android.content.Context;

import com.lansosdk.box.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ResourceCopier {


    /**
     * Copies a file from res/raw into the SDK file directory, unless it is already there.
     * Returns the copied file's path, or null on failure.
     */
    public static String copyRawResource(Context context,int resId) {

        //eg /res/raw/in.mp4
        String  resName= context.getResources().getString(resId);
        // Keeps the text after the last "/", e.g. "res/raw/in.mp4" gives "in.mp4". Without a "/"
        // the whole string is kept.
        String name = resName.substring(resName.lastIndexOf("/") + 1);
        String dstName=PathUtils.getFileDir() + name;
        try {
            
            // An existing file with the same name is returned as is and never overwritten, even if
            // it came from another resource.
            if (!new File(dstName).exists()) {
                InputStream is = context.getResources().openRawResource(resId);
                FileOutputStream fos = new FileOutputStream(dstName);

                byte[] buffer = new byte[1024 * 7];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                return dstName;
            }else{
            	return dstName;
            }
        }catch (Exception e) {
            // Any failure ends in a null return.
            e.printStackTrace();
            new File(dstName).delete();
        }
        return null;
    }
}
