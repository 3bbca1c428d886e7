package com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k0.q_2;
import k0.s_2;

import o0.g_2;

/**
 * This is schema version 1 with the single DiaryNotes table. The first hash passed below is the
 * same value that is written into room_master_table on create.
 */
public final class DatabaseClass_Impl extends DatabaseClass {
  private volatile DiaryNotesDao _diaryNotesDao;

  @Override
  protected SupportSQLiteOpenHelper h(k0.f_2 config) {
    final s_2 _openCallback = new s_2(config, new s_2.b_2(1) {
      @Override
      public void a(g_2 db) {
        // These column definitions must match the expected columns in g(). Any difference makes
        // validation fail with the Expected/Found message.
        db.t("CREATE TABLE IF NOT EXISTS `DiaryNotes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `note` TEXT)");
        db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '312d03490da5ae96010bc1aaf89b38b1')");
      }

      @Override
      public void b(g_2 db) {
        // This drops the table along with every stored note, then passes the database to each
        // registered callback.
        db.t("DROP TABLE IF EXISTS `DiaryNotes`");
        final List<? extends q_2.b_2> _callbacks = DatabaseClass_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        final List<? extends q_2.b_2> _callbacks = DatabaseClass_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void d(g_2 db) {
        // The opened database is stored and passed to u() before any callback runs.
        DatabaseClass_Impl.this.a = db;
        DatabaseClass_Impl.this.u(db);
        final List<? extends q_2.b_2> _callbacks = DatabaseClass_Impl.this.h;
        if (_callbacks != null) {
          for (q_2.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        m0.b_2.a(db);
      }

      @Override
      public s_2.c_2 g(g_2 db) {
        final HashMap<String, m0.e_2.a_2> _columnsDiaryNotes = new HashMap<String, m0.e_2.a_2>(3);
        // This mirrors the CREATE TABLE above: id is the INTEGER primary key and not null, while
        // date and note are nullable TEXT.
        _columnsDiaryNotes.put("id", new m0.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDiaryNotes.put("date", new m0.e_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsDiaryNotes.put("note", new m0.e_2.a_2("note", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysDiaryNotes = new HashSet(0);
        final HashSet _indicesDiaryNotes = new HashSet(0);
        final m0.e_2 _infoDiaryNotes = new m0.e_2("DiaryNotes", _columnsDiaryNotes, _foreignKeysDiaryNotes, _indicesDiaryNotes);
        final m0.e_2 _existingDiaryNotes = m0.e_2.a(db, "DiaryNotes");
        // On a mismatch it returns a failure result with both layouts in the message rather than
        // throwing here.
        if (!_infoDiaryNotes.equals(_existingDiaryNotes)) {
          return new s_2.c_2(false, "DiaryNotes(com.solberix.calendar.calculator.tracker.ovulation.menstrual.cycle.ModelClasses.DiaryNotes).\n"
                  + " Expected:\n" + _infoDiaryNotes + "\n"
                  + " Found:\n" + _existingDiaryNotes);
        }
        return new s_2.c_2(true, null);
      }
    }, "312d03490da5ae96010bc1aaf89b38b1", "2f5cf0c8a533df1e536de98c44f9aa0f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a).c(config.b).b(_openCallback).a();
    final SupportSQLiteOpenHelper _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.c_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only DiaryNotes is tracked. There are no shadow tables or views.
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "DiaryNotes");
  }

  @Override
  public List j(Map autoMigrationSpecs) {
    // No auto-migrations are declared.
    return new ArrayList();
  }

  @Override
  public Set o() {
    return new HashSet();
  }

  @Override
  protected Map p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list.
    _typeConvertersMap.put(DiaryNotesDao.class, DiaryNotesDaoImpl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public DiaryNotesDao getDiaryNotesDao() {
    // The volatile field lets the fast path skip the lock. The recheck inside the lock stops two
    // threads from each creating a DAO.
    if (_diaryNotesDao != null) {
      return _diaryNotesDao;
    } else {
      synchronized(this) {
        if(_diaryNotesDao == null) {
          _diaryNotesDao = new DiaryNotesDaoImpl(this);
        }
        return _diaryNotesDao;
      }
    }
  }
}
