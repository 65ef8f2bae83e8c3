/*
 * Copies selected fields of an OSHI process into immutable fields at construction and renders them
 * as one brace-delimited text line. ProcessCheck builds one instance per process and uses only
 * toString. The values are therefore a snapshot taken when the element was constructed, not a live
 * view of the process.
 */
package com.valsato.dart2.framework.plugin.environment.snapshot.check.dataobjects;

import oshi.software.os.OSProcess;

public class ProcessElement {
    /**
     * Every field is final and set only in the constructor, so later changes to the process are
     * not reflected.
     */
    private final String name;
    private final String command;
    private final String state;

    private final int pid;
    private final int parentPid;

    private final long residentBytes;
    private final long kernelTime;
    private final long totalBytes;
    private final long userMillis;

    private final int priority;
    private final int threadCount;

    public ProcessElement(OSProcess process) {
        name = process.getName();
        command = process.getPath();

        // The state enum is stored by constant name, so the text shows names such as RUNNING
        // rather than an OS code.
        state = process.getState().name();
        pid = process.getProcessID();
        parentPid = process.getParentProcessID();

        residentBytes = process.getResidentSetSize();
        kernelTime = process.getKernelTime();
        // The virtual size is stored under the name totalBytes.
        totalBytes = process.getVirtualSize();
        userMillis = process.getUserTime();

        priority = process.getPriority();

        threadCount = process.getThreadCount();
    }

    @Override
    public String toString() {
        // Output looks like {name=..., command=..., pid=42, ...}, with the fields always in this
        // order, so the line layout changes whenever a field is added here.
        return "{" +
                "name=" + name +
                ", command=" + command +
                ", state=" + state +
                ", pid=" + pid +
                ", parentPid=" + parentPid +
                ", residentBytes=" + residentBytes +
                ", kernelTime=" + kernelTime +
                ", totalBytes=" + totalBytes +
                ", userMillis=" + userMillis +
                ", priority=" + priority +
                ", threadCount=" + threadCount +
                '}';
    }
}
