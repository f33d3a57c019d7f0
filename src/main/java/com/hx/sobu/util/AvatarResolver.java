/*
 * Maps a name to one of seven avatar drawables by its first character, so names starting with the
 * same character always get the same avatar.
 */
package com.hx.sobu.util;

import android.text.TextUtils;

import com.hx.sobu.R;

public class AvatarResolver {

    public static int getAvatarResId(String name) {
        int avatarRes = R.drawable.avatar_1;
        // A null or empty name falls back to avatar_1, the same drawable as remainder 0.
        if (TextUtils.isEmpty(name)) {
            return avatarRes;
        }
        char[] array = name.toCharArray();
        int firstChar = array[0];
        // A char is never negative, so the remainder is always 0..6 and each value has a case. For
        // "Alice", 'A' is 65 and 65 % 7 = 2, which gives avatar_3.
        switch (firstChar % 7) {
            case 0:
                avatarRes = R.drawable.avatar_1;
                break;
            case 1:
                avatarRes = R.drawable.avatar_2;
                break;
            case 2:
                avatarRes = R.drawable.avatar_3;
                break;
            case 3:
                avatarRes = R.drawable.avatar_4;
                break;
            case 4:
                avatarRes = R.drawable.avatar_5;
                break;
            case 5:
                avatarRes = R.drawable.avatar_6;
                break;
            case 6:
                avatarRes = R.drawable.avatar_7;
                break;
        }
        return avatarRes;
    }

}
