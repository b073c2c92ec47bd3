/*
 * Describes how the file for the two verification tables is created, checked, opened and emptied,
 * and hands out one DAO object per table. createOpenHelper wraps a RoomOpenHelper delegate for
 * schema version 1 in whatever helper the configuration's factory makes; the delegate builds the
 * tables on a new file, drops them on a destructive migration and, on every open, keeps the
 * database and starts change tracking. onValidateSchema compares the live tables with the expected
 * layout, and each DAO getter builds its object on first call and returns that same one
 * afterwards.
 */
package com.galvadex.lineadirecta.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galvadex.lineadirecta.data.db.dao.VerificationVehicleImageDbDao;
import com.galvadex.lineadirecta.data.db.dao.VerificationVehicleImageDbDao_Impl;
import com.galvadex.lineadirecta.data.db.dao.VerificationVehiclePoliceDbDao;
import com.galvadex.lineadirecta.data.db.dao.VerificationVehiclePoliceDbDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The schema of LdaDatabase version 1: both tables, the checks of an existing file against them,
 * and the DAO instances. Room.databaseBuilder finds this class by the name LdaDatabase_Impl.
 */
public final class LdaDatabase_Impl extends LdaDatabase {
  /**
   * MD5 of the two CREATE TABLE statements below. It is stored in room_master_table, and a file
   * that holds another hash is rejected on open (or rebuilt, with destructive migration).
   */
  private static final String IDENTITY_HASH = "5ebda4bd2e5bb513fd56311376b93a23";

  /**
   * Volatile so that a DAO built under the lock in its getter is seen fully built by a thread that
   * reads the field without the lock.
   */
  private volatile VerificationVehicleImageDbDao _verificationVehicleImageDbDao;

  private volatile VerificationVehiclePoliceDbDao _verificationVehiclePoliceDbDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version this delegate handles; the identity hash is passed twice, as the
    // current hash and as the legacy hash an older file may hold.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The key is the pair of side and police_id, so a police reference holds at most one row
        // per side.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_verification_vehicle_image` (`side` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `last_update` INTEGER NOT NULL, `police_id` TEXT NOT NULL, `intents` INTEGER NOT NULL, `max_intents` INTEGER NOT NULL, `result` INTEGER NOT NULL, `result_backend` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`side`, `police_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `t_verification_vehicle_police` (`ref` TEXT NOT NULL, `plate` TEXT NOT NULL, `expedient_opened` INTEGER NOT NULL, `document` TEXT NOT NULL, `last_update` INTEGER NOT NULL, PRIMARY KEY(`ref`))");
        // Created in the same pass as the data tables, so a new file starts out carrying this
        // schema's hash.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two data tables are dropped; then every registered callback is told of the
        // destructive migration, in the order added.
        _db.execSQL("DROP TABLE IF EXISTS `t_verification_vehicle_image`");
        _db.execSQL("DROP TABLE IF EXISTS `t_verification_vehicle_police`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase keeps the open database for the base class; the tracker is set up on it next,
        // so writes to the two tables reach observers before callbacks hear of the open.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops any triggers that keep full-text tables in sync, before a migration changes the
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Returns a failing result naming the first table that differs, with both layouts in the
      // message; the image table is checked first, so a file where both tables differ reports only
      // the image table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Columns are compared by name, type, NOT NULL and key position; the order does not count.
        final HashMap<String, TableInfo.Column> _columnsTVerificationVehicleImage = new HashMap<String, TableInfo.Column>(11);
        // Key positions 1 for side and 2 for police_id follow the order of PRIMARY KEY(side,
        // police_id) in the CREATE statement; 0 marks a column outside the key.
        _columnsTVerificationVehicleImage.put("side", new TableInfo.Column("side", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("police_id", new TableInfo.Column("police_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("intents", new TableInfo.Column("intents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("max_intents", new TableInfo.Column("max_intents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("result", new TableInfo.Column("result", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("result_backend", new TableInfo.Column("result_backend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehicleImage.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the table is expected to carry no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVerificationVehicleImage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVerificationVehicleImage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVerificationVehicleImage = new TableInfo("t_verification_vehicle_image", _columnsTVerificationVehicleImage, _foreignKeysTVerificationVehicleImage, _indicesTVerificationVehicleImage);
        final TableInfo _existingTVerificationVehicleImage = TableInfo.read(_db, "t_verification_vehicle_image");
        if (! _infoTVerificationVehicleImage.equals(_existingTVerificationVehicleImage)) {
          return new RoomOpenHelper.ValidationResult(false, "t_verification_vehicle_image(com.galvadex.lineadirecta.data.db.entities.VerificationVehicleImageDbData).\n"
                  + " Expected:\n" + _infoTVerificationVehicleImage + "\n"
                  + " Found:\n" + _existingTVerificationVehicleImage);
        }
        // The same check for the police table, whose single key column ref has position 1.
        final HashMap<String, TableInfo.Column> _columnsTVerificationVehiclePolice = new HashMap<String, TableInfo.Column>(5);
        _columnsTVerificationVehiclePolice.put("ref", new TableInfo.Column("ref", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehiclePolice.put("plate", new TableInfo.Column("plate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehiclePolice.put("expedient_opened", new TableInfo.Column("expedient_opened", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehiclePolice.put("document", new TableInfo.Column("document", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTVerificationVehiclePolice.put("last_update", new TableInfo.Column("last_update", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTVerificationVehiclePolice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTVerificationVehiclePolice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTVerificationVehiclePolice = new TableInfo("t_verification_vehicle_police", _columnsTVerificationVehiclePolice, _foreignKeysTVerificationVehiclePolice, _indicesTVerificationVehiclePolice);
        final TableInfo _existingTVerificationVehiclePolice = TableInfo.read(_db, "t_verification_vehicle_police");
        if (! _infoTVerificationVehiclePolice.equals(_existingTVerificationVehiclePolice)) {
          return new RoomOpenHelper.ValidationResult(false, "t_verification_vehicle_police(com.galvadex.lineadirecta.data.db.entities.VerificationVehiclePoliceDbData).\n"
                  + " Expected:\n" + _infoTVerificationVehiclePolice + "\n"
                  + " Found:\n" + _existingTVerificationVehiclePolice);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper opens the file under the configured name and calls back into the delegate above
    // to create, validate, migrate and open it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so the tracker watches just the two data tables named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_verification_vehicle_image","t_verification_vehicle_police");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_verification_vehicle_image`");
      _db.execSQL("DELETE FROM `t_verification_vehicle_police`");
      super.setTransactionSuccessful();
    } finally {
      // Ended even after a failure; a full WAL checkpoint then copies the log into the main file,
      // and VACUUM, which SQLite cannot run inside a transaction, runs only when no outer
      // transaction is still open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public VerificationVehicleImageDbDao verificationVehicleImageDao() {
    // Double-checked creation: the unlocked read returns the cached DAO on later calls, and the
    // second check under the lock keeps two threads from each building one.
    if (_verificationVehicleImageDbDao != null) {
      return _verificationVehicleImageDbDao;
    } else {
      synchronized(this) {
        if(_verificationVehicleImageDbDao == null) {
          _verificationVehicleImageDbDao = new VerificationVehicleImageDbDao_Impl(this);
        }
        return _verificationVehicleImageDbDao;
      }
    }
  }

  @Override
  public VerificationVehiclePoliceDbDao verificationVehiclePoliceDao() {
    // Same pattern; both getters lock on this database, so the two DAOs are never built at the
    // same time.
    if (_verificationVehiclePoliceDbDao != null) {
      return _verificationVehiclePoliceDbDao;
    } else {
      synchronized(this) {
        if(_verificationVehiclePoliceDbDao == null) {
          _verificationVehiclePoliceDbDao = new VerificationVehiclePoliceDbDao_Impl(this);
        }
        return _verificationVehiclePoliceDbDao;
      }
    }
  }
}
