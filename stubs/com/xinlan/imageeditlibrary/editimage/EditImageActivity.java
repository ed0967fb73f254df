package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the image editor: it shows and saves the image, with no tools. */
public class EditImageActivity extends Activity {
    public static void start(Activity context, String src, String out, int requestCode) {
        context.startActivityForResult(new Intent(context, EditImageActivity.class).putExtra("src", src).putExtra("out", out), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("src"));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            try (FileOutputStream stream = new FileOutputStream(getIntent().getStringExtra("out"))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                setResult(RESULT_OK);
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        setContentView(image);
        addContentView(save, new ViewGroup.LayoutParams(-2, -2));
    }
}
