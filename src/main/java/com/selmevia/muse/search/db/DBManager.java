/*
 * Ships a prebuilt SQLite city database from the app's assets into the app's databases folder and
 * queries it. The constructor builds the path and copies the file at once, so the query methods
 * can open the file by path. Each query opens its own database handle and maps every row into a
 * City. It then closes the cursor and the database and sorts the list by the first pinyin
 * character.
 */
package com.selmevia.muse.search.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.selmevia.muse.search.model.City;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBManager {
    private String DB_PATH;
    private Context mContext;
    private static final int BUFFER_SIZE = 1024;

    public DBManager(Context context) {
        this.mContext = context;
        // On devices where getDataDirectory returns /data, this gives
        // /data/data/<package>/databases/, the folder the copied file goes to.
        DB_PATH = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath()
                + File.separator + context.getPackageName() + File.separator + "databases" + File.separator;
        // Runs on the calling thread, so constructing this does disk I/O.
        copyDBFile();
    }

    private void copyDBFile() {
        File dir = new File(DB_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Removes the older database file so that only the V2 copy stays.
        File v1File = new File(DB_PATH + DBConfig.DB_NAME_V1);
        if (v1File.exists()) {
            v1File.delete();
        }
        File dbFile = new File(DB_PATH + DBConfig.DB_NAME_V2);
        // Copies only when the file is absent, so an existing V2 file is kept as it is on later
        // launches.
        if (!dbFile.exists()) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = mContext.getResources().getAssets().open(DBConfig.DB_NAME_V2);
                fileOutputStream = new FileOutputStream(dbFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count;
                while ((count = inputStream.read(buffer, 0, BUFFER_SIZE)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                // Errors are printed and the partial copy is deleted; the constructor still returns normally.
                e.printStackTrace();
                // The stream is closed before the delete, and the partial file is removed so the
                // next constructor call finds it absent and copies again. Closing it again in
                // finally does no harm.
                closeQuietly(fileOutputStream);
                dbFile.delete();
            } finally {
                closeQuietly(fileOutputStream);
                closeQuietly(inputStream);
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public List<City> getAllCities() {
        return queryCities("select * from " + DBConfig.TABLE_NAME, null);
    }

    public List<City> searchCity(String keyword) {
        String sql = "select * from " + DBConfig.TABLE_NAME + " where " + DBConfig.COLUMN_C_NAME + " like ? "
                + "or " + DBConfig.COLUMN_C_PINYIN + " like ? ";
        // The name matches anywhere, but the pinyin only as a prefix: keyword bei gives %bei%
        // against c_name and bei% against c_pinyin. The bound arguments keep the keyword out of
        // the SQL text.
        return queryCities(sql, new String[]{"%" + keyword + "%", keyword + "%"});
    }

    /** Runs the query on a database opened for this call alone, and closes both whatever happens. */
    private List<City> queryCities(String sql, String[] args) {
        String filePath = DB_PATH + DBConfig.LATEST_DB_NAME;
        SQLiteDatabase mDatabase = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        Cursor cursor = null;
        List<City> cities = new ArrayList<>();
        try {
            cursor = mDatabase.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                @SuppressLint("Range")
                String name = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_NAME));
                @SuppressLint("Range")
                String province = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PROVINCE));
                @SuppressLint("Range")
                String pinyin = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_PINYIN));
                @SuppressLint("Range")
                String code = cursor.getString(cursor.getColumnIndex(DBConfig.COLUMN_C_CODE));
                // Columns are looked up by name, so the column order in the table does not matter.
                cities.add(new City(name, province, pinyin, code));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            mDatabase.close();
        }
        // Collections.sort is stable, so rows that share a first pinyin letter keep the order the
        // query returned.
        Collections.sort(cities, new CityComparator());
        return cities;
    }

    private class CityComparator implements Comparator<City> {

        @Override
        public int compare(City lhs, City rhs) {
            // Only the first character is compared, so every pinyin must be non-null and
            // non-empty.
            String a = lhs.getPinyin().substring(0, 1);
            String b = rhs.getPinyin().substring(0, 1);
            return a.compareTo(b);
        }
    }
}
