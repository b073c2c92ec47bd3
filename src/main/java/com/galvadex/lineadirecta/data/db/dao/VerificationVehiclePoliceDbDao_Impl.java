/*
 * Maps `VerificationVehiclePoliceDbData` objects to rows of `t_verification_vehicle_police` on one
 * `RoomDatabase`. Inserts, deletes and updates go through three statement adapters built once in
 * the constructor, and each call runs inside its own transaction. Reads acquire a
 * `RoomSQLiteQuery`, run it with `DBUtil.query`, copy each cursor row into the five-argument
 * constructor, and close the cursor and release the statement in `finally`. The boolean
 * `expedient_opened` is stored as the integer 1 or 0 and read back as true for any non-zero value.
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

import com.galvadex.lineadirecta.data.db.entities.VerificationVehiclePoliceDbData;

import java.util.ArrayList;
import java.util.List;

public final class VerificationVehiclePoliceDbDao_Impl implements VerificationVehiclePoliceDbDao {
  /**
   * Every adapter and query in this class runs against this database; the adapters get it at
   * construction to compile their statements on it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all five columns in the order ref, plate, expedient_opened, document, last_update,
   * matching the placeholders of its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVerificationVehiclePoliceDbData;

  /**
   * Keyed on ref alone, so the other fields of the object passed to `delete` play no part in
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVerificationVehiclePoliceDbData;

  /**
   * Overwrites every column of the row whose ref equals the object's ref; ref is bound both as new
   * value and as key, so this adapter cannot change a row's ref.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVerificationVehiclePoliceDbData;

  public VerificationVehiclePoliceDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerificationVehiclePoliceDbData = new EntityInsertionAdapter<VerificationVehiclePoliceDbData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites the row of the same ref, as the DAO declares.
        return "INSERT OR REPLACE INTO `t_verification_vehicle_police`(`ref`,`plate`,`expedient_opened`,`document`,`last_update`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerificationVehiclePoliceDbData value) {
        // Each nullable String is split into `bindNull` or `bindString`, so a null field is stored
        // as SQL NULL rather than passed to `bindString`.
        if (value.getRef() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRef());
        }
        if (value.getPlate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlate());
        }
        final int _tmp;
        // true becomes 1 and false becomes 0; the readers below turn any non-zero value back into
        // true.
        _tmp = value.getExpedientOpened() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getDocument() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocument());
        }
        // `last_update` is a primitive long, so it needs no null branch.
        stmt.bindLong(5, value.getLastUpdate());
      }
    };
    this.__deletionAdapterOfVerificationVehiclePoliceDbData = new EntityDeletionOrUpdateAdapter<VerificationVehiclePoliceDbData>(__db) {
      @Override
      public String createQuery() {
        // A null ref binds NULL, and `ref = NULL` is never true in SQL, so nothing is deleted.
        return "DELETE FROM `t_verification_vehicle_police` WHERE `ref` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerificationVehiclePoliceDbData value) {
        if (value.getRef() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRef());
        }
      }
    };
    this.__updateAdapterOfVerificationVehiclePoliceDbData = new EntityDeletionOrUpdateAdapter<VerificationVehiclePoliceDbData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw, instead of silently
        // replacing or skipping.
        return "UPDATE OR ABORT `t_verification_vehicle_police` SET `ref` = ?,`plate` = ?,`expedient_opened` = ?,`document` = ?,`last_update` = ? WHERE `ref` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VerificationVehiclePoliceDbData value) {
        if (value.getRef() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRef());
        }
        if (value.getPlate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlate());
        }
        final int _tmp;
        _tmp = value.getExpedientOpened() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getDocument() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocument());
        }
        stmt.bindLong(5, value.getLastUpdate());
        // Parameter 6 is the WHERE key; an object whose ref has no row updates nothing and raises
        // no error.
        if (value.getRef() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRef());
        }
      }
    };
  }

  @Override
  public void insert(VerificationVehiclePoliceDbData... verificationVehiclePoliceDbData) {
    // Checks that no suspending transaction is open before this blocking call starts its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVerificationVehiclePoliceDbData.insert(verificationVehiclePoliceDbData);
      // Reached only if every row was inserted without throwing, so all rows of the varargs array
      // are committed together or none are.
      __db.setTransactionSuccessful();
    } finally {
      // In `finally` so the transaction always ends: committed if marked successful, rolled back
      // if the insert threw.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VerificationVehiclePoliceDbData verification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that `handle` returns is discarded, so a missing row is not
      // reported to the caller.
      __deletionAdapterOfVerificationVehiclePoliceDbData.handle(verification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VerificationVehiclePoliceDbData... verificationVehiclePoliceDbData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element is updated in this one transaction; if any update aborts, the exception
      // skips `setTransactionSuccessful` and all updates roll back.
      __updateAdapterOfVerificationVehiclePoliceDbData.handleMultiple(verificationVehiclePoliceDbData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VerificationVehiclePoliceDbData> getAll() {
    final String _sql = "SELECT * FROM t_verification_vehicle_police";
    // Acquired with zero bind arguments; it must be released after use, which the `finally` block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws here
      // instead of yielding wrong data.
      final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
      final int _cursorIndexOfExpedientOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "expedient_opened");
      final int _cursorIndexOfDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "document");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      // Sized from the row count so the list does not grow while rows are added.
      final List<VerificationVehiclePoliceDbData> _result = new ArrayList<VerificationVehiclePoliceDbData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VerificationVehiclePoliceDbData _item;
        final String _tmpRef;
        _tmpRef = _cursor.getString(_cursorIndexOfRef);
        final String _tmpPlate;
        _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
        final boolean _tmpExpedientOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpedientOpened);
        _tmpExpedientOpened = _tmp != 0;
        final String _tmpDocument;
        _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _item = new VerificationVehiclePoliceDbData(_tmpRef,_tmpPlate,_tmpExpedientOpened,_tmpDocument,_tmpLastUpdate);
        _result.add(_item);
      }
      // An empty table gives an empty list, not null.
      return _result;
    } finally {
      // Cursor and statement are freed even when column lookup or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VerificationVehiclePoliceDbData getByPlate(String plate) {
    // A null plate binds NULL, which `plate like ?` never matches, so the result is null.
    final String _sql = "SELECT * FROM t_verification_vehicle_police WHERE plate like ? ORDER BY last_update DESC LIMIT 1";
    // One bind argument, the plate pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (plate == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The plate goes to LIKE unescaped, so % and _ act as wildcards: "12%" matches every plate
      // starting with "12". SQLite LIKE also ignores ASCII case by default.
      _statement.bindString(_argIndex, plate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
      final int _cursorIndexOfExpedientOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "expedient_opened");
      final int _cursorIndexOfDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "document");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final VerificationVehiclePoliceDbData _result;
      // Only the first row is read: the most recently updated one for that plate.
      if(_cursor.moveToFirst()) {
        final String _tmpRef;
        _tmpRef = _cursor.getString(_cursorIndexOfRef);
        final String _tmpPlate;
        _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
        final boolean _tmpExpedientOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpedientOpened);
        _tmpExpedientOpened = _tmp != 0;
        final String _tmpDocument;
        _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result = new VerificationVehiclePoliceDbData(_tmpRef,_tmpPlate,_tmpExpedientOpened,_tmpDocument,_tmpLastUpdate);
      } else {
        // No matching plate yields null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VerificationVehiclePoliceDbData getByRef(String ref) {
    // Exact equality on ref, unlike the LIKE match in `getByPlate`.
    final String _sql = "SELECT * FROM t_verification_vehicle_police WHERE ref=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ref binds NULL; `ref=NULL` never matches, so the result is null.
    if (ref == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ref);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfRef = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfPlate = CursorUtil.getColumnIndexOrThrow(_cursor, "plate");
      final int _cursorIndexOfExpedientOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "expedient_opened");
      final int _cursorIndexOfDocument = CursorUtil.getColumnIndexOrThrow(_cursor, "document");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final VerificationVehiclePoliceDbData _result;
      // Only the first row is read; with no row the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpRef;
        _tmpRef = _cursor.getString(_cursorIndexOfRef);
        final String _tmpPlate;
        _tmpPlate = _cursor.getString(_cursorIndexOfPlate);
        final boolean _tmpExpedientOpened;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpedientOpened);
        _tmpExpedientOpened = _tmp != 0;
        final String _tmpDocument;
        _tmpDocument = _cursor.getString(_cursorIndexOfDocument);
        final long _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        _result = new VerificationVehiclePoliceDbData(_tmpRef,_tmpPlate,_tmpExpedientOpened,_tmpDocument,_tmpLastUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as the other readers: close the cursor, then release the pooled
      // statement.
      _cursor.close();
      _statement.release();
    }
  }
}
