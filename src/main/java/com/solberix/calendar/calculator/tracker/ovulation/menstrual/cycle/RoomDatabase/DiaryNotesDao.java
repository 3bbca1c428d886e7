package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.DiaryNotes;

import java.util.List;

// below is the DAO(data access object) in which we are
// writing functions for each query.
public interface DiaryNotesDao {
    void insert(DiaryNotes notes);

    void update(DiaryNotes notes);

    /**
     * The delete method takes a long id while the lookup takes an int.
     */
    void deleteById(long id);

    /**
     * This returns null when no row has the given id.
     */
    DiaryNotes findById(int id);

    // below line is to get all the notes in the database.
    List<DiaryNotes> getAll();
}
