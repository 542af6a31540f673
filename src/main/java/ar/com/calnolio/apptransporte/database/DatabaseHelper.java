/*
 * Keeps a prebuilt SQLite database copied from the app's assets and runs the app's queries on it:
 * trip history, favorite trips, and the search for routes that pass near two points. The
 * constructor makes sure the file exists, copying the asset on first run, and then opens its own
 * connection in database, which every query method uses. close releases both that connection and
 * the helper's. History and favorites store the same six trip fields and match them exactly. A
 * favorite also stores a route id, which getFavorites turns into a line and route name, and
 * findRoutes returns Stop objects built from route rows.
 */
package ar.com.calnolio.apptransporte.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import ar.com.calnolio.apptransporte.lines.Stop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper
{
	//The Android's default system path of your application database
	private static String DB_PATH = "";
	private static String TAG = "DataBaseHelper";

	private static final String DB_NAME = "transporte.db";

	/**
	 * Connection opened directly by the constructor and used by every query; it is separate from
	 * the one SQLiteOpenHelper manages.
	 */
	private SQLiteDatabase database;

	private final Context myContext;

	/**
	 * Constructor
	 * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
	 */
	public DatabaseHelper(Context context)
	{
		// SQLiteOpenHelper compares version 9 with the file's stored version only when the helper
		// itself opens the database, which is the step that leads to onUpgrade; the query
		// connection below is opened directly and skips that check.
		super(context, DB_NAME, null, 9);
		// Both branches give the app's private databases directory, e.g.
		// /data/data/<package>/databases/; DB_PATH is static, so the last helper constructed sets
		// it for checkDataBase and copyDataBase.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}
		this.myContext = context;

		String myPath = DB_PATH + DB_NAME;

		boolean dbExist = checkDataBase();

		if(!dbExist){
			// Opening through the helper creates the databases directory and a file there, so the
			// FileOutputStream in copyDataBase has a directory to write into; closing it before
			// the copy keeps the helper from holding the file that is being overwritten.
			this.getReadableDatabase();
			this.close();
			try {
				this.copyDataBase();
				Log.e(TAG, "createDatabase database created");
			} catch (IOException e) {
				// An Error is unchecked, so a failed copy escapes the constructor instead of
				// leaving a helper with no data.
				throw new Error("ErrorCopyingDataBase");
			}
		}
		// By this point the copied file exists, so this opens it; CREATE_IF_NECESSARY would create
		// an empty database only if the file were still missing.
		database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		// Runs the same existence check and copy as the constructor; when the file is already
		// present it does nothing.
		boolean dbExist = checkDataBase();

		if(!dbExist){
			this.getReadableDatabase();
			this.close();
			try {
				this.copyDataBase();
				Log.e(TAG, "createDatabase database created");
			} catch (IOException e) {
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	/**
	 * The only test is whether the file exists; its contents and version are not checked.
	 */
	private boolean checkDataBase(){

		File dbFile = new File(DB_PATH + DB_NAME);
		Log.e(TAG, dbFile + "   " + dbFile.exists());

		return dbFile.exists();

	}

	/**
	 * Copies the asset with the same name as the database byte for byte, overwriting any file at
	 * the target path.
	 */
	private void copyDataBase() throws IOException{

		InputStream myInput = myContext.getAssets().open(DB_NAME);

		String outFileName = DB_PATH + DB_NAME;

		OutputStream myOutput = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, which ends the loop; each pass writes only the
		// length bytes actually read.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}

		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS historico");
		db.execSQL("DROP TABLE IF EXISTS favoritos");

		db.execSQL("DROP TABLE IF EXISTS linea");
		db.execSQL("DROP TABLE IF EXISTS ramal");
		db.execSQL("DROP TABLE IF EXISTS punto");

		onCreate(db);
	}

	public void addHistory(String addressFrom, double latFrom, double lonFrom, String addressTo, double latTo, double lonTo) {
		// Coordinates are compared as their String.valueOf text, so a trip counts as stored only
		// when all six values match a row exactly; only unmatched trips are inserted, so repeating
		// a search adds no duplicate row.
		final String[] whereArgs = new String[]{addressFrom, String.valueOf(latFrom), String.valueOf(lonFrom), addressTo, String.valueOf(latTo), String.valueOf(lonTo)};
		final Cursor c = database.rawQuery("SELECT * FROM historico WHERE addF=? AND latF=? AND lonF=? AND addT=? AND latT=? AND lonT=?", whereArgs);
		if(c.getCount() == 0) {
			ContentValues values = new ContentValues();
			values.put("addF", addressFrom);
			values.put("latF", latFrom);
			values.put("lonF", lonFrom);
			values.put("addT", addressTo);
			values.put("latT", latTo);
			values.put("lonT", lonTo);

			database.insert("historico", null, values);
		}
		c.close();
	}

	/**
	 * Unlike addHistory there is no duplicate check here, so callers can use isFavorite first;
	 * insert returns the new row id, or -1 on failure, which the log line prints.
	 */
	public void addFavorite(String addressFrom, double latFrom, double lonFrom, String addressTo, double latTo, double lonTo, long routeId) {
		ContentValues values = new ContentValues();
		values.put("addF", addressFrom);
		values.put("latF", latFrom);
		values.put("lonF", lonFrom);
		values.put("addT", addressTo);
		values.put("latT", latTo);
		values.put("lonT", lonTo);
		values.put("rm", routeId);

		long favId = database.insert("favoritos", null, values);
		Log.e("NUEVO FAVORITO",String.format("%d", favId));
	}

	public List<TripRecord> getHistory() {
		List<TripRecord> history = new ArrayList<>();
		// Newest ten first: ordering by id descending with LIMIT 0,10 means offset 0 and at most
		// 10 rows.
		final Cursor c = database.rawQuery("select * from historico ORDER BY id DESC LIMIT 0,10", null);

		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and an empty list is returned.
		c.moveToFirst();
		while (!c.isAfterLast()) {
			TripRecord record = new TripRecord();
			record.historyId = c.getLong(c.getColumnIndex("id"));
			record.addressFrom = c.getString(c.getColumnIndex("addF"));
			record.latFrom = c.getDouble(c.getColumnIndex("latF"));
			record.lonFrom = c.getDouble(c.getColumnIndex("lonF"));
			record.addressTo = c.getString(c.getColumnIndex("addT"));
			record.latTo = c.getDouble(c.getColumnIndex("latT"));
			record.lonTo = c.getDouble(c.getColumnIndex("lonT"));
			history.add(record);
			c.moveToNext();
		}
		c.close();
		return history;
	}

	public List<TripRecord> getFavorites() {
		List<TripRecord> favs = new ArrayList<>();
		final Cursor c = database.rawQuery("select * from favoritos", null);

		c.moveToFirst();
		while (!c.isAfterLast()) {
			// historyId is not read here, so favorite records keep the default 0.
			TripRecord record = new TripRecord();
			record.addressFrom = c.getString(c.getColumnIndex("addF"));
			record.latFrom = c.getDouble(c.getColumnIndex("latF"));
			record.lonFrom = c.getDouble(c.getColumnIndex("lonF"));
			record.addressTo = c.getString(c.getColumnIndex("addT"));
			record.latTo = c.getDouble(c.getColumnIndex("latT"));
			record.lonTo = c.getDouble(c.getColumnIndex("lonT"));
			record.routeId = c.getLong(c.getColumnIndex("rm"));

			// Resolves the stored route id into its line and route names. If several rows match,
			// the last one wins, and with no match routeName stays null; e.g. line name 10 and
			// route name A give "10 - A".
			final Cursor linecur = database.rawQuery("SELECT l.ln, m.rm FROM linea l INNER JOIN ramal m ON l.id = m.ln WHERE m.id = "+c.getLong(c.getColumnIndex("rm")),null);
			linecur.moveToFirst();
			while (!linecur.isAfterLast()) {
				record.routeName = linecur.getString(0) + " - " + linecur.getString(1);
				linecur.moveToNext();
			}
			linecur.close();

			favs.add(record);
			c.moveToNext();
		}
		c.close();
		return favs;
	}

	public boolean isFavorite(String addressFrom, double latFrom, double lonFrom, String addressTo, double latTo, double lonTo, long routeId) {
		// All seven fields must match exactly, with the doubles compared as text, so the arguments
		// must be the same values addFavorite stored.
		String[] whereArgs = new String[]{addressFrom, String.valueOf(latFrom), String.valueOf(lonFrom), addressTo, String.valueOf(latTo), String.valueOf(lonTo), String.valueOf(routeId)};
		final Cursor c = database.rawQuery("SELECT * FROM favoritos WHERE addF=? AND latF=? AND lonF=? AND addT=? AND latT=? AND lonT=? AND rm=?", whereArgs);
		boolean found = c.getCount() > 0;
		c.close();
		return found;
	}

	public void removeFavorite(String addressFrom, double latFrom, double lonFrom, String addressTo, double latTo, double lonTo, long routeId) {
		String[] whereArgs = new String[]{addressFrom, String.valueOf(latFrom), String.valueOf(lonFrom), addressTo, String.valueOf(latTo), String.valueOf(lonTo), String.valueOf(routeId)};
		// Deletes every row that matches the seven fields, so duplicates left by repeated
		// addFavorite calls all go at once.
		database.delete("favoritos", "addF=? AND latF=? AND lonF=? AND addT=? AND latT=? AND lonT=? AND rm=?", whereArgs);
		Log.e("DELETE FAVORITO",String.format("%d", 0));
	}

	public void deleteHistory(long id) {
		// id is the historyId that getHistory reads.
		database.delete("historico", "id = " + id, null);
	}

	/**
	 * Closes the connection held in database and the helper's own connection.
	 */
	@Override
	public void close()
	{
		if(database != null) {
			database.close();
		}
		super.close();
	}

	// ----------------- PUNTOS
	public List<Stop> findRoutes(double latFrom, double lonFrom, double latTo, double lonTo) {
		List<Stop> routes = new ArrayList<>();
		Cursor cursor;
		// margin is a half-width in degrees around each point. A pass runs only while routes is
		// still empty, so the result comes from the smallest box that finds a match, starting at
		// 0.002 and growing by 0.001 while below 0.01.
		double margin = 0.002;
		while(routes.size() == 0 && margin < 0.01) {

			//Encuentro rutas con paradas cerca de destino
			cursor = database.rawQuery("SELECT * " +
					" FROM (SELECT l.id as lid, l.ln, m.id " +
					" FROM linea l " +
					"INNER JOIN ramal m ON l.id = m.ln " +
					" INNER JOIN punto p ON m.id = p.rm " +
					" WHERE p.lat BETWEEN " + (latFrom - margin) + " AND " + (latFrom + margin) +
					" AND  p.lon BETWEEN " + (lonFrom - margin) + " AND " + (lonFrom + margin) + " GROUP BY m.id) l " +
					" INNER JOIN (SELECT l.id as lid, l.ln, m.id " +
					" FROM linea l " +
					"INNER JOIN ramal m ON l.id = m.ln " +
					" INNER JOIN punto p ON m.id = p.rm " +
					" WHERE p.lat BETWEEN " + (latTo - margin) + " AND " + (latTo + margin) +
					" AND  p.lon BETWEEN " + (lonTo - margin) + " AND " + (lonTo + margin) + " GROUP BY m.id) m" +
					" ON l.id = m.id ", null);

			//Busco rutas de cada línea
			cursor.moveToFirst();
			// Each subquery lists the ramal rows with at least one punto inside the box around one
			// end, one row per route id, and joining them on route id keeps routes that pass near
			// both ends. Column 1 is the line's ln and column 2 the route id.
			while (!cursor.isAfterLast()) {
				String lnname = cursor.getString(1);
				// Fetches the full ramal row for that route id; its columns 0, 2, 3 and 4 go into
				// the Stop together with the line name.
				final Cursor routecursor = database.rawQuery("SELECT * FROM ramal WHERE id = " + cursor.getLong(2), null);
				routecursor.moveToFirst();
				while (!routecursor.isAfterLast()) {
					routes.add(new Stop(routecursor.getLong(0), lnname, routecursor.getString(2), routecursor.getString(3), routecursor.getInt(4)));
					routecursor.moveToNext();
				}
				routecursor.close();
				cursor.moveToNext();
			}
			cursor.close();
			margin += 0.001;
		}
		return  routes;
	}

}
