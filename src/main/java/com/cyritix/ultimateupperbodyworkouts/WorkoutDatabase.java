/*
 * Keeps workout progress and user settings in a local SQLite database through the nested
 * DatabaseHelper. Settings, per-workout training mode and unlock flags each live in one seeded row
 * with id 1, holding "t"/"f" flags and hour texts, while completed_workouts gains one row per
 * recorded date. Every public method opens a writable handle, runs one statement, reads any cursor
 * and closes the handle before returning. Calls therefore share no open connection, only the
 * helper.
 */
package com.cyritix.ultimateupperbodyworkouts;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkoutDatabase {

    /**
     * Created once per WorkoutDatabase. SQLiteOpenHelper opens or creates the file on the first
     * getWritableDatabase call, and that is when onCreate builds and seeds the tables.
     */
    DatabaseHelper helper;

    public WorkoutDatabase(Context context) {

        helper = new DatabaseHelper(context 	);
    }

    /**
     * Reads the completed-workout counter from row 1 of workout_unlock. Since id is the primary
     * key the loop runs at most once, and with no such row the method returns 0.
     */
    public int getCompletedWorkoutCount(){

        // A writable handle is used even for reads. Closing it at the end means the next method
        // reopens it through the helper.
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM workout_unlock WHERE id = 1";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        int result = 0;
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndex("count_completed_workouts"));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Puts 't' into column workout_<workout> of row 1, so 4 sets workout_4. Only 0 to 10 match a
     * column, and any other number makes execSQL throw SQLException.
     */
    public void unlockWorkout(int workout){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE workout_unlock " +
                "SET workout_" + String.valueOf(workout) +
                " = 't' " +
                "WHERE id = 1";

       writableDatabase.execSQL(query);
        writableDatabase.close();
    }

    /**
     * The column name is built from the number as in unlockWorkout, but the value is a bound
     * parameter. String.valueOf turns a null value into the text "null".
     */
    public void  setWorkoutTrainingMode(int workout, String value){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE workout_training_mode " +
                "SET workout_" + String.valueOf(workout) +
                " = ? " +
                "WHERE id = 1";

        writableDatabase.execSQL(query, new Object[]{String.valueOf(value)});
        writableDatabase.close();
    }

    /**
     * Overwrites the language in settings row 1. The column is declared VARCHAR(5), but SQLite
     * does not enforce that length.
     */
    public void  setLanguage(String value){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE settings " +
                "SET language = ? " +
                "WHERE id = 1";

        writableDatabase.execSQL(query, new Object[]{String.valueOf(value)});
        writableDatabase.close();
    }


    /**
     * The day is appended to "cb_", so it must be a lowercase name such as "monday" to hit
     * cb_monday. getEnabledDayHours treats only the exact text "t" as enabled.
     */
    public void  setDayEnabled(String day, String value){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE settings " +
                "SET cb_" + day +
                " = ? " +
                "WHERE id = 1";

        writableDatabase.execSQL(query, new Object[]{String.valueOf(value)});
        writableDatabase.close();
    }

    /**
     * Returns the unlock flag for one workout: "t" or "f" from the seed or from unlockWorkout, or
     * "" when row 1 is missing.
     */
    public String  getWorkoutUnlocked(int workout){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM workout_unlock WHERE id = 1";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("workout_" + workout));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }


    /**
     * Unlike the other getters, this query has no id filter, so it walks every settings row and
     * returns the hour from the last one. With only the seeded row, "monday" gives "18:00" until
     * setDayHour changes it.
     */
    public String  getDayHour(String day){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM settings";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex(day + "_hour"));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * The addition happens inside the UPDATE, so the new value comes straight from the stored
     * count without reading it into Java first; a count of 3 becomes 4.
     */
    public void incrementCompletedWorkouts(){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE workout_unlock " +
                "SET " + DatabaseHelper.COLUMN_COUNT_COMPLETED_WORKOUTS +
                " = " + DatabaseHelper.COLUMN_COUNT_COMPLETED_WORKOUTS + " +1 " +
                "WHERE id = 1";

        writableDatabase.execSQL(query);
        writableDatabase.close();

    }

    /**
     * The time text is stored as given in <day>_hour of row 1, so ("friday", "07:30") sets
     * friday_hour. The seeded values use the same hour:minute text, "18:00".
     */
    public void  setDayHour(String day, String time){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE settings " +
                "SET " + day + "_hour = ? " +
                "WHERE id = 1";

        writableDatabase.execSQL(query, new Object[]{String.valueOf(time)});
        writableDatabase.close();
    }

    /**
     * Mirrors getWorkoutUnlocked against workout_training_mode, whose seeded flags are all "f".
     */
    public String  getWorkoutTrainingMode(int workout){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM workout_training_mode WHERE id = 1";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("workout_" + workout));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Appends seven hours per settings row in Monday-to-Sunday order, so with the single seeded
     * row index 0 is Monday and index 6 is Sunday. An empty table yields an empty list.
     */
    public ArrayList<String> getAllDayHours(){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM settings";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        ArrayList<String> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_MONDAY_HOUR)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TUESDAY_HOUR)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_WEDNESDAY_HOUR)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_THURSDAY_HOUR)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_FRIDAY_HOUR)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SATURDAY_HOUR)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SUNDAY_HOUR)));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Stores the sound flag. getSound falls back to "t" only when row 1 is absent.
     */
    public void  setSound(String value){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE settings " +
                "SET sound = ? " +
                "WHERE id = 1";

        writableDatabase.execSQL(query, new Object[]{String.valueOf(value)});
        writableDatabase.close();
    }

    /**
     * Returns "" both when row 1 is missing and when no language has been chosen, because onCreate
     * seeds the column with an empty string.
     */
    public String  getLanguage(){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT language FROM settings WHERE id = 1";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("language"));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Stores the flag that getScreenOn reads back from the same row.
     */
    public void  setScreenOn(String value){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();

        String query = "UPDATE settings " +
                "SET screen_on = ? " +
                "WHERE id = 1";

        writableDatabase.execSQL(query, new Object[]{String.valueOf(value)});
        writableDatabase.close();
    }


    /**
     * Works as an existence check: it returns the date itself when at least one completed_workouts
     * row equals it, and "" otherwise. Duplicate rows still give the same text.
     */
    public String  getCompletedDate(String date){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT date FROM completed_workouts WHERE date = ?";
        Cursor cursor = writableDatabase.rawQuery(query, new String[]{String.valueOf(date)});

        String result = "";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("date"));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Maps lowercase day names to hours, but only for days whose cb_ column is exactly "t". The
     * seeded row gives monday, wednesday and friday, each mapped to "18:00", and absent keys are
     * the disabled days.
     */
    public HashMap<String, String> getEnabledDayHours(){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM settings";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        HashMap<String, String> result = new HashMap<>();
        while (cursor.moveToNext()) {

            // The stored flag is the receiver of equals, so each cb_ column must hold text here;
            // onCreate fills all seven with "t" or "f".
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_MONDAY)).equals("t"))
                result.put("monday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_MONDAY_HOUR)));
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_TUESDAY)).equals("t"))
                result.put("tuesday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_TUESDAY_HOUR)));
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_WEDNESDAY)).equals("t"))
                result.put("wednesday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_WEDNESDAY_HOUR)));
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_THURSDAY)).equals("t"))
                result.put("thursday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_THURSDAY_HOUR)));
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_FRIDAY)).equals("t"))
                result.put("friday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_FRIDAY_HOUR)));
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_SATURDAY)).equals("t"))
                result.put("saturday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SATURDAY_HOUR)));
            if(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_SUNDAY)).equals("t"))
                result.put("sunday",cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SUNDAY_HOUR)));
        }
        cursor.close();
        writableDatabase.close();
        return result;
    }



    /**
     * Returns the seven cb_ flags in the same Monday-to-Sunday order as getAllDayHours, so index i
     * of both lists describes the same day.
     */
    public ArrayList<String> getDayEnabledStates(){

        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query =  "SELECT * FROM settings";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        ArrayList<String> result = new ArrayList<>();
        while (cursor.moveToNext()) {

            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_MONDAY)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_TUESDAY)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_WEDNESDAY)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_THURSDAY)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_FRIDAY)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_SATURDAY)));
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_CB_SUNDAY)));
        }
        cursor.close();
        writableDatabase.close();
        return result;
    }



    /**
     * Adds one row per call with an autoincremented id. The table has no unique constraint, so
     * recording the same date twice stores two rows, and getCompletedWorkoutDates lists both.
     */
    public void addCompletedWorkout(String date){

       // store workout in completed workouts db
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseHelper.COLUMN_DATE, date);

        writableDatabase.insert(DatabaseHelper.TABLE_COMPLETED_WORKOUTS, null, contentValues);
        writableDatabase.close();

    }

    /**
     * Returns "t" when no settings row with id 1 exists; otherwise it returns the stored value,
     * which onCreate also seeds as "t".
     */
    public String getSound(){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query = "SELECT " + DatabaseHelper.COLUMN_SOUND + " FROM " + DatabaseHelper.TABLE_WORKOUT_SETTINGS + " WHERE id = 1";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        String result = "t";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex("sound"));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Falls back to "f" when row 1 is absent. onCreate seeds screen_on as "t", so a freshly
     * created database returns "t".
     */
    public String getScreenOn(){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query = "SELECT " + DatabaseHelper.COLUMN_SCREEN_ON + " FROM " + DatabaseHelper.TABLE_WORKOUT_SETTINGS + " WHERE id = 1";
        Cursor cursor = writableDatabase.rawQuery(query, null);

        String result = "f";
        while (cursor.moveToNext()) {
            result = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_SCREEN_ON));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }



    /**
     * Lists every recorded date, duplicates included. There is no ORDER BY, so the order is
     * whatever SQLite returns.
     */
    public ArrayList<String> getCompletedWorkoutDates(){
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        String query = "SELECT " + DatabaseHelper.COLUMN_DATE + " FROM " + DatabaseHelper.TABLE_COMPLETED_WORKOUTS;
        Cursor cursor = writableDatabase.rawQuery(query, null);

        ArrayList<String> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            result.add(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_DATE)));

        }
        cursor.close();
        writableDatabase.close();
        return result;
    }

    /**
     * Owns the schema. SQLiteOpenHelper calls onCreate only when the database file does not yet
     * exist, and compares DATABASE_VERSION with the stored version to decide whether onUpgrade
     * runs.
     */
    static class DatabaseHelper extends SQLiteOpenHelper {

        public static final String DATABASE_NAME = "ultimate_workout";
        public static final int DATABASE_VERSION = 2;
        public static final String TABLE_COMPLETED_WORKOUTS = "completed_workouts";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_DATE = "date";


        /**
         * Column names of the single-row settings table. The queries above use either these
         * constants or the same names typed out, so renaming a column here means changing both.
         */
        public static final String TABLE_WORKOUT_SETTINGS = "settings";
        public static final String COLUMN_SOUND = "sound";

        public static final String COLUMN_MONDAY_HOUR = "monday_hour";
        public static final String COLUMN_TUESDAY_HOUR = "tuesday_hour";
        public static final String COLUMN_WEDNESDAY_HOUR = "wednesday_hour";
        public static final String COLUMN_THURSDAY_HOUR = "thursday_hour";
        public static final String COLUMN_FRIDAY_HOUR = "friday_hour";
        public static final String COLUMN_SATURDAY_HOUR = "saturday_hour";
        public static final String COLUMN_SUNDAY_HOUR = "sunday_hour";

        public static final String COLUMN_CB_MONDAY = "cb_monday";
        public static final String COLUMN_CB_TUESDAY = "cb_tuesday";
        public static final String COLUMN_CB_WEDNESDAY = "cb_wednesday";
        public static final String COLUMN_CB_THURSDAY = "cb_thursday";
        public static final String COLUMN_CB_FRIDAY = "cb_friday";
        public static final String COLUMN_CB_SATURDAY = "cb_saturday";
        public static final String COLUMN_CB_SUNDAY = "cb_sunday";

        public static final String COLUMN_SCREEN_ON = "screen_on";
        public static final String COLUMN_LANGUAGE = "language";


        // Workout Training Mode

        public static final String TABLE_WORKOUT_TRAINING_LEVELS = "workout_training_mode";
        /**
         * The same eleven names are reused by workout_training_mode and workout_unlock. That is
         * why the outer methods can build "workout_" plus a number 0 to 10 for either table.
         */
        public static final String COLUMN_WORKOUT_0 = "workout_0";
        public static final String COLUMN_WORKOUT_1 = "workout_1";
        public static final String COLUMN_WORKOUT_2 = "workout_2";
        public static final String COLUMN_WORKOUT_3 = "workout_3";
        public static final String COLUMN_WORKOUT_4 = "workout_4";
        public static final String COLUMN_WORKOUT_5 = "workout_5";
        public static final String COLUMN_WORKOUT_6 = "workout_6";
        public static final String COLUMN_WORKOUT_7 = "workout_7";
        public static final String COLUMN_WORKOUT_8 = "workout_8";
        public static final String COLUMN_WORKOUT_9 = "workout_9";
        public static final String COLUMN_WORKOUT_10 = "workout_10";

        // Workout Unlocked
        public static final String TABLE_WORKOUT_UNLOCKED = "workout_unlock";
        /**
         * Stored in workout_unlock beside the flags, so getCompletedWorkoutCount and the unlock
         * state come from the same row.
         */
        public static final String COLUMN_COUNT_COMPLETED_WORKOUTS = "count_completed_workouts";


        /**
         * Version 2 is handed to SQLiteOpenHelper. A file created at a lower version triggers
         * onUpgrade instead of onCreate, so the seeding below runs only for a brand-new file.
         */
        public DatabaseHelper(Context context){
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db){
            // Each CREATE TABLE sits in its own try block. An SQLException from one table is
            // printed, and the remaining tables and seed inserts still run.
            try{
                db.execSQL("CREATE TABLE " + TABLE_COMPLETED_WORKOUTS + " ("
                        + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_DATE + " VARCHAR(10)" + 		");");
            }catch (SQLException e){
                e.printStackTrace();
            }

            try{
                // All settings share one wide row: a VARCHAR(1) flag and a TIME hour per weekday,
                // plus sound, screen_on and a language of up to five characters.
                db.execSQL("CREATE TABLE " + TABLE_WORKOUT_SETTINGS + " ("
                        + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_SOUND + " VARCHAR(1), "
                        + COLUMN_CB_MONDAY + " VARCHAR(1), "
                        + COLUMN_MONDAY_HOUR + "  TIME, "
                        + COLUMN_CB_TUESDAY + " VARCHAR(1), "
                        + COLUMN_TUESDAY_HOUR + " TIME, "
                        + COLUMN_CB_WEDNESDAY + " VARCHAR(1), "
                        + COLUMN_WEDNESDAY_HOUR + " TIME, "
                        + COLUMN_CB_THURSDAY + " VARCHAR(1), "
                        + COLUMN_THURSDAY_HOUR + " TIME, "
                        + COLUMN_CB_FRIDAY + " VARCHAR(1), "
                        + COLUMN_FRIDAY_HOUR + " TIME, "
                        + COLUMN_CB_SATURDAY + " VARCHAR(1), "
                        + COLUMN_SATURDAY_HOUR + " TIME, "
                        + COLUMN_CB_SUNDAY + " VARCHAR(1), "
                        + COLUMN_SUNDAY_HOUR + " TIME, "
                        + COLUMN_SCREEN_ON + " VARCHAR(1), "
                        + COLUMN_LANGUAGE + " VARCHAR(5));");
            }catch (SQLException e){
                e.printStackTrace();
            }

            try{
                db.execSQL("CREATE TABLE " + TABLE_WORKOUT_TRAINING_LEVELS + " ("
                        + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_WORKOUT_0 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_1 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_2 + " VARCHAR(1),"
                        + COLUMN_WORKOUT_3 + "  VARCHAR(1), "
                        + COLUMN_WORKOUT_4 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_5 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_6 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_7 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_8 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_9 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_10 + " VARCHAR(1));");
            }catch (SQLException e){
                e.printStackTrace();
            }

            try{
                // Same workout columns as the training-mode table, plus the completed-workout
                // counter, which defaults to 0 and is also seeded as 0 below.
                db.execSQL("CREATE TABLE " + TABLE_WORKOUT_UNLOCKED + " ("
                        + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_WORKOUT_0 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_1 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_2 + " VARCHAR(1),"
                        + COLUMN_WORKOUT_3 + "  VARCHAR(1), "
                        + COLUMN_WORKOUT_4 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_5 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_6 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_7 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_8 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_9 + " VARCHAR(1), "
                        + COLUMN_WORKOUT_10 + " VARCHAR(1), "
                        + COLUMN_COUNT_COMPLETED_WORKOUTS + " INTEGER DEFAULT 0);");
            }catch (SQLException e){
                e.printStackTrace();
            }

            // Seeds the first settings row: sound and screen on, Monday, Wednesday and Friday
            // enabled, every day at "18:00", and an empty language. AUTOINCREMENT on an empty
            // table gives this row id 1, which every WHERE id = 1 query depends on.
            ContentValues cvWorkoutSettings = new ContentValues();
            cvWorkoutSettings.put(COLUMN_SOUND, "t");
            cvWorkoutSettings.put(COLUMN_CB_MONDAY, "t");
            cvWorkoutSettings.put(COLUMN_MONDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_CB_TUESDAY, "f");
            cvWorkoutSettings.put(COLUMN_TUESDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_CB_WEDNESDAY, "t");
            cvWorkoutSettings.put(COLUMN_WEDNESDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_CB_THURSDAY, "f");
            cvWorkoutSettings.put(COLUMN_THURSDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_CB_FRIDAY, "t");
            cvWorkoutSettings.put(COLUMN_FRIDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_CB_SATURDAY, "f");
            cvWorkoutSettings.put(COLUMN_SATURDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_CB_SUNDAY, "f");
            cvWorkoutSettings.put(COLUMN_SUNDAY_HOUR, "18:00");
            cvWorkoutSettings.put(COLUMN_SCREEN_ON, "t");
            cvWorkoutSettings.put(COLUMN_LANGUAGE, "");

            db.insert(TABLE_WORKOUT_SETTINGS, null, cvWorkoutSettings);

            ContentValues cvWorkoutTrainingLvl = new ContentValues();
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_0, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_1, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_2, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_3, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_4, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_5, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_6, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_7, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_8, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_9, "f");
            cvWorkoutTrainingLvl.put(COLUMN_WORKOUT_10, "f");

            // All eleven workouts start with training mode "f", again in the row that gets id 1.
            db.insert(TABLE_WORKOUT_TRAINING_LEVELS, null, cvWorkoutTrainingLvl);

            // Workouts 0 through 3 start as "t" and 4 through 10 as "f". unlockWorkout later flips
            // single columns to "t", and incrementCompletedWorkouts raises the counter in this
            // same row.
            ContentValues cvWorkoutUnlocked = new ContentValues();
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_0, "t");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_1, "t");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_2, "t");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_3, "t");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_4, "f");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_5, "f");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_6, "f");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_7, "f");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_8, "f");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_9, "f");
            cvWorkoutUnlocked.put(COLUMN_WORKOUT_10, "f");
            cvWorkoutUnlocked.put(COLUMN_COUNT_COMPLETED_WORKOUTS, 0);
            db.insert(TABLE_WORKOUT_UNLOCKED, null, cvWorkoutUnlocked);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
        }
    }
}
