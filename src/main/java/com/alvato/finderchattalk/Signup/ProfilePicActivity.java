/*
 * Final signup step: the user crops a square picture and signs in anonymously. The picture is then
 * uploaded to Firebase Storage under the new UID, and the profile is written to the Realtime
 * Database and to local preferences before MainActivity opens. Choosing goes from chooseImage to
 * the cropper, whose result arrives in onActivityResult, fills filePath and the preview, and
 * enables Next. Next calls signInAnonymously, which on success passes filePath to uploadImage.
 * textUID is shared state set by updateUI and set again by uploadImage; the profile fields come
 * from the intent extras name_key, birth_key, zodiac_key and gender_key.
 */
package com.alvato.finderchattalk.Signup;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.alvato.finderchattalk.MainActivity;
import com.alvato.finderchattalk.MyBaseActivity;
import com.alvato.finderchattalk.R;
import com.alvato.finderchattalk.Util.StoreRetrievePref;

public class ProfilePicActivity extends MyBaseActivity {
    /**
     * URI of the last successful crop; it stays null until then, and uploadImage does nothing
     * while it is null.
     */
    private Uri filePath;
    private StorageReference storageReference;
    private FirebaseStorage storage;
    private FirebaseAuth mAuth;
    private FirebaseDatabase mDatabase;
    private ImageButton btnChooser;
    private ImageView profileImage;
    private Button btnNext;
    /**
     * UID used for the storage path and the database node; updateUI sets it (to the empty string
     * when nobody is signed in) and uploadImage sets it again from FirebaseAuth when the upload
     * starts.
     */
    private String textUID;
    /**
     * Used as the request code of the storage permission request; the crop result is matched by
     * the cropper's own request code instead.
     */
    private final int PICK_IMAGE_REQUEST = 70;
    private final int CAMERA_REQUEST_CODE = 71;
    private final int CROP_PICTURE = 72;
    public static String TAG = "ProfilePicActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_regis);

        mDatabase = FirebaseDatabase.getInstance();
        mAuth = FirebaseAuth.getInstance();
        storage = FirebaseStorage.getInstance();
        storageReference = storage.getReference();

        btnChooser = findViewById(R.id.btnUpload);
        profileImage = findViewById(R.id.imgProfile);
        btnNext = findViewById(R.id.btnNext);

        btnChooser.setOnClickListener(view -> chooseImage());
        btnNext.setOnClickListener(view -> signInAnonymously());
    }

    /**
     * Enables and recolours Next only once the preview holds an image; otherwise it leaves the
     * button as it is and never disables it.
     */
    private void doneButtonEnable() {
        if (profileImage.getDrawable() != null) {
            btnNext.setEnabled(true);
            btnNext.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        }


    }

    private void signInAnonymously() {
        // updateUI in the callback hides this progress bar again; uploadImage shows it anew when
        // there is a file to send.
        showProgressBar();
        // Order on success: store the new UID and start the upload; MainActivity opens once the
        // upload has succeeded and the profile is stored. On failure only the UID is cleared.
        mAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                updateUI(mAuth.getCurrentUser());
                uploadImage(filePath);
            } else {
                updateUI(null);
            }
        });

    }

    /**
     * Without storage permission this only asks for it and returns, so the user taps again after
     * granting. With permission, the cropper opens with a 1:1 aspect and a requested 700 by 700
     * output, and it reports back through onActivityResult.
     */
    private void chooseImage() {
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PICK_IMAGE_REQUEST);
        } else{
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setCropMenuCropButtonTitle("Done")
                    .setRequestedSize(700,700)
                    .setAspectRatio(1, 1)
                    .start(this);
        }
    }

    private void uploadImage(Uri filePath) {
        if (filePath != null) {
            showProgressBar();
            textUID = mAuth.getUid();

            // The object path is best-love/users/<uid>/profilePicture/<last URI segment>; for
            // example, UID abc and a URI ending in crop.jpg give
            // best-love/users/abc/profilePicture/crop.jpg. Only that last segment is written to
            // the database and preferences below.
            StorageReference ref = storageReference.child("best-love/users/" + textUID + "/profilePicture/" + filePath.getLastPathSegment());
            ref.putFile(filePath)
                    .addOnSuccessListener(taskSnapshot ->  {
                        hideProgressBar();
                        Log.d(TAG, "Profile uploaded");
                        String name = getIntent().getStringExtra("name_key");
                        String birth = getIntent().getStringExtra("birth_key");
                        String zodiac = getIntent().getStringExtra("zodiac_key");
                        String gender = getIntent().getStringExtra("gender_key");

                        // Profile fields are written only after the upload succeeds; if it fails,
                        // neither the database nor preferences change, and this screen stays so
                        // that Next can be tapped again. Extras missing from the starting intent
                        // arrive as null.
                        mDatabase.getReference("best-love/users").child(textUID).child("provide").setValue("anonymous");
                        mDatabase.getReference("best-love/users").child(textUID).child("name").setValue(name);
                        mDatabase.getReference("best-love/users").child(textUID).child("zodiac").setValue(zodiac);
                        mDatabase.getReference("best-love/users").child(textUID).child("birth").setValue(birth);
                        mDatabase.getReference("best-love/users").child(textUID).child("gender").setValue(gender);
                        mDatabase.getReference("best-love/users").child(textUID).child("profilePicture").setValue(filePath.getLastPathSegment());
                        StoreRetrievePref.setUserPreference(ProfilePicActivity.this, textUID, name, birth, zodiac, gender, filePath.getLastPathSegment());
                        openMessengerActivity();
                    })
                    .addOnFailureListener(e -> {
                        hideProgressBar();
                        Log.d(TAG, "Profile upload failed");
                    })
                    .addOnProgressListener(taskSnapshot ->  {
                        // Percent of bytes sent: for example, 350 of 700 bytes gives 50.0, which
                        // is logged as 50 because the int cast drops any fraction.
                        double progress = (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount()) ;
                        Log.d(TAG, "Uploaded " + (int) progress + "%");
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the cropper's result is handled here; a cancelled crop, which is neither OK nor the
        // error code, leaves filePath, the preview and Next unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                filePath = result.getUri();
                profileImage.setImageURI(filePath);
                doneButtonEnable();
                Log.d(TAG, "FilePath : " + filePath.toString() + "\n FileName : " + filePath.getLastPathSegment());

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Log.e(TAG, "Error : " + error);
            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
    }

    /**
     * Hides the progress bar in every case and records the signed-in user's UID, or the empty
     * string when no user is signed in.
     */
    private void updateUI(FirebaseUser currentUser) {
        hideProgressBar();
        if (currentUser != null) {
            textUID = currentUser.getUid();
        } else {
            textUID = "";
        }
    }

    /**
     * finish ends this screen, so Back from MainActivity does not return to the signup picture
     * step.
     */
    private void openMessengerActivity() {
        Intent intent = new Intent(ProfilePicActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
