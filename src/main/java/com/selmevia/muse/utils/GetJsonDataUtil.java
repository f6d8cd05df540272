package com.selmevia.muse.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selmevia.muse.AppContext;
import com.selmevia.muse.mine.data.model.BankModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads JSON data files from assets. The bank list is assets/bank.json, an array of
 * {"bankName": "...", "bankCode": "..."}.
 */
public class GetJsonDataUtil {

    public static final String BANK_FILE = "bank.json";

    /** A fresh list of every bank on each call; empty when the file is missing or bad. */
    public static ArrayList<BankModel> getBankList() {
        String json = getJson(AppContext.getInstance(), BANK_FILE);
        try {
            ArrayList<BankModel> list = new Gson().fromJson(json, new TypeToken<ArrayList<BankModel>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The whole text of an asset, or "" when it cannot be read. */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
