/*
 * Keeps the SDK's local SQLite data (payment orders, saved logins, previously used names, session
 * start and end times, verification codes) behind static methods that share one lazily built
 * helper instance. Public methods turn their arguments into column-name and value arrays and pass
 * them to the private queryTable, doInsert, update and del routines. Those routines build a
 * ContentValues object or a "col=? and col=?" selection and run it on that instance's database.
 * Every path that creates the instance or touches the database runs inside a block synchronized on
 * the shared lock, so calls from different threads are serialized. All values are written as
 * strings, and query rows come back as column-to-value maps.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作工具类
 * 
 * db中包含5张表：订单信息表orders，用户信息表users，历史用户信息表history_users，用户离开会话的时间表end_session,验证码表verify_codes
 *
 */
public class DBHelper extends SQLiteOpenHelper {

	private static final String TAG = "DBHelper";

	/**
	 * Single shared helper, created on first use by buildInstance with the Context of whichever
	 * call arrives first; Contexts passed in later calls are not used for it.
	 */
	private static DBHelper instance;

	/**
	 * 当前数据库版本，修改数据库表时，为了数据库统一升级，记得将VER加1
	 */
	private static final int VER = 3;
	private static final String DB_NAME = "com.galrovel.android.sdk.user";

	private static final String TB_ORDERS = "orders";
	private static final String TB_USERS = "users";
	private static final String TB_HISTORY_USERS = "history_users";
	private static final String TB_END_SESSION_TIME = "end_session";
	private static final String TB_VERIFY_CODE = "verify_codes";


	/**
	 * Monitor for every read and write path; its contents are never read, and only its identity
	 * matters for synchronization.
	 */
	private static final byte[] lock = { 1 };

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		doCreateTable(db);
	}

	/**
	 * Runs when the stored schema version is below VER. The log calls have no effect because
	 * LogUtils.v is empty. Every upgrade does the same single step of adding verify_codes, so a
	 * version-1 database reaches version 3 with no other table change.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(oldVersion == 1){
			LogUtils.v(TAG,"数据库需要做升级，从版本1升级到版本2...库中增加一个验证码表，以及安全设置情况表");
		}
		if(oldVersion == 2){
			LogUtils.v(TAG,"数据库需要做升级，从版本2升级到版本3...库中增加一个验证码表以及安全设置情况表");
		}

			db.execSQL("CREATE TABLE verify_codes (uid TEXT(50),type TEXT(50),generateTime TEXT(50),verifyCode TEXT(50),phone TEXT(50))");
	}

	/**
	 * Called only from inside blocks synchronized on lock, which keeps two threads from each
	 * creating a helper; the database file itself is opened later by the getReadableDatabase or
	 * getWritableDatabase call.
	 */
	private static void buildInstance(Context context) {
		if (instance == null) {
			instance = new DBHelper(context, DB_NAME, null, VER);
		}
	}

	private static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 在数据库中创建若干个表
	 *
	 * @param db
	 */
	private static void doCreateTable(SQLiteDatabase db) {
		// Only end_session has a key column; the other tables accept duplicate rows, which is why
		// the lookups return lists.
		db.execSQL("CREATE TABLE orders (uid INTEGER,id INTEGER,money TEXT(50),payType TEXT(50),result TEXT(50),payTime TEXT(50))");
		db.execSQL("CREATE TABLE users (uname TEXT(50),pwd TEXT(50),prefix TEXT(50),suffix TEXT(50),autoLogin TEXT(50))");
		db.execSQL("CREATE TABLE history_users (uname TEXT(50))");
		db.execSQL("CREATE TABLE end_session (id INTEGER PRIMARY KEY AUTOINCREMENT,startTime TEXT(50),endTime TEXT(50),uid TEXT(50))");

		//验证码表 uid-用户id，type-验证还是找回，generateTime-生成验证码的时间，verifyCode-验证码内容，phone-绑定的号码
		db.execSQL("CREATE TABLE verify_codes (uid TEXT(50),type TEXT(50),generateTime TEXT(50),verifyCode TEXT(50),phone TEXT(50))");

	}


	/**
	 * 构建ContentValues对象
	 *
	 * @param clause
	 * @param clauseValue
	 * @return
	 */
	private static ContentValues buildContentValues(String[] clause, String[] clauseValue) {
		// clause and clauseValue are parallel arrays, and element i of clause names the column
		// that receives element i of clauseValue. clauseValue therefore needs at least as many
		// entries as clause. A null value is stored as SQL NULL.
		ContentValues contentValues = new ContentValues();

		for (int i = 0; i < clause.length; i++) {
			contentValues.put(clause[i], clauseValue[i]);
		}
		return contentValues;
	}

	/**
	 * 取得表格中的所有项
	 *
	 * @param table
	 * @return
	 */
	private static Cursor doQuery(Context context, String table) {
		// Returns an open cursor over every row and column; the caller must close it, which
		// queryTable does once it has copied the rows.
		buildInstance(context);

		SQLiteDatabase db = instance.getReadableDatabase();

		Cursor cursor = db.query(table, null, null, null, null, null, null);
		return cursor;
	}

    /**
     * 取得表格中符合条件的项
     *
     * @param table
     * @return
     */
    private static Cursor doQuery(Context context, String table, String[] clause, String[] clauseValue) {
        buildInstance(context);

        SQLiteDatabase db = instance.getReadableDatabase();

        // The selection from buildClause has one ? per column, and clauseValue fills them in
        // order, so both arrays must line up; e.g. {"uname"} with {"tom"} selects rows where uname
        // is "tom".
        Cursor cursor = db.query(table, null, buildClause(clause), clauseValue, null, null, null);
        return cursor;
    }

    /**
     * 查询表中数据
     *
     * @param table
     * @return
     */
	private static List<Map<String, String>> queryTable(Context context, String table) {
		// Copies the whole cursor into plain maps while holding the lock, so the cursor is closed
		// before the result leaves. Each map goes from column name to getString of that column,
		// and SQL NULL becomes a null value.
		synchronized (lock) {
			Cursor cursor = doQuery(context, table);
			List<Map<String, String>> result = new ArrayList<Map<String, String>>();

			int count = cursor.getCount();
			String[] valueTypes = cursor.getColumnNames();
			for (int i = 0; i < count; i++) {
				cursor.moveToPosition(i);
				Map<String, String> value = new HashMap<String, String>();
				for (int j = 0; j < valueTypes.length; j++) {
					value.put(valueTypes[j], cursor.getString(j));
				}
				result.add(value);
			}
			closeCursor(cursor);

			return result;
		}
	}

    /**
     * Same copying as the unfiltered version, but only rows matching every clause=value pair are
     * returned; an empty list means no match.
     */
    private static List<Map<String, String>> queryTable(Context context, String table, String[] clause, String[] clauseValues) {
        synchronized (lock) {

            Cursor cursor = doQuery(context, table, clause, clauseValues);
            List<Map<String, String>> result = new ArrayList<Map<String, String>>();

            int count = cursor.getCount();
            String[] valueTypes = cursor.getColumnNames();
            for (int i = 0; i < count; i++) {
                cursor.moveToPosition(i);
                Map<String, String> value = new HashMap<String, String>();
                for (int j = 0; j < valueTypes.length; j++) {
                    value.put(valueTypes[j], cursor.getString(j));
                }
                result.add(value);
            }
            closeCursor(cursor);

            return result;
        }
    }

	/**
	 * 查询订单表
	 *
	 * @return
	 */
	public static List<Map<String, String>> queryOrderTable(Context context) {
		return queryTable(context, TB_ORDERS);
	}

	/**
	 * 查询用户表
	 *
	 * @return
	 */
	public static List<Map<String, String>> queryUserTable(Context context) {
		return queryTable(context, TB_USERS);
	}

    /**
     * 查询用户表，条件是uname
     *
     * @return
     */
    public static List<Map<String, String>> queryUserTable(Context context, String uname) {
        // Can return more than one row for a name, since inserts never check for an existing one.
        return queryTable(context, TB_USERS, new String[]{"uname"}, new String[]{uname});
    }

	/**
	 * 查询历史用户表
	 *
	 * @return
	 */
	public static List<Map<String, String>> queryHistoryUserTable(Context context) {
		return queryTable(context, TB_HISTORY_USERS);
	}

    /**
     * 查询历史用户表
     *
     * @return
     */
    public static List<Map<String, String>> queryHistoryUserTable(Context context, String uname) {
        return queryTable(context, TB_HISTORY_USERS, new String[]{"uname"}, new String[]{uname});
    }

	/**
	 * 查询用户会话结束时间表
	 *
	 * @return
	 */
	public static List<Map<String, String>> queryEndSessionTimeTable(Context context) {
		return queryTable(context, TB_END_SESSION_TIME);
	}

	/**
	 * 向指定的表格中添加一条项目
	 *
	 * @param context
	 * @param table
	 * @param contentValues
	 */
	private static void doInsert(Context context, String table, ContentValues contentValues) {
		// Writes use getWritableDatabase under the same lock as reads; the row id returned by
		// insert, or -1 on failure, is discarded.
		synchronized (lock) {
			buildInstance(context);

			SQLiteDatabase db = instance.getWritableDatabase();

			db.insert(table, null, contentValues);
		}
	}

	/**
	 * 添加订单项
	 *
	 * @param context
	 * @param uid
	 * @param orderID
	 * @param money
	 * @param payType
	 * @param payResult
	 * @param payTime
	 */
	public static void insertItemIntoOrderTable(Context context, String uid, String orderID, String money,
			String payType, String payResult, String payTime) {
		String[] clause = { "uid", "id", "money", "payType", "result", "payTime" };
		String[] clauseValue = { uid, orderID, money, payType, payResult, payTime };

		ContentValues contentValues = buildContentValues(clause, clauseValue);

		doInsert(context, TB_ORDERS, contentValues);
	}

	/**
	 * 添加用户项
	 *
	 * @param context
	 * @param userID
	 * @param pwd
	 * @param prefix
	 * @param suffix
	 */
	public static void insertItemIntoUserTable(Context context, String userID, String pwd, int prefix, int suffix,
			boolean autoLogin) {
		String[] clause = { "uname", "pwd", "prefix", "suffix", "autoLogin" };
		// Numbers and the flag are stored as their String.valueOf text, e.g. prefix 3 becomes "3"
		// and autoLogin true becomes "true", so readers of queryUserTable compare against these
		// strings.
		String[] clauseValue = { userID, pwd, String.valueOf(prefix), String.valueOf(suffix), String.valueOf(autoLogin) };

		ContentValues contentValues = buildContentValues(clause, clauseValue);
		doInsert(context, TB_USERS, contentValues);
	}

	/**
	 * 更新用户列表中的自动登录情况
	 *
	 * @param context
	 * @param userID
	 * @param autoLogin
	 */
	public static void updateUserTable(Context context, String userID, boolean autoLogin) {
		// Writes "true" or "false" into autoLogin on every row whose uname equals userID.
		update(context, TB_USERS, new String[] { "autoLogin" }, new String[] { String.valueOf(autoLogin) },
				new String[] { "uname" }, new String[] { userID });
	}

    /**
     * 修改昵称
     *
     * @param context
     * @param userID
     * @param changedNickName
     */
    public static void updateUserTable(Context context, String userID, String changedNickName) {
        // Renames the user: rows are matched on the old name in userID and get the new name in
        // uname. A null changedNickName is written as the text "null" because of String.valueOf.
        update(context, TB_USERS, new String[] { "uname" }, new String[] { String.valueOf(changedNickName) },
                new String[] { "uname" }, new String[] { userID });
    }

    /**
     * 更新用户列表中的密码与密码前后缀
     *
     * @param context
     * @param userID
     * @param pwd
     * @param prefix
     * @param suffix
     */
    public static void updateUserTable(Context context, String userID, String pwd, int prefix, int suffix) {
        update(context, TB_USERS, new String[] { "pwd", "prefix", "suffix" },
				new String[] { pwd, String.valueOf(prefix), String.valueOf(suffix) }, new String[] { "uname" },
				new String[] { userID });
	}

	/**
	 * 添加历史用户项
	 *
	 * @param context
	 * @param userName
	 */
	public static void insertItemIntoHistoryUserTable(Context context, String userName) {
		String[] clause = { "uname" };
		String[] clauseValue = { userName };

		ContentValues contentValues = buildContentValues(clause, clauseValue);
		doInsert(context, TB_HISTORY_USERS, contentValues);
	}

	/**
	 * 获取最后一个登陆的用户名
	 *
	 * @param context
	 * @return
	 */
	public static String getLastLoginUser(Context context) {
		// Returns null when history_users is empty. Otherwise it takes the uname of the last
		// stored row and passes it through Encrypter.decryptDES with a fixed key.
		String lastLoginUser = null;

		List<Map<String, String>> temp = queryHistoryUserTable(context);
		// The reversal relies on the unordered query returning rows in insertion order, so the
		// newest insertion is treated as the last login.
		Collections.reverse(temp);
		if (temp.size() > 0) {
			lastLoginUser = Encrypter.decryptDES(temp.get(0).get("uname"), "12345678");
		}
		return lastLoginUser;
	}

	/**
	 * 添加验证码项
	 * 
	 * @param context
	 * @param uid
	 * @param type
	 * @param generateTime
	 * @param verifyCode
	 * @param phone
	 */
	public static void insertItemIntoVerifyCodeTable(Context context, String uid, int type, long generateTime,
			String verifyCode, String phone) {
		String[] clause = { "uid", "type", "generateTime", "verifyCode", "phone" };
		// type and generateTime are stored as decimal text, e.g. type 2 and generateTime 5000
		// become "2" and "5000".
		String[] clauseValue = { uid, String.valueOf(type), String.valueOf(generateTime), verifyCode, phone };

		ContentValues contentValues = buildContentValues(clause, clauseValue);
		doInsert(context, TB_VERIFY_CODE, contentValues);
	}

    /**
     * 查询验证码
     *
     * @param context
     * @param uid
     * @param type
     * @param phone
     * @return
     */
    public static List<Map<String, String>> queryVerifyCodeTable(Context context, String uid, int type, String phone) {
        // Matches on uid, type and phone together. type is converted to the same decimal text used
        // on insert, so type 2 matches rows stored as "2".
        return queryTable(context, TB_VERIFY_CODE, new String[]{"uid", "type", "phone"}, new String[]{uid, String.valueOf(type), phone});
    }

    public static List<Map<String, String>> queryVerifyCodeTable(Context context, int type) {
        return queryTable(context, TB_VERIFY_CODE, new String[]{"type"}, new String[]{String.valueOf(type)});
    }

    public static void removeItemFromVerifyCodeTable(Context context, String uid, int type, String phone){
        // Deletes every row with this uid, type and phone, which can be several if the same triple
        // was inserted more than once.
        del(context, TB_VERIFY_CODE, new String[]{"uid", "type", "phone"}, new String[]{uid, String.valueOf(type), phone});
    }

    public static void updateInvalidVerifyCodeTable(Context context, String uid, int type, long generateTime,  String verifyCode, String phone){
        // Replaces the code and its generation time in place for rows matching uid, type and
        // phone. No row is added when none matches.
        update(context, TB_VERIFY_CODE, new String[]{"generateTime", "verifyCode"}, new String[]{String.valueOf(generateTime), verifyCode}, new String[]{"uid", "type", "phone"}, new String[]{uid, String.valueOf(type), phone});
    }

	/**
	 * 添加用户退出会话时间
	 *
	 * @param startTime
	 * @param endTime
	 * @param uid
	 */
	public static void insertItemIntoSessionEndTimeTable(Context context, String startTime, String endTime, String uid) {
		String[] clause = { "id", "startTime", "endTime", "uid" };
		// id字段自增，填充null即可
		String[] clauseValue = { null, startTime, endTime, uid };

		ContentValues contentValues = buildContentValues(clause, clauseValue);
		doInsert(context, TB_END_SESSION_TIME, contentValues);
	}

	/**
	 * 删除订单表中的项
	 *
	 * @param context
	 * @param orderID
	 */
	public static void removeItemFromOrderTable(Context context, String orderID) {
		// Deletes by order id only, so every row sharing that id is removed, whatever its uid.
		del(context, TB_ORDERS, new String[] { "id" }, new String[] { orderID });
	}

	/**
	 * 删除用户表中的项
	 *
	 * @param context
	 * @param uname
	 */
	public static void removeItemFromUserTable(Context context, String uname) {
		del(context, TB_USERS, new String[] { "uname" }, new String[] { uname });
	}

	/**
	 * 删除历史用户表中的项
	 *
	 * @param context
	 * @param uname
	 */
	public static void removeItemFromHistoryUserTable(Context context, String uname) {
		del(context, TB_HISTORY_USERS, new String[] { "uname" }, new String[] { uname });
	}

	/**
	 * 删除用户退出会话时间表
	 *
	 * @param id
	 */
	public static void removeItemFromEndSessionTimeTable(Context context, String id) {
		// id is the text form of the autoincrement value that queryEndSessionTimeTable returns
		// under the "id" key.
		del(context, TB_END_SESSION_TIME, new String[] { "id" }, new String[] { id });
	}

	/**
	 * 更新表格中的指定数据
	 *
	 * @param context
	 * @param table
	 * @param clause
	 * @param clauseValue
	 * @param where
	 * @param whereValue
	 */
	private static void update(Context context, String table, String[] clause, String[] clauseValue, String[] where,
			String[] whereValue) {
		synchronized (lock) {
			buildInstance(context);

			SQLiteDatabase db = instance.getWritableDatabase();

			// clause and clauseValue become the SET part, and where and whereValue the selection;
			// the count of changed rows is not returned.
			db.update(table, buildContentValues(clause, clauseValue), buildClause(where), whereValue);
		}
	}

	/**
	 * 删除表格中的指定数据
	 *
	 * @param context
	 * @param table
	 * @param where
	 * @param whereValue
	 */
	private static void del(Context context, String table, String[] where, String[] whereValue) {
		synchronized (lock) {
			buildInstance(context);

			SQLiteDatabase db = instance.getWritableDatabase();

			db.delete(table, buildClause(where), whereValue);
		}
	}

	// 拼接 "列名=? and 列名=?" 形式的where子句
	private static String buildClause(String[] where) {
		// Builds one placeholder per column: {"uid","type"} first gives "uid=? and type=? and ".
		// Deleting the last four characters then leaves "uid=? and type=? " with a trailing space.
		// Every caller passes at least one column; an empty array would make the delete throw
		// StringIndexOutOfBoundsException.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < where.length; i++) {
			sb.append(where[i] + "=? and ");
		}
		sb.delete(sb.length() - 4, sb.length());
		return sb.toString();
	}
}
