package com.galrovel.helper;

import static com.galrovel.helper.UnityConsole.call;
import static com.galrovel.helper.UnityConsole.logs;
import static com.galrovel.helper.UnityConsole.run;
import static com.galrovel.helper.UnityConsole.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.telephony.TelephonyManager;

import com.android.vending.billing.IInAppBillingService;
import com.googlebilling.helper.IabResult;
import com.googlebilling.helper.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;

/** The jobs Unity calls, through MainActivity as the app runs. */
@RunWith(RobolectricTestRunner.class)
public class U3dPluginTest {
	/**
	 * Started fresh for each test and stopped in stopServer.
	 */
	private StandInServer server;
	/**
	 * Read through its shadow to see the activities the app started.
	 */
	private ActivityController<MainActivity> activity;

	@Before
	public void startApp() throws Exception {
		// The server runs and is the proxy before the activity is built, so it is in place while
		// setup runs.
		server = StandInServer.start();
		server.useAsProxy();
		activity = Robolectric.buildActivity(MainActivity.class);
		run(activity::setup);
	}

	@After
	public void stopServer() {
		server.stop();
		// setOffline is static in the stub, so without this reset the offline test would leave an
		// empty store for every later test.
		IInAppBillingService.Stub.setOffline(false);
	}

	private String nextStartedAction() {
		// Each call consumes one entry from the shadow's queue of activities started for a result.
		return shadowOf(activity.get()).getNextStartedActivityForResult().intent.getAction();
	}

	@Test
	public void startTellsUnityDebugIsOffAndReadsTheConfig() {
		// Both answers come from startup inside startApp, before the test calls anything.
		assertEquals(Collections.singletonList("false"), sent("Unity_SetDebugCallBack"));
		assertEquals(Collections.singletonList("false"), sent("Unity_OpenDebugPlayADCallBack"));
		assertEquals("YOUR_GALROVEL_GAME_ID", gameApplication.gameID);
		assertEquals("galrovel01", gameApplication.channelID);
	}

	@Test
	public void deviceAndAppInfo() throws Exception {
		// Set on the shadow before any call, so Android_GetSIMType reads this operator and answers
		// "CU".
		shadowOf(activity.get().getSystemService(TelephonyManager.class)).setSimOperator("46001");
		// The dot makes call look in class Helper of this package, passing "android", which
		// Android_GetPlatformType then reports back.
		call("Helper.SetPlatformType android");
		for (String method : new String[] {"Android_GetPlatformType", "Android_GetGameID", "Android_GetChannelID",
				"Android_GetSIMType", "Android_GetVersion", "Android_LanguageType"}) {
			call(method);
		}
		assertEquals(Arrays.asList("android"), sent("Unity_GetPlatformTypeCallBack"));
		assertEquals(Arrays.asList("YOUR_GALROVEL_GAME_ID"), sent("Unity_GetGameIDCallBack"));
		assertEquals(Arrays.asList("galrovel01"), sent("Unity_GetChannelIDCallBack"));
		assertEquals(Arrays.asList("CU"), sent("Unity_GetSIMTypeCallBack"));
		assertEquals(Arrays.asList("1.0"), sent("Unity_GetVersionCallBack"));
		assertEquals(Arrays.asList("2"), sent("Unity_GetLanguageTypeCallBack"));
	}

	@Test
	public void setDebugSwitchesTheLogAndIgnoresOtherValues() throws Exception {
		// Debug is static; "yes" leaves it true, so only "true" and "false" change it.
		call("Android_SetDebug true");
		assertTrue(Logger.Debug);
		call("Android_GetGameID");
		assertTrue(logs("U3dPlugin").contains("----------------Android_GetGameID():YOUR_GALROVEL_GAME_ID"));
		call("Android_SetDebug yes");
		assertTrue(Logger.Debug);
		call("Android_SetDebug false");
		assertFalse(Logger.Debug);
		// After Debug is off, a further call must add no U3dPlugin line, so the count stays the
		// same.
		int logged = logs("U3dPlugin").size();
		call("Android_GetGameID");
		assertEquals(logged, logs("U3dPlugin").size());
	}

	@Test
	public void shopPricesComeFromTheStore() throws Exception {
		call("Android_BillingPrice");
		// Prices come from skus.json through the billing stub, in the asked order, each followed
		// by '|', giving seven entries.
		assertEquals(Arrays.asList("$ 0.99|$ 1.99|$ 4.99|$ 9.99|$ 19.99|$ 49.99|$ 2.49|"),
				sent("Unity_BillingPriceCallBack"));
	}

	@Test
	public void shopPricesFallBackToTheDefaultListWhenTheStoreIsOffline() throws Exception {
		// Offline, the stub answers an empty bundle, so the app sends its default list, eight
		// entries instead of the store's seven.
		IInAppBillingService.Stub.setOffline(true);
		call("Android_BillingPrice");
		assertEquals(Arrays.asList("$ 6.00|$ 12.00|$ 18.00|$ 24.00|$ 30.00|$ 6.00|$ 12.00|$ 3.00|"),
				sent("Unity_BillingPriceCallBack"));
	}

	@Test
	public void purchaseAnswersUnpaid() throws Exception {
		call("Android_Billing coin_pack_1");
		// No payment completes here, so the answer is status 1 with the product id.
		assertEquals(Arrays.asList("1|coin_pack_1"), sent("Unity_BillingCallBack"));
	}

	@Test
	public void successfulPurchaseIsReportedAndConsumed() throws Exception {
		// Set as a purchase in progress would set it, since the listener is called directly with
		// result code 0 and no store flow.
		Googlebilling.productCode = "coin_pack_2";
		Purchase purchase = new Purchase("inapp", "{\"productId\":\"coin_pack_2\"}", "");
		run(() -> Googlebilling.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "OK"), purchase));
		assertEquals(Arrays.asList("2|coin_pack_2"), sent("Unity_BillingCallBack"));
		assertTrue(logs("Billing").contains("consume coin_pack_2"));
	}

	@Test
	public void signInAndOut() throws Exception {
		call("Android_LoginOut bye");
		call("Android_Login");
		// The first "2|0" is the sign-in at startup, then sign-out "1|0", then the new sign-in.
		assertEquals(Arrays.asList("2|0", "1|0", "2|0"), sent("Unity_LoginCallBack"));
	}

	@Test
	public void committedScoreComesBackOnTheNextSignIn() throws Exception {
		// The argument splits at '|' into leaderboard name and score; the next sign-in reads that
		// score back from the leaderboard id logged below.
		call("Android_CommitScore BestWorldScore|1200");
		call("Android_LoginOut bye");
		call("Android_Login");
		assertEquals(1200, Googlebilling.mAccountScore);
		assertTrue(logs("Games").contains("loadCurrentPlayerLeaderboardScore CgkIlojH6M0cEAIQBw 1200"));
		call("Android_ShowLeaderboards BestStageScore");
		assertEquals("CgkIlojH6M0cEAIQBg",
				shadowOf(activity.get()).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void achievements() throws Exception {
		call("Android_UnLockAchievement achievement_3_world_achievement");
		call("Android_IncrementAchievement achievement_5_worlds_achievement|2");
		call("Android_ShowAchievement");
		List<String> games = logs("Games");
		assertTrue(games.contains("unlock CgkIlojH6M0cEAIQAQ"));
		// Only the prefix is checked, as the total after it is not fixed here.
		assertTrue(games.get(games.size() - 1).startsWith("increment CgkIlojH6M0cEAIQAg 2 total "));
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextStartedAction());
	}

	@Test
	public void adsSkipOnePauseAfterAnInterstitial() throws Exception {
		// After an interstitial, the first pause sends nothing; only the pause after the next
		// resume sends one empty message.
		call("Android_PopAD");
		run(activity::pause);
		assertEquals(Collections.emptyList(), sent("Unity_GamePauseCallBack"));
		run(() -> activity.resume().pause());
		assertEquals(Arrays.asList(""), sent("Unity_GamePauseCallBack"));
		call("Android_GetVideoAD");
		call("Android_PlayVideoAD");
		assertEquals(Arrays.asList("2"), sent("Unity_GetVideoADCallBack"));
		assertEquals(Arrays.asList("2"), sent("Unity_PlayVideoADEndCallBack"));
	}

	@Test
	public void eventsReachFlurryAppsFlyerAndFacebook() throws Exception {
		// "level_end|3" becomes the map {level_end=3} for Flurry and AppsFlyer, while Facebook
		// gets the event name alone.
		call("Android_EventStatistics level_end|3");
		call("Android_FaceBookEvent song_unlocked");
		assertTrue(logs("Flurry").contains("logEvent level_end {level_end=3}"));
		assertTrue(logs("AppsFlyer").contains("logEvent level_end {level_end=3}"));
		assertTrue(logs("Facebook").contains("logEvent song_unlocked"));
	}

	@Test
	public void cloudSaveComesBack() throws Exception {
		call("Android_ICloudEditDoc {\"stage\":7,\"coins\":1500}");
		call("Android_ICloudDownloadDoc 1");
		assertEquals(Arrays.asList("2"), sent("Unity_ICloudEditDocCallBack"));
		assertEquals(Arrays.asList("{\"stage\":7,\"coins\":1500}"), sent("Unity_ICloudDataCallBack"));
	}

	@Test
	public void exitApp() throws Exception {
		call("Android_ExitApp");
		assertEquals(Arrays.asList("1"), sent("Unity_ExitAppCallBack"));
	}

	@Test
	public void cdKeyGivesItsItemsOnce() throws Exception {
		call("Android_ConvertCode BEAT-GIFT-0001");
		call("Android_ConvertCode BEAT-GIFT-0001");
		// The first use gives one answer per item, coin 6000 and revive 1; the repeated code gets
		// "1|1|1".
		assertEquals(Arrays.asList("2|coin|6000|true", "2|revive|1|true", "1|1|1"), sent("Unity_ConvertCodeCallBack"));
	}

	@Test
	public void mmBuildTakesItsChannelFromTheMmFile() throws Exception {
		// With mocked assets, getChannelID reads only these two strings; USE_MM_CHANNEL 1 makes
		// the mmiap.xml channel win over galrovel01, both returned and stored in the static
		// channelID.
		Context context = mock(Context.class);
		AssetManager assets = mock(AssetManager.class);
		when(context.getAssets()).thenReturn(assets);
		when(assets.open("GalrovelConfig.xml")).thenReturn(stream(
				"<config><infos><USE_MM_CHANNEL>1</USE_MM_CHANNEL><ChannelID>galrovel01</ChannelID></infos></config>"));
		when(assets.open("mmiap.xml")).thenReturn(stream("<data><channel>0000123456</channel></data>"));
		assertEquals("0000123456", gameApplication.getChannelID(context, mock(gameApplication.PullCallBack.class)));
		assertEquals("0000123456", gameApplication.channelID);
	}

	/**
	 * Gives the UTF-8 bytes of the text as the stream the mocked assets.open returns.
	 */
	private static ByteArrayInputStream stream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}
}
