package com.huantansheng.easyphotos;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the EasyPhotos album: hands the picking to the system's picker and copies each
 * picked image into the app's cache, whose file the Photo names. No camera, no thumbnails.
 */
public class EasyPhotos {
    private static int albums;

    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean isShowGif, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final FragmentActivity activity;
        private int count = 1;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** Only a camera would need the authority. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public void start(SelectCallback callback) {
            ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
            // Picks beyond the count are dropped.
            launcher[0] = activity.getActivityResultRegistry().register("album" + albums++, new ActivityResultContracts.GetMultipleContents(), uris -> {
                launcher[0].unregister();
                ArrayList<Photo> photos = new ArrayList<>();
                for (Uri uri : uris.subList(0, Math.min(count, uris.size()))) {
                    File file = new File(activity.getCacheDir(), "album_" + System.nanoTime());
                    try (InputStream in = activity.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                        in.transferTo(out);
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
            });
            launcher[0].launch("image/*");
        }
    }
}
