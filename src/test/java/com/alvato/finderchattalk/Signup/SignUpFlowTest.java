/*
 * Walks the sign-up screens under Robolectric one step at a time: each test starts a screen with
 * the intent the previous screen sent, types or clicks as a user would, and checks toasts, enabled
 * buttons and the next intent's extras. The helpers chain: nameStep feeds typeDate and birthStep,
 * and birthStep feeds pictureStep, so later screens carry the name "Ana" and, from pictureStep on,
 * 15/03/1990 and Woman. The picture step runs through CropImageActivity, whose result is passed
 * back by hand. The last two tests read the files that the Firebase Storage and Database classes
 * write under the temporary folder, and what StoreRetrievePref kept.
 */
package com.alvato.finderchattalk.Signup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alvato.finderchattalk.MainActivity;
import com.alvato.finderchattalk.Model.UserModel;
import com.alvato.finderchattalk.R;
import com.alvato.finderchattalk.Util.StoreRetrievePref;
import com.google.firebase.auth.FirebaseAuth;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The sign-up screens, each started with the intent that the screen before it sends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpFlowTest {

    /**
     * Ordered as the digits of a ddmmyyyy string, so typeDate can put character i into field i:
     * two day digits, two month digits, then four year digits.
     */
    private static final int[] DATE_FIELDS = {R.id.edtDay1, R.id.edtDay2, R.id.edtMonth1, R.id.edtMonth2,
            R.id.edtYear1, R.id.edtYear2, R.id.edtYear3, R.id.edtYear4};

    /**
     * setup() takes the screen through create, start and resume until it is visible, so clicks and
     * focus behave as on a device. A null intent lets Robolectric use a default one.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Focuses the field, as a tap does (Robolectric's getCurrentFocus() tells only what is set here). */
    private static EditText focus(Activity activity, int field) {
        EditText editText = activity.findViewById(field);
        editText.requestFocus();
        shadowOf(activity).setCurrentFocus(editText);
        return editText;
    }

    private static void type(Activity activity, int field, String text) {
        // Sets the text only after focusing the field, which matches what typing looks like to the
        // screen. The rotation checks rely on the other case, where text arrives with no field
        // focused.
        focus(activity, field).setText(text);
    }

    /** Presses a digit key in the field, as the keyboard does, and returns the field's text. */
    private static String press(Activity activity, int field, int digit) {
        EditText editText = focus(activity, field);
        // Digit keycodes run consecutively from KEYCODE_0, so digit 5 gives KEYCODE_5. Unlike
        // setText, the key goes through the field's key handling, so a screen that refuses the
        // digit leaves the text unchanged, which firstDigitLimitsTheSecond reads as an empty
        // string. Only the down event is sent.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit));
        return editText.getText().toString();
    }

    private static void clickNext(Activity activity) {
        activity.findViewById(R.id.btnNext).performClick();
    }

    private static Intent nameStep() {
        SignUpActivity activity = start(SignUpActivity.class, null);
        type(activity, R.id.edtName, "Ana");
        clickNext(activity);
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // started intent can be read once, and null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fills the fields in order, which matters because edtDay2, for one, stays disabled until
     * edtDay1 has a digit. For "15031990", "1" goes to edtDay1, "0" to edtMonth1 and "0" to
     * edtYear4.
     */
    private static BirthActivity typeDate(String ddmmyyyy) {
        BirthActivity activity = start(BirthActivity.class, nameStep());
        for (int i = 0; i < DATE_FIELDS.length; i++) {
            type(activity, DATE_FIELDS[i], ddmmyyyy.substring(i, i + 1));
        }
        return activity;
    }

    /**
     * Returns the intent that the date screen sends for the given ddmmyyyy date, after a name step
     * with "Ana".
     */
    private static Intent birthStep(String ddmmyyyy) {
        BirthActivity activity = typeDate(ddmmyyyy);
        clickNext(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static ProfilePicActivity pictureStep() {
        GenderActivity activity = start(GenderActivity.class, birthStep("15031990"));
        // Chooses Woman, which the last two tests expect back in the database and the preferences.
        activity.findViewById(R.id.btnWoman).performClick();
        clickNext(activity);
        return start(ProfilePicActivity.class, shadowOf(activity).getNextStartedActivity());
    }

    /** Picks a 900x600 picture through the cropper and hands its result back; returns the cropped file. */
    private static File pickPicture(ProfilePicActivity activity) throws IOException {
        // A 900x600 PNG in the cache folder, wider than it is tall; it is the picture used to
        // answer the cropper's own pick request.
        File picked = new File(activity.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(900, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted up front so btnUpload goes straight to the cropper. The upload test shows that
        // without the grant, the click only asks for the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.btnUpload).performClick();
        // Kept because receiveResult at the end matches this intent to find its request code.
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity crop = start(CropImageActivity.class, cropIntent);
        // The cropper's own request for an image. Answering it with the PNG's Uri runs its
        // onActivityResult, which crops, sets a result and finishes.
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Passes the cropper's result code and intent to the picture screen, as the system would
        // when the cropper returns.
        shadowOf(activity).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Read from the result's data Uri; this is the JPEG that the cropper wrote in the cache
        // folder.
        return new File(shadowOf(crop).getResultIntent().getData().getPath());
    }

    private static String stored(String kind, String path) throws IOException {
        // Mirrors where the Firebase Storage and Database classes on the test classpath keep their
        // files: tmpdir/firebase/kind/path, with kind "storage" or "database". A missing file
        // gives null, which the failure test uses to show nothing was written.
        File file = new File(System.getProperty("java.io.tmpdir"), "firebase/" + kind + "/" + path);
        // ISO-8859-1 maps each byte to one char, so binary picture bytes compare one to one, and
        // ASCII text such as "Ana" reads the same as the UTF-8 that the database writes.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1) : null;
    }

    /**
     * Checks that a typed name opens the date screen carrying it in name_key, that a name cleared
     * back to empty gives a toast and starts nothing, and that the name survives recreation.
     */
    @Test
    public void nameStepOpensBirthStepWithTheName() {
        SignUpActivity activity = start(SignUpActivity.class, null);
        type(activity, R.id.edtName, "Ana");
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        clickNext(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BirthActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ana", intent.getStringExtra("name_key"));

        activity = start(SignUpActivity.class, null);
        type(activity, R.id.edtName, "Ana");
        // Typing and then clearing covers a field that was touched but is now empty, not just one
        // left blank.
        type(activity, R.id.edtName, "");
        clickNext(activity);
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Text restored after a rotation arrives while no field has focus.
        ActivityController<SignUpActivity> rotated = Robolectric.buildActivity(SignUpActivity.class).setup();
        type(rotated.get(), R.id.edtName, "Ana");
        // recreate() saves the instance state, destroys the activity and builds a new one from
        // that state, so the text must come back through the restore path.
        assertEquals("Ana", ((EditText) rotated.recreate().get().findViewById(R.id.edtName)).getText().toString());
    }

    /**
     * Covers the date screen: edtDay2 stays disabled until edtDay1 has a digit, a partly typed
     * date is refused with a toast, a full date passes on the name, date and sign, and a typed
     * digit is kept across recreation.
     */
    @Test
    public void birthStepUnlocksFieldsAndOpensGenderStep() {
        BirthActivity activity = start(BirthActivity.class, nameStep());
        assertFalse(activity.findViewById(R.id.edtDay2).isEnabled());
        type(activity, R.id.edtDay1, "1");
        assertTrue(activity.findViewById(R.id.edtDay2).isEnabled());
        clickNext(activity);
        assertEquals("Please enter your birthday", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = typeDate("15031990");
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        clickNext(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ana", intent.getStringExtra("name_key"));
        assertEquals("15031990", intent.getStringExtra("birth_key"));
        // 15 March is after 19 February, which the next test pins down as the first Pisces day.
        assertEquals("Pisces", intent.getStringExtra("zodiac_key"));

        ActivityController<BirthActivity> rotated = Robolectric.buildActivity(BirthActivity.class, nameStep()).setup();
        type(rotated.get(), R.id.edtDay1, "1");
        assertEquals("1", ((EditText) rotated.recreate().get().findViewById(R.id.edtDay1)).getText().toString());
    }

    /**
     * 31 December and 1 January both give Capricorn, so that sign's range wraps past the year end.
     * 18 and 19 February pin the change from Aquarius to Pisces to a single day.
     */
    @Test
    public void signWrapsAroundTheYearAndChangesAtItsBoundary() {
        assertEquals("Capricorn", birthStep("31121990").getStringExtra("zodiac_key"));
        assertEquals("Capricorn", birthStep("01011990").getStringExtra("zodiac_key"));
        assertEquals("Aquarius", birthStep("18021990").getStringExtra("zodiac_key"));
        assertEquals("Pisces", birthStep("19021990").getStringExtra("zodiac_key"));
    }

    /**
     * A day starting with 3 takes 1 (31) but refuses 5 (35), and a month starting with 1 takes 2
     * (12) but refuses 3 (13). press returns the field's text, so a refused digit reads as an
     * empty string.
     */
    @Test
    public void firstDigitLimitsTheSecond() {
        BirthActivity activity = start(BirthActivity.class, nameStep());
        type(activity, R.id.edtDay1, "3");
        assertEquals("", press(activity, R.id.edtDay2, 5));
        assertEquals("1", press(activity, R.id.edtDay2, 1));
        type(activity, R.id.edtMonth1, "1");
        assertEquals("", press(activity, R.id.edtMonth2, 3));
        assertEquals("2", press(activity, R.id.edtMonth2, 2));

        // Correcting a first digit lifts the limits that it set: 31/01/2018 becomes 15/01/1999.
        activity = typeDate("31012018");
        // Changing edtDay1 from 3 to 1 and clearing edtDay2 must let 5 in, giving day 15.
        type(activity, R.id.edtDay1, "1");
        type(activity, R.id.edtDay2, "");
        assertEquals("5", press(activity, R.id.edtDay2, 5));
        // With the year's first digit now 1 instead of 2, each later year digit is cleared and 9
        // must be accepted, ending at 1999.
        type(activity, R.id.edtYear1, "1");
        for (int field : new int[]{R.id.edtYear2, R.id.edtYear3, R.id.edtYear4}) {
            type(activity, field, "");
            assertEquals("9", press(activity, field, 9));
        }
    }

    /**
     * Next with no gender gives a toast. After Man, Next is enabled, and the picture screen's
     * intent carries all four extras, with the three from earlier steps unchanged.
     */
    @Test
    public void genderStepOpensPictureStepWithAllExtras() {
        GenderActivity activity = start(GenderActivity.class, birthStep("15031990"));
        clickNext(activity);
        assertEquals("Please select your gender", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.btnMan).performClick();
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
        clickNext(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProfilePicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ana", intent.getStringExtra("name_key"));
        assertEquals("15031990", intent.getStringExtra("birth_key"));
        assertEquals("Pisces", intent.getStringExtra("zodiac_key"));
        assertEquals("Man", intent.getStringExtra("gender_key"));
    }

    @Test
    public void genderTogglesStayExclusive() {
        GenderActivity activity = start(GenderActivity.class, birthStep("15031990"));
        activity.findViewById(R.id.btnMan).performClick();
        // Picking Woman after Man must uncheck Man, and the gender sent is the one picked last.
        activity.findViewById(R.id.btnWoman).performClick();
        assertFalse(((ToggleButton) activity.findViewById(R.id.btnMan)).isChecked());
        clickNext(activity);
        assertEquals("Woman", shadowOf(activity).getNextStartedActivity().getStringExtra("gender_key"));
    }

    /**
     * Without the storage permission, the click must only request WRITE_EXTERNAL_STORAGE.
     * pickPicture then grants it and goes through the cropper, after which the profile image is
     * set and Next is enabled.
     */
    @Test
    public void uploadButtonAsksForPermissionThenShowsTheCroppedPicture() throws IOException {
        ProfilePicActivity activity = pictureStep();
        activity.findViewById(R.id.btnUpload).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Drains every started-for-result intent, since the call returns null only once all have
        // been read, and fails if any used the cropper's request code.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, started.requestCode);
        }

        pickPicture(activity);
        assertNotNull(((ImageView) activity.findViewById(R.id.imgProfile)).getDrawable());
        assertTrue(activity.findViewById(R.id.btnNext).isEnabled());
    }

    /**
     * After a picture is chosen, Next must upload the cropped file, write the profile to the
     * database and the preferences, open MainActivity and finish.
     */
    @Test
    public void nextSignsInStoresTheProfileAndOpensMainScreen() throws IOException {
        ProfilePicActivity activity = pictureStep();
        File cropped = pickPicture(activity);
        clickNext(activity);
        // The upload class on the test classpath posts its copy to the main looper after putFile
        // returns, so idling the looper runs the upload and the listeners chained on it.
        shadowOf(Looper.getMainLooper()).idle();

        // The paths are built from the current user's UID, a random UUID set by the anonymous
        // sign-in.
        String uid = FirebaseAuth.getInstance().getUid();
        String users = "best-love/users/" + uid;
        assertEquals(new String(Files.readAllBytes(cropped.toPath()), StandardCharsets.ISO_8859_1),
                stored("storage", users + "/profilePicture/" + cropped.getName()));
        // The provider is stored under the key "provide" as "anonymous", and profilePicture holds
        // only the file name, not a path.
        assertEquals("anonymous", stored("database", users + "/provide"));
        assertEquals("Ana", stored("database", users + "/name"));
        assertEquals("Pisces", stored("database", users + "/zodiac"));
        assertEquals("15031990", stored("database", users + "/birth"));
        assertEquals("Woman", stored("database", users + "/gender"));
        assertEquals(cropped.getName(), stored("database", users + "/profilePicture"));
        UserModel user = StoreRetrievePref.getUserPreference(activity).get(0);
        assertEquals(uid, user.getKey());
        assertEquals("Woman", user.getGender());
        assertEquals(cropped.getName(), user.getProfilePicture());

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // isFinishing shows the picture screen called finish() after starting MainActivity, and
        // the last line checks that MainActivity starts from that intent.
        assertTrue(activity.isFinishing());
        assertNotNull(start(MainActivity.class, main));
    }

    @Test
    public void failedUploadStaysOnPictureStepAndStoresNothing() throws IOException {
        ProfilePicActivity activity = pictureStep();
        // Deleting the cropped file before Next makes the upload fail to open its source, so the
        // failure path runs. Nothing is written under the user's path, and the screen stays open
        // and logs the failure.
        assertTrue(pickPicture(activity).delete());
        clickNext(activity);
        shadowOf(Looper.getMainLooper()).idle();

        String uid = FirebaseAuth.getInstance().getUid();
        assertNull(stored("database", "best-love/users/" + uid + "/name"));
        // The placeholder key means no key was ever saved to the preferences.
        assertEquals("No key defined", StoreRetrievePref.getUserPreference(activity).get(0).getKey());
        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag(ProfilePicActivity.TAG).stream()
                .anyMatch(log -> log.msg.equals("Profile upload failed")));
    }
}
