// Stand-in for PictureSelector's entry point (com.luck.picture.lib.PictureSelector): starts a request
// and turns the picker's or camera's result into LocalMedia, copying content to the cache and
// compressing images above the minimum size when the request asked for it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** The last request started: its options decide how its result is read. */
    static PictureSelectionModel pending;
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        // The request's options come from the static pending, not from data, so a second forResult
        // before this result is read changes how it is read; the library instead carries the
        // picked items inside the result Intent.
        PictureSelectionModel request = pending;
        if (data == null || request == null) return list;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            Object thumb = data.getExtras() == null ? null : data.getExtras().get("data");
            if (uris.isEmpty() && thumb instanceof Bitmap) {
                // a camera shot handed back as its bitmap
                boolean png = PictureMimeType.PNG.equalsIgnoreCase(request.imageFormat);
                File file = cacheFile(png ? ".png" : ".jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) thumb).compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
                }
                list.add(media(request, file.getPath(), png ? "image/png" : "image/jpeg"));
            }
            for (Uri uri : uris) {
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
                String type = "file".equals(uri.getScheme()) ? null : appContext.getContentResolver().getType(uri);
                list.add(media(request, path, type));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static LocalMedia media(PictureSelectionModel request, String path, String type) {
        boolean video = request.mimeType == PictureMimeType.ofVideo();
        String name = new File(path).getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : video ? "mp4" : "jpeg";
        if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (type == null) type = (video ? "video/" : "image/") + ext;
        String compressPath = path;
        // Compression decodes the whole image and re-encodes it as JPEG at compressQuality with no
        // scaling in this stub, unlike the library's Luban compression, which also shrinks the
        // image.
        if (request.compress && type.startsWith("image/") && new File(path).length() > request.minimumCompressSizeKb * 1024L) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                try {
                    File out = cacheFile(".jpg");
                    try (OutputStream os = new FileOutputStream(out)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, request.compressQuality, os);
                    }
                    compressPath = out.getPath();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new LocalMedia(path, compressPath, type);
    }

    private static String copy(Uri uri) throws IOException {
        String type = appContext.getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = cacheFile(ext == null ? "" : "." + ext);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return file.getPath();
    }

    private static File cacheFile(String suffix) throws IOException {
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        return File.createTempFile("pick", suffix, dir);
    }
}
