/*
 * Keeps the signed-in user's profile in the private SharedPreferences file user_pref and reads it
 * back as a one-element list of UserModel. The writers use commit, so each write has finished when
 * they return. The reader fills any absent field with placeholder text.
 */
package com.alvato.finderchattalk.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvato.finderchattalk.Model.UserModel;

import java.util.ArrayList;

public class StoreRetrievePref {
    private static final String USER_PREF = "user_pref";

    /**
     * Writes only the key entry and leaves any stored name, birth, zodiac, gender or picture entry
     * in place.
     */
    public static void setUserPreference(Context mContext, String key) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE).edit();
        editor.putString("key", key);
        editor.commit();
    }

    /**
     * Called by ProfilePicActivity after a successful upload. A null argument makes putString
     * remove that entry, so getUserPreference then returns its placeholder; for example, a missing
     * gender reads back as No gender defined.
     */
    public static void setUserPreference(Context mContext, String key, String name, String birth, String zodiac, String gender, String profilePicture) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE).edit();
        editor.putString("key", key);
        editor.putString("name", name);
        editor.putString("birth", birth);
        editor.putString("zodiac", zodiac);
        editor.putString("gender", gender);
        editor.putString("profilePicture", profilePicture);
        editor.commit();
    }

    /**
     * Same effect as the two-argument setUserPreference.
     */
    public static void defaultUserKeyPreference(Context mContext, String key) {
        setUserPreference(mContext, key);
    }

    /**
     * Returns a new list holding exactly one UserModel, even when nothing has ever been stored; in
     * that case every field holds its placeholder.
     */
    public static ArrayList<UserModel> getUserPreference(Context mContext){

        ArrayList<UserModel> dataList = new ArrayList<>();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(USER_PREF, Context.MODE_PRIVATE);

        String key = sharedPreferences.getString("key", "No key defined");
        String name = sharedPreferences.getString("name", "No name defined");
        String birth = sharedPreferences.getString("birth", "No birth defined");
        String zodiac = sharedPreferences.getString("zodiac", "No zodiac defined");
        String gender = sharedPreferences.getString("gender", "No gender defined");
        String profilePicture = sharedPreferences.getString("profilePicture", "No image defined");

        UserModel store = new UserModel(key, name, birth, zodiac, gender, profilePicture);
        dataList.add(store);
        return dataList;

    }
}
