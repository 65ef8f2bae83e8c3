/*
 * Tracks the local and the remote operating system; the local side always reports WINDOWS, and the
 * remote value is shared static state set by callers.
 */
package com.valsato.dart2.bosch.remote.common.dto.v1;

public enum OperatingSystem {

	WINDOWS;
	
	private static String key;
	private static OperatingSystem remoteOS;
	
	static {
		//OS detection; not in use as only Windows is supported
		OperatingSystem.key = System.getProperty("os.name").substring(0, 1).toLowerCase();
		
	}
	
	public static OperatingSystem getLocal() {
		return OperatingSystem.WINDOWS;
	}
	
	public static void setRemote(OperatingSystem os) {
		remoteOS = os;
	}
	
	/**
	 * Returns null until setRemote has been called.
	 */
	public static OperatingSystem getRemote() {
		return remoteOS;
	}
}
