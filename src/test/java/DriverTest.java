/*
 * Drives Business end to end against StandInServer on port 9503 and the CRM and AAA data of
 * StandInData. Each test goes through one of two helpers. run captures what a main method prints
 * for a command line. sms delivers one message, runs one doBusiness pass and returns the first
 * reply the server recorded. StandInData.crm is loaded once per JVM and nothing here resets it, so
 * subscribers, plans, passwords and used vouchers changed by one test stay changed for later ones.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.travel.msgdis.Business;

import config.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;

import stubs.StandInServer;

import utils.HttpUtil;

/**
 * The driver's jobs, the SMS dispatcher and Business's public calls, run on the CRM and AAA stand-ins
 * (stubs/crm.json) and the SMS gateway and billing stand-in server, started in-process.
 */
public class DriverTest {

	/**
	 * Runs once per class. HttpServer.create binds port 9503, so this fails when the port is
	 * already taken, and the server stays up for the rest of the JVM.
	 */
	@BeforeClass
	public static void startStandInServer() throws Exception {
		StandInServer.main(new String[0]);
	}

	//delivers one SMS, lets the dispatcher handle it, and returns the reply, or "" when none was sent
	private static String sms(String from, String port, String command) {
		// Clearing sent first makes get(0) below the first SMS sent while this message is handled,
		// not one left from an earlier call.
		StandInServer.sent.clear();
		// Built by concatenation without escaping, so the arguments must not contain quotes or
		// backslashes; /deliver only queues the body for the next /receive poll.
		HttpUtil.post("http://localhost:9503/deliver", "{\"srcid\":\""+from+"\",\"destid\":\""+port+"\",\"content\":\""+command+"\"}");
		// A reply posted with HttpUtil.post, as Notify.sendMsg does, is already in sent when this
		// returns, since /send stores it before answering and post reads the response.
		new Business().doBusiness();
		return StandInServer.sent.isEmpty() ? "" : StandInServer.sent.get(0).getString("content");
	}

	private static String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is global, so prints from other threads in the meantime, such as
		// StandInServer's /send handler, land in buf too; UTF-8 on both ends keeps text like 高速
		// intact.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			if(args.length == 0) {
				Business.main(args);
			}else {
				Test.main(args);
			}
		} finally {
			// Restored in finally, so a throwing main does not leave later output going into this
			// buffer.
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@org.junit.Test
	public void checkUserPrintsThePlanCodeOrEmptyForUnknown() throws Exception {
		assertTrue(run("checkUser", "181000001").contains("{SubsPlanCode=SEA_Regular_Prepaid}"));
		assertTrue(run("checkUser", "100").contains("{SubsPlanCode=}"));
	}

	@org.junit.Test
	public void authUserChecksThePassword() throws Exception {
		assertTrue(run("authUser", "182000002", "5678").trim().endsWith("855182000002"));
		assertTrue(run("authUser", "182000002", "1234").trim().endsWith("-1"));
		assertTrue(Business.queryAuthUserMgnPwd("181000001", "1234"));
		assertFalse(Business.queryAuthUserMgnPwd("181000001", "4321"));
	}

	@org.junit.Test
	public void queryAndQueryUserPrintJson() throws Exception {
		// The balance is expected exactly as the CRM data holds it, a negative long, with no
		// conversion.
		assertTrue(run("query", "181000001").contains("{\"acctResCode\":\"Basic_Bal\",\"balance\":-250000}"));
		assertTrue(run("queryUser", "182000002").contains("{\"pricePlanCodeList\":[\"innethighwifipost\""));
	}

	@org.junit.Test
	public void modifySetsTheLevelsPricePlan() throws Exception {
		assertTrue(run("modify", "181000001", "2").contains("You have successfully changed to WiFi speed package 2."));
		assertTrue(run("queryUser", "181000001").contains("\"innethighwifipre_2$\""));
		assertTrue(run("modify", "181000001", "9").contains("changing to WiFi speed package 9 failed"));
		assertTrue(new Business().modifyWifiBusinessBo("182000002", "3"));
		assertFalse(new Business().modifyWifiBusinessBo("182000002", "4"));
	}

	@org.junit.Test
	public void queryAcctSummarisesMonthlyAndFreeBalances() throws Exception {
		// Each check matches a piece of one printed summary; the comma after the balance keeps
		// balance=3 from also matching balance=3.5.
		String monthly = run("queryAcct", "182000002");
		assertTrue(monthly.contains("balance=3,") && monthly.contains("netspeed=高速") && monthly.contains("wificost=0.0"));
		// prepaid: the credit limit counts in the balance
		String free = run("queryAcct", "183000003");
		assertTrue(free.contains("balance=1.5,") && free.contains("netspeed=低速"));
		// the CRM does not know the number
		assertTrue(run("queryAcct", "977000009").trim().endsWith("null"));
	}

	@org.junit.Test
	public void costAndQueryAcctReadTheMonthsWifiCostFromBilling() throws Exception {
		// StandInServer answers seatelmounthused2 with this body only when the billinkey and
		// subs_id in its id match those that seatelmounthusedinterface gave for the number;
		// otherwise it answers 500 with no body.
		assertTrue(run("cost", "181000001").contains("{\"billtype\":\"datawifi\",\"sumdata\":1.25}"));
		String order = run("queryAcct", "181000001");
		assertTrue(order.contains("wifi=2,") && order.contains("balance=3.5,") && order.contains("wificost=1.25"));
		String none = run("queryAcct", "976000004");
		assertTrue(none.contains("wifi=0,") && none.contains("balance=1,") && none.contains("wificost=0.75"));
	}

	@org.junit.Test
	public void dispatchSubscribesInnerAndNewOutsideNumbersAndTopsUp() throws Exception {
		assertEquals(Config.getValue("SuccessNotifyMsg"), sms("0183000003", "01834", "320*2468"));
		assertTrue(run("authUser", "183000003", "2468").trim().endsWith("855183000003"));
		assertEquals(Config.getValue("SuccessNotifyMsg"), sms("977000005", "0189800800", "320*1357"));
		assertTrue(run("authUser", "977000005", "1357").trim().endsWith("855977000005"));
		// no balance yet: a short reply, and billing has no keys for the new number
		assertEquals("{\"balDtoList\":[]}", sms("977000005", "01834", "351"));
		assertTrue(run("queryAcct", "977000005").contains("balance=0,"));
		// VCReload in StandInData's voucher store marks a PIN used once it is accepted, and a used
		// or unknown PIN faults with 9004.
		assertEquals("You have successfully top-up 5.0$.", sms("977000005", "01834", "321*1234567890"));
		assertEquals("Top-up operation failed. Please try again later.", sms("977000005", "01834", "321*1111"));
	}

	@org.junit.Test
	public void dispatchChangesSpeedSetsLowPlanAndAnswersBalances() throws Exception {
		assertEquals("You have successfully changed to WiFi speed package 1.", sms("181000001", "01834", "331*1"));
		assertEquals("", sms("182000002", "01834", "350"));
		assertTrue(run("queryUser", "182000002").contains("\"innetlowwifipost\""));
		assertEquals("{\"balDtoList\":[{\"acc", sms("182000002", "01834", "351"));
		assertEquals("{\"balDtoList\":[{\"acc", sms("182000002", "01834", "352"));
		assertEquals(Config.getValue("QueryErrorNotifyMsg"), sms("977000009", "01834", "351"));
		assertEquals(Config.getValue("QueryErrorNotifyMsg"), sms("977000009", "01834", "352"));
	}

	@org.junit.Test
	public void dispatchRefusesWrongPortAndUnknownCommands() throws Exception {
		assertEquals(Config.getValue("PortErrorNotifyMsg"), sms("181000001", "01835", "351"));
		assertEquals(Config.getValue("CommandErrorNotifyMsg"), sms("181000001", "01834", "330*2"));
		assertEquals(Config.getValue("CommandErrorNotifyMsg"), sms("181000001", "01834", "353"));
	}

	@org.junit.Test
	public void businessMainPrintsName() throws Exception {
		assertEquals("name is A", run().trim());
	}
}
