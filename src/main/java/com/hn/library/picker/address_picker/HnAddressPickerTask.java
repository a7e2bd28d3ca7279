/*
 * Loads the bundled JSON place table with Gson and looks names up in it level by level. The table
 * is read either in the background and kept by onPostExecute, or on the caller's thread by
 * getAddressModel if it is needed first; whichever read finishes first is the one kept, since
 * onPostExecute keeps a list that is already loaded.
 */
package com.hn.library.picker.address_picker;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hn.library.R;
import com.hn.library.model.HnAddressModel;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The app's place table (provinces, their cities, their districts, with the national codes the
 * server uses), read in the background by execute(), so that place names can be turned into ids.
 */
public class HnAddressPickerTask extends AsyncTask<Void, Void, List<HnAddressPickerTask.Area>> {

    private final Context mContext;
    private List<Area> mProvinces;

    public HnAddressPickerTask(Context context) {
        // Keeps the application context, so the task holds no reference to a screen.
        mContext = context.getApplicationContext();
    }

    @Override
    protected List<Area> doInBackground(Void... voids) {
        return read();
    }

    @Override
    protected void onPostExecute(List<Area> provinces) {
        if (mProvinces == null) mProvinces = provinces;
    }

    /**
     * The ids of the named place, as far down as the names are known; null when the province is
     * unknown. Reads the table at once if the background read has not finished yet.
     */
    public HnAddressModel getAddressModel(String province, String city, String district) {
        if (mProvinces == null) mProvinces = read();
        Area p = find(mProvinces, province);
        if (p == null) return null;
        Area c = find(p.city, city);
        Area d = c == null ? null : find(c.area, district);
        // Example: a known province with an unknown city gives the province id with null city and
        // district ids; a known city with an unknown district gives a null district id only.
        return new HnAddressModel(p.id, c == null ? null : c.id, d == null ? null : d.id);
    }

    private List<Area> read() {
        try (Reader reader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.address), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Area>>() {
            }.getType());
        } catch (java.io.IOException e) {
            // An unreadable resource becomes an unchecked exception, thrown on whichever thread
            // did the read.
            throw new IllegalStateException("place table unreadable", e);
        }
    }

    private static Area find(List<Area> areas, String name) {
        // Null lists and null or empty names match nothing; names must match exactly, case
        // included.
        if (areas == null || TextUtils.isEmpty(name)) return null;
        for (Area area : areas) {
            if (name.equals(area.name)) return area;
        }
        return null;
    }

    /**
     * Gson fills these by name: a province lists its cities under city, and a city lists its
     * districts under area.
     */
    static class Area {
        String id;
        String name;
        List<Area> city;
        List<Area> area;
    }
}
