/*
 * Wraps one named SharedPreferences file and writes to it through a single editor made in the
 * constructor, committing after every change so each write is on disk before the call returns.
 * Simple values go in through put and come out through getSharedPreference, where the runtime type
 * of the default value picks the typed getter. Whole Serializable objects travel as Base64 text of
 * their Java serialization through saveObject and getObject. remove, clear, contain and getAll act
 * directly on the same file.
 */
package com.lorrabex.scan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;

public class SPUtil {

    private SharedPreferences sharedPreferences;// 类似于key-value对
    /**
     * This editor is reused by every write method; each one queues its change here and then
     * commits.
     */
    private SharedPreferences.Editor editor; // SharedPreference需要管理edit
    private Context context;

    public SPUtil(Context context, String fileName) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        sharedPreferences = context.getSharedPreferences(fileName, 0);
        editor = sharedPreferences.edit();// 获取对应的edit
        this.context = context;
    }

    /**
     * 保存简单类型数据
     *
     * @param k key
     * @param v value
     */
    public void put(String k, Object v) {
        // The runtime type of v decides the typed setter. Any other type, for example a Double
        // 2.5, is stored as its text "2.5" and must be read back with a String default.
        if (v instanceof String) {
            editor.putString(k, (String) v);
        } else if (v instanceof Integer) {
            editor.putInt(k, (Integer) v);
        } else if (v instanceof Boolean) {
            editor.putBoolean(k, (Boolean) v);
        } else if (v instanceof Float) {
            editor.putFloat(k, (Float) v);
        } else if (v instanceof Long) {
            editor.putLong(k, (Long) v);
        } else {
            editor.putString(k, v.toString());
        }
        // commit writes synchronously, so the value is saved when put returns.
        editor.commit();
    }

    /**
     * The caller must pass a default of the same type the value was saved with. A default of any
     * other type, including null, reads the key as a String with null as the fallback.
     */
    public Object getSharedPreference(String key, Object defValue) {
        if (defValue instanceof String) {
            return sharedPreferences.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defValue);
        } else {
            return sharedPreferences.getString(key, null);
        }
    }

    /**
     * 实体类序列化
     *
     * @param tableName 保存对应的表名
     * @param objKey    保存对应的key值
     * @param saveObj   保存实体类
     */
    public void saveObject(String tableName, String objKey, Object saveObj) throws Exception {
        boolean isSerializable = saveObj instanceof Serializable;
        if (!isSerializable) {
            throw new Exception("User must implements Serializable");
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream;
        try {
            objectOutputStream = new ObjectOutputStream(bytes);
            objectOutputStream.writeObject(saveObj);
            // Preferences hold only strings, so the serialized bytes are Base64-encoded. The text
            // is stored under objKey alone, and tableName plays no part in where it goes.
            String objString = new String(Base64.encode(bytes.toByteArray(), Base64.DEFAULT));
            editor.putString(objKey, objString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            // The exception is logged and then rethrown, so the caller still sees the failure and
            // nothing has been committed.
            throw e;
        }
    }

    /**
     * 返回反序列化的实体类
     *
     * @param tabName  表名
     * @param objKey   对应的key
     * @return 返回实体类
     */
    public Object getObject(String tabName, String objKey) {
        // A missing key yields "", which decodes to no bytes, so the ObjectInputStream constructor
        // throws an IOException. That exception is swallowed, so getObject returns null;
        // undecodable data or an unknown class also ends in null.
        String objString = sharedPreferences.getString(objKey, "");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                Base64.decode(objString.getBytes(), Base64.DEFAULT));
        ObjectInputStream objectInputStream;
        Object obj = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            obj = objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
        }
        return obj;
    }

    /**
     * 删除对应的key值
     *
     * @param key 对应键值
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    /**
     * 是否有对应的键值
     */
    public Boolean contain(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     *
     * @return Map<String ,?>
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }
}
