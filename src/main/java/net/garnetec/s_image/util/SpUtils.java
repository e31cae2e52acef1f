/*
 * Reads and writes single SharedPreferences values of type String, Integer, Boolean, Float or
 * Long, choosing the typed getter or putter from the runtime type of the value or default passed
 * in. One pair of methods takes the preferences file name, and the other pair always uses a file
 * named share_data. Writes go through EditorCompat, which applies asynchronously when Editor.apply
 * is found by reflection and otherwise commits synchronously.
 */
package net.garnetec.s_image.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SpUtils {

    public static Object getPreference(Context context, String prefName, String name,
                                       Object object) {
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // The default's type picks the getter; a null or unsupported default returns null, and a
        // stored value of another type makes SharedPreferences throw ClassCastException.
        if (object instanceof String) {
            return pref.getString(name, (String) object);
        } else if (object instanceof Integer) {
            return pref.getInt(name, (Integer) object);
        } else if (object instanceof Boolean) {
            return pref.getBoolean(name, (Boolean) object);
        } else if (object instanceof Float) {
            return pref.getFloat(name, (Float) object);
        } else if (object instanceof Long) {
            return pref.getLong(name, (Long) object);
        }
        return null;
    }

    /**
     * 存入默认的share_data文件
     * @param context
     * @param name 存入的名称
     * @param object 值
     */
    public static void putDefaultPreference(Context context,String name,Object object) {

        SharedPreferences pref = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        if (object instanceof String) {

            edit.putString(name, (String) object);

        } else if (object instanceof Integer) {

            edit.putInt(name, (Integer) object);

        } else if (object instanceof Boolean) {

            edit.putBoolean(name, (Boolean) object);

        } else if (object instanceof Float) {

            edit.putFloat(name, (Float) object);

        } else if (object instanceof Long) {

            edit.putLong(name, (Long) object);

        } else {
            // Any other type is stored as its toString() text, so it reads back only through a
            // String default; a null value throws NullPointerException here.
            edit.putString(name, object.toString());
        }
        EditorCompat.applyOrCommit(edit);
    }


    /**
     * 从默认的share_data文件读取
     */
    public static Object getDefaultPreference(Context context, String name, Object object) {
        SharedPreferences pref = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // Mirrors getPreference but is fixed to share_data, so values written by
        // putDefaultPreference must be read here.
        if (object instanceof String) {
            return pref.getString(name, (String) object);
        } else if (object instanceof Integer) {
            return pref.getInt(name, (Integer) object);
        } else if (object instanceof Boolean) {
            return pref.getBoolean(name, (Boolean) object);
        } else if (object instanceof Float) {
            return pref.getFloat(name, (Float) object);
        } else if (object instanceof Long) {
            return pref.getLong(name, (Long) object);
        }
        return null;
    }

    /**
     * prefName selects the preferences file, and name is the key inside it.
     */
    public static void putPreference(Context context, String prefName, String name, Object object) {
        SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        if (object instanceof String) {
            edit.putString(name, (String) object);
        } else if (object instanceof Integer) {
            edit.putInt(name, (Integer) object);
        } else if (object instanceof Boolean) {
            edit.putBoolean(name, (Boolean) object);
        } else if (object instanceof Float) {
            edit.putFloat(name, (Float) object);
        } else if (object instanceof Long) {
            edit.putLong(name, (Long) object);
        } else {
            edit.putString(name, object.toString());
        }
        EditorCompat.applyOrCommit(edit);
    }


    private static class EditorCompat {
        /**
         * INSTANCE is built when the class first loads, so the reflective lookup of apply() runs
         * once and is reused for every write.
         */
        private static final EditorCompat INSTANCE = new EditorCompat();

        private final Method applyMethod = this.findApplyMethod();

        private Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
            }
            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            if (INSTANCE.applyMethod != null) {
                //如果找到apply()方法，就使用apply()，否则使用默认的commit()方法（同步）
                try {
                    // apply() queues the disk write and returns at once; if the reflective call
                    // fails, control falls through to commit(), which writes synchronously and
                    // whose boolean result is ignored.
                    INSTANCE.applyMethod.invoke(editor);
                    return;
                } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException unused) {
                }
            }
            editor.commit();
        }
    }
}
