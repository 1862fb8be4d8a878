/*
 * Robolectric tests of the pay flow from purchase to report. Before each test a local server from
 * standin.StandInServer is started and used as the proxy, and the order table is emptied, so the
 * reports and UnionPay queries the code sends can be read back from the server. After each test
 * the server stops and the status given to PayTask is cleared.
 */
package com.galrovel.android.sdk.user;

import static com.galrovel.helper.UnityConsole.call;
import static com.galrovel.helper.UnityConsole.logs;
import static com.galrovel.helper.UnityConsole.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.galrovel.android.sdk.user.alipays.AlipayUtils;
import com.galrovel.android.sdk.user.callback.GalrovelPayCallback;
import com.galrovel.android.sdk.user.utils.DBHelper;
import com.galrovel.android.sdk.user.utils.Reporter;
import com.galrovel.helper.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The pay SDK's jobs: Alipay purchase, order report and the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {
	private StandInServer server;
	private Context context;

	@Before
	public void start() throws Exception {
		server = StandInServer.start();
		// Routes the SDK's HTTP through the server so getReports and getUnionPayQueries see what
		// was sent.
		server.useAsProxy();
		context = RuntimeEnvironment.getApplication();
		// Deletes every stored order so leftovers from one test are never reported in another.
		for (Map<String, String> order : DBHelper.queryOrderTable(context)) {
			DBHelper.removeItemFromOrderTable(context, order.get("id"));
		}
	}

	@After
	public void stop() {
		server.stop();
		// Clears the status given to PayTask so the next test starts without one.
		PayTask.setResultStatus(null);
	}

	/**
	 * True when any line logged under tag contains message.
	 */
	private static boolean logged(String tag, String message) {
		return logs(tag).stream().anyMatch(log -> log.contains(message));
	}

	@Test
	public void alipayPurchaseIsRefusedWithoutKeyThenOrderedRecordedAndReported() throws Exception {
		// Builds MainActivity through its lifecycle, which calls U3dPlugin.onCreate, before any
		// plugin command.
		run(Robolectric.buildActivity(MainActivity.class)::setup);
		// Turns the plugin's log on; the logged checks below find U3dPlugin lines only with it on.
		call("Android_SetDebug true");
		// With no SDK key, billing fails with code 1001 and no report reaches the server.
		Galrovel.setGalrovelSdkKey(null);
		call("GalrovelPay.initProducts");
		call("GalrovelPay.GalrovelPayBilling coin_pack_1");
		assertTrue(logged("U3dPlugin", "支付失败s=1001"));
		assertEquals(Collections.emptyList(), server.getReports());

		// After GalrovelPay.onCreate the purchase reaches Alipay and fails with the AlipayUtils
		// code, and that failed order is reported.
		call("GalrovelPay.onCreate");
		call("GalrovelPay.GalrovelPayBilling coin_pack_1");
		assertTrue(logged("U3dPlugin", "支付失败s=AlipayUtils"));
		List<JSONObject> reports = server.getReports();
		assertEquals(1, reports.size());
		JSONObject report = reports.get(0);
		// The report's orderid is the out_trade_no the Alipay log shows for the signed order.
		assertTrue(logged("Alipay", "out_trade_no=\"" + report.getString("orderid") + "\""));
		// Pay pattern 3 is the type PayConfigHandler titles 支付宝客户端, 6.00 is the price of
		// coin_pack_1, and the failed payment carries payresult 0.
		assertEquals(Arrays.asList("reportResult", "6.00", "3", "0"), Arrays.asList(report.getString("action"),
				report.getString("paymoney"), report.getString("paypattern"), report.getString("payresult")));
		// Once the server has taken the report, the order is gone from the table.
		assertEquals(Collections.emptyList(), DBHelper.queryOrderTable(context));
	}

	@Test
	public void ordersAreReportedToTheirServersOrKeptWhenUnreachable() throws Exception {
		String payTime = String.valueOf(System.currentTimeMillis());
		// Orders of pay pattern 3 and 10: per the asserts below, the first goes out as a report
		// and the second as a UnionPay query.
		DBHelper.insertItemIntoOrderTable(context, "7", "101", "6.00", "3", "1", payTime);
		DBHelper.insertItemIntoOrderTable(context, "7", "102", "1.00", "10", "0", payTime);
		run(() -> Reporter.reportOrder(context));
		assertEquals(1, server.getReports().size());
		assertEquals("101", server.getReports().get(0).getString("orderid"));
		assertEquals(1, server.getUnionPayQueries().size());
		assertEquals("102", server.getUnionPayQueries().get(0).get("orderid"));
		// Both are removed once the server has answered.
		assertEquals(Collections.emptyList(), DBHelper.queryOrderTable(context));

		// With the server stopped, both new orders fail to send and stay in the table.
		server.stop();
		DBHelper.insertItemIntoOrderTable(context, "7", "103", "6.00", "3", "1", payTime);
		DBHelper.insertItemIntoOrderTable(context, "7", "104", "1.00", "10", "1", payTime);
		run(() -> Reporter.reportOrder(context));
		assertEquals(2, DBHelper.queryOrderTable(context).size());
	}

	@Test
	public void networkBroadcastWritesLeftoverSessionTimeAndStartsTheReport() {
		long now = System.currentTimeMillis();
		// Writes straight into the SDK's preferences: the session began two minutes ago and the
		// stick timer last recorded one minute ago, for uid9.
		context.getSharedPreferences("galrovel_sdk", Context.MODE_PRIVATE).edit()
				.putLong("session_start_time", now - 120000).putLong("stick_timer_record_time", now - 60000)
				.putString("stick_timer_record_uid", "uid9").commit();
		int sessions = DBHelper.queryEndSessionTimeTable(context).size();
		// Idling the main looper delivers the broadcast before the checks.
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		List<Map<String, String>> rows = DBHelper.queryEndSessionTimeTable(context);
		// Exactly one new end-session row, spanning from the session start to the last stick-timer
		// record.
		assertEquals(sessions + 1, rows.size());
		Map<String, String> row = rows.get(rows.size() - 1);
		assertEquals(Arrays.asList(String.valueOf(now - 120000), String.valueOf(now - 60000), "uid9"),
				Arrays.asList(row.get("startTime"), row.get("endTime"), row.get("uid")));
		// The broadcast also starts OrderReportService.
		assertEquals(OrderReportService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void alipayAnswer9000EndsInPaySuccess8000InNoResultAnyOtherInPayFail() throws Exception {
		// A plain Activity is enough for doPay.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> results = new ArrayList<>();
		GalrovelPayCallback callback = new GalrovelPayCallback() {
			public void paySuccess(String money, String gameOrderId) {
				results.add("success " + money + " " + gameOrderId);
			}

			public void payFail(String code, String msg) {
				results.add("fail " + code);
			}

			public void payCancel() {
				results.add("cancel");
			}
		};
		// Each doPay runs with the status set just before it: 9000, then 8000, then 6001.
		PayTask.setResultStatus("9000");
		run(() -> AlipayUtils.doPay(activity, "201", "s", "b", "6.00", "http://notify", "7", callback, "coin_pack_1"));
		PayTask.setResultStatus("8000");
		run(() -> AlipayUtils.doPay(activity, "203", "s", "b", "6.00", "http://notify", "7", callback, "coin_pack_1"));
		PayTask.setResultStatus("6001");
		run(() -> AlipayUtils.doPay(activity, "202", "s", "b", "6.00", "http://notify", "7", callback, "coin_pack_1"));
		// Only two entries, so the 8000 answer called no callback; paySuccess gets the money and
		// coin_pack_1 as gameOrderId, and 6001 ends in payFail with code AlipayUtils.
		assertEquals(Arrays.asList("success 6.00 coin_pack_1", "fail AlipayUtils"), results);
	}
}
