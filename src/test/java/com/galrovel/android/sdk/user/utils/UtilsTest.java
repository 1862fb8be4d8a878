/*
 * Robolectric tests that pin down the rules of the pay SDK's helpers: the database tables, the
 * JSON parser and builder, time formats, input rules, phone and SIM reads, config lookups, toasts,
 * the stick timer and padded strings. The tests share the application's database, so names carry a
 * unique suffix and the asserts look only for rows the test wrote.
 */
package com.galrovel.android.sdk.user.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galrovel.helper.GalrovelConvert;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules of the pay SDK's helpers. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	private final Application context = RuntimeEnvironment.getApplication();
	/**
	 * Suffix from nanoTime, different for each test instance, so users, sessions and codes written
	 * here don't match rows from another test.
	 */
	private final String unique = String.valueOf(System.nanoTime());

	/**
	 * Collects one column from query rows, keeping row order.
	 */
	private static List<String> column(List<Map<String, String>> rows, String name) {
		List<String> values = new ArrayList<>();
		for (Map<String, String> row : rows) {
			values.add(row.get(name));
		}
		return values;
	}

	@Test
	public void ordersAndUsersTables() {
		// An order inserted under id 9001 is listed, and after removal by that id it is gone.
		DBHelper.insertItemIntoOrderTable(context, "7", "9001", "6.00", "3", "1", "1500000000000");
		assertTrue(column(DBHelper.queryOrderTable(context), "id").contains("9001"));
		DBHelper.removeItemFromOrderTable(context, "9001");
		assertFalse(column(DBHelper.queryOrderTable(context), "id").contains("9001"));

		String user = "u" + unique;
		// Two users, so the autoLogin update can be shown to touch only the named row.
		DBHelper.insertItemIntoUserTable(context, user, "pwd", 1, 2, true);
		DBHelper.insertItemIntoUserTable(context, user + "x", "other", 3, 4, true);
		// The boolean overload sets autoLogin and the int overload sets pwd, prefix and suffix;
		// the check reads all four back as strings.
		DBHelper.updateUserTable(context, user, false);
		DBHelper.updateUserTable(context, user, "newpwd", 5, 6);
		Map<String, String> row = DBHelper.queryUserTable(context, user).get(0);
		assertEquals(Arrays.asList("newpwd", "5", "6", "false"),
				Arrays.asList(row.get("pwd"), row.get("prefix"), row.get("suffix"), row.get("autoLogin")));
		assertEquals("true", DBHelper.queryUserTable(context, user + "x").get(0).get("autoLogin"));
		// The single-string overload renames the user: the old name no longer finds a row, and
		// removal then works on the new name.
		DBHelper.updateUserTable(context, user, "nick" + unique);
		assertEquals(Collections.emptyList(), DBHelper.queryUserTable(context, user));
		DBHelper.removeItemFromUserTable(context, "nick" + unique);
		assertEquals(Collections.emptyList(), DBHelper.queryUserTable(context, "nick" + unique));
	}

	@Test
	public void historySessionAndVerifyCodeTables() {
		DBHelper.insertItemIntoHistoryUserTable(context, "a" + unique);
		DBHelper.insertItemIntoHistoryUserTable(context, "b" + unique);
		// The last history insert is what getLastLoginUser returns.
		assertEquals("b" + unique, DBHelper.getLastLoginUser(context));
		DBHelper.removeItemFromHistoryUserTable(context, "a" + unique);
		assertEquals(Collections.emptyList(), DBHelper.queryHistoryUserTable(context, "a" + unique));
		assertEquals(1, DBHelper.queryHistoryUserTable(context, "b" + unique).size());

		DBHelper.insertItemIntoSessionEndTimeTable(context, "1", "2", "s" + unique);
		DBHelper.insertItemIntoSessionEndTimeTable(context, "3", "4", "s" + unique);
		List<Map<String, String>> sessions = DBHelper.queryEndSessionTimeTable(context);
		int last = sessions.size() - 1;
		String id = sessions.get(last).get("id");
		// Session ids are consecutive, so the second insert gets the previous id plus one.
		assertEquals(Integer.parseInt(sessions.get(last - 1).get("id")) + 1, Integer.parseInt(id));
		DBHelper.removeItemFromEndSessionTimeTable(context, id);
		assertFalse(column(DBHelper.queryEndSessionTimeTable(context), "id").contains(id));

		// A type drawn from nanoTime, below 100000, so codes from other tests are unlikely to
		// share it in the final query by type.
		int type = (int) (System.nanoTime() % 100000);
		DBHelper.insertItemIntoVerifyCodeTable(context, "v" + unique, type, 100L, "1234", "138");
		DBHelper.insertItemIntoVerifyCodeTable(context, "v" + unique, type, 100L, "5678", "139");
		// Replaces the time and code only in the row for this user, type and "138"; the "139" row
		// keeps 5678.
		DBHelper.updateInvalidVerifyCodeTable(context, "v" + unique, type, 200L, "4321", "138");
		Map<String, String> code = DBHelper.queryVerifyCodeTable(context, "v" + unique, type, "138").get(0);
		assertEquals(Arrays.asList("200", "4321"), Arrays.asList(code.get("generateTime"), code.get("verifyCode")));
		DBHelper.removeItemFromVerifyCodeTable(context, "v" + unique, type, "138");
		// After removing the "138" row, the type holds only the "139" code.
		assertEquals(Arrays.asList("5678"), column(DBHelper.queryVerifyCodeTable(context, type), "verifyCode"));
	}

	@Test
	public void jsonParserFallsBackAndReadsMsgAndData() throws Exception {
		JSONObject broken = JSONParser.buildJSON("not json");
		// Unparsable text, a msg without code and no msg at all each give the fallback code -111;
		// unparsable text also gives an empty data object.
		assertEquals(-111, JSONParser.getMsgCode(broken));
		assertEquals(-111, JSONParser.getMsgCode(JSONParser.buildJSON("{\"msg\":{\"text\":\"ok\"}}")));
		assertEquals(-111, JSONParser.getMsgCode(JSONParser.buildJSON("{\"data\":{}}")));
		assertEquals(0, JSONParser.getDataJSONObject(broken).length());
		JSONObject answer = JSONParser.buildJSON("{\"msg\":{\"code\":0,\"text\":\"ok\"},\"data\":{\"id\":5}}");
		assertEquals(0, JSONParser.getMsgCode(answer));
		assertEquals("ok", JSONParser.getMsgText(answer));
		assertEquals(5, JSONParser.getDataJSONObject(answer).getInt("id"));
		// Missing keys come back as the text "null", one per key asked for, never as Java null.
		assertEquals("null", JSONParser.getValueFromJSONObject(answer, "missing"));
		assertArrayEquals(new String[] {"null", "null"}, JSONParser.getValuesFromJSONObject(answer, new String[] {"x", "y"}));
	}

	@Test
	public void jsonBuilderNestsMapsAndListsAndSigns() throws Exception {
		Map<String, Object> item = new HashMap<>(Collections.<String, Object>singletonMap("c", "3"));
		Map<String, Object> map = new HashMap<>();
		map.put("a", "1");
		map.put("m", new HashMap<>(Collections.<String, Object>singletonMap("b", "2")));
		map.put("l", Arrays.asList(item));
		// Nested maps become JSON objects and lists become arrays of objects.
		JSONObject json = JSONBuilder.buildJSON(map);
		assertEquals(Arrays.asList("1", "2", "3"), Arrays.asList(json.getString("a"),
				json.getJSONObject("m").getString("b"), json.getJSONArray("l").getJSONObject(0).getString("c")));

		map.put("action", "reportResult");
		map.put("userid", "42");
		// The signed form puts the map's entries under data with a ts value and adds sign, the
		// md5Summary of action, userid and ts joined; here "reportResult" + "42" + ts.
		JSONObject signed = JSONBuilder.buildJSONWithSign(map);
		String ts = signed.getJSONObject("data").getString("ts");
		assertEquals(GalrovelConvert.md5Summary("reportResult42" + ts), signed.getString("sign"));
		assertEquals("1", signed.getJSONObject("data").getString("a"));
	}

	@Test
	public void timeFormatter() {
		// 3725000 ms is 1 h, 2 min, 5 s. Zero parts are left out, though the hour part keeps its
		// trailing comma, and anything under a second gives an empty string.
		assertEquals("1小时,2分,5秒", TimeFormatter.format2(3725000));
		assertEquals("1小时,", TimeFormatter.format2(3600000));
		assertEquals("1分,5秒", TimeFormatter.format2(65000));
		assertEquals("", TimeFormatter.format2(999));
		// format4 reads a 12-digit yyMMddHHmmss text; format3 writes the same time back with a
		// four-digit year, and format5 writes it as year-month-day.
		long millis = TimeFormatter.format4("130911140916");
		assertEquals("20130911140916", TimeFormatter.format3(millis));
		assertEquals("2013-09-11", TimeFormatter.format5(millis));
	}

	@Test
	public void uidNicknameAlphanumericAndPasswordRules() {
		// Z12345678 and z00000000 pass, so the case of the first letter does not matter; a
		// non-letter first character, 8 characters or 10 characters fail.
		assertTrue(UIDFormaterVerifier.isValidUID("Z12345678"));
		assertTrue(UIDFormaterVerifier.isValidUID("z00000000"));
		assertFalse(UIDFormaterVerifier.isValidUID("|12345678"));
		assertFalse(UIDFormaterVerifier.isValidUID("Z1234567"));
		assertFalse(UIDFormaterVerifier.isValidUID("Z123456789"));

		// The empty string passes as a nickname but fails the alphanumeric rule, and an underscore
		// breaks that rule too.
		assertTrue(UIDFormaterVerifier.isValidNickName("aaaab"));
		assertTrue(UIDFormaterVerifier.isValidNickName(""));
		assertFalse(UIDFormaterVerifier.isValidNickName("xy11111z"));

		assertTrue(UIDFormaterVerifier.isOnlyNumAndAlphabet("a"));
		assertFalse(UIDFormaterVerifier.isOnlyNumAndAlphabet(""));
		assertFalse(UIDFormaterVerifier.isOnlyNumAndAlphabet("ab_1"));

		// Passwords of 6 and 15 characters pass with the symbols shown; 5 or 16 characters, or a
		// space, fail.
		assertTrue(UIDFormaterVerifier.isPasswordFormat("@A1!#$"));
		assertTrue(UIDFormaterVerifier.isPasswordFormat("%^&*.~abcdefghi"));
		assertFalse(UIDFormaterVerifier.isPasswordFormat("abcde"));
		assertFalse(UIDFormaterVerifier.isPasswordFormat("abcdefghijklmnop"));
		assertFalse(UIDFormaterVerifier.isPasswordFormat("abc 123"));
	}

	@Test
	public void phoneInfoNeedsReadPhoneStateAndReadsTheSim() {
		TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setSubscriberId("460011234567890");
		shadowOf(telephony).setSimOperator("46001,46002");
		// Without READ_PHONE_STATE every read gives an empty string, and getMobileSP gives "NULL".
		assertEquals(Arrays.asList("", "", "", "NULL"), Arrays.asList(PhoneInfoGetter.getIMEI(context),
				PhoneInfoGetter.getIMSI(context), PhoneInfoGetter.getPLMN(context), PhoneInfoGetter.getMobileSP(context)));

		// The permission is granted at run time and also listed as requested and granted in the
		// package info.
		shadowOf(context).grantPermissions("android.permission.READ_PHONE_STATE");
		PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
		info.requestedPermissions = new String[] {"android.permission.READ_PHONE_STATE"};
		info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
		// With no device id set, getIMEI gives fifteen zeros; once one is set, it gives that
		// value.
		assertEquals("000000000000000", PhoneInfoGetter.getIMEI(context));
		shadowOf(telephony).setDeviceId("867530900000001");
		assertEquals("867530900000001", PhoneInfoGetter.getIMEI(context));
		assertEquals("460011234567890", PhoneInfoGetter.getIMSI(context));
		// From "46001,46002", only the part before the comma is the PLMN.
		assertEquals("46001", PhoneInfoGetter.getPLMN(context));
		shadowOf(telephony).setSimOperator("46003");
		assertEquals("46003", PhoneInfoGetter.getPLMN(context));
		// Each IMSI in imsis is paired with the expected value at the same index in sps; the last,
		// unmatched prefix gives NULL.
		String[] sps = {"CMCC", "CMCC", "CMCC", "CU", "CT", "NULL"};
		String[] imsis = {"460001", "460021", "460071", "460011", "460031", "460991"};
		for (int i = 0; i < imsis.length; i++) {
			shadowOf(telephony).setSubscriberId(imsis[i]);
			assertEquals(imsis[i], sps[i], PhoneInfoGetter.getMobileSP(context));
		}
	}

	@Test
	public void payConfigAndAppConfig() {
		// Pay types "3" and "10" have a title and a drawable name; an unknown type gives null for
		// both.
		assertEquals(Arrays.asList("支付宝客户端", "galrovel_pay_aliwap", "银联", "galrovel_pay_wap"), Arrays.asList(
				PayConfigHandler.getTitle("3"), PayConfigHandler.getDrawableName("3"),
				PayConfigHandler.getTitle("10"), PayConfigHandler.getDrawableName("10")));
		assertNull(PayConfigHandler.getTitle("99"));
		assertNull(PayConfigHandler.getDrawableName("99"));
		// Channel, game id, SDK key, pay config and the Wechat and QQ values are read from the
		// app's configuration as the test build holds them.
		assertEquals(Arrays.asList("galrovel01", "YOUR_GALROVEL_GAME_ID", "YOUR_GALROVEL_SDK_KEY", "YOUR_PAY_CONFIG",
				"YOUR_WECHAT_APP_ID", "YOUR_QQ_APP_ID", "YOUR_QQ_APP_NAME"), Arrays.asList(
				ConfigValueHandler.getChannel(context), ConfigValueHandler.getGameID(context),
				ConfigValueHandler.getSDKKey(context), ConfigValueHandler.getPayConfigKey(context),
				ConfigValueHandler.getWechatAPP_ID(context), ConfigValueHandler.getQQAPP_ID(context),
				ConfigValueHandler.getQQAPP_NAME(context)));
	}

	@Test
	public void toastShowsTheTipsInTheLayout() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ToastUtils.showToast(activity, "short tip");
		// The text is read from the toast's own view, so the toast has to use the layout that
		// holds galrovel_toast_tipsView.
		assertEquals("short tip", latestToastText(activity));
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		ToastUtils.showLongTimeToast(activity, "long tip");
		assertEquals("long tip", latestToastText(activity));
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	private static String latestToastText(Activity activity) {
		// The id is looked up by name through IdentifierGetter rather than by an R field.
		int id = IdentifierGetter.getIDIndentifier(activity, "galrovel_toast_tipsView");
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(id)).getText().toString();
	}

	@Test
	public void stickTimerRecordsAtOnceAndStops() throws Exception {
		long before = System.currentTimeMillis();
		// Counts the Timer- threads that already exist, so other timers do not upset the final
		// count.
		int timers = timerThreads();
		StickTimerHandler.startTimer(context);
		// Polls up to 100 times 20 ms, about 2 s, for a record time at or after the start, showing
		// that startTimer records without waiting a full period.
		for (int i = 0; i < 100 && SPValueHandler.getStickTimerRecordTime(context) < before; i++) {
			Thread.sleep(20);
		}
		assertTrue(SPValueHandler.getStickTimerRecordTime(context) >= before);
		// The same 2 s poll waits until the timer thread ends, showing that stopTimer cancels the
		// Timer.
		StickTimerHandler.stopTimer();
		for (int i = 0; i < 100 && timerThreads() > timers; i++) {
			Thread.sleep(20);
		}
		assertEquals(timers, timerThreads());
	}

	private static int timerThreads() {
		int count = 0;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer names its thread Timer- followed by a number by default.
			if (thread.getName().startsWith("Timer-")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void redundantStringPadsWithLettersAToE() {
		// "xy" with 2 and 1 gets two letters from a to e before it and one after; counts of 0 and
		// -1 add nothing.
		String padded = RedundantStringBuilder.buildRedundantString("xy", 2, 1);
		assertTrue(padded.matches("[a-e]{2}xy[a-e]"));
		assertEquals("xy", RedundantStringBuilder.buildRedundantString("xy", 0, -1));
	}
}
