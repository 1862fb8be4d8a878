package com.galrovel.helper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.StandInServer;

/**
 * Plays Unity's part, as Unity is not rebuilt here. It starts the stand-in servers of stubs/, then
 * the app on Robolectric from its manifest, and for each line of standard input calls
 * "Android_X [argument]" on U3dPlugin or "Class.method [argument]" on a class of com.galrovel.helper
 * by name, as Unity's AndroidJavaClass.CallStatic does. The app's log goes to standard output, each
 * UnitySendMessage as a line "I/Unity: object method message". The tests use its call().
 */
@RunWith(RobolectricTestRunner.class)
public class UnityConsole {
	private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

	public static void main(String[] args) {
		for (Failure failure : JUnitCore.runClasses(UnityConsole.class).getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(0);
	}

	@Test
	public void play() throws Exception {
		StandInServer server = StandInServer.start();
		server.useAsProxy();
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class);
		run(activity::setup);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			try {
				call(line.trim());
			} catch (Exception e) {
				System.out.println("call failed: " + (e instanceof InvocationTargetException ? e.getCause() : e));
			}
		}
		run(() -> activity.pause().stop().destroy());
		server.stop();
	}

	/** Calls the static method that a line names, with the rest of the line as its String argument. */
	public static void call(String line) throws Exception {
		String[] parts = line.split(" ", 2);
		int dot = parts[0].indexOf('.');
		Class<?> type = dot < 0 ? U3dPlugin.class : Class.forName("com.galrovel.helper." + parts[0].substring(0, dot));
		String name = parts[0].substring(dot + 1);
		for (Method method : type.getDeclaredMethods()) {
			Class<?>[] params = method.getParameterTypes();
			if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
					&& (params.length == 0 || params.length == 1 && params[0] == String.class)) {
				method.setAccessible(true);
				Object[] args = params.length == 0 ? new Object[0] : new Object[] {parts.length > 1 ? parts[1] : ""};
				run(() -> method.invoke(null, args));
				return;
			}
		}
		throw new NoSuchMethodException(line);
	}

	public interface Work {
		void run() throws Exception;
	}

	/**
	 * Runs the work, then lets the main looper, the services it started and the threads it started
	 * run until they settle, as Android would.
	 */
	public static void run(Work work) throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		work.run();
		for (int quiet = 0, round = 0; quiet < 3 && round < 500; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			if (service != null) {
				startService(service);
				quiet = 0;
				continue;
			}
			quiet = busy(before) ? 0 : quiet + 1;
			Thread.sleep(20);
		}
	}

	private static boolean busy(Set<Thread> before) {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			Thread.State state = thread.getState();
			if (!before.contains(thread) && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
				return true;
			}
		}
		return false;
	}

	// A started service is created unless it runs already, then gets the start command.
	private static void startService(Intent intent) throws ClassNotFoundException {
		String name = intent.getComponent().getClassName();
		ServiceController<? extends Service> service = services.get(name);
		if (service == null || shadowOf(service.get()).isStoppedBySelf()
				|| service.get().getApplication() != RuntimeEnvironment.getApplication()) {
			service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
			services.put(name, service);
		}
		service.startCommand(0, 1);
	}

	/** The messages logged under a tag so far. */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The messages sent to Unity's method so far. */
	public static List<String> sent(String method) {
		List<String> messages = new ArrayList<>();
		for (String log : logs("Unity")) {
			String[] parts = log.split(" ", 3);
			if (parts[1].equals(method)) {
				messages.add(parts.length > 2 ? parts[2] : "");
			}
		}
		return messages;
	}
}
