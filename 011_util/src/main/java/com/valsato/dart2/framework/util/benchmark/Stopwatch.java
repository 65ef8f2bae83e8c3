/*
 * Measures elapsed time with System.nanoTime. Until stop() is called, readings use the current
 * time, so they show a running total. Millisecond and second values truncate, e.g. 1,999,999 ns
 * reads as 1 ms.
 */
package com.valsato.dart2.framework.util.benchmark;

public class Stopwatch {
	
	long start;
	Long stop = null;
	
	public synchronized void start() {
		start = System.nanoTime();
		stop = null;
	}
	
	public synchronized void stop() {
		stop = System.nanoTime();
	}
	
	private long getStopTime() {
		return stop == null? System.nanoTime():stop;
	}
	
	public synchronized long getMillisecondsElapsed() {
		return getNanosecondsElapsed() / 1000000;
	}
	
	public synchronized long getNanosecondsElapsed() {
		
		return getStopTime() - start;
	}
	
	public synchronized long getSecondsElapsed() {
		return getMillisecondsElapsed() / 1000;
	}

}
