/*
 * Sets up log4j from a properties file in the working directory, checks the argument count each
 * command needs, then passes the phone and any extra argument to one Business call; dispatch runs
 * Business.doBusiness in an endless loop.
 */
import com.travel.msgdis.Business;

import org.apache.log4j.PropertyConfigurator;

/**
 * Command-line driver that dispatches one Business call chosen by the first argument; too few
 * arguments print the usage, and unknown commands do nothing.
 */
public class Test{
	
	public static void main(String[] args){
		Business business = new Business();
		PropertyConfigurator.configure ( "log4j.properties" );
		// Because && binds tighter than ||, dispatch alone needs just one argument, authUser and
		// modify need three, and every other command needs two; for example, "modify 138" has
		// length 2 and gets the usage.
		if(args.length == 0 || args.length < 2 && !args[0].equals("dispatch") || args.length < 3 && (args[0].equals("authUser") || args[0].equals("modify"))) {
			System.out.println("usage: Test checkUser|queryAcct|query|queryUser|cost PHONE, Test authUser PHONE PASSWORD, Test modify PHONE LEVEL or Test dispatch");
			return;
		}
    // Commands are matched in this order with exact, case-sensitive equals; the dispatch branch
    // never returns normally.
    if(args[0].equals("checkUser"))
      System.out.println(business.getUserProfile(args[1]));
		else if(args[0].equals("authUser"))
			System.out.println(business.queryUserInfo(args[1],args[2]));
		else if(args[0].equals("queryAcct"))
			System.out.println(business.queryAcctBal(args[1],"","N"));
		else if(args[0].equals("modify"))
			business.modifyWifiBusiness(args[1],"",args[2]);
		else if(args[0].equals("query"))
			business.queryUserBalance(args[1]);
		else if(args[0].equals("queryUser"))
			business.queryPriceUsage(args[1]);
		else if(args[0].equals("cost"))
			System.out.println(business.queryUserCost(args[1]));
		else if(args[0].equals("dispatch"))
			while(true)
				business.doBusiness();
	}
}
