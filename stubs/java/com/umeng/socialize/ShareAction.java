// Plain stand-in for U-Share's share panel (com.umeng.socialize.ShareAction): shows the display list
// as a panel; the picked platform gets the link or image through Android's share sheet (ACTION_SEND,
// aimed at the platform's app when it is installed). The listener hears onStart, then onResult once
// the sheet is handed the share, onError when nothing can take it, onCancel when the panel is closed.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) labels[i] = platforms[i].getLabel();
        new AlertDialog.Builder(activity)
                .setItems(labels, (d, which) -> share(platforms[which]))
                .setOnCancelListener(d -> {
                    if (listener != null) listener.onCancel(platforms.length > 0 ? platforms[0] : null);
                })
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        if (listener != null) listener.onStart(platform);
        Intent send = new Intent(Intent.ACTION_SEND);
        if (web != null) {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, web.toText());
        } else if (image != null && image.asBitmap() != null) {
            Bitmap bitmap = image.asBitmap();
            // Saves the bitmap into the device's image collection to get a URI, leaving a copy
            // there for each share; U-Share gives the image to the platform's SDK instead.
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
            if (uri == null) {
                if (listener != null) listener.onError(platform, new IllegalStateException("the image could not be saved"));
                return;
            }
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
        } else if (image != null) {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, image.getUrl());
        }
        Intent target = new Intent(send).setPackage(platform.getPackageName());
        Intent intent = target.resolveActivity(activity.getPackageManager()) != null
                ? target : Intent.createChooser(send, platform.getLabel());
        try {
            activity.startActivity(intent);
            // onResult fires once the activity starts, before the user shares or backs out;
            // U-Share calls it only after the platform reports a finished share.
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
