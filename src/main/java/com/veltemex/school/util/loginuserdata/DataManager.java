/*
 * Holds process-wide static state that any caller can read or replace: two string lists, two JSON
 * arrays and three strings, none persisted or synchronized.
 */
package com.veltemex.school.util.loginuserdata;

import java.util.ArrayList;

import org.json.JSONArray;

public class DataManager {
    public static final float SCALE = 1.5F;
    public static ArrayList<String> absentList = new ArrayList<>();
    public static ArrayList<String> presentList = new ArrayList<>();

    public static JSONArray jsonArray;
    public static JSONArray feeList;
    public static String SCHOOL_LOGO;
    public static String AUTH_TOKEN;
    public static String FCM_ID;

}
