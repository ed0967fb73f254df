package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the image editor library: shows the source image; its save button writes it to the
 * target file and returns RESULT_OK. It has none of the editor's tools.
 */
public class EditImageActivity extends Activity {
    public static void start(Activity context, String src, String out, int requestCode) {
        context.startActivityForResult(new Intent(context, EditImageActivity.class).putExtra("src", src).putExtra("out", out), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("src"));
        String out = getIntent().getStringExtra("out");
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
                setResult(RESULT_OK, new Intent().putExtra("out", out));
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(save);
        layout.addView(image);
        setContentView(layout);
    }
}
