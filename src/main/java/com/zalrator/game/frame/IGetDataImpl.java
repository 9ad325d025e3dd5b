/*
 * Contract for the SDK's server-facing operations: init, order creation, charge submission, sign
 * fetching, exception reporting, role and args submission, and teardown through recyle.
 * GetDataImpl implements it, and every method returns void.
 */
package com.zalrator.game.frame;

import com.zalrator.game.model.Args;
import com.zalrator.game.model.ChargeData;
import com.zalrator.game.model.ELGameRoleInfo;
import com.zalrator.game.model.ELPlatform;
import com.zalrator.game.model.ExceptionLog;

public interface IGetDataImpl {
	public void getPlatformInfofromSdkServe (ELPlatform platformInfo) ;

	public void getOrderIdfromSdkServe(ELPlatform platformInfo,ChargeData callerData);
	
	public void saveChargeData2Sever(String orderId);

	public void getSignInfofromSever(ELPlatform platformInfo) ;

	public void sendException2Server(ExceptionLog exceptionLog) ;

	public void sendException2Server(String exceptionJson) ;

	public void submitGameRoleInfo(ELGameRoleInfo gameRoleInfo,ELPlatform platformInfo)  ;
	
	public void submitArgs2Server(Args args);
	
	
	public void recyle();
}
