package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase;

import android.content.Context;

import k0.p_2;
import k0.q_2;

/**
 * Holds one process-wide database backed by the file named notesDatabase.
 */
public abstract class DatabaseClass extends q_2 {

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
            instance = (DatabaseClass) p_2.a(context.getApplicationContext(), DatabaseClass.class, "notesDatabase")
                    .c()
                    // below line is to
                    // build our database.
                    .d();
        }

        // after creating an instance
        // we are returning our instance
        return instance;
    }
}
