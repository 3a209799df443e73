/*
 * Stand-in for the image cropper's entry point (not served here): a builder that starts
 * CropImageActivity for a result, and the reading of that result.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /**
     * The library uses 203 for this request code and 204 for the error code, unlike 90 and
     * Activity.RESULT_FIRST_USER in this stub.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 90;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = Activity.RESULT_FIRST_USER;

    static final String EXTRA_GUIDELINES = "guidelines";
    static final String EXTRA_CROP_SHAPE = "cropShape";
    static final String EXTRA_CROP_BUTTON_TITLE = "cropButtonTitle";
    static final String EXTRA_REQUESTED_WIDTH = "requestedWidth";
    static final String EXTRA_REQUESTED_HEIGHT = "requestedHeight";
    static final String EXTRA_ASPECT_RATIO_X = "aspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "aspectRatioY";
    static final String EXTRA_ERROR = "error";

    private CropImage() {
    }

    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /** The crop activity's result, or null when it sent no data. */
    public static ActivityResult getActivityResult(Intent data) {
        // Reads the data Uri and an error extra, which this stub's CropImageActivity writes; the
        // library instead reads one parcelable result extra.
        return data == null ? null
                : new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private final Intent options = new Intent();

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putExtra(EXTRA_GUIDELINES, guidelines);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.putExtra(EXTRA_CROP_SHAPE, cropShape);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.putExtra(EXTRA_CROP_BUTTON_TITLE, title);
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            options.putExtra(EXTRA_REQUESTED_WIDTH, width);
            options.putExtra(EXTRA_REQUESTED_HEIGHT, height);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            options.putExtra(EXTRA_ASPECT_RATIO_X, x);
            options.putExtra(EXTRA_ASPECT_RATIO_Y, y);
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(options).setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
