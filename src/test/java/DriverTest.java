import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.travel.msgdis.Business;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The driver's jobs and Business's public calls, run on the CRM and AAA stand-ins (stubs/crm.json).
 */
public class DriverTest {

	private static String run(String... args) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			if(args.length == 0) {
				Business.main(args);
			}else {
				Test.main(args);
			}
		} finally {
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
		String monthly = run("queryAcct", "182000002");
		assertTrue(monthly.contains("balance=3,") && monthly.contains("netspeed=高速") && monthly.contains("wificost=0.0"));
		// prepaid: the credit limit counts in the balance
		String free = run("queryAcct", "183000003");
		assertTrue(free.contains("balance=1.5,") && free.contains("netspeed=低速"));
	}

	@org.junit.Test
	public void businessMainPrintsName() throws Exception {
		assertEquals("name is A", run().trim());
	}
}
