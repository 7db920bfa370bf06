/*
 * Shows a picture decoded from the file path in the "image" extra; a tap on the picture closes the
 * screen.
 */
package peldatec.com.translatephoto.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import peldatec.com.translatephoto.R;

/**
 * Shows the picture whose file path comes in the extra "image".
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        String path = getIntent().getStringExtra("image");
        ImageView image = findViewById(R.id.preview_image);
        // Without the extra the view stays empty. decodeFile returns null for a file it cannot
        // decode, which also leaves the view with no image.
        if (path != null) image.setImageBitmap(BitmapFactory.decodeFile(path));
        image.setOnClickListener(v -> finish());
    }
}
