/*
 * Loads the province.json asset into one string and turns each element of its top-level JSON array
 * into a Data object with Gson. Read and parse errors are printed, never thrown, so callers get
 * whatever was built so far.
 */
package com.selmevia.muse.search.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.selmevia.muse.utils.pickerView.Data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;

public class CityDataUtils {
    public  ArrayList<Data> getCityData(Context context){
        String  json = getJson(context,"province.json");
        return parseData(json);
    }

    private String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // Lines are joined without newlines, which the JSON parser does not need.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private  ArrayList<Data> parseData(String result) {//Gson 解析
        ArrayList<Data> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // A non-object element gives null from optJSONObject, and the exception that
                // follows ends the loop but keeps earlier entries. A missing asset gives an empty
                // string and so an empty list.
                Data entity = gson.fromJson(data.optJSONObject(i).toString(), Data.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
}
