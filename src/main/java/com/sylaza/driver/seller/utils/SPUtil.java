/*
 * Stores a value under a preferences key as the Base64 text of its Java serialization, and reads
 * it back by reversing both steps. Errors on either side are printed and swallowed: a failed save
 * leaves the previous value in place, and a failed read returns null.
 */
package com.sylaza.driver.seller.utils;

import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps Serializable objects in preferences, Java-serialized and Base64-encoded.
 */
public class SPUtil {

    public static void saveObject(SharedPreferences sp, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // apply() writes to disk in the background, but the in-memory preferences change at
            // once, so an immediate getObject sees the new value.
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveObjects(SharedPreferences sp, String key, List<Serializable> list) {
        // Copying into an ArrayList gives the stored value a serializable list type, whatever list
        // the caller passed. A null list stores a serialized null, which reads back as null.
        saveObject(sp, key, list == null ? null : new ArrayList<>(list));
    }

    /** Null when nothing (readable) is stored under the key. */
    public static Object getObject(SharedPreferences sp, String key) {
        String value = sp.getString(key, null);
        if (value == null) return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A single object stored under the key comes back as a list of one. */
    @SuppressWarnings("unchecked")
    public static List<Serializable> getObjects(SharedPreferences sp, String key) {
        Object object = getObject(sp, key);
        // List is checked first because an ArrayList is also Serializable and would otherwise be
        // wrapped in another list.
        if (object instanceof List) return (List<Serializable>) object;
        if (object instanceof Serializable) {
            List<Serializable> list = new ArrayList<>();
            list.add((Serializable) object);
            return list;
        }
        // Reached for a missing key, an unreadable value or a stored null.
        return null;
    }
}
