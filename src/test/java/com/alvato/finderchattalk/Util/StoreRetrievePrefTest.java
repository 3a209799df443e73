/*
 * Checks StoreRetrievePref against Robolectric's application context: a full six-field save read
 * back through the first element of getUserPreference, a later key-only save that replaces the key
 * and keeps the other five fields, and the placeholder each field gives when nothing was saved.
 */
package com.alvato.finderchattalk.Util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alvato.finderchattalk.Model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreRetrievePrefTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedProfileReadsBackAndKeyOnlySaveKeepsTheRest() {
        StoreRetrievePref.setUserPreference(context, "uid1", "Ana", "15031990", "Pisces", "Woman", "pic.jpg");
        // The key-only overload overwrites just the key: "uid2" replaces "uid1", while the other
        // five fields stay from the first save.
        StoreRetrievePref.setUserPreference(context, "uid2");
        UserModel user = StoreRetrievePref.getUserPreference(context).get(0);
        assertEquals("uid2", user.getKey());
        assertEquals("Ana", user.getName());
        assertEquals("15031990", user.getBirth());
        assertEquals("Pisces", user.getZodiac());
        assertEquals("Woman", user.getGender());
        assertEquals("pic.jpg", user.getProfilePicture());
    }

    @Test
    public void nothingStoredGivesPlaceholders() {
        // Relies on Robolectric giving each test fresh preferences, so the other test's save is
        // not seen here.
        UserModel user = StoreRetrievePref.getUserPreference(context).get(0);
        assertEquals("No key defined", user.getKey());
        assertEquals("No name defined", user.getName());
        assertEquals("No birth defined", user.getBirth());
        assertEquals("No zodiac defined", user.getZodiac());
        assertEquals("No gender defined", user.getGender());
        assertEquals("No image defined", user.getProfilePicture());
    }
}
