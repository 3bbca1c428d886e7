package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase;

import android.database.Cursor;

import com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.DiaryNotes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k0.h_2;
import k0.i_2;
import k0.q_2;
import k0.t_2;
import k0.w_2;

import o0.j_2;

public final class DiaryNotesDaoImpl implements DiaryNotesDao {
  private final q_2 database;

  private final i_2 insertionAdapter;

  private final h_2 updateAdapter;

  private final w_2 deleteAdapter;

  public DiaryNotesDaoImpl(q_2 database) {
    this.database = database;
    this.insertionAdapter = new i_2(database) {
      @Override
      protected String e() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id.
        // Any other id is inserted as given, and OR ABORT fails if that id already exists.
        return "INSERT OR ABORT INTO `DiaryNotes` (`id`,`date`,`note`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void i(j_2 statement, Object object) {
        final DiaryNotes entity = (DiaryNotes) object;
        statement.M(1, entity.getId());
        // A null date or note is bound as SQL NULL, which the columns allow.
        if (entity.getDate() == null) {
          statement.p0(2);
        } else {
          statement.u(2, entity.getDate());
        }
        if (entity.getNote() == null) {
          statement.p0(3);
        } else {
          statement.u(3, entity.getNote());
        }
      }
    };
    this.updateAdapter = new h_2(database) {
      @Override
      protected String e() {
        // The row is matched by its id (parameter 4), and id is set to that same value. If no row
        // matches, nothing changes.
        return "UPDATE OR ABORT `DiaryNotes` SET `id` = ?,`date` = ?,`note` = ? WHERE `id` = ?";
      }

      @Override
      protected void i(j_2 statement, Object object) {
        final DiaryNotes entity = (DiaryNotes) object;
        statement.M(1, entity.getId());
        if (entity.getDate() == null) {
          statement.p0(2);
        } else {
          statement.u(2, entity.getDate());
        }
        if (entity.getNote() == null) {
          statement.p0(3);
        } else {
          statement.u(3, entity.getNote());
        }
        statement.M(4, entity.getId());
      }
    };
    this.deleteAdapter = new w_2(database) {
      @Override
      public String e() {
        final String _query = "DELETE FROM DiaryNotes WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * This empty list is used as the DAO's entry in the type-converter map.
   */
  public static List getEmptyList()
  {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DiaryNotes notes) {
    database.d();
    database.e();
    // i() runs in finally even when the write throws, and z() is reached only if the write
    // succeeds.
    try {
      updateAdapter.j(notes);
      database.z();
    } finally {
      database.i();
    }
  }

  @Override
  public void update(final DiaryNotes notes) {
    database.d();
    database.e();
    try {
      insertionAdapter.j(notes);
      database.z();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteById(final long id) {
    database.d();
    // The statement is bound before the outer try. The outer finally hands it back through h()
    // whether or not execution succeeds.
    final j_2 stmt = deleteAdapter.b();
    stmt.M(1, id);
    try {
      database.e();
      try {
        stmt.x();
        database.z();
      } finally {
        database.i();
      }
    } finally {
      deleteAdapter.h(stmt);
    }
  }

  @Override
  public DiaryNotes findById(final int id) {
    // SQLite table names are case-insensitive, so DIARYNOTES matches DiaryNotes.
    final String _sql = "SELECT * FROM DIARYNOTES WHERE id =?";
    final t_2 _statement = t_2.h(_sql, 1);
    int _argIndex = 1;
    _statement.M(_argIndex, id);
    database.d();
    final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
      final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
      final int _cursorIndexOfNote = m0.a_2.e(_cursor, "note");
      final DiaryNotes _result;
      // Only the first row is read. When there is no match the result is null.
      if (_cursor.moveToFirst()) {
        _result = new DiaryNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _result.setDate(_tmpDate);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _result.setNote(_tmpNote);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and statement are released even if reading a column throws.
      _cursor.close();
      _statement.r();
    }
  }

  // below is the method for get all data from database.
  // in this method we are getting all our notes and
  // storing the list in our model class.
  @Override
  public List getAll() {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    final String _sql = "SELECT * from DiaryNotes";
    final t_2 _statement = t_2.h(_sql, 0);
    database.d();
    final Cursor _cursor = m0.b_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
      final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
      final int _cursorIndexOfNote = m0.a_2.e(_cursor, "note");
      // The list is pre-sized to the row count. With no rows an empty list comes back, never null.
      final List _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DiaryNotes _item;
        _item = new DiaryNotes();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getString(_cursorIndexOfDate);
        }
        _item.setDate(_tmpDate);
        final String _tmpNote;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _tmpNote = null;
        } else {
          _tmpNote = _cursor.getString(_cursorIndexOfNote);
        }
        _item.setNote(_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }
}
