import com.travel.msgdis.Business;

import org.apache.log4j.PropertyConfigurator;

/**
 * Command-line driver that dispatches one Business call chosen by the first argument; unknown
 * commands do nothing.
 */
public class Test{
	
	public static void main(String[] args){
		Business business = new Business();
		PropertyConfigurator.configure ( "log4j.properties" );
    // args[0] is read without a length check, so running with no arguments throws
    // ArrayIndexOutOfBoundsException; each command also needs its own further arguments.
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
