/*
 * Reads and writes rows of the vehicle image table for VerificationVehicleImageDbDao. The
 * constructor builds three statement adapters, for insert, delete and update, and insert and
 * update share bindImage, so both fill the eleven columns in one order. Each public write wraps
 * one adapter call, while getAll runs a filtered query and rebuilds each row into a data object,
 * folding the two coordinate columns into one location.
 */
package com.galvadex.lineadirecta.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galvadex.lineadirecta.data.db.entities.VerificationVehicleImageDbData;
import com.galvadex.lineadirecta.data.db.entities.VerificationVehicleLocationDbData;

import java.util.ArrayList;
import java.util.List;

/**
 * Table access for `t_verification_vehicle_image`, keyed by `side` and `police_id` together for
 * deletes and updates. Every write runs in its own transaction, so a failing row undoes the whole
 * call.
 */
public final class VerificationVehicleImageDbDao_Impl implements VerificationVehicleImageDbDao {
  /**
   * Every statement and transaction of this object runs on this database.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter pairs one SQL statement with a bind step that fills it from a data object.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVerificationVehicleImageDbData;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVerificationVehicleImageDbData;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVerificationVehicleImageDbData;

  public VerificationVehicleImageDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerificationVehicleImageDbData = new EntityInsertionAdapter<VerificationVehicleImageDbData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row of the same side and police, as the DAO declares.
        return "INSERT OR REPLACE INTO `t_verification_vehicle_image` (`side`,`title`,`image`,`last_update`,`police_id`,`intents`,`max_intents`,`result`,`result_backend`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerificationVehicleImageDbData value) {
        // Fills parameters 1 to 11 in the order of the INSERT column list.
        bindImage(stmt, value);
      }
    };
    this.__deletionAdapterOfVerificationVehicleImageDbData = new EntityDeletionOrUpdateAdapter<VerificationVehicleImageDbData>(__db) {
      @Override
      public String createQuery() {
        // Only the key columns identify the row to delete. The object's other fields are ignored.
        return "DELETE FROM `t_verification_vehicle_image` WHERE `side` = ? AND `police_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerificationVehicleImageDbData value) {
        // Parameter order follows the WHERE clause: side first, then police_id.
        stmt.bindLong(1, value.getSide());
        if (value.getPoliceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoliceId());
        }
      }
    };
    this.__updateAdapterOfVerificationVehicleImageDbData = new EntityDeletionOrUpdateAdapter<VerificationVehicleImageDbData>(__db) {
      @Override
      public String createQuery() {
        // Since SET and WHERE take side and police_id from the same object, an update can change
        // every column except the key, and an object with no stored row changes nothing.
        return "UPDATE OR ABORT `t_verification_vehicle_image` SET `side` = ?,`title` = ?,`image` = ?,`last_update` = ?,`police_id` = ?,`intents` = ?,`max_intents` = ?,`result` = ?,`result_backend` = ?,`latitude` = ?,`longitude` = ? WHERE `side` = ? AND `police_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerificationVehicleImageDbData value) {
        bindImage(stmt, value);
        // Parameters 12 and 13 are the WHERE key, taken from the same object as the SET clause.
        stmt.bindLong(12, value.getSide());
        if (value.getPoliceId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPoliceId());
        }
      }
    };
  }

  /**
   * Binds the eleven columns in table order, 1-based. Booleans are stored as 1 or 0.
   */
  private static void bindImage(SupportSQLiteStatement stmt, VerificationVehicleImageDbData value) {
    stmt.bindLong(1, value.getSide());
    if (value.getTitle() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getTitle());
    }
    if (value.getImage() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getImage());
    }
    stmt.bindLong(4, value.getLastUpdate());
    if (value.getPoliceId() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getPoliceId());
    }
    stmt.bindLong(6, value.getIntents());
    stmt.bindLong(7, value.getMaxIntents());
    // getAll reads any nonzero value in these two columns back as true.
    stmt.bindLong(8, value.getResult() ? 1 : 0);
    stmt.bindLong(9, value.getResultBackend() ? 1 : 0);
    // A null location writes NULL to both coordinate columns; otherwise latitude goes to 10 and
    // longitude to 11.
    final VerificationVehicleLocationDbData _tmpLocation = value.getLocation();
    if (_tmpLocation != null) {
      stmt.bindDouble(10, _tmpLocation.getLatitude());
      stmt.bindDouble(11, _tmpLocation.getLongitude());
    } else {
      stmt.bindNull(10);
      stmt.bindNull(11);
    }
  }

  /**
   * Varargs: with no arguments nothing is written and the empty transaction still commits.
   */
  @Override
  public void insert(VerificationVehicleImageDbData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVerificationVehicleImageDbData.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VerificationVehicleImageDbData entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which this method drops, so deleting a row that
      // is not stored is not an error.
      __deletionAdapterOfVerificationVehicleImageDbData.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VerificationVehicleImageDbData... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per object, in argument order.
      __updateAdapterOfVerificationVehicleImageDbData.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows of one police reference whose result value is below max_intents and whose
   * last_update is strictly later than maxDate, oldest first; for example, with maxDate 1000, rows
   * updated at 1000 and 1500 give only the one at 1500.
   */
  @Override
  public List<VerificationVehicleImageDbData> getAll(String policeRef, long maxDate) {
    final String _sql = "SELECT *FROM t_verification_vehicle_image WHERE police_id = ? AND result < max_intents AND last_update > ? ORDER BY last_update ASC";
    // Taken from Room's shared pool with room for two arguments, and handed back by release in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null policeRef binds NULL, and since police_id = NULL is never true in SQL, the list then
    // comes back empty.
    if (policeRef == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, policeRef);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxDate);
    __db.assertNotSuspendingTransaction();
    // The cursor is read to its end before returning, so only the built objects outlive this call.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indices are looked up by name once, before the loop, and a missing column throws instead
      // of reading another.
      final int _cursorIndexOfSide = CursorUtil.getColumnIndexOrThrow(_cursor, "side");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _cursorIndexOfPoliceId = CursorUtil.getColumnIndexOrThrow(_cursor, "police_id");
      final int _cursorIndexOfIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "intents");
      final int _cursorIndexOfMaxIntents = CursorUtil.getColumnIndexOrThrow(_cursor, "max_intents");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfResultBackend = CursorUtil.getColumnIndexOrThrow(_cursor, "result_backend");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      // Sized by the row count, so the list need not grow while filling.
      final List<VerificationVehicleImageDbData> _result = new ArrayList<VerificationVehicleImageDbData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerificationVehicleImageDbData _item;
        final int _tmpSide;
        _tmpSide = _cursor.getInt(_cursorIndexOfSide);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        final String _tmpPoliceId;
        _tmpPoliceId = _cursor.getString(_cursorIndexOfPoliceId);
        final int _tmpIntents;
        _tmpIntents = _cursor.getInt(_cursorIndexOfIntents);
        final int _tmpMaxIntents;
        _tmpMaxIntents = _cursor.getInt(_cursorIndexOfMaxIntents);
        final boolean _tmpResult;
        _tmpResult = _cursor.getInt(_cursorIndexOfResult) != 0;
        final boolean _tmpResultBackend;
        _tmpResultBackend = _cursor.getInt(_cursorIndexOfResultBackend) != 0;
        final VerificationVehicleLocationDbData _tmpLocation;
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        // Every row gets a location object built from its two coordinate columns.
        _tmpLocation = new VerificationVehicleLocationDbData(_tmpLatitude,_tmpLongitude);
        _item = new VerificationVehicleImageDbData(_tmpSide,_tmpTitle,_tmpImage,_tmpLastUpdate,_tmpPoliceId,_tmpIntents,_tmpMaxIntents,_tmpResult,_tmpResultBackend,_tmpLocation);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
