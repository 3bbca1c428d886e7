package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Holds one process-wide database backed by the file named notesDatabase.
 */
public abstract class DatabaseClass extends RoomDatabase {

    // below line is to create instance
    // for our database class.
    private static DatabaseClass instance;

    // below line is to get the notes DAO
    public abstract DiaryNotesDao getDiaryNotesDao();

    // on below line we are getting
    // instance for our database.
    public static synchronized DatabaseClass getDatabase(Context context) {

        // checking if instance is null or not.
        if (instance == null) {
            // The method is synchronized and builds from the application context, so only one
            // instance opens the file and no activity context is held.
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseClass.class, "notesDatabase")
                    .allowMainThreadQueries()
                    // below line is to
                    // build our database.
                    .build();
        }

        // after creating an instance
        // we are returning our instance
        return instance;
    }
}
