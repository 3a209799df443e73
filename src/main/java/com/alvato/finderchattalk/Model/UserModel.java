/*
 * Holds one profile as six strings fixed at construction, since every field is final and there are
 * no setters. StoreRetrievePref builds it from saved preferences and, as its tests check, fills
 * placeholders such as "No key defined" where nothing was saved.
 */
package com.alvato.finderchattalk.Model;

/**
 * One stored user profile, as StoreRetrievePref reads it back.
 */
public class UserModel {
    private final String key;
    private final String name;
    private final String birth;
    private final String zodiac;
    private final String gender;
    private final String profilePicture;

    public UserModel(String key, String name, String birth, String zodiac, String gender, String profilePicture) {
        this.key = key;
        this.name = name;
        this.birth = birth;
        this.zodiac = zodiac;
        this.gender = gender;
        this.profilePicture = profilePicture;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getBirth() {
        return birth;
    }

    public String getZodiac() {
        return zodiac;
    }

    public String getGender() {
        return gender;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
