/*
 * Stand-in for the image cropper's activity (not served here; no crop UI). It asks for an image,
 * crops its centre to the requested aspect ratio, scales it to the requested size and returns it
 * as a JPEG file in the app's cache folder.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            try {
                setResult(RESULT_OK, new Intent().setData(crop(data.getData())));
            } catch (IOException | RuntimeException e) {
                setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                        new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            }
        }
        finish();
    }

    private Uri crop(Uri picked) throws IOException {
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(picked)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + picked);
        }
        Intent options = getIntent();
        int ratioX = options.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_X, 0);
        int ratioY = options.getIntExtra(CropImage.EXTRA_ASPECT_RATIO_Y, 0);
        if (ratioX > 0 && ratioY > 0) {
            int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratioX / ratioY);
            int height = Math.min(bitmap.getHeight(), bitmap.getWidth() * ratioY / ratioX);
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                    (bitmap.getHeight() - height) / 2, width, height);
        }
        int requestedWidth = options.getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        int requestedHeight = options.getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);
        if (requestedWidth > 0 && requestedHeight > 0) {
            // Scales to exactly the requested width and height, stretching or enlarging if needed.
            // The library's default resize option keeps the aspect ratio, shrinks only to fit
            // inside that size and leaves smaller images unchanged.
            bitmap = Bitmap.createScaledBitmap(bitmap, requestedWidth, requestedHeight, true);
        }
        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
