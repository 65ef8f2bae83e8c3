/*
 * Keeps two holders from running under the same lock id at once, using an exclusive OS file lock
 * on "<lockId>.lock". The file sits in the configured lock directory, or in "." when no
 * configuration exists. Call lock() after construction; a lock held elsewhere surfaces as
 * OverlappingFileLockException. unlock() releases the lock and deletes the file. Each instance
 * also registers a shutdown hook that does the same on JVM exit.
 */
package com.valsato.dart2.framework.util.instance;

import com.valsato.dart2.framework.plugins.exceptions.ConfigurationNotFoundException;
import com.valsato.dart2.framework.settings.SettingsFactory;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GlobalSingleton 
{
	private final Logger logger = LoggerFactory.getLogger(GlobalSingleton.class);
		
	private final File file; 
    private FileChannel channel; 
    private FileLock lock;
    
    private String lockFilesDirectoryPath;
    
    public GlobalSingleton(String lockId) {
    	try {
			lockFilesDirectoryPath = SettingsFactory.getInstance().getLockFilePath();
		} catch (ConfigurationNotFoundException e) {
			logger.warn("Lock configuration not found, using default path", e);
			lockFilesDirectoryPath = ".";
		}
    	
    	// Creates the directory if it is missing, so the "rw" open in lock() can create the file.
    	// The boolean result is ignored.
    	new File(lockFilesDirectoryPath).mkdirs();
    	file = new File(lockFilesDirectoryPath, lockId + ".lock");
    	// Releases the lock and deletes the file on JVM exit, even if unlock() is never called.
    	// Only while this instance holds the lock, so a failed lock() leaves the holder's file alone.
    	Runtime.getRuntime().addShutdownHook(new Thread(){public void run(){ if (lock != null && lock.isValid()) { closeLock(); deleteLockFile(); }}});
    }

    public void lock() throws OverlappingFileLockException
    {
    	try 
    	{ 
    		channel = new RandomAccessFile(file, "rw").getChannel(); 

    		// tryLock returns null at once when another process holds the lock. That case is
    		// turned into the same exception thrown when another channel in this JVM holds it.
    		lock = channel.tryLock();
    		if(lock == null ) {
       			throw new OverlappingFileLockException();
			}
    		
    	} catch(OverlappingFileLockException e) {
    		closeLock();
    		throw e;
    		
		} catch (IOException e) {
			logger.error("Error while accuireing lock",e);
		}
    }

    public void unlock() {
    	try {
    		if( lock != null ) lock.release();
    		
		} catch (IOException e) {
			logger.error("Error while releasing lock",e);
		} finally {
    		// closeLock releases again, but releasing a lock that is already released has no
    		// effect. The channel is closed and the file is deleted even when release failed.
    		closeLock();
    		deleteLockFile();
		}
    }
    
    private void closeLock(){
    	try {
    		if( lock != null ) lock.release();
    		if( channel != null ) channel.close();
		} catch (Exception e) {
			logger.error("Error closing ressources",e);
		}
    }
    
    /**
     * File.delete reports failure through its return value, which is ignored here.
     */
    private void deleteLockFile(){
		try {
			file.delete();
		} catch (Exception e) {
			logger.error("Error deleting ressources",e);
		}
    }
    
}
