/*
 * Unlike the real EasyPhotos, which opens its own album screen, this builder launches the system
 * content picker. It copies up to count picked images into the cache and ignores the camera, GIF,
 * engine and authority settings.
 */
package com.huantansheng.easyphotos;

import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/** Stand-in for the EasyPhotos album and its builder: the system's picker picks. */
public class EasyPhotos {
    private static int albums;
    private final FragmentActivity activity;
    private int count = 1;

    private EasyPhotos(FragmentActivity activity) {
        this.activity = activity;
    }

    public static EasyPhotos createAlbum(FragmentActivity activity, boolean isShowCamera, boolean isShowGif, ImageEngine imageEngine) {
        return new EasyPhotos(activity);
    }

    public EasyPhotos setCount(int count) {
        this.count = count;
        return this;
    }

    public EasyPhotos setFileProviderAuthority(String authority) {
        return this;
    }

    public void start(SelectCallback callback) {
        activity.getActivityResultRegistry().register("album" + albums++, new ActivityResultContracts.GetMultipleContents(), uris -> {
            ArrayList<Photo> photos = new ArrayList<>();
            for (Uri uri : uris.subList(0, Math.min(count, uris.size()))) {
                File file = new File(activity.getCacheDir(), "album_" + System.nanoTime());
                try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                    Files.copy(in, file.toPath());
                    photos.add(new Photo(file.getPath()));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (photos.isEmpty()) {
                callback.onCancel();
            } else {
                callback.onResult(photos, false);
            }
        }).launch("image/*");
    }
}
